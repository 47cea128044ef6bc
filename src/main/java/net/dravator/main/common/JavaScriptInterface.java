/*
 * Keeps the activity, WapFragment and WebView it is built with, and declares the VoteListener
 * callback type, whose one method is userVote.
 */
package net.dravator.main.common;

import android.app.Activity;
import android.webkit.WebView;

import net.dravator.main.fragment.WapFragment;

/**
 * The page's "jsInterface".
 */
public class JavaScriptInterface {

	public static interface VoteListener {
		public void userVote();
	}

	private Activity activity;
	private WapFragment wapFragment;
	private WebView webView;

	public JavaScriptInterface(Activity activity, WapFragment wapFragment, WebView webView) {
		this.activity = activity;
		this.wapFragment = wapFragment;
		this.webView = webView;
	}

}
