/*
 * A fragment showing pages in a UITabViewPager under a PagerSlidingTabView of their titles.
 * Subclasses assign viewPager and tabTVNavigation, then call init once before addData. addData
 * swaps in new page and title lists and notifies the adapter, which the tab row also observes to
 * rebuild its tabs.
 */
package net.dravator.main.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import net.dravator.main.view.tab.PagerSlidingTabView;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.view.UITabViewPager;

/**
 * Pages under a row of tabs.
 */
public class BasePageFragment extends Fragment {

	protected UITabViewPager viewPager;
	protected ProgressBar proloading;
	protected PagerSlidingTabView tabTVNavigation;

	private List<Fragment> fragments = new ArrayList<Fragment>();
	private List<Object> items = new ArrayList<Object>();
	private FragmentPagerAdapter adapter;

	public void init() {
		// Uses the child fragment manager because the pages live inside this fragment.
		adapter = new FragmentPagerAdapter(getChildFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public int getCount() {
				return fragments.size();
			}

			// A new page gets a new id, so a replaced page is not taken for the old one.
			@Override
			public long getItemId(int position) {
				return fragments.get(position).hashCode();
			}

			@Override
			public int getItemPosition(Object object) {
				// POSITION_NONE makes the pager drop and recreate every page on each notify, so a
				// replaced list shows in full.
				return POSITION_NONE;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				// items must hold ShowLinkedModel objects in the same order as fragments.
				return ((ShowLinkedModel) items.get(position)).getTitle();
			}
		};
		viewPager.setAdapter(adapter);
		tabTVNavigation.setViewPager(viewPager);
	}

	public void addData(List<Fragment> fragmentList, List<Object> itemList) {
		// Both lists are kept by reference, not copied.
		fragments = fragmentList;
		items = itemList;
		adapter.notifyDataSetChanged();
	}

	public int currentPage() {
		return viewPager.getCurrentItem();
	}

}
