/*
 * Lazily created single sound channel: each playBGM releases the current MediaPlayer before
 * creating one for the resource, so only one sound plays at a time.
 */
package com.VALVOTIX.Vegas777Slot;

import android.media.MediaPlayer;

public class BhadNewSoundManagers
{
	static BhadNewSoundManagers m_Manager;
	MediaPlayer m_Player;
	public static BhadNewSoundManagers sharedSoundManager()
	{
		if (m_Manager == null)
			m_Manager = new BhadNewSoundManagers();
		return m_Manager;
	}
	public void playBGM(int nResId)
	{
		playBGM(nResId, false);
	}
	public void playBGM(int nResId, boolean bLoop)
	{
		stopBGM();
		// MediaPlayer.create answers null when the sound cannot be prepared; then nothing plays.
		m_Player = MediaPlayer.create(BhadNewFunSLots.activity, nResId);
		if (m_Player == null)
			return;
		m_Player.setLooping(bLoop);
		m_Player.start();
	}
	public void stopBGM()
	{
		if (m_Player != null)
			m_Player.release();
		// Cleared so a later stop does not release the same player twice.
		m_Player = null;
	}
}
