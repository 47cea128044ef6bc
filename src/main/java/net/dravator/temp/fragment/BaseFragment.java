/*
 * Base for list pages: a subclass calls initXListView and initNotDataView with its root view, then
 * overrides onLoadData and onItemClick. Pull-to-refresh and a tap on the not-data view both go
 * through startRefresh, load-more sets isRefresh to false, and each then calls onLoadData, so
 * onLoadData can read isRefresh to tell the two apart. setAdater, stopRefresh and showLoadMore use
 * the list view, so initXListView must run before them.
 */
package net.dravator.temp.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.chinainternetthings.listviewrefresh.XListView;

import net.dravator.d0760.R;
import net.dravator.temp.view.UIAlertView;
import net.dravator.temp.view.UINotDataView;

/**
 * A list page: pull to refresh, load more, a not-data view and an alert.
 */
public class BaseFragment extends Fragment implements AdapterView.OnItemClickListener {

	protected XListView listView;
	protected UINotDataView uiNotDataView;
	protected UIAlertView alertView;
	/**
	 * True for a fresh load and false for the next page; it is set just before each onLoadData
	 * call.
	 */
	protected boolean isRefresh = true;

	public void initXListView(View view) {
		listView = (XListView) view.findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				startRefresh();
			}

			@Override
			public void onLoadMore() {
				isRefresh = false;
				onLoadData();
			}
		});
	}

	public void initNotDataView(View view) {
		uiNotDataView = (UINotDataView) view.findViewById(R.id.uiNotDataView);
		alertView = (UIAlertView) view.findViewById(R.id.alertView);
		// Tapping the not-data view reloads from the start, the same as pulling down.
		uiNotDataView.setClickLoadListener(new UINotDataView.IClickLoadListener() {

			@Override
			public void load() {
				startRefresh();
			}
		});
	}

	public void setAdater(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void startRefresh() {
		isRefresh = true;
		onLoadData();
	}

	public void stopRefresh() {
		listView.stopRefresh();
	}

	public void showLoadMore(boolean show) {
		// Turns the list's pull-up load-more on or off.
		listView.setPullLoadEnable(show);
	}

	public void onLoadData() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * True when the adapter holds no rows.
	 */
	public boolean hasData(Adapter adapter) {
		return adapter.getCount() == 0;
	}

}
