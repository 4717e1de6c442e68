package com.VALVOTIX.Vegas777Slot.scene.game;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class BhadNewCoinLayerss extends CCLayer
{
	public BhadNewCoinLayerss()
	{
		addChild(CCSprite.sprite("coin.png"));
		schedule("onRise", 1 / 60.0f);
	}
	public void onRise(float dt)
	{
		// Rises 12 a frame and goes once it is above the 640-high layout.
		setPosition(CGPoint.ccp(getPosition().x, getPosition().y + 12));
		if (getPosition().y > 680)
			removeFromParentAndCleanup(true);
	}
}
