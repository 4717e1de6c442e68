/*
 * Robolectric tests of the slot engine's line pay, scatter and reel-stop rules. setUp builds a
 * settings store over the test application, so the engine starts from the defaults with fresh
 * random strips, and it sets the whole-step height to 152. compare then fixes a grid and returns
 * the coin change of one CompareCards.
 */
package com.VALVOTIX.Vegas777Slot.game;

import static org.junit.Assert.*;

import com.VALVOTIX.Vegas777Slot.BhadNewAppSettings;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BhadNewEnginessTest
{
	BhadNewEnginess m_Eng;

	@Before
	public void setUp()
	{
		BhadNewAppSettings.setting = new BhadNewAppSettings(RuntimeEnvironment.getApplication());
		m_Eng = new BhadNewEnginess();
		m_Eng.SetCardBetweenY(152);
	}
	// Symbol 4 on the rows around the middle one, whose cells are given.
	int compare(int... nArrMiddle)
	{
		for (int[] row : m_Eng.m_nArrSlot)
			Arrays.fill(row, 4);
		m_Eng.m_nArrSlot[2] = nArrMiddle;
		m_Eng.m_vecGameResult.clear();
		int nCoin = m_Eng.m_nGameCoin;
		m_Eng.CompareCards();
		return m_Eng.m_nGameCoin - nCoin;
	}
	@Test
	public void activeLinesPayFromTheLeftAndWildsStandIn()
	{
		m_Eng.m_nRuleLineCount = 1;
		m_Eng.m_nBet = 2;
		// One line at bet 2 costs 2; the cells 0, 0, 0, 1 stop at three equal symbols, paying 50
		// times 2.
		assertEquals(-2 + 50 * 2, compare(0, 0, 0, 1, 2));
		BhadNewGameResultss result = m_Eng.m_vecGameResult.get(0);
		assertEquals(0, result.nRuleLineIndex);
		assertEquals(3, result.nEqualCount);
		assertEquals(0, result.nCharacterIndex);
		assertTrue(m_Eng.m_bHit);
		// Wild, 3, wild, 3 counts as four of symbol 3, and the 5 ends the line.
		assertEquals(-2 + 75 * 2, compare(11, 3, 11, 3, 5));
		assertEquals(3, m_Eng.m_vecGameResult.get(0).nCharacterIndex);
		// Five wilds keep the line's symbol at WILD, which picks the last pay row: 2500.
		assertEquals(-2 + 2500 * 2, compare(11, 11, 11, 11, 11));
		assertEquals(-2, compare(0, 12, 0, 0, 0));
		assertFalse(m_Eng.m_bHit);
		assertEquals(-2, compare(0, 1, 0, 0, 0));
		assertTrue(m_Eng.m_vecGameResult.isEmpty());
		m_Eng.m_nRuleLineCount = 15;
		// Every cell is 4, so all 15 lines pay five of symbol 4, 200 each at bet 2, less 15 times
		// 2.
		assertEquals(-30 + 15 * 200 * 2, compare(4, 4, 4, 4, 4));
		assertEquals(15, m_Eng.m_vecGameResult.size());
	}
	@Test
	public void scattersInTheSeenRowsGiveFreeSpinsThatCostNothing()
	{
		// No three equal symbols stand in columns 0 to 2 of any line.
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 5; j++)
				m_Eng.m_nArrSlot[i][j] = (i * 5 + j) % 11;
		// Row 0 is not a seen row, so this scatter does not count, and the two seen ones give
		// nothing.
		m_Eng.m_nArrSlot[0][0] = BhadNewEnginess.SCATTER;
		m_Eng.m_nArrSlot[1][0] = m_Eng.m_nArrSlot[2][3] = BhadNewEnginess.SCATTER;
		m_Eng.CompareCards();
		assertEquals(0, m_Eng.m_nAutoSpinCnt);
		// A third seen scatter gives (3 - 2) times 5 = 5 spins, and the set free flag makes this
		// spin cost nothing.
		m_Eng.m_nArrSlot[3][4] = BhadNewEnginess.SCATTER;
		m_Eng.m_bFree = true;
		int nCoin = m_Eng.m_nGameCoin;
		m_Eng.CompareCards();
		assertEquals(5, m_Eng.m_nAutoSpinCnt);
		assertEquals(nCoin, m_Eng.m_nGameCoin);
		assertFalse(m_Eng.m_bHit);
		assertFalse(m_Eng.m_bFree);
	}
	@Test
	public void aColumnAskedToStopStopsAtItsNextWholeStep()
	{
		Arrays.fill(m_Eng.m_bSloting, true);
		m_Eng.m_strState[1] = "last";
		for (int nTick = 0; nTick < 40; nTick++)
			m_Eng.ProcessSlot(nTick);
		// Tick 0 cleared the old "last": every column still turns.
		assertFalse(m_Eng.isStopAllSlots());
		assertTrue(m_Eng.m_bSloting[1]);
		int nRow0 = m_Eng.m_nArrSlot[0][1];
		int nNext = m_Eng.m_nArrTempSlot[m_Eng.m_nRowIndex[1]][1];
		m_Eng.m_strState[1] = "last";
		int nTick = 40;
		while (m_Eng.m_bSloting[1])
			m_Eng.ProcessSlot(nTick++);
		// Asked to stop again mid-spin, the column stops at its next whole step, here within four
		// ticks.
		assertTrue(nTick < 44);
		assertEquals(0, m_Eng.m_fMovingY[1], 0);
		// That step moved the old row 0 down to row 1 and took the strip's next symbol into row 0.
		assertEquals(nRow0, m_Eng.m_nArrSlot[1][1]);
		assertEquals(nNext, m_Eng.m_nArrSlot[0][1]);
		assertTrue(m_Eng.m_bSloting[0]);
	}
}
