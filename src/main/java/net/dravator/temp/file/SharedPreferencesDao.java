/*
 * Keeps the home-lead flag as the text true or false in the shared preferences; a flag that was
 * never saved reads back as false.
 */
package net.dravator.temp.file;

import android.content.Context;

public class SharedPreferencesDao {

	private static final String HOME_LEAD = "homeLead";

	public static boolean getHomeLead(Context context) {
		return Boolean.parseBoolean(SharedPreferencesBase.getInstance(context).getStrParams(HOME_LEAD));
	}

	public static void saveHomeLead(Context context, boolean isHomeLead) {
		SharedPreferencesBase.getInstance(context).saveParams(HOME_LEAD, String.valueOf(isHomeLead));
	}

}
