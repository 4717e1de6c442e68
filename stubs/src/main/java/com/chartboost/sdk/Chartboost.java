// Stand-in for the Chartboost ad SDK: logs and counts each interstitial asked for and shows nothing.
package com.chartboost.sdk;

import android.util.Log;

public class Chartboost {
	private static final Chartboost chartboost = new Chartboost();
	public static int interstitialsAsked;

	public static Chartboost sharedChartboost() { return chartboost; }
	public void showInterstitial() {
		interstitialsAsked++;
		Log.i("Chartboost", "interstitial asked for (stand-in: none shown)");
	}
}
