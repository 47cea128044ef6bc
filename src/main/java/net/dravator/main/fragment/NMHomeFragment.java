/*
 * Builds a home screen of swipeable column tabs loaded from the server, with a panel for choosing
 * which columns appear. When the activity is created, it registers a user-change broadcast
 * receiver and sends a "General/GetShowByKey" request with key "IndexList". When data arrives, the
 * list is stored in allItem, handed to the column panel, and filtered into tab pages by
 * initItemData. Each kept entry becomes a fragment through TemplateLogic.skipToTemplate, and the
 * fragments go to addData together with their models in matching order. A user change re-runs the
 * filter on the loaded list, and closing the panel rebuilds the tabs from the panel's chosen
 * columns.
 */
package net.dravator.main.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dravator.d0760.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.common.TemplateLogic;
import net.dravator.main.help.ColumnsHelp;
import net.dravator.main.view.NMColumnsView;
import net.dravator.main.view.tab.PagerSlidingTabView;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.ShowLinkedModelAction;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.UserModel;
import net.dravator.temp.help.UserChangeReceiver;
import net.dravator.temp.view.UITabViewPager;

public class NMHomeFragment extends BasePageFragment {

	/**
	 * Tracks whether the column panel is open. The button handler flips it after each toggle, so
	 * the next click takes the other branch.
	 */
	private boolean isOpen = false;
	private NMColumnsView flColumns;// 栏目分类

	private FragmentHomeActivity homeActivity;
	private ImageButton ibtnCloumns;
	private UserChangeReceiver userChangeReceiver;

	/**
	 * Full column list from the last successful load. It is null until then, and initItemData
	 * returns early while it is null or empty.
	 */
	private ArrayList<Object> allItem = null;

