/*
 * Maps a ShowLinkedModel's showModuleType code to the fragment that shows that module, and opens
 * news details in WapDetailActivity. The fragment for the home module depends on
 * Appconfig.homeTemplate.
 */
package net.dravator.main.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.dravator.main.activity.WapDetailActivity;
import net.dravator.main.fragment.HomeBottomFragment;
import net.dravator.main.fragment.HomeFragment;
import net.dravator.main.fragment.NMHomeFragment;
import net.dravator.main.fragment.NMTxtNewsFragment;
import net.dravator.main.fragment.ThemeFragment;
import net.dravator.main.fragment.WapFragment;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.bean.ShowLinkedModel;

/**
 * 模板: the screen of each module type.
 */
public class TemplateLogic {

	public static Fragment skipToTemplate(Context context, ShowLinkedModel model, int type) {
		String id = String.valueOf(model.getId());
		String moduleType = model.getShowModuleType();
		// Each code is compared with equals called on the constant, so a null module type matches
		// none and falls through to the default.
		if ("700001".equals(moduleType)) {
			return initHomeStyle(model);
		} else if ("700003".equals(moduleType)) {
			return new NMTxtNewsFragment(true, id, model.getAction(), moduleType);
		} else if ("700004".equals(moduleType)) {
			return new ThemeFragment(id);
		} else if ("700005".equals(moduleType)) {
			return new WapFragment(model.getLinkUrl(), false, 1);
		} else if ("700006".equals(moduleType)) {
			return new NMHomeFragment();
		} else if ("700007".equals(moduleType)) {
			return new HomeBottomFragment();
		}
		// Any unmatched code, null included, gives a text news fragment whose first argument is
		// false, where 700003 passes true.
		return new NMTxtNewsFragment(false, id, model.getAction(), moduleType);
	}

	public static Fragment initHomeStyle(ShowLinkedModel model) {
		// The bottom-tab template gets HomeBottomFragment; the left/right template gets
		// HomeFragment.
		if (Appconfig.homeTemplate == Appconfig.AppHomeTemplate.TEMPLATEBOTTOM) {
			return new HomeBottomFragment();
		}
		return new HomeFragment();
	}

	/**
	 * Sends the news item's link URL and title as the linkUrl and title extras.
	 */
	public static void skipToDetail(Activity activity, NewsModel model) {
		Bundle bundle = new Bundle();
		bundle.putString("linkUrl", model.getLinkUrl());
		bundle.putString("title", model.getTitle());
		BaseActivity.launcher(activity, WapDetailActivity.class, bundle);
	}

}
