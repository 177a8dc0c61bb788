// Stand-in for Google Mobile Ads, which Maven Central does not serve: no ad network is reached.
// Loading reports onAdLoaded at once; showing shows nothing and logs that it was shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
	private String adUnitId;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void setAdListener(AdListener l) {
		listener = l;
	}

	public void loadAd(AdRequest request) {
		// Calls back at once, inside loadAd; Google's loads asynchronously.
		listener.onAdLoaded();
	}

	public void show() {
		Log.i("InterstitialAd", "shown: " + adUnitId);
	}
}
