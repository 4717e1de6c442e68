/*
 * Runs the 5-column, 4-row slot machine screen as one cocos2d layer that owns a BhadNewEnginess
 * instance. A 60 Hz onTime tick drives controlSlot, which advances the engine, marks the reels one
 * by one to stop and calls compareCards once every reel has stopped. compareCards shows the win,
 * highlights the winning lines and queues the next paid or free spin. draw() paints the reel
 * symbols straight from the engine's grid each frame. The buttons are ignored while isInSpining()
 * is true, and before leaving for another scene they write the engine state into
 * BhadNewAppSettings.
 */
package com.VALVOTIX.Vegas777Slot.scene;

import android.view.MotionEvent;

import com.VALVOTIX.Vegas777Slot.BhadNewAppSettings;
import com.VALVOTIX.Vegas777Slot.BhadNewFunSLots;
import com.VALVOTIX.Vegas777Slot.BhadNewSoundManagers;
import com.VALVOTIX.Vegas777Slot.R;
import com.VALVOTIX.Vegas777Slot.game.BhadNewEnginess;
import com.VALVOTIX.Vegas777Slot.game.BhadNewGameResultss;
import com.VALVOTIX.Vegas777Slot.scene.game.BhadNewCoinLayerss;
import com.VALVOTIX.Vegas777Slot.scene.game.BhadNewHoldLayerss;
import com.VALVOTIX.Vegas777Slot.scene.game.BhadNewParticles;
import com.VALVOTIX.Vegas777Slot.scene.game.BhadNewScoreLabels;
import com.VALVOTIX.nodes.BhadNewGrowButton;
import com.applovin.adview.AppLovinInterstitialAd;
import com.chartboost.sdk.Chartboost;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.transitions.CCSlideInBTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class BhadNewGameLayerss extends CCLayer
{
	public static final float MIN_VEL = 0x10;
	public static final float MAX_VEL = 0x48;
	public static final float PREVSTEP = 0x4;
	public static final int PREVTICK = 0x8;
	/**
	 * Grid layout in the 960x640 design space; the m_nCard*Rev fields from initVariables are added
	 * to these.
	 */
	public static final float CARD_START_X = 152;
	public static final float CARD_START_Y = 460;
	public static final float CARD_BETWEEN_X = 164;
	public static final float CARD_BETWEEN_Y = 152;
	public static final int DEFAULT_RINDEX = 6;
	public static final int z_background = 1;
	public static final int z_frame = 2;
	public static final int z_particle = 3;
	public static final int z_button = 4;
	public static final int z_label = 5;
	public static final int z_hold = 6;
	public static final int z_coin = 7;
	public static final int tag_Frame = 1;
	public static final int tag_Coin = 2;
	public static final int TICK = 30;
	public static final int COL_ = 5;
	public static final int ROW_ = 4;
	public static final int RULE_LINE_COUNT = 15;
	public static final int LINE_X0 = 68;
	public static final int LINE_X1 = 220;
	public static final int LINE_X2 = 356;
	public static final int LINE_X4 = 604;
	public static final int LINE_X5 = 740;
	public static final int CHARACTER_COUNT = 11;
	/**
	 * Symbol sprites indexed by symbol type. They are never added as children: drawCharacters
	 * repositions and visits one shared sprite for every cell that shows that type.
	 */
	CCSprite[] m_sprCharacter = new CCSprite[13];
	boolean m_bIsAnim;
	boolean m_bIsCoinAnim;
	/**
	 * -1 means no spin timeline is running; startSlot sets it to 0 and controlSlot counts it up
	 * once per frame.
	 */
	int m_nSlotTick;
	/**
	 * Column where the current touch began; ccTouchesEnded starts a spin only if the touch ends in
	 * this same column.
	 */
	int m_nTouchCol;
	float m_nSTPointY;
	float m_nCardXRev;
	float m_nCardYRev;
	float m_nCardXBetRev;
	float m_nCardYBetRev;
	CCLabel m_lblWinPoints;
	BhadNewScoreLabels m_lblCoin;
	CCLabel m_lblLines;
	CCLabel m_lblMaxLines;
	CCLabel m_lblBets;
	CCLabel m_lblFreeSpins;
	/**
	 * Paid spins still queued (1 for Spin, 10 for Auto Spin). spin() decrements it before each
	 * spin, and compareCards schedules the next spin while it is above zero.
	 */
	int m_nSpinCnt;
	BhadNewGrowButton m_btnAutoSpin;
	BhadNewGrowButton m_btnStopSpin;
	/**
	 * Count of win frames added with tags 10001 and up, so endParticleAnim knows which tags to
	 * remove.
	 */
	int m_nFrameCount;
	boolean m_bDrawRuleLine;
	private Vector<BhadNewParticles> m_arrParticle = new Vector<BhadNewParticles>();
	private Vector<CCSprite> m_arrLine = new Vector<CCSprite>();
	private Vector<BhadNewHoldLayerss> m_arrHold = new Vector<BhadNewHoldLayerss>();
	private Vector<BhadNewCoinLayerss> m_arrCoin = new Vector<BhadNewCoinLayerss>();
	BhadNewEnginess m_Eng = new BhadNewEnginess();
	/**
	 * Builds the sprites, buttons and labels from the engine's starting values, shows the active
	 * pay lines, then starts the per-frame tick.
	 */
	public BhadNewGameLayerss()
	{
		initVariables();
		initImages();
		initButtons();
		initLabels();
		
		drawLine(true);
		schedule("onTime", 1/60.0f);
	}
	public static CCScene scene()
	{
		return scene(new BhadNewGameLayerss());
	}
	/**
	 * Scales the layer from the 960x640 design size to the window and anchors it at the
	 * bottom-left. For example, a 1920x1080 window gives scaleX 2 and scaleY 1.6875.
	 */
	static CCScene scene(CCLayer layer)
	{
		CCScene scene = CCScene.node();
		CGSize size = CCDirector.sharedDirector().winSize();
		
		layer.setScaleX(size.width / 960);
		layer.setScaleY(size.height / 640);
		layer.setAnchorPoint(0, 0);
		
		scene.addChild(layer);
		return scene;
	}
	/**
	 * Effective grid geometry is X start 152+18=170, Y start 460-1=459, column step 164-9.9=154.1
	 * (cut to 154 where cast to int) and row step 152-10=142.
	 */
	void initVariables()
	{
		setIsTouchEnabled(true);
		m_bIsAnim = false;
		m_nSlotTick = -1;
		m_nCardXRev = 18;
		m_nCardYRev = -1;
		m_nCardXBetRev = -9.9f;
		m_nCardYBetRev = -10;
		m_Eng.SetCardBetweenY(CARD_BETWEEN_Y);
	}
	void initImages()
	{
		// Stages 1 to 5 pick the wild and scatter images. The other 11 symbols and the background
		// are loaded by stage number through the file name pattern.
		int nCurStage = BhadNewAppSettings.setting.getCurrentStage();
		String strFileName;
		if(nCurStage == 1)
		{
			strFileName = "wildstage1.png";
			m_sprCharacter[BhadNewEnginess.WILD] = CCSprite.sprite(strFileName);
			strFileName = "scatterstage1.png";
			m_sprCharacter[BhadNewEnginess.SCATTER] = CCSprite.sprite(strFileName);
		}else if(nCurStage == 2)
		{
			strFileName = "wildmayan.png";
			m_sprCharacter[BhadNewEnginess.WILD] = CCSprite.sprite(strFileName);
			strFileName = "scattermayan.png";
			m_sprCharacter[BhadNewEnginess.SCATTER] = CCSprite.sprite(strFileName);
		}else if(nCurStage == 3)
		{
			strFileName = "goldenwild.png";
			m_sprCharacter[BhadNewEnginess.WILD] = CCSprite.sprite(strFileName);
			strFileName = "goldenscatter.png";
			m_sprCharacter[BhadNewEnginess.SCATTER] = CCSprite.sprite(strFileName);
		}
		else if(nCurStage == 4)
		{
			strFileName = "wild.png";
			m_sprCharacter[BhadNewEnginess.WILD] = CCSprite.sprite(strFileName);
			strFileName = "scatter.png";
			m_sprCharacter[BhadNewEnginess.SCATTER] = CCSprite.sprite(strFileName);
		}
		else if(nCurStage == 5)
		{
			strFileName = "wild.png";
			m_sprCharacter[BhadNewEnginess.WILD] = CCSprite.sprite(strFileName);
			strFileName = "scatter.png";
			m_sprCharacter[BhadNewEnginess.SCATTER] = CCSprite.sprite(strFileName);
		}
		strFileName = String.format("game_bg%d.png", nCurStage);
		CCSprite sprBackground = CCSprite.sprite(strFileName);
		sprBackground.setPosition(CGPoint.ccp(480,320));
		addChild(sprBackground);
		CCSprite coins = CCSprite.sprite("coin_add.png");
		addChild(coins);
		coins.setPosition(CGPoint.ccp(220,570));
		String[] strIconName = { "character1", "character2", "character3", "character4", "character5",			
				"a", "k", "q", "j", "10", "9" };
	
		for (int i = 0; i < CHARACTER_COUNT; i++) {
			strFileName = String.format("%s_%d.png", strIconName[i], nCurStage);
			m_sprCharacter[i] = CCSprite.sprite(strFileName);
		}
		
		int[] lineY = { 163,229,96,147,179,181,143,211,114,151,174,187,137,220,109,};
		for(int i=0;i < RULE_LINE_COUNT;i++)
		{
			CCSprite sprLine = CCSprite.sprite(String.format("%dline.png", i+1));
			addChild(sprLine,100);
			sprLine.setPosition(CGPoint.ccp(480,lineY[i]*2));
			sprLine.setVisible(false);
			m_arrLine.add(sprLine);
		}
		// One hold overlay per column, placed at 170 + i*154.1, so column 2 is at x=478.2.
		// drawHolds toggles them each frame.
		for (int i = 0; i < COL_; i++) {
			BhadNewHoldLayerss sprHold = new BhadNewHoldLayerss();
			addChild(sprHold, z_hold);
			sprHold.setPosition(CGPoint.ccp(CARD_START_X+m_nCardXRev+ i * (CARD_BETWEEN_X+m_nCardXBetRev), 137.2f));
			m_arrHold.add(sprHold);
		}
		BhadNewGrowButton btnBack = BhadNewGrowButton.buttonWithSprite("back_nor.png", "back_on.png", 0, this, "onBack");
		btnBack.setPosition(CGPoint.ccp(880, 600));
		addChild(btnBack);
		
	}
	void initButtons()
	{
		BhadNewGrowButton btnPlayTable = BhadNewGrowButton.buttonWithSprite("pay_table_nor.png", "pay_table_on.png", 0, this, "onPlayTable");

		addChild(btnPlayTable, z_button);
		btnPlayTable.setPosition(CGPoint.ccp(LINE_X0, 64));
		
		BhadNewGrowButton btnLines = BhadNewGrowButton.buttonWithSprite("line_nor.png", "line_on.png", 0, this, "onLines");

		addChild(btnLines, z_button);
		btnLines.setPosition(CGPoint.ccp(LINE_X1+8, 34));
		
		BhadNewGrowButton btnBet = BhadNewGrowButton.buttonWithSprite("bet_nor.png", "bet_on.png", 0, this, "onBet");

		addChild(btnBet, z_button);
		btnBet.setPosition(CGPoint.ccp(LINE_X4+28, 34));
		
		BhadNewGrowButton btnMaxLine = BhadNewGrowButton.buttonWithSprite("max_lines_nor.png", "max_lines_on.png", 0,
				this, "onMaxLines");

		addChild(btnMaxLine, z_button);
		btnMaxLine.setPosition(CGPoint.ccp(LINE_X2 + 72, 34));
		
		BhadNewGrowButton btnSpin = BhadNewGrowButton.buttonWithSprite("spin_nor.png", "spin_on.png", 0, this, "onSpin");

		addChild(btnSpin, z_button);
		btnSpin.setPosition(CGPoint.ccp(896, 64));
		
		// The auto-spin and stop buttons share the position (780, 64). Only one is visible at a
		// time, and onAutoSpin, onStopAutoSpin and compareCards switch between them.
		m_btnAutoSpin = BhadNewGrowButton.buttonWithSprite("daily_free_coin_auto_but.png",
				"daily_free_coin_auto_but_.png", 0, this, "onAutoSpin");

		addChild(m_btnAutoSpin, z_button);
		m_btnAutoSpin.setPosition(CGPoint.ccp(720+60, 64));
		
		m_btnStopSpin = BhadNewGrowButton.buttonWithSprite("stop_spin_but.png",
				"stop_spin_but_.png", 0, this, "onStopAutoSpin");

		addChild(m_btnStopSpin, z_button);
		m_btnStopSpin.setPosition(CGPoint.ccp(720+60, 64));
		m_btnStopSpin.setVisible(false);
		
		BhadNewGrowButton btnBuy = BhadNewGrowButton.buttonWithSprite("coin_nor.png", "coin_on.png", 0, this, "onCoinBuy");

		addChild(btnBuy, z_button);
		btnBuy.setPosition(CGPoint.ccp(80,590));
	}
	/**
	 * Each label shows the engine value at construction. The button handlers and compareCards
	 * update them later.
	 */
	void initLabels()
	{

		m_lblCoin = BhadNewScoreLabels.createWithVal(m_Eng.m_nGameCoin);
		addChild(m_lblCoin, z_label);
		m_lblCoin.setPosition(CGPoint.ccp(340,570));
		
		m_lblLines = CCLabel.makeLabel(String.format("%d",m_Eng.m_nRuleLineCount), "Thonburi", 32);
		addChild(m_lblLines, z_label);
		m_lblLines.setPosition(CGPoint.ccp(LINE_X1+10, 80));
		
		m_lblMaxLines = CCLabel.makeLabel(String.format("%d",m_Eng.m_nMaxLineCount), "Thonburi", 32);
		addChild(m_lblMaxLines, z_label);
		m_lblMaxLines.setPosition(CGPoint.ccp(LINE_X2+84, 80));
		
		m_lblBets = CCLabel.makeLabel(String.format("%d",m_Eng.m_nBet), "Thonburi", 32);
		addChild(m_lblBets, z_label);
		m_lblBets.setPosition(CGPoint.ccp(LINE_X4 + 26, 80));
		
		m_lblWinPoints = CCLabel.makeLabel("0",CGSize.zero(),CCLabel.TextAlignment.LEFT,"Thonburi",32);
		addChild(m_lblWinPoints, z_label);
		m_lblWinPoints.setPosition(CGPoint.ccp(580, 570));
		
		m_lblFreeSpins = CCLabel.makeLabel(" ", "Thonburi", 30);
		m_lblFreeSpins.setColor(ccColor3B.ccYELLOW);
		m_lblFreeSpins.setPosition(CGPoint.ccp(480, 620));
		m_lblFreeSpins.setVisible(false);
		addChild(m_lblFreeSpins, z_label);
	}
	public void onTime(float dt)
	{
		controlSlot();
	}
	/**
	 * Refuses to start if the reels are already running, or if a paid spin cannot cover bet times
	 * lines. For example, bet 3 on 15 lines needs 45 coins. A refusal also zeroes m_nSpinCnt,
	 * which ends an auto-spin run.
	 */
	private void startSlot()
	{
		if (m_Eng.m_bStartSlot)
			return;
		if (!m_Eng.m_bFree && m_Eng.m_nGameCoin < m_Eng.m_nBet * m_Eng.m_nRuleLineCount) {
			m_nSpinCnt = 0;
			BhadNewFunSLots.activity.alert("","Coin is insufficient.\n If you continue purchase coins.");
			return;
		}
		// Clears the particles and frames of the previous win before the new spin.
		if (m_bIsAnim) {
			endParticleAnim();
			m_bIsAnim = false;
		}
		BhadNewSoundManagers.sharedSoundManager().playBGM(R.raw.wheel, true);
		m_nSlotTick = 0;
		m_Eng.m_vecGameResult.clear();
		drawLine(false);
		// Every column is set moving; drawHolds shows the hold overlays while these flags stay
		// true.
		for (int i = 0; i < COL_; i++) {
			m_Eng.m_bSloting[i] = true;
		}
		
	}
	/**
	 * Called every frame, even when idle, because ProcessSlot always receives the tick. While any
	 * reel moves, m_bStartSlot is set. compareCards runs only when all reels report stopped while
	 * that flag is still set.
	 */
	private void controlSlot()
	{
		m_Eng.ProcessSlot(m_nSlotTick);
		if(m_Eng.isStopAllSlots())
		{
			if(m_Eng.m_bStartSlot == true)
				compareCards(0);
		}
		else
		{
			m_Eng.m_bStartSlot = true;
		}
		if(m_nSlotTick > -1)
		{
			m_nSlotTick++;
			// Stop schedule after the first 60 ticks: on every 10th tick, column nCols-1 is marked
			// "last", with nCols = tick/30 - 1. Traced: tick 70 gives column 0, 90 gives 1, 120
			// gives 2, 150 gives 3 and 180 gives 4. At 210, nCols reaches 6 and the timeline ends
			// once the last column has stopped.
			if(m_nSlotTick > TICK * 2)
			{
				int nCols = m_nSlotTick/TICK - 1;
				if(m_nSlotTick % (TICK/3) == 0)
				{
					if(nCols < COL_ + 1)
						m_Eng.m_strState[nCols-1] = "last";
					else
					{
						if(m_Eng.m_bSloting[COL_-1] == false)
						{
							m_nSlotTick = -1;
							
						}
					}
				}
			}
		}
	}
	/**
	 * Adds one coin every 1/15 s until there are 15. Once the 15th coin rises above y=560, it
	 * empties the list and stops its own schedule.
	 */
	public void coinAnim(float dt)
	{
		if(m_arrCoin.size() <15)
		{
			BhadNewCoinLayerss coin = new BhadNewCoinLayerss();
			addChild(coin, z_coin,tag_Coin);
			coin.setPosition(CGPoint.ccp(480,100));
			m_arrCoin.add(coin);
		}
		else if(m_arrCoin.get(14).getPosition().y > 560)
		{
			m_arrCoin.clear();
			unschedule("coinAnim");
		}
	}
	public void compareCards(float dt)
	{
		
		// The call comes directly from controlSlot, so this unschedule only matters if the method
		// was ever scheduled.
		unschedule("compareCards");
		BhadNewSoundManagers.sharedSoundManager().stopBGM();

		int nCardX = (int) (CARD_START_X + m_nCardXRev);
		int nCardY = (int) (CARD_START_Y + m_nCardYRev);
		int nCardBetweenX = (int) (CARD_BETWEEN_X + m_nCardXBetRev);
		int nCardBetweenY = (int) (CARD_BETWEEN_Y + m_nCardYBetRev);
		int nPrevCoin = m_Eng.m_nGameCoin;
		m_Eng.CompareCards();
		if(m_Eng.m_bHit == true)
		{
			schedule("coinAnim", 0.2f/3.0f);
		}
		// The shown win is the coin change, clamped at zero. For example, 1000 then 1040 shows 40,
		// and 1000 then 990 shows 0.
		int nHitCoin = m_Eng.m_nGameCoin - nPrevCoin;
		if(nHitCoin < 0) nHitCoin = 0;
		m_lblWinPoints.setString(String.format("%d", nHitCoin));
		m_lblCoin.setVal(m_Eng.m_nGameCoin, nPrevCoin);
		// On the spin that leaves five queued spins (the fifth of an auto run of 10),
		// interstitials from both ad SDKs are shown. Resetting m_nSpinCnt to 0 here also ends the
		// rest of that run.
		if(m_nSpinCnt == 5)
		{
			Chartboost.sharedChartboost().showInterstitial();
			AppLovinInterstitialAd.show(CCDirector.sharedDirector().getActivity());
			m_nSpinCnt = 0;
		}
		if(m_Eng.isStopAllSlots())
		{
			if(m_Eng.m_vecGameResult.size() > 0)
			{
				// m_bIsAnim keeps the frames and particles from being added again until startSlot
				// clears them.
				if(m_bIsAnim == false)
				{
					m_bIsAnim = true;
					m_nFrameCount = 0;
					for(int i=0;i < m_Eng.m_vecGameResult.size();i++)
					{
						BhadNewGameResultss result = m_Eng.m_vecGameResult.get(i);

						int nRuleIndex = result.nRuleLineIndex;
						int nEqualCount = result.nEqualCount;
						int nCharIndex = result.nCharacterIndex;

						m_arrLine.get(nRuleIndex).setVisible(true);
						for(int j=0;j < nEqualCount;j++)
						{
							// Each rule entry j holds {row, column}. With the integer geometry,
							// row 1, column 2 lands at (2*154+170, 459) = (478, 459). Frames get
							// consecutive tags from 10001.
							CGPoint ptCardPos = CGPoint.ccp(BhadNewEnginess.nArrRules[nRuleIndex][j][1] * nCardBetweenX + nCardX,
								nCardY - (BhadNewEnginess.nArrRules[nRuleIndex][j][0] - 1) * nCardBetweenY);
							CCSprite sprFrame = CCSprite.sprite("character_frame.png");
							addChild(sprFrame, z_frame, m_nFrameCount + 10001);
							sprFrame.setPosition(ptCardPos);
							m_nFrameCount++;
						
							startParticleAnim(ptCardPos, nCharIndex);
						}
					}
				}
			}
		}
		
		// The label shows the free-spin count before it is decremented below.
		if(m_Eng.m_nAutoSpinCnt > 0)
		{
			String strMsg = String.format("You have %d free spins",m_Eng.m_nAutoSpinCnt);
			m_lblFreeSpins.setString(strMsg);
			m_lblFreeSpins.setVisible(true);
		}else
		{
			m_lblFreeSpins.setString(" ");
			m_lblFreeSpins.setVisible(false);
		}
		// Free spins take priority: each one waits 3 s and then starts without the coin check.
		// Only when none remain does a queued paid spin get scheduled, or the auto and stop
		// buttons return to idle.
		if(m_Eng.m_nAutoSpinCnt > 0)
		{
			m_Eng.m_nAutoSpinCnt--;
			schedule("spinFree", 3);
		}
		else
		{
			if(m_nSpinCnt > 0)
				schedule("spin",3);
			else
			{
				m_btnAutoSpin.setVisible(true);
				m_btnStopSpin.setVisible(false);
			}
		}
	}
	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		try {
			drawCharacters(gl);
			drawHolds(gl);
		} catch (Exception err) {
			err.printStackTrace();
		}

	}
	void drawCharacters(GL10 gl)
	{
		int nCardX = (int) (CARD_START_X + m_nCardXRev);
		int nCardY = (int) (CARD_START_Y + m_nCardYRev);
		int nCardBetweenX = (int) (CARD_BETWEEN_X + m_nCardXBetRev);
		int nCardBetweenY = (int) (CARD_BETWEEN_Y + m_nCardYBetRev);
		for (int i = 0; i < ROW_; i++) {
			for (int j = 0; j < COL_; j++) {
				// Row 0 is drawn at y=601, one step above row 1 at 459, down to row 3 at 175. Each
				// column is shifted down by its current scroll offset. Types outside 0 to 12 are
				// skipped.
				int nCardType = m_Eng.m_nArrSlot[i][j];
				if (nCardType < 0 || nCardType >= 13)
					continue;
				CCSprite spr = m_sprCharacter[nCardType];
				CGPoint ptPos = CGPoint.ccp(j * nCardBetweenX + nCardX,
						nCardY - (i-1) * nCardBetweenY - m_Eng.m_fMovingY[j]);
				spr.setPosition(ptPos);
				spr.visit(gl);
			}
		}
	}
	void drawHolds(GL10 gl)
	{
		for(int i=0;i < COL_;i++)
		{
			if(m_Eng.m_bSloting[i] == false)
			{
				m_arrHold.get(i).disappear();
			}else
			{
				m_arrHold.get(i).appear();
			}
		}
	}
	/**
	 * When the pay-table flag is set, it is only cleared and the lines stay as they are. Otherwise
	 * the first m_nRuleLineCount lines follow the argument and the rest are hidden.
	 */
	private void drawLine(boolean bDrawRuleLine)
	{
		if (BhadNewAppSettings.setting.getPayTableFlag())
		{
			BhadNewAppSettings.setting.setPayTableFlag(false);		
			
		} else 
		{
			for (int i = 0; i < RULE_LINE_COUNT; i++) {
				if (i < m_Eng.m_nRuleLineCount)
				{
					m_arrLine.get(i).setVisible(bDrawRuleLine);				
				} else 
				{
					m_arrLine.get(i).setVisible(false);					
					
				}
			}
		}
	}
	private void startParticleAnim(CGPoint pt,int charIndex)
	{
		BhadNewParticles particle = BhadNewParticles.startAnim(charIndex);
		addChild(particle, z_particle);
		particle.setPosition(pt);
		m_arrParticle.add(particle);
	}
	/**
	 * Removes the frames by the same tag range that compareCards used, 10001 up to
	 * 10000+m_nFrameCount.
	 */
	void endParticleAnim()
	{
		for(int i=0; i < m_arrParticle.size();i++)
		{
			BhadNewParticles particle = m_arrParticle.get(i);
			particle.remove();
		}
		m_arrParticle.clear();
		for(int i = 0;i < m_nFrameCount;i++)
		{
			removeChildByTag(i + 10001,true);
		}
	}
	/**
	 * Saves coins, line count, max lines and bet into the app settings.
	 */
	void setInfo()
	{
		BhadNewAppSettings.setting.setCoin(m_Eng.m_nGameCoin);
		BhadNewAppSettings.setting.setLineCount(m_Eng.m_nRuleLineCount);
		BhadNewAppSettings.setting.setMaxLineCount(m_Eng.m_nMaxLineCount);
		BhadNewAppSettings.setting.setBetCount(m_Eng.m_nBet);
	}
	/**
	 * Scheduled callback and direct entry point for paid spins. It unschedules itself so that it
	 * runs once per scheduling, and it consumes one queued spin.
	 */
	public void spin(float dt)
	{
		unschedule("spin");
		if(m_nSpinCnt > 0)
		{
			m_nSpinCnt--;
			BhadNewSoundManagers.sharedSoundManager().playBGM( R.raw.click);
			startSlot();
		}
	}
	public void spinFree(float dt)
	{
		unschedule("spinFree");
		// m_bFree makes startSlot skip the coin-balance check for this spin.
		m_Eng.m_bFree = true;
		BhadNewSoundManagers.sharedSoundManager().playBGM( R.raw.click);
		startSlot();
	}
	/**
	 * Buttons are blocked while reels run or while any paid or free spin is still queued.
	 */
	private boolean isInSpining()
	{
		return m_Eng.m_bStartSlot || m_nSpinCnt > 0 || m_Eng.m_nAutoSpinCnt > 0;
	}
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint location = convertTouchToNodeSpace(event);
		m_nSTPointY = location.y;
		for(int i=0;i < COL_;i++)
		{
			// Column hit areas are 164 wide, starting at x=70 and spanning y 80 to 536. Touching a
			// column marks it "last", the same state controlSlot uses to stop reels.
			CGRect rCols = CGRect.make(70 + i * CARD_BETWEEN_X,
					80, CARD_BETWEEN_X, 456);
			if(CGRect.containsPoint(rCols, location))
			{
				m_nTouchCol = i;
				m_Eng.m_strState[i] = "last";
			}
		}
		return super.ccTouchesBegan(event);
	}
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CGPoint location = convertTouchToNodeSpace(event);
		for(int i=0;i < COL_;i++)
		{
			CGRect rCols = CGRect.make(70 + i * CARD_BETWEEN_X,
					80, CARD_BETWEEN_X, 456);
			if(CGRect.containsPoint(rCols, location))
			{
				if(i == m_nTouchCol)
				{
					// A start is an upward drag within one column (y grows upward in node space).
					// It does not change m_nSpinCnt or m_bFree.
					if(location.y > m_nSTPointY)
					{
						startSlot();
					}
				}
			}
		}
		return super.ccTouchesEnded(event);
	}
	public void onBack(Object sender)
	{
		if(isInSpining() == false)
		{
			BhadNewSoundManagers.sharedSoundManager().playBGM( R.raw.click);
			setInfo();
			CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.7f, BhadNewTitleLayers.scene()));
		}
	}
	/**
	 * Serializes the grid and results into the settings before it switches to the store. It sets
	 * the pay-table flag, so the next drawLine call only clears that flag.
	 */
	public void onCoinBuy(Object sender)
	{
		if(isInSpining() == false)
		{
			BhadNewSoundManagers.sharedSoundManager().playBGM( R.raw.click);
			String strSlot = "";
			String strTempSlot = "";
			String strRowIndex = "";
			String strGameResult = "";
			String strColCount = "";
			for (int i = 0; i < BhadNewEnginess.STRIP_; i++)
				for (int j = 0; j < COL_; j++) {
					// Each value becomes the character whose code is value + 1. Row-index and
					// column-count strings get one character per column from the first pass only.
					// The slot string holds the 4 visible rows, and the temp slot string holds all
					// STRIP_ rows.
					if (i == 0) {
						strRowIndex = String.format("%s%c", strRowIndex,
								m_Eng.m_nRowIndex[j] + 1);
						strColCount = String.format("%s%c", strColCount,
								m_Eng.m_nColCount[j] + 1);
					}
					if (i < ROW_) {
						strSlot = String.format("%s%c", strSlot,
								m_Eng.m_nArrSlot[i][j] + 1);
					}
					strTempSlot = String.format("%s%c", strTempSlot,
							m_Eng.m_nArrTempSlot[i][j] + 1);
				}
			int nCount = 0;
			for (int i = 0; i < m_Eng.m_vecGameResult.size(); i++) {
				BhadNewGameResultss result = m_Eng.m_vecGameResult.get(i);

				// Each result takes three characters: rule line, equal count and symbol, each
				// stored plus 1.
				strGameResult = String.format("%s%c%c%c", strGameResult, 
						result.nRuleLineIndex + 1,
						result.nEqualCount + 1,
						result.nCharacterIndex + 1);
				nCount++;
			}
			BhadNewAppSettings.setting.setGameResult(strGameResult);
			BhadNewAppSettings.setting.setGameResultCount(nCount);
			setInfo();
			BhadNewAppSettings.setting.setPayTableFlag(true);
			BhadNewAppSettings.setting.setSlot(strSlot);
			BhadNewAppSettings.setting.setTempSlot(strTempSlot);
			BhadNewAppSettings.setting.setRowIndex(strRowIndex);
			BhadNewAppSettings.setting.setColCount(strColCount);
			CCDirector.sharedDirector().replaceScene(CCSlideInBTransition.transition(0.7f, BhadNewStores.scene()));
		}
	}
	public void onLines(Object sender)
	{
		if(isInSpining() == false)
		{
			BhadNewSoundManagers.sharedSoundManager().playBGM( R.raw.click);
			// Cycles the active lines from 1 up to the current maximum. For example, at max 9,
			// going from 9 wraps to 1.
			m_Eng.m_nRuleLineCount++;
			if(m_Eng.m_nRuleLineCount > m_Eng.m_nMaxLineCount)
				m_Eng.m_nRuleLineCount = 1;
			m_lblLines.setString(String.format("%d", m_Eng.m_nRuleLineCount));
			drawLine(true);
		}
	}
	public void onMaxLines(Object sender)
	{
		if(isInSpining() == false)
		{
			BhadNewSoundManagers.sharedSoundManager().playBGM( R.raw.click);
			// Cycles the maximum through 1 to 15 and sets the active lines to match it.
			m_Eng.m_nMaxLineCount++;
			if(m_Eng.m_nMaxLineCount > RULE_LINE_COUNT) m_Eng.m_nMaxLineCount = 1;
			m_Eng.m_nRuleLineCount = m_Eng.m_nMaxLineCount;
			m_lblLines.setString(String.format("%d", m_Eng.m_nRuleLineCount));
			m_lblMaxLines.setString(String.format("%d", m_Eng.m_nMaxLineCount));
			drawLine(true);
		}
	}
	/**
	 * Same serialization as onCoinBuy, but it opens the pay table.
	 */
	public void onPlayTable(Object sender)
	{
		if(isInSpining() == false)
		{
			BhadNewSoundManagers.sharedSoundManager().playBGM( R.raw.click);
			String strSlot = "";
			String strTempSlot = "";
			String strRowIndex = "";
			String strGameResult = "";
			String strColCount = "";
			for (int i = 0; i < BhadNewEnginess.STRIP_; i++)
				for (int j = 0; j < COL_; j++) {
					if (i == 0) {
						strRowIndex = String.format("%s%c", strRowIndex,
								m_Eng.m_nRowIndex[j] + 1);
						strColCount = String.format("%s%c", strColCount,
								m_Eng.m_nColCount[j] + 1);
					}
					if (i < ROW_) {
						strSlot = String.format("%s%c", strSlot,
								m_Eng.m_nArrSlot[i][j] + 1);
					}
					strTempSlot = String.format("%s%c", strTempSlot,
							m_Eng.m_nArrTempSlot[i][j] + 1);
				}
			int nCount = 0;
			for (int i = 0; i < m_Eng.m_vecGameResult.size(); i++) {
				BhadNewGameResultss result = m_Eng.m_vecGameResult.get(i);

				strGameResult = String.format("%s%c%c%c", strGameResult, 
						result.nRuleLineIndex + 1,
						result.nEqualCount + 1,
						result.nCharacterIndex + 1);
				nCount++;
			}
			BhadNewAppSettings.setting.setGameResult(strGameResult);
			BhadNewAppSettings.setting.setGameResultCount(nCount);
			setInfo();
			BhadNewAppSettings.setting.setPayTableFlag(true);
			BhadNewAppSettings.setting.setSlot(strSlot);
			BhadNewAppSettings.setting.setTempSlot(strTempSlot);
			BhadNewAppSettings.setting.setRowIndex(strRowIndex);
			BhadNewAppSettings.setting.setColCount(strColCount);
			CCDirector.sharedDirector().replaceScene(CCSlideInBTransition.transition(0.7f, BhadNewPayTableLayers.scene()));
		}
	}
	public void onBet(Object sender)
	{
		if(isInSpining() == false)
		{
			BhadNewSoundManagers.sharedSoundManager().playBGM( R.raw.click);
			// Cycles the bet through 1 to 10.
			m_Eng.m_nBet++;
			if(m_Eng.m_nBet > 10)
				m_Eng.m_nBet = 1;
			m_lblBets.setString(String.format("%d",m_Eng.m_nBet));
		}
	}
	public void onSpin(Object sender)
	{
		if(isInSpining() == false)
		{
			// Queues exactly one paid spin and starts it at once through spin().
			m_nSpinCnt = 1;
			m_Eng.m_bFree = false;
			spin(0);
		}
	}
	public void onAutoSpin(Object sender)
	{
		if(isInSpining() == false)
		{
			m_btnAutoSpin.setVisible(false);
			m_btnStopSpin.setVisible(true);
			// Queues ten paid spins. compareCards schedules each following one 3 s after a result.
			m_nSpinCnt = 10;
			m_Eng.m_bFree = false;
			spin(0);
		}
	}
	/**
	 * Not gated by isInSpining. Zeroing the queue lets the running spin finish, but compareCards
	 * then schedules no further paid spins.
	 */
	public void onStopAutoSpin(Object sender)
	{
		m_btnAutoSpin.setVisible(true);
		m_btnStopSpin.setVisible(false);
		m_nSpinCnt = 0;
	}
}
