package net.dravator.main.activity;

import android.content.Context;

/**
 * The home frame of the bottom-tab template.
 */
public class HomeActivity extends FragmentHomeActivity {

	/**
	 * This hides the parent's static launcher, so this class is started and not the parent.
	 */
	public static void launcher(Context context) {
		launcher(context, HomeActivity.class, null);
	}

}
