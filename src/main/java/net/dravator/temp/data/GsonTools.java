/*
 * Parses JSON into a given class, giving null instead of throwing on bad input.
 */
package net.dravator.temp.data;

import com.google.gson.Gson;

public class GsonTools {

	public static <T> T getObject(String json, Class<T> cls) {
		try {
			return new Gson().fromJson(json, cls);
		} catch (Exception e) {
			return null;
		}
	}

}
