// Stand-in for the AppLovin ad SDK: logs and counts each interstitial asked for and shows nothing.
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

public class AppLovinInterstitialAd {
	public static int interstitialsAsked;

	public static void show(Activity activity) {
		interstitialsAsked++;
		Log.i("AppLovin", "interstitial asked for (stand-in: none shown)");
	}
}
