/*
 * Touch button layer with a normal and a selected sprite stacked at its centre. A touch that
 * begins inside selects it, showing the selected sprite at 1.2 scale. The end of that touch
 * deselects it and, if it ends inside, calls the target's public method named by strSelector that
 * takes one Object, passing the button. The tag carries a value, such as a stage or pack index, to
 * that method.
 */
package com.VALVOTIX.nodes;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class BhadNewGrowButton extends CCLayer
{
	static final float GROW_SCALE = 1.2f;
	CCSprite m_sprNormal;
	CCSprite m_sprSelected;
	Object m_Target;
	String m_strSelector;
	boolean m_bTouched;
	public static BhadNewGrowButton buttonWithSprite(String strNormal, String strSelected, int nTag, Object target,
			String strSelector)
	{
		return new BhadNewGrowButton(strNormal, strSelected, nTag, target, strSelector);
	}
	public BhadNewGrowButton(String strNormal, String strSelected, int nTag, Object target, String strSelector)
	{
		m_sprNormal = CCSprite.sprite(strNormal);
		m_sprSelected = CCSprite.sprite(strSelected);
		// The button takes the normal sprite's size, which sets the touch area for both images.
		CGSize size = m_sprNormal.getContentSize();
		setContentSize(size);
		setAnchorPoint(0.5f, 0.5f);
		m_sprNormal.setPosition(CGPoint.ccp(size.width / 2, size.height / 2));
		m_sprSelected.setPosition(CGPoint.ccp(size.width / 2, size.height / 2));
		addChild(m_sprNormal);
		addChild(m_sprSelected);
		select(false);
		setTag(nTag);
		m_Target = target;
		m_strSelector = strSelector;
		setIsTouchEnabled(true);
	}
	void select(boolean bSelected)
	{
		m_bTouched = bSelected;
		m_sprNormal.setVisible(!bSelected);
		m_sprSelected.setVisible(bSelected);
		setScale(bSelected ? GROW_SCALE : 1);
	}
	boolean isInside(MotionEvent event)
	{
		CGSize size = getContentSize();
		return CGRect.containsPoint(CGRect.make(0, 0, size.width, size.height), convertTouchToNodeSpace(event));
	}
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		if (isInside(event))
			select(true);
		// True only when this touch started on the button.
		return m_bTouched;
	}
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		if (!m_bTouched)
			return false;
		select(false);
		// A release inside calls the target's selector(Object sender); one outside only restores the button.
		if (isInside(event))
		{
			try {
				m_Target.getClass().getMethod(m_strSelector, Object.class).invoke(m_Target, this);
			} catch (Exception err) {
				// A missing or failing handler comes out as an unchecked exception.
				throw new RuntimeException(err);
			}
		}
		return true;
	}
}
