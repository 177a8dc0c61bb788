/*
 * Runs the app against a file of JSON messages, one per line, as the native side would send them,
 * and prints what each message caused. After every message it idles the main looper so that posted
 * calls run. It then prints the activities started and any new dialog, toast or system wallpaper.
 */
package net.garmetia.KidsDishWash;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// The start: plays the game's C++ side, handing the app each line of the file -Dmessages names,
// and prints what the app did. mvn test -Dtest=Start -Dmessages=FILE
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		// Sends Robolectric's log output, including the interstitial's "shown" lines, to the
		// console.
		ShadowLog.stream = System.out;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		KidsDishWash app = Robolectric.buildActivity(KidsDishWash.class).setup().get();
		WallpaperManager wallpaper = WallpaperManager.getInstance(app);
		AlertDialog dialog = null;
		Toast toast = null;
		Bitmap picture = null;
		// Without -Dmessages the property is null, and the path lookup throws before any message
		// is sent.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
			AndroidNDKHelper.RecieveCppMessage(line);
			shadowOf(Looper.getMainLooper()).idle();
			// Drains every activity started by this message, not just the first.
			for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; )
				System.out.println("started: " + intent.toUri(0));
			// Compares by reference, so a dialog prints only when it first becomes the latest one;
			// the toast and the wallpaper follow the same rule.
			if (dialog != ShadowAlertDialog.getLatestAlertDialog()) {
				dialog = ShadowAlertDialog.getLatestAlertDialog();
				System.out.println("dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
			}
			if (toast != ShadowToast.getLatestToast()) {
				toast = ShadowToast.getLatestToast();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			if (picture != shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM)) {
				picture = shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM);
				System.out.println("wallpaper: " + picture.getWidth() + "x" + picture.getHeight());
			}
		}
	}
}
