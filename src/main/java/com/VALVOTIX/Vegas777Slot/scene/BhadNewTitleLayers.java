/*
 * Title screen with five stage buttons. Choosing one plays a click, saves its stage as the current
 * one and fades to a new game scene, which, like the pay table, reads that stage from settings.
 */
package com.VALVOTIX.Vegas777Slot.scene;

import com.VALVOTIX.Vegas777Slot.BhadNewAppSettings;
import com.VALVOTIX.Vegas777Slot.BhadNewSoundManagers;
import com.VALVOTIX.Vegas777Slot.R;
import com.VALVOTIX.nodes.BhadNewGrowButton;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

public class BhadNewTitleLayers extends CCLayer
{
	public BhadNewTitleLayers()
	{
		CCSprite sprBackground = CCSprite.sprite("title_bg.png");
		sprBackground.setPosition(CGPoint.ccp(480, 320));
		addChild(sprBackground);
		for (int i = 1; i <= 5; i++)
		{
			// The button's tag is its stage.
			BhadNewGrowButton btnStage = BhadNewGrowButton.buttonWithSprite(String.format("stage%d_nor.png", i),
					String.format("stage%d_on.png", i), i, this, "onStage");
			// Stage n's button sits at (160 n, 280), so stage 5 is at x 800.
			btnStage.setPosition(CGPoint.ccp(160 * i, 280));
			addChild(btnStage);
		}
	}
	public static CCScene scene()
	{
		return BhadNewGameLayerss.scene(new BhadNewTitleLayers());
	}
	public void onStage(Object sender)
	{
		BhadNewSoundManagers.sharedSoundManager().playBGM(R.raw.click);
		// The tag set at creation, 1 to 5, is the stage that gets saved.
		BhadNewAppSettings.setting.setCurrentStage(((BhadNewGrowButton) sender).getTag());
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f, BhadNewGameLayerss.scene()));
	}
}
