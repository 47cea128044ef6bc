/*
 * A news list action for News/getHomeNewslist that asks for 15 items per page.
 */
package net.dravator.temp.action;

import android.content.Context;

public class HomeNewsAction extends NewsModelAction {

	public HomeNewsAction(Context context) {
		super(context);
		requestParams.put("action", "News/getHomeNewslist");
		requestParams.put("pageSize", "15");
	}

}
