/*
 * End-to-end Robolectric tests that launch the real activity, advance the main looper so the
 * director runs, and touch its GL view at layout coordinates. Helpers turn a 960x640 point with y
 * up into view pixels, find the running layer and count its visible children, and make a running
 * spin stop on one symbol by filling every strip with it. Each test then checks engine fields,
 * labels, sprites, sounds, billing and ad request counters.
 */
package com.VALVOTIX.Vegas777Slot.scene;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.VALVOTIX.Vegas777Slot.BhadNewAppSettings;
import com.VALVOTIX.Vegas777Slot.BhadNewFunSLots;
import com.VALVOTIX.Vegas777Slot.BhadNewSoundManagers;
import com.VALVOTIX.Vegas777Slot.R;
import com.VALVOTIX.Vegas777Slot.game.BhadNewEnginess;
import com.VALVOTIX.Vegas777Slot.scene.game.BhadNewCoinLayerss;
import com.VALVOTIX.Vegas777Slot.scene.game.BhadNewHoldLayerss;
import com.VALVOTIX.Vegas777Slot.scene.game.BhadNewParticles;
import com.android.vending.billing.Billing;
import com.applovin.adview.AppLovinInterstitialAd;
import com.chartboost.sdk.Chartboost;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

// Every screen as a player uses it: the launcher activity, touches on its view in the 960x640 layout.
@RunWith(RobolectricTestRunner.class)
public class BhadNewScreensTest
{
	BhadNewFunSLots m_Activity;

