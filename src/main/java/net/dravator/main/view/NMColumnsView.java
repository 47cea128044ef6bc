/*
 * A GridView listing every column title through a LeftMenuAdapter. A default column is gray, a
 * column chosen in ColumnsHelp has the title bar colour, and any other is light gray. Tapping a
 * column that is not default flips its stored choice and redraws the grid. setAllData replaces the
 * list, and getTabColumns filters it into the columns that should appear as tabs.
 */
package net.dravator.main.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;

import net.dravator.d0760.R;
import net.dravator.main.adapter.LeftMenuAdapter;
import net.dravator.main.help.ColumnsHelp;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.UserModel;

/**
 * 栏目编辑: every column; a tap chooses or drops a column that is not a default one.
 */
public class NMColumnsView extends GridView {

	private ArrayList<Object> allData = new ArrayList<Object>();
	private LeftMenuAdapter adapter;

	public NMColumnsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new LeftMenuAdapter(context) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				ShowLinkedModel model = getItem(position);
				// Default wins over chosen: a default column is gray whatever ColumnsHelp holds.
				view.setBackgroundColor(model.getIsDefault() > 0 ? Color.GRAY
						: isChosen(model) ? getResources().getColor(R.color.title_bar_color)
								: Color.LTGRAY);
				return view;
			}
		};
		setAdapter(adapter);
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ShowLinkedModel model = adapter.getItem(position);
				// Taps on default columns do nothing, since getTabColumns keeps those columns
				// anyway.
				if (model.getIsDefault() == 0) {
					ColumnsHelp.getInstance().setChosen(String.valueOf(model.getId()),
							!isChosen(model));
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	private boolean isChosen(ShowLinkedModel model) {
		return ColumnsHelp.getInstance().contains(String.valueOf(model.getId()));
	}

	public void setAllData(ArrayList<Object> allData) {
		// Kept so getTabColumns can walk the full list in its original order.
		this.allData = allData;
		adapter.clear();
		adapter.addList(allData);
	}

	public void open(int currentPage) {
		setVisibility(View.VISIBLE);
	}

	public void close(boolean animation) {
		setVisibility(View.GONE);
	}

	/**
	 * The default and chosen columns in list order; a VIP column only for a level-2 user.
	 */
	public ArrayList<Object> getTabColumns() {
		ArrayList<Object> columns = new ArrayList<Object>();
		UserModel user = UIApplication.getInstance().getUserModel();
		for (Object object : allData) {
			ShowLinkedModel model = (ShowLinkedModel) object;
			// e.g. a chosen VIP column is kept for a level-2 user and dropped when there is no
			// user or the level is anything else, while a default column that is not VIP is always
			// kept.
			if ((model.getIsDefault() > 0 || isChosen(model))
					&& (model.getVip() != 1 || user != null && user.getLevel() == 2)) {
				columns.add(model);
			}
		}
		return columns;
	}

}
