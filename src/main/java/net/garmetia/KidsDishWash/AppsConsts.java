/*
 * Holds app-wide static settings and string keys: logging and test-purchase flags, the project
 * folder name, the ad-type values that showAD compares against, the single JSON key used for
 * message parameters, ad and social IDs, share text and unlock keys.
 */
package net.garmetia.KidsDishWash;

public class AppsConsts {

	static public KidsDishWash contxt;
	
	public static boolean ENABLE_LOG = true;
	public static boolean TEST_PURCHASE = false;
	public static final String PROJECT_NAME = "DelightIceCream";
	public static final String LOAD_ADMOB_INTER = "loadAdmobInter";
	public static final String LOAD_ADMOB = "loadADMob";
		/**
		 * Used as the only JSON key both when reading incoming parameters (loadMoreApp, showAD)
		 * and when wrapping outgoing values in sendInAppMsgToCpp.
		 */
		public static final String BUNDLE_ID = "bundleid";

		public static final String FB_ID ="YOUR_FACEBOOK_APP_ID";
		public static final String AD_MOB_BANNER_ID="YOUR_ADMOB_BANNER_AD_UNIT_ID";
		public static final String AD_MOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
		
		/**
		 * Not a compile-time constant, so it is built when the class is initialized, and
		 * KidsDishWash.app_context must already be set by then.
		 */
		public static final String FB_TEXT ="Hey Folks, try out our new game Kid Dish Wash. Wash the dirt from the plane and make it shine by using the tools available. Isn't it exciting? So what are you waiting for, download it now for free and enjoy!!Hurry Download Now https://play.google.com/store/apps/details?id="
				+KidsDishWash.app_context.getPackageName();
		
		public static final String kUnlockBeards = "beardsalon_unlock_beards";
		public static final String kUnlockGlasses = "beardsalon_unlock_glasses";
		public static final String kUnlockKochi = "beardsalon_unlock_kochi";
		public static final String kUnlockMoches = "beardsalon_unlock_moches";
		public static final String kUnlockShirts = "beardsalon_unlock_shirts";
}
