/*
 * Starts the app: it publishes itself in a static field, seeds slot 0 of the shared config array
 * from a string resource and sets up the image loader with default settings. Other code reaches it
 * statically, keeps objects in its in-memory param map, which is lost when the process ends, and
 * reads the signed-in user back from preferences.
 */
package net.dravator.temp.application;

import android.app.Application;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;

import net.dravator.d0760.R;
import net.dravator.temp.bean.UserModel;
import net.dravator.temp.data.GsonTools;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.file.SharedPreferencesBase;
import net.dravator.temp.network.NetWork;

public class UIApplication extends Application {

	public static UIApplication application;
	public static int skinIndex;
	private HashMap<String, Object> params = new HashMap<String, Object>();

	@Override
	public void onCreate() {
		super.onCreate();
		// NetWork reads this field, so network checks only work after this line has run.
		application = this;
		TempHttpParams.appConfing[0] = getString(R.string.url_interface);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static UIApplication getInstance() {
		return application;
	}

	public void setParam(String key, Object value) {
		params.put(key, value);
	}

	public Object getParam(String key) {
		return params.get(key);
	}

	public void removeParam(String key) {
		params.remove(key);
	}

	public boolean isHasNetWork() {
		return NetWork.getNetworkStatus();
	}

	/**
	 * The signed-in user, saved as JSON by sign-in; null when nobody is signed in.
	 */
	public UserModel getUserModel() {
		String user = SharedPreferencesBase.getInstance(this).getStrParams("userModel");
		// Malformed JSON also yields null, because GsonTools turns parse errors into null.
		return TextUtils.isEmpty(user) ? null : GsonTools.getObject(user, UserModel.class);
	}

}
