/*
 * A BaseAction whose parameters and target class come from a RequestpPara, so setRequestpPara must
 * be called before execute.
 */
package net.dravator.temp.action;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.dravator.temp.bean.RequestpPara;

public class RequestAction extends BaseAction {

	private RequestpPara requestpPara;

	public RequestAction(Context context) {
		super(Object.class);
	}

	public void setRequestpPara(RequestpPara requestpPara) {
		this.requestpPara = requestpPara;
		// The para's map replaces any parameters set before, including the page that execute adds
		// afterwards.
		setRequestParams(requestpPara.getPara());
	}

	/**
	 * Without independent analysis the whole answer is parsed into the target class.
	 */
	@Override
	protected Object parse(JsonObject answer, JsonElement element) {
		return new Gson().fromJson(requestpPara.isIndepenAnalysis ? element : answer,
				requestpPara.getTargetClass());
	}

}
