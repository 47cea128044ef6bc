/*
 * A BaseAdapter over a private list of items, using the position as id. Subclasses supply getView,
 * and they may use inflate to reuse a row or inflate one from the layout given to the constructor.
 */
package net.dravator.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The list that the app's adapters hold.
 */
public abstract class BaseModelAdapter<T> extends BaseAdapter {

	protected Context context;
	protected int[] ids;
	private int layout;
	private List<T> list = new ArrayList<T>();

	/**
	 * With this constructor layout stays 0 and ids null, so subclasses build their rows themselves
	 * rather than through inflate.
	 */
	public BaseModelAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Rows of the given layout; ids are the views that show an item.
	 */
	public BaseModelAdapter(Context context, int layout, int[] ids) {
		this.context = context;
		this.layout = layout;
		this.ids = ids;
	}

	protected View inflate(View convertView, ViewGroup parent) {
		return convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
	}

	/**
	 * Callers that pass false must notify the list view themselves before it next draws.
	 */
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
