/*
 * One shared instance hides the on-screen keyboard of the window whose token is passed, asking the
 * input method service with no extra flags.
 */
package net.dravator.temp.common;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public class KeyboardManager {

	private static KeyboardManager instance = new KeyboardManager();

	public static KeyboardManager getStance() {
		return instance;
	}

	public void hidenSoftKeyboard(Context context, IBinder windowToken) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(windowToken, 0);
	}

}
