// Stand-in for the store's billing service: no purchase can be made here, so every one answers
// unpaid. Only a test sets it paid.
package com.android.vending.billing;

import android.util.Log;

public class Billing {
	private static boolean paid;

	public static boolean purchase(String productId) {
		Log.i("Billing", productId + (paid ? ": paid" : ": unpaid (stand-in)"));
		return paid;
	}
}
