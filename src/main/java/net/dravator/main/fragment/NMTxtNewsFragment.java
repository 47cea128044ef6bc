/*
 * Shows a paged news list, optionally headed by a looping image carousel of top stories. The four
 * settings come from the constructor and are written to and restored from the instance-state
 * bundle. onActivityCreated builds the optional header, the list adapter and both request actions,
 * then calls startRefresh. onLoadData fetches top news only when hasAdvert is set and isRefresh is
 * true, and always requests a list page of 15. Tapping a row or a carousel page opens either a
 * view intent for the story's link or the detail screen through a reflective call to
 * TemplateLogic.skipToDetail.
 */
package net.dravator.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinainternetthings.listviewrefresh.XListView;

import java.util.ArrayList;
import java.util.HashMap;

import net.dravator.d0760.R;
import net.dravator.main.adapter.NMNewsModleAdapter;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.NewsModelAction;
import net.dravator.temp.adapter.BigImageAdapter;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.fragment.BaseFragment;
import net.dravator.temp.view.ChildViewPager;

import org.xinhua.analytics.analytics.AnalyticsAgent;

public class NMTxtNewsFragment extends BaseFragment {

	private NMNewsModleAdapter newsModleAdapter;
	private NewsModelAction newsModelAction;
	private BigImageAdapter<NewsModel> imageAdapter;
	/**
	 * Last selected carousel page. Both the tap handler and the wrap-around logic read it.
	 */
	private int topcurrentindex = 0;
	private LayoutInflater inflater;
	private ChildViewPager viewPager;
	private TextView tvCurrNum;
	/**
	 * Maps each carousel pager position to the number shown in the counter.
	 */
	private int[] currNum;
	private NewsModelAction advertNewsAction;
	private boolean hasAdvert;
	private String mid;
	private String action;
	private TextView tvTitle;
	private String showModuleType;

	/**
	 * Empty constructor kept so the framework can rebuild the fragment; onActivityCreated then
	 * takes hasAdvert, mid, action and showModuleType back from the saved state.
	 */
	public NMTxtNewsFragment() {
	}

	/**
	 * Values set here survive a rebuild only through onSaveInstanceState.
	 */
	public NMTxtNewsFragment(boolean hasAdvert, String mid, String action,
			String showModuleType) {
		this.mid = mid;
		this.hasAdvert = hasAdvert;
		this.action = action;
		this.showModuleType = showModuleType;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("hasAdvert", hasAdvert);
		outState.putString("mid", mid);
		outState.putString("action", action);
		outState.putString("showModuleType", showModuleType);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.advert_news_page_layout, null);
		listView = (XListView) view.findViewById(R.id.listView);
		// Kept because the header layout is inflated later, in onActivityCreated.
		this.inflater = inflater;
		super.initXListView(view);
		super.initNotDataView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Keys match those written in onSaveInstanceState; without a saved bundle, the constructor
		// values stand.
		if (savedInstanceState != null) {
			hasAdvert = savedInstanceState.getBoolean("hasAdvert");
			mid = savedInstanceState.getString("mid");
			action = savedInstanceState.getString("action");
			showModuleType = savedInstanceState.getString("showModuleType");
		}
		if (hasAdvert) {
			View view = inflater.inflate(R.layout.advert_page_layout, null);
			tvCurrNum = (TextView) view.findViewById(R.id.tvCurrNum);
			tvCurrNum.setVisibility(View.INVISIBLE);

			tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			tvTitle.setVisibility(View.INVISIBLE);
			viewPager = (ChildViewPager) view.findViewById(R.id.viewPager);
			viewPager.setOffscreenPageLimit(1);
			imageAdapter = new BigImageAdapter<NewsModel>(getActivity());
			viewPager.setAdapter(imageAdapter);
			listView.addXHeadView(view, false);
			// Sets the carousel's height from the screen width.
			adaptAdvLayout();

			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					setShowNum(position);
					topcurrentindex = position;
				}

