package net.garmetia.KidsDishWash;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Stands in for the game's C++ side: records and prints each message the app sends to it.
@Implements(AndroidNDKHelper.class)
public class ShadowAndroidNDKHelper {
	/**
	 * Static, so it lasts across tests; KidsDishWashTest clears it before each one.
	 */
	public static final List<String> sent = new ArrayList<>();

	@Implementation
	protected static void CPPNativeCallHandler(String json) {
		System.out.println("to game: " + json);
		sent.add(json);
	}
}
