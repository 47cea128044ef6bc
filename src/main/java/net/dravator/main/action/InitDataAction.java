/*
 * A BaseAction that asks the server's General/GetInit action and parses the answer's data into an
 * InitEntity.
 */
package net.dravator.main.action;

import android.content.Context;

import net.dravator.temp.action.BaseAction;
import net.dravator.temp.bean.InitEntity;

public class InitDataAction extends BaseAction {

	public InitDataAction(Context context) {
		super(InitEntity.class);
		requestParams.put("action", "General/GetInit");
	}

}
