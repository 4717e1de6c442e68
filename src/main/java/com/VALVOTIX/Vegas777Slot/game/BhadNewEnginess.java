package com.VALVOTIX.Vegas777Slot.game;

import java.util.Random;
import java.util.Vector;

import com.VALVOTIX.Vegas777Slot.BhadNewAppSettings;

import static com.VALVOTIX.Vegas777Slot.scene.BhadNewGameLayerss.*;

public class BhadNewEnginess
{
	public static final int STRIP_ = 13;
	public static final int WILD = 11;
	public static final int SCATTER = 12;
	// The rows (1 top to 3 bottom) of each pay line in columns 0..4; nArrRules holds them as (row, column).
	static final int[][] nArrLineRows = { {2,2,2,2,2}, {1,1,1,1,1}, {3,3,3,3,3}, {3,2,1,2,3}, {1,2,3,2,1},
			{2,2,1,2,2}, {2,2,3,2,2}, {2,1,1,1,2}, {2,3,3,3,2}, {3,3,2,1,1}, {1,1,2,3,3}, {2,1,2,1,2},
			{2,3,2,3,2}, {1,1,2,1,1}, {3,3,2,3,3} };
	public static int[][][] nArrRules = new int[RULE_LINE_COUNT][COL_][2];
	static
	{
		for (int i = 0; i < RULE_LINE_COUNT; i++)
			for (int j = 0; j < COL_; j++)
			{
				nArrRules[i][j][0] = nArrLineRows[i][j];
				nArrRules[i][j][1] = j;
			}
	}
	// Pay per bet for 3, 4 and 5 equal symbols from the left; row 11 is a line of wilds.
	static final int[][] nArrPay = { {50,200,1000}, {40,150,750}, {30,100,500}, {25,75,300}, {20,60,200},
			{15,40,150}, {10,30,125}, {10,25,100}, {5,20,75}, {5,15,60}, {5,10,50}, {100,500,2500} };
	public int m_nGameCoin;
	public int m_nRuleLineCount;
	public int m_nMaxLineCount;
	public int m_nBet;
	public int m_nAutoSpinCnt;
	public boolean m_bStartSlot;
	public boolean m_bFree;
	public boolean m_bHit;
	public boolean[] m_bSloting = new boolean[COL_];
	public String[] m_strState = new String[COL_];
	public float[] m_fMovingY = new float[COL_];
	public int[][] m_nArrSlot = new int[ROW_][COL_];
	public int[][] m_nArrTempSlot = new int[STRIP_][COL_];
	public int[] m_nRowIndex = new int[COL_];
	public int[] m_nColCount = new int[COL_];
	public Vector<BhadNewGameResultss> m_vecGameResult = new Vector<BhadNewGameResultss>();
	float m_fCardBetweenY;
	Random m_Random = new Random();
	public BhadNewEnginess()
	{
		BhadNewAppSettings setting = BhadNewAppSettings.setting;
		m_nGameCoin = setting.getCoin();
		m_nRuleLineCount = setting.getLineCount();
		m_nMaxLineCount = setting.getMaxLineCount();
		m_nBet = setting.getBetCount();
		if (setting.getPayTableFlag())
		{
			// Back from the pay table or the store: each value was written as one character, value + 1.
			String strSlot = setting.getSlot();
			String strTempSlot = setting.getTempSlot();
			for (int j = 0; j < COL_; j++)
			{
				m_nRowIndex[j] = setting.getRowIndex().charAt(j) - 1;
				m_nColCount[j] = setting.getColCount().charAt(j) - 1;
				for (int i = 0; i < STRIP_; i++)
				{
					if (i < ROW_)
						m_nArrSlot[i][j] = strSlot.charAt(i * COL_ + j) - 1;
					m_nArrTempSlot[i][j] = strTempSlot.charAt(i * COL_ + j) - 1;
				}
			}
			String strResult = setting.getGameResult();
			for (int i = 0; i < setting.getGameResultCount(); i++)
				m_vecGameResult.add(new BhadNewGameResultss(strResult.charAt(i * 3) - 1,
						strResult.charAt(i * 3 + 1) - 1, strResult.charAt(i * 3 + 2) - 1));
		}
		else
		{
			NewStrips();
			for (int j = 0; j < COL_; j++)
			{
				for (int i = 0; i < ROW_; i++)
					m_nArrSlot[i][j] = m_nArrTempSlot[i][j];
				m_nRowIndex[j] = DEFAULT_RINDEX;
			}
		}
	}
	void NewStrips()
	{
		for (int i = 0; i < STRIP_; i++)
			for (int j = 0; j < COL_; j++)
				m_nArrTempSlot[i][j] = m_Random.nextInt(STRIP_);
	}
	public void SetCardBetweenY(float fBetweenY)
	{
		m_fCardBetweenY = fBetweenY;
	}
	public boolean isStopAllSlots()
	{
		for (int j = 0; j < COL_; j++)
			if (m_bSloting[j])
				return false;
		return true;
	}
	public void ProcessSlot(int nTick)
	{
		// Tick 0 starts a spin: fresh strips, no column asked to stop, no frames counted.
		if (nTick == 0)
		{
			NewStrips();
			for (int j = 0; j < COL_; j++)
			{
				m_strState[j] = "";
				m_nColCount[j] = 0;
			}
		}
		for (int j = 0; j < COL_; j++)
		{
			if (!m_bSloting[j])
				continue;
			// A reel backs up PREVSTEP a frame for PREVTICK frames, then speeds up from MIN_VEL to MAX_VEL.
			int nCount = m_nColCount[j]++;
			if (nCount < PREVTICK)
			{
				m_fMovingY[j] -= PREVSTEP;
				continue;
			}
			m_fMovingY[j] += Math.min(MIN_VEL + (nCount - PREVTICK) * PREVSTEP, MAX_VEL);
			if (m_fMovingY[j] < m_fCardBetweenY)
				continue;
			// A whole step: the rows move down one and the strip's next symbol enters row 0.
			m_fMovingY[j] -= m_fCardBetweenY;
			for (int i = ROW_ - 1; i > 0; i--)
				m_nArrSlot[i][j] = m_nArrSlot[i - 1][j];
			m_nArrSlot[0][j] = m_nArrTempSlot[m_nRowIndex[j]][j];
			m_nRowIndex[j] = (m_nRowIndex[j] + 1) % STRIP_;
			if ("last".equals(m_strState[j]))
			{
				m_fMovingY[j] = 0;
				m_bSloting[j] = false;
			}
		}
	}
	public void CompareCards()
	{
		m_bStartSlot = false;
		if (!m_bFree)
			m_nGameCoin -= m_nBet * m_nRuleLineCount;
		m_bFree = false;
		m_bHit = false;
		for (int nLine = 0; nLine < m_nRuleLineCount; nLine++)
		{
			// Equal symbols from the left; a wild stands for the line's plain symbol, a scatter ends it.
			int nChar = WILD;
			int nCount = 0;
			for (; nCount < COL_; nCount++)
			{
				int nCard = m_nArrSlot[nArrRules[nLine][nCount][0]][nArrRules[nLine][nCount][1]];
				if (nCard == SCATTER || (nCard != WILD && nChar != WILD && nCard != nChar))
					break;
				if (nCard != WILD)
					nChar = nCard;
			}
			if (nCount < 3)
				continue;
			m_nGameCoin += nArrPay[nChar][nCount - 3] * m_nBet;
			m_vecGameResult.add(new BhadNewGameResultss(nLine, nCount, nChar));
			m_bHit = true;
		}
		// Three or more scatters in the seen rows give 5 free spins, and 5 more for each further one.
		int nScatter = 0;
		for (int i = 1; i < ROW_; i++)
			for (int j = 0; j < COL_; j++)
				if (m_nArrSlot[i][j] == SCATTER)
					nScatter++;
		if (nScatter >= 3)
			m_nAutoSpinCnt += (nScatter - 2) * 5;
	}
}