	public static class BhadNewFrameCounter extends CCNode
	{
		public int nFrames;
		public void onFrame(float dt) { nFrames++; }
	}
	void launch()
	{
		m_Activity = Robolectric.buildActivity(BhadNewFunSLots.class).setup().get();
		idle(100);
	}
	static void idle(long nMs)
	{
		// Advances the main looper's clock by nMs and runs the work that falls due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(nMs));
	}
	static CCNode layer()
	{
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}
	void touch(int nAction, float x, float y)
	{
		CGSize size = CCDirector.sharedDirector().winSize();
		// Layout y runs up and view y runs down, so in a 960x640 window layout (896, 64) becomes
		// pixel (896, 576).
		MotionEvent event = MotionEvent.obtain(0, 0, nAction, x * size.width / 960, size.height - y * size.height / 640, 0);
		((ViewGroup) m_Activity.findViewById(android.R.id.content)).getChildAt(0).dispatchTouchEvent(event);
		idle(20);
	}
	void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}
	BhadNewGameLayerss game(int nStage)
	{
		launch();
		// Stage n's title button is at (160 n, 280).
		tap(160 * nStage, 280);
		return (BhadNewGameLayerss) layer();
	}
	// The shown children of the running layer that are of a class, or sprites of an image.
	static long count(Object kind)
	{
		// kind matches a node's exact class or, for sprites, its image file name, and hidden nodes
		// are skipped.
		return layer().getChildren().stream().filter(node -> node.getVisible() && (kind.equals(node.getClass())
				|| node instanceof CCSprite && ((CCSprite) node).getFile().equals(kind))).count();
	}
	// Once a spin has started, strips all of nSymbol make every cell that it stops on nSymbol.
	static void stopOn(BhadNewGameLayerss game, int nSymbol)
	{
		for (int[] row : game.m_Eng.m_nArrTempSlot)
			Arrays.fill(row, nSymbol);
		idle(4000);
		assertTrue(game.m_Eng.isStopAllSlots());
	}

	@Test
	public void start()
	{
		launch();
		BhadNewFrameCounter counter = new BhadNewFrameCounter();
		layer().addChild(counter);
		counter.schedule("onFrame", 1 / 60.0f);
		idle(2000);
		System.out.println("Running scene: " + layer().getClass().getSimpleName() + ", " + counter.nFrames + " frames in 2 s");
		assertTrue(layer() instanceof BhadNewTitleLayers);
		// Two seconds at 60 per second make about 120 calls due, so more than 100 shows that the
		// director runs.
		assertTrue(counter.nFrames > 100);
	}
	@Test
	public void titleOpensTheChosenStage()
	{
		for (int nStage = 1; nStage <= 5; nStage++)
		{
			BhadNewGameLayerss game = game(nStage);
			assertEquals(1, count(String.format("game_bg%d.png", nStage)));
			assertEquals(String.format("a_%d.png", nStage), game.m_sprCharacter[5].getFile());
		}
	}
	@Test
	public void spinPaysAndShowsTheWin() throws Exception
	{
		// Gives every media source a 60 s duration and no preparation delay, so the shadow players
		// can be created and played.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		BhadNewGameLayerss game = game(1);
		Field player = BhadNewSoundManagers.class.getDeclaredField("m_Player");
		player.setAccessible(true);
		// (896, 64) is the spin button.
		tap(896, 64);
		MediaPlayer wheel = (MediaPlayer) player.get(BhadNewSoundManagers.sharedSoundManager());
		assertEquals(R.raw.wheel, shadowOf(wheel).getSourceResId());
		assertTrue(wheel.isLooping() && wheel.isPlaying());
		stopOn(game, 0);
		// With all reels stopped, the player field is empty again.
		assertNull(player.get(BhadNewSoundManagers.sharedSoundManager()));
		assertNotEquals("15985", game.m_lblCoin.getString());
		// 15 lines of five symbol 0 pay 15 x 1000 at bet 1, less the 15 that the spin cost.
		assertEquals(1000 - 15 + 15000, game.m_Eng.m_nGameCoin);
		// The win label shows the net gain, 15985 - 1000.
		assertEquals("14985", game.m_lblWinPoints.getString());
		// Each of the 15 lines frames its five cells and puts a particle on each one.
		assertEquals(15 * 5, count("character_frame.png"));
		assertEquals(15 * 5, count(BhadNewParticles.class));
		assertEquals(1, count("15line.png"));
		idle(500);
		// Coins rise while the count runs and are gone 3 s later, when the label has reached the
		// total.
		assertTrue(count(BhadNewCoinLayerss.class) > 0);
		idle(3000);
		assertEquals(0, count(BhadNewCoinLayerss.class));
		assertEquals("15985", game.m_lblCoin.getString());
		// The next spin takes the frames and particles away.
		tap(896, 64);
		assertEquals(0, count("character_frame.png") + count(BhadNewParticles.class));
	}
	@Test
	public void spinWithTooFewCoinsIsRefused()
	{
		launch();
		// 14 coins is one short of 15 lines at bet 1; game() then relaunches the activity and
		// reads that amount from settings.
		BhadNewAppSettings.setting.setCoin(14);
		BhadNewGameLayerss game = game(1);
		// (780, 64) is the auto-spin button.
		tap(780, 64);
		assertEquals("Coin is insufficient.\n If you continue purchase coins.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(0, game.m_nSpinCnt);
		idle(5000);
		assertEquals(14, game.m_Eng.m_nGameCoin);
	}
	@Test
	public void swipeStartsASpinAndATouchStopsAColumn()
	{
		BhadNewGameLayerss game = game(1);
		touch(MotionEvent.ACTION_DOWN, 480, 200);
		// An upward swipe from layout y 200 to 400 starts a spin.
		touch(MotionEvent.ACTION_UP, 480, 400);
		idle(500);
		assertTrue(game.m_Eng.m_bSloting[4]);
		// A tap at x 808 stops column 4 while column 0 keeps turning, and four hold markers are
		// then shown.
		tap(808, 300);
		idle(100);
		assertFalse(game.m_Eng.m_bSloting[4]);
		assertTrue(game.m_Eng.m_bSloting[0]);
		assertEquals(4, count(BhadNewHoldLayerss.class));
	}
	@Test
	public void autoSpinRunsFiveSpinsThenAsksForAds()
	{
		BhadNewGameLayerss game = game(1);
		tap(780, 64);
		tap(780, 64);
		assertEquals(0, game.m_nSpinCnt);
		assertTrue(game.m_btnAutoSpin.getVisible());
		stopOn(game, 0);
		idle(4000);
		assertEquals(1000 - 15 + 15000, game.m_Eng.m_nGameCoin);
		int nAds = Chartboost.interstitialsAsked;
		int nAppLovinAds = AppLovinInterstitialAd.interstitialsAsked;
		tap(780, 64);
		assertFalse(game.m_btnAutoSpin.getVisible());
		// Idles for up to 300 s, one second at a time, until an interstitial is asked for.
		for (int i = 0; i < 300 && Chartboost.interstitialsAsked == nAds; i++)
			idle(1000);
		assertEquals(nAds + 1, Chartboost.interstitialsAsked);
		assertEquals(nAppLovinAds + 1, AppLovinInterstitialAd.interstitialsAsked);
		assertEquals(0, game.m_nSpinCnt);
	}
	@Test
	public void scattersPlayFreeSpins()
	{
		BhadNewGameLayerss game = game(1);
		tap(896, 64);
		// All-scatter strips fill the 15 seen cells, giving (15 - 2) times 5 = 65 free spins, and
		// no line pays because a scatter ends it.
		stopOn(game, BhadNewEnginess.SCATTER);
		assertEquals("You have 65 free spins", game.m_lblFreeSpins.getString());
		assertTrue(game.m_lblFreeSpins.getVisible());
		idle(3100);
		assertTrue(game.m_Eng.m_bFree);
		idle(4000);
		// Free spins cost nothing, so the coins stay at or above the 985 left after the paid spin.
		assertTrue(game.m_Eng.m_nGameCoin >= 1000 - 15);
	}
	@Test
	public void linesMaxLinesAndBetCycle()
	{
		BhadNewGameLayerss game = game(1);
		// (228, 34) steps the active lines, which wrap from 15 to 1.
		tap(228, 34);
		assertEquals("1", game.m_lblLines.getString());
		assertEquals(1, count("1line.png"));
		assertEquals(0, count("2line.png"));
		// (428, 34) steps the max lines the same way, and raising it to 2 raises the lines too.
		tap(428, 34);
		assertEquals(1, game.m_Eng.m_nMaxLineCount);
		tap(428, 34);
		assertEquals("2", game.m_lblMaxLines.getString());
		assertEquals("2", game.m_lblLines.getString());
		tap(228, 34);
		assertEquals(1, game.m_Eng.m_nRuleLineCount);
		// Ten bet taps from 1 come back to 1, and the eleventh makes 2.
		for (int i = 0; i < 10; i++)
			tap(632, 34);
		assertEquals("1", game.m_lblBets.getString());
		tap(632, 34);
		assertEquals(2, game.m_Eng.m_nBet);
		// A release off the button, and any button while the reels turn, change nothing.
		touch(MotionEvent.ACTION_DOWN, 632, 34);
		touch(MotionEvent.ACTION_UP, 632, 300);
		tap(896, 64);
		tap(632, 34);
		assertEquals(2, game.m_Eng.m_nBet);
	}
	@Test
	public void payTableReturnsToTheSameGame()
	{
		BhadNewGameLayerss game = game(2);
		tap(896, 64);
		stopOn(game, 3);
		// With the bet at 2 after a spin on all-3 strips at stage 2, a tap on (68, 64) then opens
		// the pay table.
		tap(632, 34);
		tap(68, 64);
		assertEquals(1, count("paytable2.png"));
		// Back builds a new engine, which must reload the reels, results, coins and bet.
		tap(880, 600);
		BhadNewEnginess eng = ((BhadNewGameLayerss) layer()).m_Eng;
		assertTrue(Arrays.deepEquals(game.m_Eng.m_nArrSlot, eng.m_nArrSlot));
		assertTrue(Arrays.deepEquals(game.m_Eng.m_nArrTempSlot, eng.m_nArrTempSlot));
		assertArrayEquals(game.m_Eng.m_nRowIndex, eng.m_nRowIndex);
		assertArrayEquals(game.m_Eng.m_nColCount, eng.m_nColCount);
		// All 15 lines won five of symbol 3, and the results come back in order.
		assertEquals(15, eng.m_vecGameResult.size());
		assertEquals(14, eng.m_vecGameResult.get(14).nRuleLineIndex);
		assertEquals(3, eng.m_vecGameResult.get(14).nCharacterIndex);
		assertEquals(game.m_Eng.m_nGameCoin, eng.m_nGameCoin);
		assertEquals(2, eng.m_nBet);
		assertEquals(0, count("1line.png"));
	}
	@Test
	public void storeAddsCoinsOnlyForAPaidPack() throws Exception
	{
		game(1);
		tap(80, 590);
		assertTrue(layer() instanceof BhadNewStores);
		// With Billing's paid flag false, the 1000 pack adds nothing.
		tap(240, 320);
		assertEquals(1000, BhadNewAppSettings.setting.getCoin());
		Field paid = Billing.class.getDeclaredField("paid");
		paid.setAccessible(true);
		// Forces the static paid flag on for one tap and clears it in finally, so later tests
		// start unpaid.
		paid.setBoolean(null, true);
		try {
			tap(480, 320);
		} finally {
			paid.setBoolean(null, false);
		}
		// The 5000 pack at x 480 gives 1000 + 5000.
		assertEquals(6000, BhadNewAppSettings.setting.getCoin());
		tap(880, 600);
		idle(2000);
		assertEquals("6000", ((BhadNewGameLayerss) layer()).m_lblCoin.getString());
	}
	@Test
	public void backSavesTheGameAcrossARestart()
	{
		BhadNewGameLayerss game = game(1);
		// Sets max lines to 1, which brings the lines down to 1, and the bet to 2.
		tap(428, 34);
		tap(632, 34);
		tap(896, 64);
		stopOn(game, 1);
		tap(880, 600);
		assertTrue(layer() instanceof BhadNewTitleLayers);
		// game(4) launches a new activity, as a restart would. One line of five symbol 1 at bet 2
		// paid 750 times 2, less the cost of 2.
		BhadNewEnginess eng = game(4).m_Eng;
		assertEquals(1000 - 2 + 750 * 2, eng.m_nGameCoin);
		assertEquals(1, eng.m_nRuleLineCount);
		assertEquals(1, eng.m_nMaxLineCount);
		assertEquals(2, eng.m_nBet);
	}
}
