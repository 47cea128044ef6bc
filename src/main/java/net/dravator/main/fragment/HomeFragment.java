/*
 * Shows the home news list through HomeAdapter, fed by HomeNewsAction. init sets the adapter and
 * result listener and then calls startRefresh, and onLoadData runs the request. A successful
 * result replaces the list on a refresh and appends to it otherwise, and the first such result
 * ever also shows a one-time guide overlay. Analytics page start and end follow onResume and
 * onPause.
 */
package net.dravator.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import net.dravator.d0760.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.adapter.HomeAdapter;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.HomeNewsAction;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.file.SharedPreferencesDao;
import net.dravator.temp.fragment.BaseFragment;

import org.xinhua.analytics.analytics.AnalyticsAgent;

/**
 * 首页列表初始化.
 */
public class HomeFragment extends BaseFragment {

	private HomeAdapter homeAdapter;

	private HomeNewsAction homeNewsAction;

	private FrameLayout homeFrameLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_news_layout, null);

		homeFrameLayout = (FrameLayout) view
				.findViewById(R.id.homeFrameLayout);

		super.initXListView(view);
		super.initNotDataView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	public void init() {
		homeAdapter = new HomeAdapter((FragmentHomeActivity) getActivity());
		setAdater(homeAdapter);
		homeNewsAction = new HomeNewsAction(getActivity());
		homeNewsAction.setTaskListener(new BaseAction.TaskListener() {
			public void onPreExecute() {
			}

			@SuppressWarnings("unchecked")
			public void onPostExecute() {
				Object object = homeNewsAction.getData();
				if (object != null) {

					ArrayList<Object> linkedModelLists = (ArrayList<Object>) object;
					if (linkedModelLists != null
							&& linkedModelLists.size() > 0) {
						// On a refresh the old rows are dropped, so the list is replaced rather
						// than appended to. An empty result leaves the rows as they were.
						if (isRefresh) {
							homeAdapter.clear();
						}
						homeAdapter.addList(linkedModelLists);
						homeAdapter.notifyDataSetChanged();
					}
					uiNotDataView.gone();
					stopRefresh();
					homeLead();
				} else {

					// A failed load shows the not-data view only when refreshing and
					// hasData(homeAdapter) holds. Refreshing stops either way.
					if (isRefresh && hasData(homeAdapter)) {
						uiNotDataView.show();
					}
					stopRefresh();
				}
				showLoadMore(false);
			}
		});
		startRefresh();
	}

	/**
	 * 引导页
	 */
	public void homeLead() {
		boolean isHomeLead = SharedPreferencesDao
				.getHomeLead(getActivity());
		// The flag is saved as soon as the overlay is shown, so the overlay appears once; later
		// loads just hide it.
		if (isHomeLead) {
			homeFrameLayout.setVisibility(View.GONE);
		} else {
			homeFrameLayout.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					homeFrameLayout.setVisibility(View.GONE);
					// Consuming the touch keeps it from reaching the views under the overlay.
					return true;
				}
			});
			homeFrameLayout.setVisibility(View.VISIBLE);
			SharedPreferencesDao.saveHomeLead(getActivity(), true);
		}
	}

	@Override
	public void onLoadData() {
		super.onLoadData();

		if (UIApplication.application.isHasNetWork()) {
			uiNotDataView.gone();
		} else {
			alertView.show(R.drawable.network_error, R.string.network_error);
		}

		// The request runs even without a network; only the alert differs.
		homeNewsAction.execute(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page is keyed by class name so that this start matches the end in onPause.
		AnalyticsAgent.onPageStart(getActivity(), getClass().getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(getActivity(), getClass().getName());
	}

}
