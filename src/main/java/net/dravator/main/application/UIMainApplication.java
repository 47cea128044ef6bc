/*
 * A UIApplication subclass that keeps a weibo URL in a static field set through setWeiboUrl.
 */
package net.dravator.main.application;

import net.dravator.temp.application.UIApplication;

public class UIMainApplication extends UIApplication {

	private static String weiboUrl;

	public static void setWeiboUrl(String url) {
		weiboUrl = url;
	}

}
