// Stand-in for Google Mobile Ads, which Maven Central does not serve: no ad network is reached.
// Loading reports onAdLoaded at once, with an empty ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdListener(AdListener l) {
		listener = l;
	}

	public void loadAd(AdRequest request) {
		// Calls back at once, inside loadAd; Google's loads asynchronously.
		listener.onAdLoaded();
	}
}
