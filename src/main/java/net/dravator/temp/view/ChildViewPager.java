/*
 * A pager that claims the gesture from its parent on each press and, on release, calls a tap
 * listener when the finger barely moved.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A pager inside a list that tells a tap apart from a swipe.
 */
public class ChildViewPager extends ViewPager {

	public static interface OnSingleTouchListener {
		public void onSingleTouch();
	}

	private OnSingleTouchListener onSingleTouchListener;
	private float downX, downY;

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			// Keeps the parent, such as a list, from intercepting this gesture, so horizontal
			// drags reach the pager.
			getParent().requestDisallowInterceptTouchEvent(true);
		} else if (event.getAction() == MotionEvent.ACTION_UP && onSingleTouchListener != null) {
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			// A tap needs movement under the slop on both axes: with a slop of 8, down at (20,20)
			// and up at (25,22) is a tap, but up at (40,20) is not.
			if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
				onSingleTouchListener.onSingleTouch();
			}
		}
		// The event always reaches the pager as well, so a tap never stops paging.
		return super.onTouchEvent(event);
	}

}
