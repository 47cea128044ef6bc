/*
 * Fetches General/GetStartImg as a first-page request and parses the answer's data into a
 * StartImgModel.
 */
package net.dravator.temp.action;

import android.content.Context;

import net.dravator.temp.bean.StartImgModel;

public class StartImgAction extends BaseAction {

	public StartImgAction(Context context) {
		super(StartImgModel.class);
	}

	public void startImageDownload() {
		requestParams.put("action", "General/GetStartImg");
		execute(true);
	}

}
