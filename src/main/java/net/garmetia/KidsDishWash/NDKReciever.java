/*
 * Carries out actions requested as JSON messages: opening links, exporting or setting as wallpaper
 * an image from the app's files folder, showing a replay dialog, and adding an AdMob banner or
 * triggering an interstitial on the activity. Replies go out through
 * AndroidNDKHelper.SendMessageWithParameters, directly or through sendInAppMsgToCpp, which wraps a
 * string under the bundleid key. The constructor records whether external storage is mounted and
 * creates the export folder, and savePhoto relies on that flag. On the banner path, height is set
 * when an ad loads, and onAdLoaded reports it only on the first load.
 */
package net.garmetia.KidsDishWash;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NDKReciever {
	AdView adMobAdView;
	int height = 0;
	LinearLayout adLayout;
	boolean loaded=false;
	JSONObject myObj;
	KidsDishWash context = null;
	ImageView adCrossButtonAdMob;
    Handler delayHandler;
	float y;
	private String toastString;
	public NDKReciever(KidsDishWash mainActivityRef) {
		context = mainActivityRef;
		// Checked once here and never rechecked, so later mount changes are not seen by savePhoto.
		isSdCardAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		 if (isSdCardAvailable){
			 // The folder is named after PROJECT_NAME; the result of mkdirs is ignored.
			 FilePathTemp="/mnt/sdcard/"+AppsConsts.PROJECT_NAME;
			 Log.d("Paths", "Folder Path: "+FilePathTemp);
			 File mFolderTemp = new File(FilePathTemp);
			 mFolderTemp.mkdirs();
		 }
	}

	public void loadPolicy (JSONObject objParams)
	{
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example/privacy/"));
		context.startActivity(browserIntent);
	}
	
	private String FilePathTemp;
	private boolean isSdCardAvailable;
	/**
	 * Reads the PNG from the app's files folder, re-encodes it as JPEG at quality 90 into the
	 * export folder, and replaces any earlier copy; without storage it only shows a toast.
	 */
	public void savePhoto(JSONObject prms)
	{
		 if (isSdCardAvailable){
			String FILE_PATH="/data/data/"+context.getPackageName()+"/files/GalleryImageName.png";
		           Log.d("Paths", "File Path1: "+FILE_PATH);
		           Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);
	            	File file = new File(FilePathTemp, "GalleryImageName.jpg");
	                if (file.exists ()) file.delete (); 
	                try 
	                {
	                    FileOutputStream out = new FileOutputStream(file);
	                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
	                    out.flush();
	                    out.close();
	                }
	                catch (Exception e)
	                {
	                    e.printStackTrace();
	                }
		}
		else{
			 toastString="SD Card not found.";
			showToast();
		}
	}
	
	/**
	 * Uses the same source PNG as savePhoto; an IOException from setBitmap is only printed.
	 */
	public void setWallpaper(JSONObject prms)
	{
		WallpaperManager myWallpaperManager = WallpaperManager.getInstance(context);
		try {
			String FILE_PATH="/data/data/"+context.getPackageName()+"/files/GalleryImageName.png";
           Log.d("Paths", "File Path2: "+FILE_PATH);
           Bitmap imageBitmap = BitmapFactory.decodeFile(FILE_PATH);
			myWallpaperManager.setBitmap(imageBitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows whatever toastString holds, so callers set that field first.
	 */
	private void showToast() {
		Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The bundleid value is parsed as a complete URI and opened with ACTION_VIEW, so the sender
	 * must pass a full link rather than a bare package name.
	 */
	public void loadMoreApp(JSONObject prms){
		Log.e("Adsssssssss1", "Adsssssssss1");
		String params=null;
		Log.e("Adsssssssss2", "Adsssssssss2");
		try {
			params=prms.getString(AppsConsts.BUNDLE_ID);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Log.e("Adsssssssss3", "Adsssssssss3");
		Uri uri = Uri.parse(params);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
		Log.e("Adsssssssss4", "Adsssssssss4");
	}


	/**
	 * Each call builds a new layout, AdView and close button and adds them to the activity again;
	 * any exception is only printed.
	 */
	public void loadAdMob(){

		try {
			Log.e("AdMob", "Inside Admob");
			adLayout = new LinearLayout(context);
			// Handler() binds to the calling thread's Looper, so this must run on a thread that
			// has one, normally the UI thread.
			delayHandler = new Handler();
			FrameLayout.LayoutParams aParams = new FrameLayout.LayoutParams(context.getWindowManager().getDefaultDisplay().getWidth(), context.getWindowManager().getDefaultDisplay().getHeight()-context.getWindowManager().getDefaultDisplay().getHeight()-(int)getY(90));
			adCrossButtonAdMob=new ImageView(context);
			adCrossButtonAdMob.setVisibility(View.INVISIBLE);
			adCrossButtonAdMob.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// hide the banner and bring it back after 30 seconds
					adCrossButtonAdMob.setVisibility(View.INVISIBLE);
					adLayout.setVisibility(View.INVISIBLE);
					// 30000 ms is 30 seconds.
					delayHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							adCrossButtonAdMob.setVisibility(View.VISIBLE);
							adLayout.setVisibility(View.VISIBLE);
						}
					}, 30000);
				}
			});
			aParams.gravity = Gravity.TOP;
			adMobAdView=new AdView(context);
			adMobAdView.setAdSize(AdSize.SMART_BANNER);
			adMobAdView.setAdUnitId(AppsConsts.AD_MOB_BANNER_ID);
			 adCrossButtonAdMob.setVisibility(View.VISIBLE);
			 AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
			.build();
			adMobAdView.setAdListener(new AdListener() {


				@Override
				public void onAdLoaded() {
					// Sets GONE and then restores the saved visibility before reading the measured
					// height.
					int t = adMobAdView.getVisibility();
					adMobAdView.setVisibility(View.GONE);
					adMobAdView.setVisibility(t);
					height = adMobAdView.getHeight();
					Log.e("ADebugTag", "Value: " + Integer.toString(height));

					// Later ad refreshes still update height but send nothing more.
					if(!loaded) {
						loaded = true;
						sendBannerStatus();

					}
				}
			});

			adMobAdView.loadAd(adRequest);
			
			adLayout.addView(adMobAdView);
			
			adLayout.addView(adCrossButtonAdMob);
			context.addContentView(adLayout, aParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the banner height as a string under bundleid to the returnFromBanner handler; it is
	 * "0" until an ad has loaded.
	 */
	public void sendBannerStatus () {
		Log.e("this thing","calls CPP");
		sendInAppMsgToCpp("returnFromBanner", Integer.toString(height));
	}

	// scales a value given for a 960-pixel-high layout to the screen height
	public float getY(float y) {
        // Worked example: y = 90 on a 1920-pixel-high display gives 90 / 960 * 100 = 9.375, then
        // 9.375 / 100 * 1920 = 180 pixels.
        this.y = (y / 960) * 100;
        return ((this.y / 100) * context.getWindowManager().getDefaultDisplay()
                .getHeight());
    }


	/**
	 * The dialog is cancelable, so Back or an outside tap closes it like No, without sending
	 * restartAlertCallBack.
	 */
	public void restartAlert(JSONObject prms)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Replay");
		builder.setMessage("Are you sure? You want to replay");
		builder.setCancelable(true);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id) {
		    	AndroidNDKHelper.SendMessageWithParameters("restartAlertCallBack", null);
		        dialog.cancel();
		        }
		    });
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int id) {
		        dialog.cancel();
		    }
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * A JSONException is only printed, and the message is still sent with whatever params holds.
	 */
	public static void sendInAppMsgToCpp(String methodName, String paramsToCpp)
	{
		JSONObject params = new JSONObject();
		try {
			params.accumulate(AppsConsts.BUNDLE_ID, paramsToCpp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AndroidNDKHelper.SendMessageWithParameters(methodName, params);
	}

	/**
	 * objParams is ignored.
	 */
	public void loadAdMobBanner(JSONObject objParams){
		loadAdMob();
	}
	
	/**
	 * objParams is ignored; the activity's AdMobInterstitial does the work.
	 */
	public void loadAdMobInterstitial(JSONObject objParams){
		context.AdMobInterstitial();
	}

	/**
	 * The bundleid value is compared case-insensitively: loadADMob only logs, loadAdmobInter shows
	 * the interstitial, and any other value does nothing.
	 */
	public void showAD(JSONObject objParams) {
		String params=null;
		try {
			params=objParams.getString(AppsConsts.BUNDLE_ID);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (AppsConsts.ENABLE_LOG) {
			Log.d(AppsConsts.PROJECT_NAME,"showADCalled--:"+params);
		}

		if(params.equalsIgnoreCase(AppsConsts.LOAD_ADMOB)){
			Log.e("Adsssssssss", "Adsssssssss");
			
		}else if(params.equalsIgnoreCase(AppsConsts.LOAD_ADMOB_INTER)){
			context.AdMobInterstitial();
		}
	}
	/**
	 * Returns true as soon as any reported network is CONNECTED, and false when the service, the
	 * list or every entry fails that test.
	 */
	public static boolean isConnectingToInternet(Context appContext) {

		ConnectivityManager connectivity = (ConnectivityManager) appContext

				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity != null) {

			NetworkInfo[] info = connectivity.getAllNetworkInfo();

			if (info != null) {

				for (int i = 0; i < info.length; i++) {

					if (info[i].getState() == NetworkInfo.State.CONNECTED) {

						return true;

					}

				}
			}
		}
		return false;
	}
}
