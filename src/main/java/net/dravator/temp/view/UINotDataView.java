/*
 * A text view that can be shown or hidden and turns a tap into a load call on its listener.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Shown when a page has nothing to show; a tap loads again.
 */
public class UINotDataView extends TextView {

	public static interface IClickLoadListener {
		public void load();
	}

	public UINotDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void gone() {
		setVisibility(View.GONE);
	}

	public void setClickLoadListener(final IClickLoadListener listener) {
		// Replaces any earlier click listener; a tap only calls load and leaves hiding to gone().
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.load();
			}
		});
	}

}
