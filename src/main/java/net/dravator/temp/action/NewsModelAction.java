package net.dravator.temp.action;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import net.dravator.temp.bean.NewsModel;

public class NewsModelAction extends BaseAction {

	public NewsModelAction(Context context) {
		super(new TypeToken<ArrayList<NewsModel>>() {
		}.getType());
	}

	/**
	 * A full page (as many items as pageSize asked) means there may be more.
	 */
	public boolean hasNextPage(int count) {
		// Compared as strings, so a count of 15 matches the pageSize "15".
		return String.valueOf(count).equals(String.valueOf(requestParams.get("pageSize")));
	}

}
