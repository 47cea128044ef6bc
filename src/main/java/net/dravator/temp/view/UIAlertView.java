/*
 * A text notice with an icon above it that hides itself two seconds after its latest show call.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A notice with an icon that hides itself after a moment.
 */
public class UIAlertView extends TextView {

	private Runnable hide = new Runnable() {
		@Override
		public void run() {
			setVisibility(View.GONE);
		}
	};

	public UIAlertView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void show(int drawable, int text) {
		setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
		setText(text);
		setVisibility(View.VISIBLE);
		// Cancels any pending hide first, so showing at 0 s and again at 1.5 s hides the notice at
		// 3.5 s, not at 2 s.
		removeCallbacks(hide);
		postDelayed(hide, 2000);
	}

}
