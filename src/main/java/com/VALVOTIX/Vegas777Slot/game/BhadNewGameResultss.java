/*
 * One winning line: its index, its count of equal symbols from the left, and the symbol paid.
 */
package com.VALVOTIX.Vegas777Slot.game;

public class BhadNewGameResultss
{
	public int nRuleLineIndex;
	public int nEqualCount;
	public int nCharacterIndex;
	public BhadNewGameResultss(int nRuleLine, int nEqual, int nCharacter)
	{
		nRuleLineIndex = nRuleLine;
		nEqualCount = nEqual;
		nCharacterIndex = nCharacter;
	}
}
