/*
 * A ListView whose one header is a vertical LinearLayout holding the refresh hint first and
 * caller-added views after it, with a load-more text as footer. Touch dispatch records where a
 * press starts; on release at the top of the list, after a long enough downward drag, it shows the
 * hint and calls onRefresh, and stopRefresh hides the hint again. A click on the footer calls
 * onLoadMore, and setPullLoadEnable shows or hides the footer.
 */
package com.chinainternetthings.listviewrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import net.dravator.d0760.R;

/**
 * A list with one header (the pull hint and any views added with addXHeadView) and a "load more"
 * footer. A pull down at the top asks for a refresh.
 */
public class XListView extends ListView {

	public static interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	private IXListViewListener listener;
	private LinearLayout headView;
	private TextView tvHint;
	private TextView tvLoadMore;
	/**
	 * Y of the last ACTION_DOWN, compared with the ACTION_UP Y to measure the drag.
	 */
	private float downY;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headView = new LinearLayout(context);
		headView.setOrientation(LinearLayout.VERTICAL);
		tvHint = newText(R.string.pull_refresh);
		headView.addView(tvHint);
		// Added as not selectable; the hint stays child 0 of headView, which setHeadViews relies
		// on to skip it.
		addHeaderView(headView, null, false);
		tvLoadMore = newText(R.string.load_more);
		tvLoadMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onLoadMore();
			}
		});
		addFooterView(tvLoadMore, null, false);
	}

	private TextView newText(int text) {
		TextView textView = new TextView(getContext());
		textView.setText(text);
		textView.setGravity(Gravity.CENTER);
		textView.setPadding(0, 24, 0, 24);
		textView.setVisibility(View.GONE);
		return textView;
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void addXHeadView(View view, boolean shown) {
		view.setVisibility(shown ? View.VISIBLE : View.GONE);
		headView.addView(view);
	}

	public void showHeadView() {
		setHeadViews(View.VISIBLE);
	}

	public void hideHeadView() {
		setHeadViews(View.GONE);
	}

	private void setHeadViews(int visibility) {
		// Starts at 1 so child 0, the refresh hint, keeps its own visibility; only views added
		// through addXHeadView change.
		for (int i = 1; i < headView.getChildCount(); i++) {
			headView.getChildAt(i).setVisibility(visibility);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		tvLoadMore.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		tvHint.setVisibility(View.GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// A release counts as a pull when the first row is showing and the finger moved down more
		// than a fifth of the list height; e.g. on an 800px list the drag must exceed 160px.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0
				&& event.getY() - downY > getHeight() / 5 && listener != null) {
			tvHint.setVisibility(View.VISIBLE);
			listener.onRefresh();
		}
		// The event still goes on to ListView, so scrolling and row clicks work as usual.
		return super.dispatchTouchEvent(event);
	}

}
