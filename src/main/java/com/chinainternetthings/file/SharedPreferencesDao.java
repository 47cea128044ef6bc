/*
 * Stores the given setId under the key "setId" in the app's private "chinainternetthings"
 * preferences, committing it at once.
 */
package com.chinainternetthings.file;

import android.content.Context;

public class SharedPreferencesDao {

	public static void saveSetId(Context context, String setId) {
		context.getSharedPreferences("chinainternetthings", Context.MODE_PRIVATE).edit()
				.putString("setId", setId).commit();
	}

}
