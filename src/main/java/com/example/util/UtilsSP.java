/*
 * Reads a value from the default shared preferences, choosing the getter by the default's type.
 */
package com.example.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UtilsSP {

	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Only an Integer default reads an int; any other default, null included, reads a string
		// defaulting to String.valueOf of it, so a null default gives "null".
		if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		}
		return sp.getString(key, String.valueOf(defaultObject));
	}
}
