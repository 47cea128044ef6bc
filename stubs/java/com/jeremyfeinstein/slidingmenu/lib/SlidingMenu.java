/*
 * Stand-in for the sliding-menu library, which no registry serves: a FrameLayout with the content,
 * a left menu and a right (secondary) menu laid over it, opened by the calls below or a swipe.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	private View menu, secondaryMenu;
	private int mode, touchModeAbove;
	private float downX;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setContent(View view) {
		addView(view, 0);
	}

	public void setMenu(View view) {
		menu = addMenu(view, 0, 80);
	}

	public void setSecondaryMenu(View view) {
		secondaryMenu = addMenu(view, 80, 0);
	}

	private View addMenu(View view, int leftMarginDp, int rightMarginDp) {
		float density = getResources().getDisplayMetrics().density;
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.setMargins((int) (leftMarginDp * density), 0, (int) (rightMarginDp * density), 0);
		view.setVisibility(View.GONE);
		addView(view, params);
		return view;
	}

	/**
	 * @param mode 0 left menu, 1 right menu, 2 both
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * @param touchModeAbove 0 a swipe from the edge, 1 from anywhere, 2 no swipe opens a menu
	 */
	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public void showMenu() {
		show(mode != 1 ? menu : null);
	}

	public void showSecondaryMenu() {
		show(mode != 0 ? secondaryMenu : null);
	}

	public void showContent() {
		show(null);
	}

	public boolean isMenuShowing() {
		return menu.getVisibility() == View.VISIBLE || secondaryMenu.getVisibility() == View.VISIBLE;
	}

	/**
	 * Menus appear and vanish at once by visibility, whereas the library slides the content aside
	 * with an animation.
	 */
	private void show(View shown) {
		menu.setVisibility(menu == shown ? View.VISIBLE : View.GONE);
		secondaryMenu.setVisibility(secondaryMenu == shown ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP && touchModeAbove != 2) {
			float edge = getWidth() / 8f;
			boolean fromEdge = downX < edge || downX > getWidth() - edge;
			float swipe = event.getX() - downX;
			if ((touchModeAbove == 1 || fromEdge || isMenuShowing()) && Math.abs(swipe) > getWidth() / 4f) {
				if (isMenuShowing()) {
					showContent();
				} else if (swipe > 0) {
					showMenu();
				} else {
					showSecondaryMenu();
				}
			}
		}
		return super.dispatchTouchEvent(event);
	}

}
