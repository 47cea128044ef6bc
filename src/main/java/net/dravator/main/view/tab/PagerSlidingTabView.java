/*
 * A horizontal row of text tabs, one per page of the attached ViewPager's adapter. setViewPager
 * listens for page changes and for adapter data changes. Each data change rebuilds all tabs, and
 * each page selection recolours them, giving the current tab indicatorColor with white text.
 */
package net.dravator.main.view.tab;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the pager's page titles; the current one shows the indicator colour.
 */
public class PagerSlidingTabView extends LinearLayout implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private int indicatorColor;

	public PagerSlidingTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Tabs read the colour only when recoloured, so set it before setViewPager or before the next
	 * page change.
	 */
	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// setOnPageChangeListener holds one listener, so this replaces any listener the pager had.
		viewPager.setOnPageChangeListener(this);
		// The pager must already have its adapter when this is called.
		viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}
		});
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Copied to a final local so each tab's click listener jumps to its own page.
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 0, 24, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Recolours right away, because rebuilt tabs start uncoloured and no page change event
		// follows.
		onPageSelected(viewPager.getCurrentItem());
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView tab = (TextView) getChildAt(i);
			tab.setBackgroundColor(i == position ? indicatorColor : Color.TRANSPARENT);
			tab.setTextColor(i == position ? Color.WHITE : Color.DKGRAY);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
