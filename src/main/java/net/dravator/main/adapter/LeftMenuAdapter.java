/*
 * Shows each ShowLinkedModel's title in a centred white TextView, built in code rather than
 * inflated, and reused when the grid passes one back.
 */
package net.dravator.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.dravator.temp.bean.ShowLinkedModel;

/**
 * Grid cells with each item's title.
 */
public class LeftMenuAdapter extends BaseModelAdapter<ShowLinkedModel> {

	public LeftMenuAdapter(Context context) {
		super(context);
	}

	@SuppressWarnings("unchecked")
	public void addList(List list) {
		// Unlike HomeAdapter.addList, this notifies the view at once.
		addAll(list, true);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is cast directly, so it must be a cell this adapter built.
		TextView tvTitle = convertView == null ? new TextView(context) : (TextView) convertView;
		tvTitle.setText(getItem(position).getTitle());
		tvTitle.setGravity(Gravity.CENTER);
		tvTitle.setPadding(0, 30, 0, 30);
		tvTitle.setTextColor(Color.WHITE);
		return tvTitle;
	}

}
