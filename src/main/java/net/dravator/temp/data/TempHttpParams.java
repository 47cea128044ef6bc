package net.dravator.temp.data;

import java.util.Arrays;

public class TempHttpParams {

	/**
	 * The app's settings; StartPageActivity's comments name each slot.
	 */
	public static String[] appConfing = new String[16];

	static {
		// Every slot starts non-null, so readers never get null before a slot is set.
		Arrays.fill(appConfing, "");
	}

}
