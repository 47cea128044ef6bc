/*
 * Shows a grid menu of ShowLinkedModel items fetched with key "Jiugongge" and cached in the
 * application param "homeItems". What the grid holds depends on the user: a level 2 user sees
 * every cached item, while anyone else, or no user, sees only the items whose vip is 0, kept in
 * noVipList. A tap passes the item to the ItemChangeListener and calls showContent on the
 * activity's menu. A "RefreshLeft" broadcast reloads through onLoadData, and the retry button
 * broadcasts "RefreshHome" so the home bottom bar reloads too.
 */
package net.dravator.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dravator.d0760.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.adapter.LeftMenuAdapter;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.ShowLinkedModelAction;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.UserModel;
import net.dravator.temp.help.Utils;
import net.dravator.temp.view.UINotDataView;

import org.xinhua.analytics.analytics.AnalyticsAgent;

/**
 * @ClassName: LeftMenuFragment.java
 * 
 * @Description: 左侧菜单栏
 */
public class LeftMenuFragment extends Fragment implements View.OnClickListener {

	private FragmentHomeActivity homeActivity;
	private GridView leftMenu;
	private LeftMenuAdapter menuAdapter;
	private ShowLinkedModelAction leftMenuAction;
	/**
	 * Set by the host through setItemChangeListener. It must be set before any tap, since the
	 * click handler calls it directly.
	 */
	private ItemChangeListener itemChangeListener;

	private UINotDataView uiNotDataView;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		homeActivity = (FragmentHomeActivity) getActivity();
		view = inflater.inflate(R.layout.left_menu_layout, null);

		leftMenu = (GridView) view.findViewById(R.id.leftMenu);

		uiNotDataView = (UINotDataView) view.findViewById(R.id.uiNotDataView);