	private ShowLinkedModelAction horizontalAction;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_nm_fragment, null);
		viewPager = (UITabViewPager) view.findViewById(R.id.viewPager);
		proloading = (ProgressBar) view.findViewById(R.id.proloading);
		tabTVNavigation = (PagerSlidingTabView) view
				.findViewById(R.id.tabTVNavigation);
		tabTVNavigation.setIndicatorColor(getResources().getColor(
				R.color.title_bar_color));
		init();

		ibtnCloumns = (ImageButton) view.findViewById(R.id.ibtnCloumns);
		flColumns = (NMColumnsView) view.findViewById(R.id.flColumns);
		// The panel starts hidden and the button starts on its "show" icon, which matches isOpen
		// starting as false.
		flColumns.setVisibility(View.GONE);
		ibtnCloumns.setImageResource(R.drawable.btn_column_edit_show_click);
		ibtnCloumns.setVisibility(View.VISIBLE);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		homeActivity = (FragmentHomeActivity) getActivity();
		userChangeReceiver = new UserChangeReceiver();
		String packs = UIApplication.getInstance().getPackageName();
		// appSign is the package name's last segment after the final dot. For example, a package
		// "a.b.c" gives "c", so the filter action becomes "userChangec".
		String appSign = packs.substring(packs.lastIndexOf(".") + 1,packs.length());
		IntentFilter mfilter = new IntentFilter("userChange"+appSign);
		getActivity().registerReceiver(userChangeReceiver, mfilter);
		// On a user change, the stored list is given to the panel again and the tabs are rebuilt,
		// so VIP-only columns follow the current user's level.
		userChangeReceiver
				.setUserChangeListener(new UserChangeReceiver.UserChangeListener() {

					@Override
					public void change() {
						flColumns.setAllData(allItem);
						initItemData();
					}
				});
		initData();

		ibtnCloumns.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flColumns.setVisibility(View.VISIBLE);
				// Closing branch: reads the panel's selection and builds one fragment per selected
				// column, in order. A null or empty selection leaves the current tabs in place.
				if (isOpen) {
					ibtnCloumns
							.setImageResource(R.drawable.btn_column_edit_show_click);
					flColumns.setVisibility(View.GONE);
					ArrayList<Object> rightItem = flColumns.getTabColumns();
					if (rightItem != null && rightItem.size() != 0) {
						ArrayList<Fragment> alArrayList = new ArrayList<Fragment>();
						ShowLinkedModel navigation;
						for (int i = 0; i < rightItem.size(); i++) {
							navigation = (ShowLinkedModel) rightItem.get(i);
							alArrayList.add(TemplateLogic.skipToTemplate(
									getActivity(), navigation, 2));
						}
						try {
							addData(alArrayList, rightItem);
						} catch (Exception e) {
							System.out.println(e.toString());
						}
					}
					viewPager.setCurrentItem(currentPage());
					flColumns.close(true);
				} else {
					// Opening branch: the panel receives the current page before it is shown.
					flColumns.open(currentPage());
					flColumns.setVisibility(View.VISIBLE);
					ibtnCloumns
							.setImageResource(R.drawable.btn_column_edit_close_click);
				}
				// Flipped after either branch has run, so the icon and visibility set above match
				// the new state.
				isOpen = !isOpen;
			}
		});
	}

	/**
	 * Starts the column request. The progress bar shows while the request is running. Only
	 * non-null data replaces allItem and rebuilds the tabs; null data leaves the previous list and
	 * tabs untouched.
	 */
	public void initData() {
		horizontalAction = new ShowLinkedModelAction(getActivity());
		horizontalAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {
				proloading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPostExecute() {
				proloading.setVisibility(View.GONE);
				Object object = horizontalAction.getData();
				if (object != null) {
					allItem = (ArrayList<Object>) object;
					flColumns.setAllData(allItem);
					initItemData();
				}
			}
		});
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("action", "General/GetShowByKey");
		requestParams.put("key", "IndexList");
		horizontalAction.setRequestParams(requestParams);
		horizontalAction.execute(true);
	}

	/**
	 * Keeps an entry if isDefault is above zero or its id is stored in ColumnsHelp. A VIP entry
	 * (vip == 1) is kept only when a user is logged in with level 2. For example, an entry with
	 * isDefault 0, a saved id and vip 1 is dropped for a level-1 user and kept for a level-2 user.
	 * columns and alArrayList grow together, so index i of one matches index i of the other.
	 */
	private void initItemData() {
		if (allItem == null || allItem.size() == 0) {
			return;
		}
		ArrayList<Fragment> alArrayList = new ArrayList<Fragment>();
		ArrayList<Object> columns = new ArrayList<Object>();
		ShowLinkedModel navigation;
		for (int i = 0; i < allItem.size(); i++) {
			navigation = (ShowLinkedModel) allItem.get(i);
			if (navigation.getIsDefault() > 0
					|| ColumnsHelp
							.getInstance()
							.contains(String.valueOf(navigation.getId()))) {
				if (navigation.getVip() == 1) {
					if (UIApplication.getInstance().getUserModel() != null) {
						UserModel user = UIApplication.getInstance()
								.getUserModel();
						if (user.getLevel() == 2) {
							columns.add(allItem.get(i));
							alArrayList
									.add(TemplateLogic.skipToTemplate(
											getActivity(), navigation, 2));
						}
					}

				} else {
					columns.add(allItem.get(i));
					alArrayList.add(TemplateLogic.skipToTemplate(getActivity(),
							navigation, 2));
				}

			}
		}
		// Any exception from addData is printed to standard output and does not propagate.
		try {
			addData(alArrayList, columns);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}

	/**
	 * Builds tabs from the given list with no default, saved-id or VIP filtering. A null or empty
	 * list returns before anything changes. Unlike the other callers of addData, exceptions here
	 * propagate to the caller.
	 */
	public void BindData(List<ShowLinkedModel> datas) {
		ArrayList<Object> items = new ArrayList<Object>();
		if (datas == null || datas.size() == 0)
			return;
		ArrayList<Fragment> alArrayList = new ArrayList<Fragment>();
		ShowLinkedModel navigation;
		for (int i = 0; i < datas.size(); i++) {
			navigation = datas.get(i);
			items.add(navigation);
			alArrayList
					.add(TemplateLogic.skipToTemplate(getActivity(), navigation, 2));
		}
		addData(alArrayList, items);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistered only if onActivityCreated created the receiver.
		if (userChangeReceiver != null)
			getActivity().unregisterReceiver(userChangeReceiver);
		// On destroy, clears the image loader's memory cache and requests garbage collection.
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}

}
