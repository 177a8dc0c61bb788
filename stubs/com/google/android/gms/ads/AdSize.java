// Stand-in for Google Mobile Ads, which Maven Central does not serve: no ad network is reached.
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Carries no size, unlike Google's.
	 */
	public static final AdSize SMART_BANNER = new AdSize();
}
