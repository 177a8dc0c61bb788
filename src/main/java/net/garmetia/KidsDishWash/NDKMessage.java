/*
 * Pairs a reflected Method with the JSON parameters for it.
 */
package net.garmetia.KidsDishWash;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class NDKMessage {
	public Method methodToCall;
	public JSONObject methodParams;
}