		return view;
	}
	
	public void changeLeftMenu () {
		// The background is reloaded only when the view exists and the app skin differs from the
		// one last applied. Recording currSkin skips the reload next time.
		if (view != null && homeActivity.currSkin != UIApplication.skinIndex) {
			// loadImageSync blocks until the bitmap is loaded; a null bitmap keeps the old
			// background.
			Bitmap bit = ImageLoader.getInstance().loadImageSync(Utils.getResLeftMenu(UIApplication.skinIndex));
			if (bit != null) {
				view.setBackgroundDrawable(new BitmapDrawable(bit));
			}
			homeActivity.currSkin = UIApplication.skinIndex;
		} 
		// Unlike onLoadData, this always sends the request and ignores the "homeItems" cache. It
		// uses the params onLoadData set, and it needs onActivityCreated to have created the
		// action.
		leftMenuAction.execute(true);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Skipped on the first resume. After a pause the grid is rebuilt from the cache, so a user
		// or level change made meanwhile shows up.
		if (isPause) {
			resumeData(false);
		}
		AnalyticsAgent.onPageStart(getActivity(), getClass().getName());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		menuAdapter = new LeftMenuAdapter(getActivity());
		leftMenu.setAdapter(menuAdapter);
		leftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ShowLinkedModel model = (ShowLinkedModel) parent.getAdapter()
						.getItem(position);
				itemChangeListener.onItemChange(model);
				homeActivity.menu.showContent();
			}
		});
		leftMenuAction = new ShowLinkedModelAction(getActivity());

		leftMenuAction.setTaskListener(new BaseAction.TaskListener() {

			public void onPreExecute() {

			}

			@SuppressWarnings("unchecked")
			public void onPostExecute() {
				Object object = leftMenuAction.getData();
				if (object != null) {
					List<ShowLinkedModel> linkedModels = (ArrayList<ShowLinkedModel>) object;
					if (linkedModels != null && linkedModels.size() != 0) {
						// The cache is written before the lists are rebuilt because resumeData
						// reads a level 2 user's full list from it. An empty result changes
						// nothing.
						UIApplication.application.setParam("homeItems", linkedModels);

						initNoVipList(linkedModels);

						// resumeData clears the adapter before adding, so a reload does not
						// repeat the items.
						resumeData(true);
					}
				}
			}
		});

		// When offline at start, the not-data view shows the network error. Its retry only acts
		// once a network is present.
		if (UIApplication.getInstance().isHasNetWork()) {
			onLoadData();
		} else {
			uiNotDataView.show();
			uiNotDataView.setText(R.string.network_error);
		}

		uiNotDataView.setClickLoadListener(new UINotDataView.IClickLoadListener() {

			public void load() {

				if (UIApplication.getInstance().isHasNetWork()) {
					onLoadData();
					// register refresh news
					Intent intent = new Intent();
					intent.setAction("RefreshHome");
					getActivity().sendBroadcast(intent);
				}
			}
		});

		registerBroadcastReceiver();
	}

	/**
	 * Set in onPause and never cleared, so every resume after the first rebuilds the grid.
	 */
	private boolean isPause = false;

	/**
	 * Holds the items with vip 0 from the latest list. initNoVipList rebuilds it, and it is shown
	 * to users who are not level 2.
	 */
	private List noVipList = new ArrayList<ShowLinkedModel>();

	@SuppressWarnings("unchecked")
	private void resumeData(boolean isRequest) {
		menuAdapter.clear();

		if (UIApplication.getInstance().getUserModel() != null) {
			
			UserModel user = UIApplication.getInstance().getUserModel();
			// For example, cached items with vip 0, 1, 0 give a level 2 user three rows and anyone
			// else two. A missing or empty cache leaves a level 2 user with an empty grid.
			if (user.getLevel() == 2) {
				List<ShowLinkedModel> showLinkedModels  = (List<ShowLinkedModel>) UIApplication.application.getParam("homeItems");
				if (showLinkedModels != null && showLinkedModels.size() > 0 ) {
					menuAdapter.addList(showLinkedModels);
				}
			} else {
				menuAdapter.addList(noVipList);
			}
		} else {
			menuAdapter.addList(noVipList);
		}
	}

	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("RefreshLeft")) {
				onLoadData();
			}
		}
	};

	private void registerBroadcastReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("RefreshLeft");
		getActivity().registerReceiver(broadcastReceiver, filter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getActivity().unregisterReceiver(broadcastReceiver);
	}

	@SuppressWarnings("unchecked")
	public void onLoadData() {
		uiNotDataView.gone();
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("action", "General/GetShowByKey");
		requestParams.put("key", "Jiugongge");
		// Params are set even when the cache is used, so a later request from changeLeftMenu has
		// them.
		leftMenuAction.setRequestParams(requestParams);
		// If "homeItems" is already cached, no request is made, so a "RefreshLeft" broadcast only
		// rebuilds the list from the cache, with the VIP items for a level 2 user.
		List<ShowLinkedModel> showLinkedModels = (List<ShowLinkedModel>) UIApplication.application.getParam("homeItems");
		if (showLinkedModels != null) {
			
			initNoVipList(showLinkedModels);
			
			resumeData(false);
			menuAdapter.notifyDataSetChanged();
		
		} else {
			// With no cache and no network, nothing is requested and the not-data view stays
			// hidden.
			if (UIApplication.application.isHasNetWork()) {
				leftMenuAction.execute(true);
			}
		}
	}

	public void setItemChangeListener(ItemChangeListener itemChangeListener) {
		this.itemChangeListener = itemChangeListener;
	}

	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	/**
	 * Lets the host react to the chosen menu item.
	 */
	public static interface ItemChangeListener {
		public void onItemChange(ShowLinkedModel model);
	}

	public void initNoVipList (List linkedModels) {
		// Cleared first so repeated loads do not duplicate items; entries that are not
		// ShowLinkedModel are skipped.
		noVipList.clear();
		for (Object object : linkedModels) {
			if (object instanceof ShowLinkedModel) {
				ShowLinkedModel linkedModel = (ShowLinkedModel) object;
				//非vip会员
				if (linkedModel.getVip() == 0) {
					noVipList.add(linkedModel);
				}
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		isPause = true;
		AnalyticsAgent.onPageEnd(getActivity(), getClass().getName());
	}

}
