/*
 * Robolectric tests that drive the activity only through JSON messages, as the native side would,
 * and check what it does: started activities, files, wallpaper, banner views, dialogs and logs.
 * ShadowAndroidNDKHelper replaces the native call and collects every outgoing message in a static
 * list, which start clears before each test. Because the bridge posts each call to the main
 * looper, send idles that looper before any assertion runs.
 */
package net.garmetia.KidsDishWash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KidsDishWashTest {
	static final String PICTURE = "/data/data/net.garmetia.KidsDishWash/files/GalleryImageName.png";
	static final String SAVED = "/mnt/sdcard/DelightIceCream/GalleryImageName.jpg";
	KidsDishWash app;

	@Before
	public void start() {
		ShadowAndroidNDKHelper.sent.clear();
		// Storage is reported as mounted by default; one test switches it to removed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app = Robolectric.buildActivity(KidsDishWash.class).setup().get();
	}

	// hands a message to the app as the game's C++ side does
	void send(String method, String bundleid) {
		// The JSON is built by concatenation, so method and bundleid must not contain quotes or
		// backslashes.
		AndroidNDKHelper.RecieveCppMessage("{\"calling_method_name\":\"" + method
				+ "\",\"calling_method_params\":{\"bundleid\":\"" + bundleid + "\"}}");
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensPagesAndDropsUnknownMessages() {
		// An unknown name is logged and dropped without starting anything, so the next started
		// activity comes from loadPolicy.
		send("noSuchMethod", "");
		send("loadPolicy", "");
		assertEquals("http://www.studio.example/privacy/", shadowOf(app).getNextStartedActivity().getDataString());
		send("loadMoreApp", "market://details?id=net.garmetia.KidsDishWash");
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=net.garmetia.KidsDishWash", intent.getDataString());
	}

	@Test
	public void savesPictureAndSetsItAsWallpaper() throws Exception {
		new File(PICTURE).getParentFile().mkdirs();
		// Deleting first makes the decode below read a file written by this run.
		new File(SAVED).delete();
		try (FileOutputStream out = new FileOutputStream(PICTURE)) {
			// The 4x3 size lets the saved file be checked by its width of 4 and the wallpaper by
			// its height of 3.
			Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		send("savePhoto", "");
		assertEquals(4, BitmapFactory.decodeFile(SAVED).getWidth());
		send("setWallpaper", "");
		assertEquals(3, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getHeight());
	}

	@Test
	public void savePhotoWithoutSdCardShowsToast() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// Building a second activity registers a new bridge receiver, so send reaches this
		// activity, which was created with storage removed.
		Robolectric.buildActivity(KidsDishWash.class).setup();
		send("savePhoto", "");
		assertEquals("SD Card not found.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannerReportsItsHeightOnceAndComesBackAfterCross() {
		send("loadAdMobBanner", "");
		ViewGroup banner = (ViewGroup) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
		AdView ad = (AdView) banner.getChildAt(0);
		assertEquals(AppsConsts.AD_MOB_BANNER_ID, ad.getAdUnitId());
		// Exactly one message is expected, carrying the banner view's height as bundleid.
		assertEquals(Collections.singletonList("{\"calling_method_name\":\"returnFromBanner\","
				+ "\"calling_method_params\":{\"bundleid\":\"" + ad.getHeight() + "\"}}"), ShadowAndroidNDKHelper.sent);
		View cross = banner.getChildAt(1);
		cross.performClick();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals(View.INVISIBLE, cross.getVisibility());
		// Thirty seconds of looper time run the delayed task that makes the banner and the cross
		// visible again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(View.VISIBLE, cross.getVisibility());
		send("loadAdMobBanner", "");
		// Still one message: a repeated load does not report the height again.
		assertEquals(1, ShadowAndroidNDKHelper.sent.size());
	}

	@Test
	public void interstitialIsShownWhenAskedFor() {
		send("loadAdMobInterstitial", "");
		send("showAD", "loadAdmobInter");
		send("showAD", "loadADMob");
		// Counts the "shown" log lines; together the three messages must produce exactly two.
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void replayDialogCallsBackOnYesOnly() {
		send("restartAlert", "");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Replay", shadowOf(dialog).getTitle());
		assertEquals("Are you sure? You want to replay", shadowOf(dialog).getMessage());
		// After the negative button the dialog closes and nothing is sent to the native side.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(ShadowAndroidNDKHelper.sent.isEmpty());
		send("restartAlert", "");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button sends restartAlertCallBack with no parameters key.
		assertEquals(Arrays.asList("{\"calling_method_name\":\"restartAlertCallBack\"}"), ShadowAndroidNDKHelper.sent);
	}

	@Test
	public void internetIsConnectedOnlyWithANetwork() {
		assertTrue(NDKReciever.isConnectingToInternet(app));
		// With the default network inactive, the check must report no connection.
		shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
		assertFalse(NDKReciever.isConnectingToInternet(app));
	}
}
