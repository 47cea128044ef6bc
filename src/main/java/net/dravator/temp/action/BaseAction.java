/*
 * Each subclass fixes the result type and usually the action in requestParams. execute adds the
 * page number, runs the request on an AsyncTask, stores the parsed result and calls the
 * TaskListener before and after. request builds the URL from every parameter, lets HttpPostHeader
 * add to it, and hands the answer's data element to parse, which subclasses may override.
 */
package net.dravator.temp.action;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.dravator.temp.data.HttpPostHeader;
import net.dravator.temp.data.TempHttpParams;

/**
 * Asks the server for one action: GET base?action=…, then parses the answer's "data" into the
 * action's type on a background task; onPostExecute runs on the main thread.
 */
public abstract class BaseAction {

	public static interface TaskListener {
		public void onPreExecute();

		public void onPostExecute();
	}

	/**
	 * Subclasses fill this in their constructors; setRequestParams replaces the whole map,
	 * dropping any action put earlier.
	 */
	protected HashMap<String, Object> requestParams = new HashMap<String, Object>();
	private Type type;
	private TaskListener taskListener;
	private Object data;
	private int page = 1;

	public BaseAction(Type type) {
		this.type = type;
	}

	public void setTaskListener(TaskListener taskListener) {
		this.taskListener = taskListener;
	}

	public void setRequestParams(HashMap<String, Object> requestParams) {
		this.requestParams = requestParams;
	}

	public Object getData() {
		return data;
	}

	/**
	 * A refresh asks page 1, otherwise the next page.
	 */
	public void execute(boolean isRefresh) {
		// e.g. after a refresh page is 1, and the next two loads ask for pages 2 and 3.
		page = isRefresh ? 1 : page + 1;
		requestParams.put("page", page);
		new AsyncTask<Void, Void, Object>() {

			@Override
			protected void onPreExecute() {
				// A listener must be set before execute, since both callbacks call it.
				taskListener.onPreExecute();
			}

			@Override
			protected Object doInBackground(Void... params) {
				return request();
			}

			@Override
			protected void onPostExecute(Object result) {
				// data is null after any failure or when the answer has no data, so listeners must
				// check getData.
				data = result;
				taskListener.onPostExecute();
			}
		}.execute();
	}

	private Object request() {
		try {
			StringBuilder url = new StringBuilder(TempHttpParams.appConfing[0]);
			char separator = '?';
			// The first parameter follows '?' and each later one '&', with values URL-encoded as
			// UTF-8.
			for (Map.Entry<String, Object> entry : requestParams.entrySet()) {
				url.append(separator).append(entry.getKey()).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				separator = '&';
			}
			URL address = new URL(HttpPostHeader.getInstance().getUrlWithParams(url.toString()));
			JsonObject answer = JsonParser.parseReader(
					new InputStreamReader(address.openStream(), "UTF-8")).getAsJsonObject();
			JsonElement element = answer.get("data");
			return element == null || element.isJsonNull() ? null : parse(answer, element);
		} catch (Exception e) {
			return null;
		}
	}

	protected Object parse(JsonObject answer, JsonElement element) {
		return new Gson().fromJson(element, type);
	}

}