				@Override
				public void onPageScrolled(int position,
						float positionOffset,
						int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {
					// wrap around at the duplicated first and last pages
					if (state == ViewPager.SCROLL_STATE_IDLE) {
						// With an adapter count of 5, settling on page 4 jumps to page 1 and
						// settling on page 0 jumps to page 3. Both jumps run without animation.
						if (topcurrentindex == viewPager.getAdapter()
								.getCount() - 1) {
							viewPager.setCurrentItem(1, false);
						} else if (topcurrentindex == 0) {
							viewPager
									.setCurrentItem(viewPager.getAdapter()
											.getCount() - 2, false);
						}
					}
				}
			});

			viewPager
					.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {

						@Override
						public void onSingleTouch() {
							// Opens the story of the last selected page; a null item is ignored.
							NewsModel newsModel = imageAdapter
									.getItem(topcurrentindex);
							if (newsModel != null) {
								Reflection.callSkipToDetail(
										"net.dravator.main.common.TemplateLogic",
										"skipToDetail", getActivity(),
										newsModel);
							}
						}

					});

			advertNewsAction = new NewsModelAction(getActivity());
			advertNewsAction.setTaskListener(new BaseAction.TaskListener() {

				@Override
				public void onPreExecute() {

				}

				@SuppressWarnings({ "unchecked" })
				@Override
				public void onPostExecute() {
					Object object = advertNewsAction.getData();
					// Non-null data holding an empty list leaves the header and adapter unchanged.
					if (object != null) {
						ArrayList<NewsModel> alNews = (ArrayList<NewsModel>) object;
						if (alNews != null && alNews.size() > 0) {
							imageAdapter.clear();
							imageAdapter.addList(alNews);
							listView.showHeadView();
							// With three stories, currNum becomes [3,1,2,3,1]. The edge positions
							// therefore show the same numbers as the pages they wrap to, and the
							// pager starts at position 1.
							if (alNews.size() >= 2) {
								currNum = new int[alNews.size() + 2];
								for (int i = 0; i < currNum.length; i++) {
									if (i == 0) {
										currNum[0] = alNews.size();
									} else if (i == currNum.length - 1) {
										currNum[currNum.length - 1] = 1;
									} else {
										currNum[i] = i;
									}
								}
								setShowNum(1);
								viewPager.setCurrentItem(1);
							} else {
								// A single story gets a one-element array; setShowNum hides the
								// counter when the length is 1.
								currNum = new int[1];
								setShowNum(0);
								viewPager.setCurrentItem(0);
							}
						}
					} else {
						imageAdapter.clear();
						imageAdapter.notifyDataSetChanged();
						listView.hideHeadView();
					}
				}
			});
		}
		newsModleAdapter = new NMNewsModleAdapter(getActivity(),
				R.layout.nm_news_txt_item_layout, new int[] {
						R.id.ivNewsImg, R.id.tvNewsTxt, R.id.videoPlay,R.id.tvNewssummary}, NewsModel.class, new String[] {
						"imgUrl", "title","description" });
		listView.setAdapter(newsModleAdapter);
		newsModelAction = new NewsModelAction(getActivity());
		newsModelAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@SuppressWarnings({ "unchecked" })
			@Override
			public void onPostExecute() {
				Object object = newsModelAction.getData();
				// Refresh stops and the empty view is hidden before the result is handled.
				stopRefresh();
				uiNotDataView.gone();
				if (object != null) {
					ArrayList<NewsModel> alNews = (ArrayList<NewsModel>) object;
					if (alNews != null && alNews.size() > 0) {
						// On refresh, old rows are cleared so the page replaces the list;
						// otherwise the page is appended.
						if (isRefresh)
							newsModleAdapter.clear();
						newsModleAdapter.addAll(alNews, true);
					}
					showLoadMore(newsModelAction.hasNextPage(alNews.size()));
				} else {
					showLoadMore(false);
					if (isRefresh && newsModleAdapter!=null) {
						newsModleAdapter.clear();
					}
					// The empty view is shown only with no carousel, on a refresh, and when
					// hasData returns true.
					if (!hasAdvert && isRefresh) {
						if (hasData(newsModleAdapter)) {
							uiNotDataView.show();
						}
					}
				}
			}
		});
		startRefresh();
	}

	@Override
	public void onLoadData() {
		// The top-stories request is sent only on a refresh and only when the carousel exists,
		// with a page size of 5. The list request runs on every load.
		if (hasAdvert && isRefresh) {
			HashMap<String, Object> requestParams = new HashMap<String, Object>();
			requestParams.put("action", "News/getTopNewslist");
			requestParams.put("pageSize", "5");
			requestParams.put("mid", mid);
			advertNewsAction.setRequestParams(requestParams);
			advertNewsAction.execute(true);
		}
		requsetNewsList();
	}
	
	/**
	 * Sends the list request with the action and module type from the constructor or restored
	 * state, passing isRefresh to execute.
	 */
	public void requsetNewsList(){
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("action", action);
		requestParams.put("pageSize", "15");
		requestParams.put("mid", mid);
		requestParams.put("moduleType", showModuleType);
		newsModelAction.setRequestParams(requestParams);
		newsModelAction.execute(isRefresh);
	}

	private void adaptAdvLayout() {
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		// Height is 0.625 of the screen width; for example, 1080 wide gives 675 high.
		double height = display.getWidth() * 0.625;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				display.getWidth(), (int) height);
		viewPager.setLayoutParams(params);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		super.onItemClick(parent, v, position, id);
		// The adapter index is position minus one, to offset one leading row of the list.
		NewsModel newsModel = newsModleAdapter.getItem(position - 1);
		// isLink 2 opens linkUrl with an ACTION_VIEW intent; any other value goes to the detail
		// screen.
		if (newsModel.getIsLink() == 2) {
			Uri uri = Uri.parse(newsModel.getLinkUrl());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		} else {
			Reflection.callSkipToDetail(
					"net.dravator.main.common.TemplateLogic", "skipToDetail",
					getActivity(), newsModel);
		}
	}

	/**
	 * Sets the counter to currNum[position] over the story count, which is the array length minus
	 * 2. For example, three stories at position 2 show "2/3". It also sets the title from the
	 * adapter item at the same position. Exceptions inside the try are swallowed.
	 */
	private void setShowNum(int position) {
		int count = currNum.length;
		try {
			if (count > 0) {
				if (count == 1) {
					tvCurrNum.setVisibility(View.GONE);
				} else {
					count = count - 2;
					tvCurrNum.setVisibility(View.VISIBLE);
				}
				tvCurrNum.setText(currNum[position] + "/" + count);
				NewsModel newsAdvert = imageAdapter
						.getItem(position);
				tvTitle.setText(newsAdvert.getTitle());
				tvTitle.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start here and page end in onPause are reported under the same class name.
		AnalyticsAgent.onPageStart(getActivity(), getClass().getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(getActivity(), getClass().getName());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
