/*
 * Stores plain strings in the preferences file "spuc_conf", which is separate from the one
 * SimpleStorage uses.
 */
package com.dradator.common.io;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.dradator.common.AppBase;

/**
 * Class SharePreferenceUtil is util to manage common information such as
 * system' setting
 */
public class SharePreferenceUtil {

	private static final String configName = "spuc_conf";

	public static String getValue(String key) {
		SharedPreferences sp = AppBase.getContext().getSharedPreferences(configName, Context.MODE_PRIVATE);
		String res = null;
		// The contains check makes an absent key return null, while a stored empty string comes
		// back as "".
		if (sp.contains(key)) {
			res = sp.getString(key, "");
		}
		return res;
	}

	public static void saveValue(String key, String value) {
		SharedPreferences sp = AppBase.getContext().getSharedPreferences(configName, Context.MODE_PRIVATE);
		Editor edi = sp.edit();
		edi.putString(key, value);
		// commit writes synchronously, so a getValue right after sees the new value.
		edi.commit();
	}

}
