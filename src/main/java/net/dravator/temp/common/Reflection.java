/*
 * Calls a detail-opening method chosen by class and method name at runtime.
 */
package net.dravator.temp.common;

import android.app.Activity;

import net.dravator.temp.bean.NewsModel;

public class Reflection {

	/**
	 * Calls the app's static methodName(Activity, NewsModel) on className.
	 */
	public static void callSkipToDetail(String className, String methodName, Activity context,
			NewsModel model) {
		try {
			Class.forName(className).getMethod(methodName, Activity.class, NewsModel.class)
					.invoke(null, context, model);
		} catch (Exception e) {
			// Any failure, from a missing class to an exception thrown inside the called method,
			// is printed and swallowed, so the caller carries on.
			e.printStackTrace();
		}
	}

}
