package com.VALVOTIX.Vegas777Slot.scene.game;

import org.cocos2d.nodes.CCLabel;

public class BhadNewScoreLabels extends CCLabel
{
	int m_nVal;
	int m_nShowVal;
	BhadNewScoreLabels(int nVal)
	{
		super(String.format("%d", nVal), "Thonburi", 32);
		m_nVal = nVal;
		m_nShowVal = nVal;
	}
	public static BhadNewScoreLabels createWithVal(int nVal)
	{
		return new BhadNewScoreLabels(nVal);
	}
	public void setVal(int nVal, int nPrevVal)
	{
		m_nVal = nVal;
		m_nShowVal = nPrevVal;
		schedule("onCount", 1 / 60.0f);
	}
	public void onCount(float dt)
	{
		// Each frame closes a tenth of the gap and at least 1, so the count never passes nVal.
		int nGap = m_nVal - m_nShowVal;
		m_nShowVal += nGap / 10 + Integer.signum(nGap);
		setString(String.format("%d", m_nShowVal));
		if (m_nShowVal == m_nVal)
			unschedule("onCount");
	}
}
