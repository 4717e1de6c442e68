/*
 * Coin store: three pack buttons side by side and a back button to the game. A tap asks Billing to
 * buy the product named after the pack's coin count and, only when it answers true, adds those
 * coins to the saved total. The game engine reads that total when the back button builds a new
 * game scene.
 */
package com.VALVOTIX.Vegas777Slot.scene;

import com.VALVOTIX.Vegas777Slot.BhadNewAppSettings;
import com.VALVOTIX.Vegas777Slot.BhadNewSoundManagers;
import com.VALVOTIX.Vegas777Slot.R;
import com.VALVOTIX.nodes.BhadNewGrowButton;
import com.android.vending.billing.Billing;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

public class BhadNewStores extends CCLayer
{
	/**
	 * Index i is a pack's button tag and its image number i + 1, so tag 1 buys "coins5000" and
	 * shows the pack2 images.
	 */
	static final int[] nArrPackCoin = { 1000, 5000, 20000 };
	public BhadNewStores()
	{
		CCSprite sprBackground = CCSprite.sprite("store_bg.png");
		sprBackground.setPosition(CGPoint.ccp(480, 320));
		addChild(sprBackground);
		for (int i = 0; i < nArrPackCoin.length; i++)
		{
			// The button's tag is its pack.
			BhadNewGrowButton btnPack = BhadNewGrowButton.buttonWithSprite(String.format("pack%d_nor.png", i + 1),
					String.format("pack%d_on.png", i + 1), i, this, "onBuy");
			// The packs sit at x 240, 480 and 720.
			btnPack.setPosition(CGPoint.ccp(240 + 240 * i, 320));
			addChild(btnPack);
		}
		BhadNewGrowButton btnBack = BhadNewGrowButton.buttonWithSprite("back_nor.png", "back_on.png", 0, this, "onBack");
		btnBack.setPosition(CGPoint.ccp(880, 600));
		addChild(btnBack);
	}
	public static CCScene scene()
	{
		return BhadNewGameLayerss.scene(new BhadNewStores());
	}
	public void onBuy(Object sender)
	{
		BhadNewSoundManagers.sharedSoundManager().playBGM(R.raw.click);
		int nCoin = nArrPackCoin[((BhadNewGrowButton) sender).getTag()];
		// Only a paid pack adds its coins to the saved ones, which the game reads on return.
		if (Billing.purchase(String.format("coins%d", nCoin)))
			BhadNewAppSettings.setting.setCoin(BhadNewAppSettings.setting.getCoin() + nCoin);
	}
	public void onBack(Object sender)
	{
		BhadNewSoundManagers.sharedSoundManager().playBGM(R.raw.click);
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f, BhadNewGameLayerss.scene()));
	}
}
