/*
 * Activity that, when created, registers an NDKReciever built on itself as the bridge's receiver,
 * and that can load and show a full-screen interstitial ad.
 */
package net.garmetia.KidsDishWash;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class KidsDishWash extends Activity {
	public static Context app_context;
	InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		app_context = getApplicationContext();
		super.onCreate(savedInstanceState);
		AppsConsts.contxt = this;
		AndroidNDKHelper.SetNDKReciever(new NDKReciever(this));
	}

	// loads an interstitial ad and shows it once loaded
	public void AdMobInterstitial() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AppsConsts.AD_MOB_INTERSTITIAL_ID);
		// The listener is set before loadAd because a load may report onAdLoaded during the call
		// itself, and that event would otherwise be missed.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}
}
