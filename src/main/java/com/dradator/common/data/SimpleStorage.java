/*
 * Reads and writes typed values in the private preferences file "share.conf", through the context
 * from AppBase. Each getter returns a fixed default when the key is absent: false, 0, 0 or an
 * empty string. Each setter commits synchronously, so the value is stored by the time the call
 * returns.
 */
package com.dradator.common.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.dradator.common.AppBase;

public class SimpleStorage {

	private static final String ConfigName = "share.conf";

	/**
	 * AppBase.getContext must already return a usable context before any of these calls.
	 */
	public static boolean getBoolValue(String key) {
		SharedPreferences sp = AppBase.getContext().getSharedPreferences(ConfigName, Context.MODE_PRIVATE);
		return sp.getBoolean(key, false);
	}

	public static void setBoolValue(String key, boolean boolValue) {
		SharedPreferences sp = AppBase.getContext().getSharedPreferences(ConfigName, Context.MODE_PRIVATE);
		Editor edi = sp.edit();
		edi.putBoolean(key, boolValue);
		// commit blocks until written and returns whether it succeeded; that result is dropped
		// here.
		edi.commit();
	}

	public static int getInt32Value(String key) {
		SharedPreferences sp = AppBase.getContext().getSharedPreferences(ConfigName, Context.MODE_PRIVATE);
		// Reading a key that was stored with another type, such as a string, throws
		// ClassCastException from SharedPreferences.
		return sp.getInt(key, 0);

	}

	public static void setInt32Value(String key, int int32Value) {
		SharedPreferences sp = AppBase.getContext().getSharedPreferences(ConfigName, Context.MODE_PRIVATE);
		Editor edi = sp.edit();
		edi.putInt(key, int32Value);
		edi.commit();
	}

	public static long getInt64Value(String key) {
		SharedPreferences sp = AppBase.getContext()
				.getSharedPreferences(ConfigName, Context.MODE_PRIVATE);
		return sp.getLong(key, 0);
	}

	public static void setInt64Value(String key, long int64Value) {
		SharedPreferences sp = AppBase.getContext().getSharedPreferences(ConfigName, Context.MODE_PRIVATE);
		Editor edi = sp.edit();
		edi.putLong(key, int64Value);
		edi.commit();
	}

	public static String getStringValue(String key) {

		SharedPreferences sp = AppBase.getContext()
				.getSharedPreferences(ConfigName, Context.MODE_PRIVATE);
		// A missing key and a stored empty string both come back as "", so callers cannot tell
		// them apart.
		return sp.getString(key, "");

	}

	public static void setStringValue(String key, String stringValue) {
		SharedPreferences sp = AppBase.getContext().getSharedPreferences(ConfigName, Context.MODE_PRIVATE);
		Editor edi = sp.edit();
		edi.putString(key, stringValue);
		edi.commit();
	}

}
