/*
 * Bottom tab titles reuse LeftMenuAdapter's text cells. The current tab gets the title bar colour
 * with white text, and the others a transparent background with dark grey text.
 */
package net.dravator.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.dravator.d0760.R;

/**
 * Bottom tabs; the current one is marked.
 */
public class HomeBottomAdapter extends LeftMenuAdapter {

	private int currentPosition;

	public HomeBottomAdapter(Context context) {
		super(context);
	}

	@SuppressWarnings("unchecked")
	public void setData(List list, boolean notify) {
		// Replacing the data resets the selection to the first tab.
		clear();
		currentPosition = 0;
		addAll(list, notify);
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
		// Redraws so the old and new current tabs swap colours.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tvTitle = (TextView) super.getView(position, convertView, parent);
		boolean current = position == currentPosition;
		tvTitle.setBackgroundColor(current ? context.getResources().getColor(R.color.title_bar_color)
				: Color.TRANSPARENT);
		tvTitle.setTextColor(current ? Color.WHITE : Color.DKGRAY);
		return tvTitle;
	}

}
