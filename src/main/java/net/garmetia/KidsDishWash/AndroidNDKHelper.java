/*
 * Carries JSON messages between Java and the native game code. SendMessageWithParameters wraps a
 * name and parameters and hands the string to the native handler. RecieveCppMessage looks up a
 * public method of that name on the registered receiver and runs it on the main thread.
 * SetNDKReciever must run first, because it sets the receiver and the main-thread Handler that
 * incoming calls use.
 */
package net.garmetia.KidsDishWash;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

// The bridge to the game's C++ side; both ways a message is
// {"calling_method_name": NAME, "calling_method_params": {...}}.
public class AndroidNDKHelper {
	private static final String CALLING_METHOD_NAME = "calling_method_name";
	private static final String CALLING_METHOD_PARAMS = "calling_method_params";
	/**
	 * Null until SetNDKReciever runs; a message that arrives earlier throws on getClass, is logged
	 * and is dropped.
	 */
	private static Object callHandler = null;
	private static Handler NDKHelperHandler = null;

	private static native void CPPNativeCallHandler(String json);

	public static void SetNDKReciever(Object receiver) {
		callHandler = receiver;
		NDKHelperHandler = new Handler(Looper.getMainLooper());
	}

	public static void SendMessageWithParameters(String methodToCall, JSONObject paramList) {
		JSONObject obj = new JSONObject();
		try {
			obj.put(CALLING_METHOD_NAME, methodToCall);
			// org.json's put removes the key for a null value, so a null paramList gives just
			// {"calling_method_name": NAME}.
			obj.put(CALLING_METHOD_PARAMS, paramList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CPPNativeCallHandler(obj.toString());
	}

	// called by the C++ side: runs the named public method of the receiver on the main thread
	public static void RecieveCppMessage(String json) {
		final NDKMessage message = new NDKMessage();
		try {
			JSONObject obj = new JSONObject(json);
			// Only a public method taking exactly one JSONObject matches; any other name throws
			// here and the message is dropped.
			message.methodToCall = callHandler.getClass().getMethod(obj.getString(CALLING_METHOD_NAME), JSONObject.class);
			message.methodParams = obj.optJSONObject(CALLING_METHOD_PARAMS);
		} catch (Exception e) {
			Log.e("AndroidNDKHelper", "Dropped message " + json + ": " + e);
			return;
		}
		NDKHelperHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					message.methodToCall.invoke(callHandler, message.methodParams);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
