/*
 * Drives WapDetailActivity through Robolectric's ShadowWebView. Covered are the URL it loads, the
 * loading overlay, and how its WebViewClient treats apk, tel, same-site and outside links. The
 * back and refresh buttons and the error and offline reload views are covered too. Callbacks are
 * called directly on the clients the activity registered, because a shadow web view loads no page.
 */
package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import net.dravator.d0760.R;
import net.dravator.main.activity.WapDetailActivity;
import net.dravator.temp.data.TempHttpParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WapTest extends ServerBase {

	private static final String PAGE = "http://localhost:8760/page.html";

	/**
	 * Sets app id 760 first: with hasComParam 1 the page is expected as PAGE?appid=760, and with 0
	 * as PAGE alone.
	 */
	private static WapDetailActivity open(int hasComParam) {
		TempHttpParams.appConfing[1] = "760";
		Intent intent = new Intent().putExtra("linkUrl", PAGE).putExtra("title", "Page")
				.putExtra("hasComParam", hasComParam);
		return Robolectric.buildActivity(WapDetailActivity.class, intent).setup().get();
	}

	@Test
	public void pageLoadsNavigatesAndHandsOnApkAndTelLinks() throws Exception {
		WapDetailActivity detail = open(1);
		assertEquals("Page", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
		WebView view = (WebView) detail.findViewById(R.id.localWebView);
		ShadowWebView webView = shadowOf(view);
		assertEquals(PAGE + "?appid=760", webView.getLastLoadedUrl());
		// Full progress is expected to hide the loading overlay.
		webView.getWebChromeClient().onProgressChanged(null, 100);
		assertEquals(View.GONE, detail.findViewById(R.id.frameLoadLayout).getVisibility());
		// An apk link is expected to become one DownloadManager request, not a page load.
		webView.getWebViewClient().shouldOverrideUrlLoading(null, "http://localhost:8760/app.apk");
		DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());
		// A tel: link is expected to leave the web view on the last loaded page.
		webView.getWebViewClient().shouldOverrideUrlLoading(null, "tel:123");
		assertEquals(PAGE + "?appid=760", webView.getLastLoadedUrl());
		// Lets the shadow report back history, so the back button is expected to call goBack()
		// exactly once.
		webView.setCanGoBack(true);
		detail.findViewById(R.id.ibtnBack).performClick();
		assertEquals(1, webView.getGoBackInvocations());
		// Refresh is expected to reload the same URL, appid included.
		detail.findViewById(R.id.ibtnRefresh).performClick();
		settle();
		assertEquals(PAGE + "?appid=760", webView.getLastLoadedUrl());
		// A same-site link loads as given, without the appid. An outside host is not loaded and is
		// expected to go out as an ACTION_VIEW intent.
		webView.getWebViewClient().shouldOverrideUrlLoading(view, PAGE + "#more");
		assertEquals(PAGE + "#more", webView.getLastLoadedUrl());
		webView.getWebViewClient().shouldOverrideUrlLoading(view, "http://example.org/");
		assertEquals(PAGE + "#more", webView.getLastLoadedUrl());
		assertEquals(Intent.ACTION_VIEW, shadowOf(detail).getNextStartedActivity().getAction());
	}

	@Test
	public void errorsAndNoNetworkOfferTapToReload() throws Exception {
		WapDetailActivity detail = open(0);
		ShadowWebView webView = shadowOf((WebView) detail.findViewById(R.id.localWebView));
		assertEquals(PAGE, webView.getLastLoadedUrl());
		// -2 is WebViewClient.ERROR_HOST_LOOKUP, and the error is expected to show the
		// tap-to-reload text.
		webView.getWebViewClient().onReceivedError(detail.findViewById(R.id.localWebView), -2, "", PAGE);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.tvClickLoad).getVisibility());
		// Offline, a tap shows the alert and keeps the reload text; back online, the same tap
		// hides that text.
		setOnline(false);
		detail.findViewById(R.id.frameLoadLayout).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.alertView).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.tvClickLoad).getVisibility());
		setOnline(true);
		detail.findViewById(R.id.frameLoadLayout).performClick();
		assertEquals(View.GONE, detail.findViewById(R.id.tvClickLoad).getVisibility());
	}

}
