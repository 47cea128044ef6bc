/*
 * One shared instance appends the app id, slot 1 of the shared config array, to request addresses.
 */
package net.dravator.temp.data;

public class HttpPostHeader {

	private static HttpPostHeader instance = new HttpPostHeader();

	public static HttpPostHeader getInstance() {
		return instance;
	}

	/**
	 * Adds the params common to every request.
	 */
	public String getUrlWithParams(String url) {
		// The separator follows any existing query: a/b gets ?appid=, while a/b?c=1 gets &appid=.
		return url + (url.contains("?") ? "&" : "?") + "appid=" + TempHttpParams.appConfing[1];
	}

}
