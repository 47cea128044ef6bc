/*
 * A web view with JavaScript on that tells one listener when a page finishes loading and, on
 * refresh, whether the network is down. Back and forward move only when the history allows it.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import net.dravator.temp.network.NetWork;

public class BaseLocalWebView extends WebView {

	public static interface WebViewLoadProgressLisenter {
		public void cancelProgress();

		/**
		 * @param flag true when the page cannot load (no network)
		 */
		public void loadState(boolean flag);
	}

	private WebViewLoadProgressLisenter lisenter;

	public BaseLocalWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress is reported many times for each page; only the report of 100, with a
				// listener set, cancels the progress display.
				if (newProgress == 100 && lisenter != null) {
					lisenter.cancelProgress();
				}
			}
		});
	}

	public void setWebViewLoadProgressLisenter(WebViewLoadProgressLisenter lisenter) {
		this.lisenter = lisenter;
	}

	public void refresh() {
		// A listener must be set first; it gets true when offline and false when online.
		lisenter.loadState(!NetWork.getNetworkStatus());
	}

	public void beforePage() {
		if (canGoBack()) {
			goBack();
		}
	}

	public void nextPage() {
		if (canGoForward()) {
			goForward();
		}
	}

}
