/*
 * Shows a list of linked items for one id, loaded through a ShowLinkedModelAction and bound to a
 * ThemeAdapter. The id comes in through the constructor and is saved in the instance state bundle
 * so it survives recreation. onActivityCreated restores it and then calls initData, which builds
 * the adapter and the action, registers the result listener and starts a refresh. onLoadData
 * builds and sends each request. The listener's onPostExecute merges the result into the adapter,
 * replacing the rows on a refresh and appending them otherwise.
 */
package net.dravator.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import net.dravator.d0760.R;
import net.dravator.main.adapter.ThemeAdapter;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.ShowLinkedModelAction;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.fragment.BaseFragment;

import org.xinhua.analytics.analytics.AnalyticsAgent;

public class ThemeFragment extends BaseFragment{

	/**
	 * Sent as the "id" request parameter and saved under the key "mid".
	 */
	private String mid;
	private ThemeAdapter converAdapter;
	private ShowLinkedModelAction modleAction;
	
	/**
	 * The system recreates fragments with this no-argument constructor; in that case mid comes
	 * from the saved bundle.
	 */
	public ThemeFragment(){}
	
	public ThemeFragment(String mid){
		this.mid = mid;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.news_page_item_layout, null);
		
		initXListView(view);
		
		initNotDataView(view);
		
		return view;
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The bundle is only present on recreation, so on first creation the constructor's value
		// stands.
		if (savedInstanceState != null) {
			mid = savedInstanceState.getString("mid");
		}
		
		// mid is restored first so that any request built from it afterwards uses the saved value.
		initData();
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("mid", mid);
	}

	private void initData() {
		// The adapter binds the ShowLinkedModel fields "imgUrl" and "title" into views of the item
		// layout.
		converAdapter = new ThemeAdapter(getActivity(), 
				R.layout.xianqing_lvyou_item_layout, 
				new int[]{R.id.ivLvyouImg, R.id.tvLvyouName,R.id.ibtnLvyou,}, 
				ShowLinkedModel.class, new String[]{"imgUrl","title"});
		
		setAdater(converAdapter);
		
		
		modleAction = new ShowLinkedModelAction(getActivity());
		modleAction.setTaskListener(new BaseAction.TaskListener() {
			
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onPostExecute() {
				stopRefresh();
				// getData holds the result of the last execute; a non-null result is cast
				// unchecked to ArrayList<ShowLinkedModel>.
				Object object = modleAction.getData();
				if(object != null){
					ArrayList<ShowLinkedModel> orders = (ArrayList<ShowLinkedModel>)object;
					if(orders != null && orders.size()>0){
						 // The adapter is cleared only when a refresh returns rows, so an empty
						 // refresh keeps the old rows. Non-refresh loads append to the list.
						 if(isRefresh){
							converAdapter.clear();
						 }
						 converAdapter.addAll(orders,true);
					 }
					uiNotDataView.gone();
					// Load-more is hidden in both branches after every result.
					showLoadMore(false);
				}else{

					if(isRefresh && hasData(converAdapter)){
						uiNotDataView.show();
					}
					showLoadMore(false);
				}
			}
		});
		
		startRefresh();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		AnalyticsAgent.onPageStart(getActivity(), this.getClass().getName());
	}
	@Override
	public void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(getActivity(), this.getClass().getName());
	}
	
	@Override
	public void onLoadData() {
		super.onLoadData();
		
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		
		requestParams.put("action", "General/GetShowById");
		// The page size is fixed at 15 and sent as a string, like "needimg".
		requestParams.put("pageSize", "15");
		requestParams.put("id", mid);
		requestParams.put("needimg", "1");

		modleAction.setRequestParams(requestParams);
		// isRefresh is passed along with the request so the action knows whether this is a
		// refresh.
		modleAction.execute(isRefresh);
		
		// The network check runs after execute; when the network is down, the refresh spinner
		// stops and the network error alert is shown.
		if (UIApplication.application.isHasNetWork()) {
			uiNotDataView.gone();
			
		} else {
			stopRefresh();
			alertView.show(R.drawable.network_error, R.string.network_error);
			}
	}
	
}
