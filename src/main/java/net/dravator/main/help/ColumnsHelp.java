/*
 * A singleton keeping the chosen column ids as one comma-joined string under the "columns"
 * preference. Every call reads that string again and rewrites it, with no cache.
 */
package net.dravator.main.help;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

import net.dravator.temp.application.UIApplication;
import net.dravator.temp.file.SharedPreferencesBase;

/**
 * 栏目: the ids of the columns that the user chose, kept in preferences.
 */
public class ColumnsHelp {

	private static final String KEY = "columns";
	private static ColumnsHelp instance = new ColumnsHelp();

	public static ColumnsHelp getInstance() {
		return instance;
	}

	private ArrayList<String> getIds() {
		// Copied into an ArrayList because Arrays.asList is fixed-size and setChosen must remove
		// and add.
		return new ArrayList<String>(Arrays.asList(SharedPreferencesBase
				.getInstance(UIApplication.application).getStrParams(KEY).split(",")));
	}

	public boolean contains(String id) {
		return getIds().contains(id);
	}

	public void setChosen(String id, boolean chosen) {
		ArrayList<String> ids = getIds();
		// Removing first keeps each id at most once; choosing an id again moves it to the end.
		ids.remove(id);
		if (chosen) {
			ids.add(id);
		}
		SharedPreferencesBase.getInstance(UIApplication.application).saveParams(KEY,
				TextUtils.join(",", ids));
	}

}
