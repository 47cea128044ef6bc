/*
 * Shows a bottom tab bar of ShowLinkedModel items fetched with key "IndexBottom" and replaces the
 * fragment in flHome to match the chosen tab. onActivityCreated builds the adapter and
 * RequestAction and then loads. Each non-empty result resets the bar to its first item, and each
 * such load or tab change goes through TemplateLogic.skipToTemplate and then setModel to adjust
 * the host activity's menu. A "RefreshHome" broadcast reloads the bar, and the retry button
 * broadcasts "RefreshLeft" so the left menu reloads too.
 */
package net.dravator.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import net.dravator.d0760.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.adapter.HomeBottomAdapter;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.RequestAction;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.ShowLinkedModelList;
import net.dravator.temp.fragment.BaseFragment;
import net.dravator.temp.network.NetWork;
import net.dravator.temp.view.UINotDataView;

public class HomeBottomFragment extends BaseFragment {

	private GridView gvBottom;
	private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
	/**
	 * Index of the tab whose fragment is in flHome; it is reset to 0 on each non-empty load.
	 */
	private int currentPosition = 0;

	private HomeBottomAdapter adapter;
	private RequestAction action;
	private Fragment fragment;
	private ShowLinkedModel itemModel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.home_bottom_layout, container,
				false);

		gvBottom = (GridView) view.findViewById(R.id.gvHomeBottom);

		super.initNotDataView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		adapter = new HomeBottomAdapter(getActivity());
		gvBottom.setAdapter(adapter);

		action = new RequestAction(getActivity());
		action.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@SuppressWarnings("unchecked")
			@Override
			public void onPostExecute() {
				// getData holds a ShowLinkedModelList because loadData sets that as the target
				// class. A null result shows the not-data view, while an empty list leaves the
				// screen unchanged.
				Object object = action.getData();
				if (object != null) {
					ShowLinkedModelList modelList = (ShowLinkedModelList) object;
					List<ShowLinkedModel> models = modelList.getData();
					fragmentList.clear();
					if (models != null && models.size() > 0) {
						adapter.setData(models, true);
						// One column per item keeps every tab on one row; for example, 4 models
						// give 4 columns.
						gvBottom.setNumColumns(models.size());
						currentPosition = 0;
						// The first item's fragment is shown at once, which matches
						// currentPosition 0.
						fragment = TemplateLogic.skipToTemplate(getActivity(),
								models.get(0), 2);
						getFragmentManager().beginTransaction()
								.replace(R.id.flHome, fragment).commit();
						itemModel = models.get(0);
						setModel();
					}
				} else {
					uiNotDataView.show();
				}

			}
		});

		uiNotDataView.setClickLoadListener(new UINotDataView.IClickLoadListener() {

			public void load() {
				loadData();

				// The left menu is told to reload only with a network; loadData handles the
				// offline case itself.
				if (UIApplication.getInstance().isHasNetWork()) {
					Intent intent = new Intent();
					intent.setAction("RefreshLeft");
					getActivity().sendBroadcast(intent);
				}
			}
		});

		// action must exist before this call and before the receiver is registered, since both
		// paths run loadData.
		loadData();

		gvBottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping the tab already shown does nothing, so its fragment is not recreated.
				if (currentPosition != position) {
					adapter.setCurrentPosition(position);
					currentPosition = position;
					fragment = TemplateLogic.skipToTemplate(getActivity(),
							adapter.getItem(position), 2);
					getFragmentManager().beginTransaction()
							.replace(R.id.flHome, fragment).commit();
					itemModel = adapter.getItem(position);
					setModel();
				}

			}
		});

		// Registered on the activity with each view and unregistered in onDestroyView.
		registerBroadcastReceiver();
	}

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// "RefreshHome" is sent by the left menu's retry button.
			if (intent.getAction().equals("RefreshHome")) {
				loadData();
			}

		}
	};

	private void registerBroadcastReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("RefreshHome");
		getActivity().registerReceiver(broadcastReceiver, filter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(broadcastReceiver);
	}

	public void loadData() {

		// Offline, no request is sent; an alert and the not-data view with the network error text
		// are shown instead.
		if (NetWork.getNetworkStatus()) {
			uiNotDataView.gone();
			RequestpPara para = new RequestpPara();
			para.getPara().put("action", "General/GetShowByKey");
			para.getPara().put("key", "IndexBottom");
			para.isIndepenAnalysis = false;
			para.setTargetClass(ShowLinkedModelList.class);
			action.setRequestpPara(para);
			action.execute(true);
		} else {
			alertView.show(R.drawable.network_error, R.string.network_error);
			uiNotDataView.setText(R.string.network_error);
			uiNotDataView.show();
		}
	}

	public void setModel() {
		// Nothing happens until a tab's fragment and model are set. The cast requires the host to
		// be a FragmentHomeActivity.
		if (fragment != null && itemModel != null) {
			FragmentHomeActivity activity = (FragmentHomeActivity) getActivity();
			if (fragment instanceof NewsPageFragment) {
				// the menu stays as it was
			} else if (fragment instanceof WapFragment) {
				// A WapFragment gets above-touch mode 0 and any other template gets 1, both with
				// menu mode 2.
				activity.menu.setMode(2);
				activity.menu.setTouchModeAbove(0);
			} else {
				activity.menu.setMode(2);
				activity.menu.setTouchModeAbove(1);
			}
		}
	}

}
