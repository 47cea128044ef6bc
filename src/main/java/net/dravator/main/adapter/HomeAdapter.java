/*
 * News rows for the home list, laid out by NMNewsModleAdapter with the text item layout. Tapping a
 * row opens its NewsModel through TemplateLogic.skipToDetail from the owning home activity.
 */
package net.dravator.main.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.dravator.d0760.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.bean.NewsModel;

/**
 * 首页新闻: a tap on a row opens its detail.
 */
public class HomeAdapter extends NMNewsModleAdapter {

	private FragmentHomeActivity homeActivity;

	public HomeAdapter(FragmentHomeActivity homeActivity) {
		super(homeActivity, R.layout.nm_news_txt_item_layout, new int[] { R.id.ivNewsImg,
				R.id.tvNewsTxt, R.id.videoPlay, R.id.tvNewssummary }, NewsModel.class, null);
		this.homeActivity = homeActivity;
	}

	@SuppressWarnings("unchecked")
	public void addList(List list) {
		// Adds without notifying; the caller must call notifyDataSetChanged before the rows show.
		addAll(list, false);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// The listener is set on every bind, so a recycled row opens the item at its current
		// position.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TemplateLogic.skipToDetail(homeActivity, getItem(position));
			}
		});
		return view;
	}

}
