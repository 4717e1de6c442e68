/*
 * Pay-table screen: it shows the current stage's table image centred on the 960x640 layout, with a
 * back button at (880, 600) that plays a click and fades to a newly built game scene.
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

public class BhadNewPayTableLayers extends CCLayer
{
	public BhadNewPayTableLayers()
	{
		// The stage from settings picks the image, so stage 2 loads paytable2.png, and stage 1 is
		// used when none was saved.
		CCSprite sprTable = CCSprite.sprite(String.format("paytable%d.png", BhadNewAppSettings.setting.getCurrentStage()));
		sprTable.setPosition(CGPoint.ccp(480, 320));
		addChild(sprTable);
		BhadNewGrowButton btnBack = BhadNewGrowButton.buttonWithSprite("back_nor.png", "back_on.png", 0, this, "onBack");
		btnBack.setPosition(CGPoint.ccp(880, 600));
		addChild(btnBack);
	}
	public static CCScene scene()
	{
		// Wrapped by the game layer's scene helper, like the other screens.
		return BhadNewGameLayerss.scene(new BhadNewPayTableLayers());
	}
	public void onBack(Object sender)
	{
		// The pay-table flag is still set, so the game comes back as it was left.
		BhadNewSoundManagers.sharedSoundManager().playBGM(R.raw.click);
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f, BhadNewGameLayerss.scene()));
	}
}
