package com.VALVOTIX.Vegas777Slot.scene.game;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class BhadNewParticles extends CCNode
{
	float m_fTime;
	public static BhadNewParticles startAnim(int nCharIndex)
	{
		BhadNewParticles particle = new BhadNewParticles();
		particle.addChild(CCSprite.sprite("particle.png"));
		particle.schedule("onAnim", 1 / 60.0f);
		return particle;
	}
	public void onAnim(float dt)
	{
		// The sparkle pulses between half and one and a half of its size.
		m_fTime += dt;
		setScale(1 + 0.5f * (float) Math.sin(m_fTime * 10));
	}
	public void remove()
	{
		unschedule("onAnim");
		removeFromParentAndCleanup(true);
	}
}
