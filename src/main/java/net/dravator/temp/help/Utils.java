package net.dravator.temp.help;

import net.dravator.d0760.R;

public class Utils {

	private static final int[] LEFT_MENUS = { R.drawable.left_menu_bg_1, R.drawable.left_menu_bg_2 };

	/**
	 * The left menu's background for a skin (1, 2, …), as an image loader address.
	 */
	public static String getResLeftMenu(int skin) {
		// Clamping at zero keeps the index valid. Skin 1 gives index 0, skin 2 gives 1, skin 3
		// wraps to 0, and skin 0 or below gives 0.
		return "drawable://" + LEFT_MENUS[Math.max(skin - 1, 0) % LEFT_MENUS.length];
	}

}
