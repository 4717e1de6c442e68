/*
 * Hold marker: a hold.png sprite, hidden at creation and shown or hidden again by appear and
 * disappear.
 */
package com.VALVOTIX.Vegas777Slot.scene.game;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;

public class BhadNewHoldLayerss extends CCLayer
{
	public BhadNewHoldLayerss()
	{
		addChild(CCSprite.sprite("hold.png"));
		setVisible(false);
	}
	public void appear()
	{
		setVisible(true);
	}
	public void disappear()
	{
		setVisible(false);
	}
}
