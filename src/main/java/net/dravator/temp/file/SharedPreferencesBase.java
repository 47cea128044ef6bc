/*
 * Reads and writes strings in the app's private preferences file named temp; a missing key reads
 * as the given default, or as empty text when none is given.
 */
package net.dravator.temp.file;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesBase {

	private SharedPreferences preferences;

	private SharedPreferencesBase(Context context) {
		preferences = context.getSharedPreferences("temp", Context.MODE_PRIVATE);
	}

	public static SharedPreferencesBase getInstance(Context context) {
		// Each call builds a new wrapper, but every wrapper opens the same file, so a value
		// written through one is seen by the others.
		return new SharedPreferencesBase(context);
	}

	public String getStrParams(String key) {
		return getStrParams(key, "");
	}

	public String getStrParams(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void saveParams(String key, String value) {
		// commit writes synchronously, so a read right after this returns the new value.
		preferences.edit().putString(key, value).commit();
	}

}
