package net.dravator.main.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The list that the app's adapters hold.
 */
public abstract class BaseModelAdapter<T> extends BaseAdapter {

	protected Context context;
	private List<T> list = new ArrayList<T>();

	public BaseModelAdapter(Context context) {
		this.context = context;
	}

	public void addAll(List<T> items, boolean notify) {
		list.addAll(items);
		if (notify) {
			notifyDataSetChanged();
		}
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
