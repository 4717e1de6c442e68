/*
 * Keeps the game's saved state in one private SharedPreferences file: the stage, the pay-table
 * flag, coins, lines, max lines, bet, and the reels and line results as strings. Each setter
 * writes through apply(), which updates the in-memory values at once and saves to disk later, so a
 * getter right after a setter already sees the new value. The static setting field must be filled,
 * as the activity does in onCreate, before the engine or any scene reads it.
 */
package com.VALVOTIX.Vegas777Slot;

import android.content.Context;
import android.content.SharedPreferences;

public class BhadNewAppSettings
{
	/**
	 * Shared store for the whole app, null until something assigns it.
	 */
	public static BhadNewAppSettings setting;
	SharedPreferences m_Pref;
	public BhadNewAppSettings(Context context)
	{
		m_Pref = context.getSharedPreferences("BhadNewAppSettings", Context.MODE_PRIVATE);
	}
	void putInt(String strKey, int nVal)
	{
		m_Pref.edit().putInt(strKey, nVal).apply();
	}
	void putString(String strKey, String strVal)
	{
		m_Pref.edit().putString(strKey, strVal).apply();
	}
	public int getCurrentStage() { return m_Pref.getInt("stage", 1); }
	public void setCurrentStage(int nStage) { putInt("stage", nStage); }
	public boolean getPayTableFlag() { return m_Pref.getBoolean("paytable", false); }
	public void setPayTableFlag(boolean bFlag) { m_Pref.edit().putBoolean("paytable", bFlag).apply(); }
	// First start: a purse of 1000 coins, 15 of 15 lines and bet 1.
	public int getCoin() { return m_Pref.getInt("coin", 1000); }
	public void setCoin(int nCoin) { putInt("coin", nCoin); }
	public int getLineCount() { return m_Pref.getInt("lines", 15); }
	public void setLineCount(int nCount) { putInt("lines", nCount); }
	public int getMaxLineCount() { return m_Pref.getInt("maxlines", 15); }
	public void setMaxLineCount(int nCount) { putInt("maxlines", nCount); }
	public int getBetCount() { return m_Pref.getInt("bet", 1); }
	public void setBetCount(int nBet) { putInt("bet", nBet); }
	/**
	 * Each of these strings holds one character per value, stored as value + 1, and is empty until
	 * first written.
	 */
	public String getGameResult() { return m_Pref.getString("result", ""); }
	public void setGameResult(String strResult) { putString("result", strResult); }
	public int getGameResultCount() { return m_Pref.getInt("resultcount", 0); }
	public void setGameResultCount(int nCount) { putInt("resultcount", nCount); }
	public String getSlot() { return m_Pref.getString("slot", ""); }
	public void setSlot(String strSlot) { putString("slot", strSlot); }
	public String getTempSlot() { return m_Pref.getString("tempslot", ""); }
	public void setTempSlot(String strSlot) { putString("tempslot", strSlot); }
	public String getRowIndex() { return m_Pref.getString("rowindex", ""); }
	public void setRowIndex(String strIndex) { putString("rowindex", strIndex); }
	public String getColCount() { return m_Pref.getString("colcount", ""); }
	public void setColCount(String strCount) { putString("colcount", strCount); }
}
