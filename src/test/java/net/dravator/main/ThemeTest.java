/*
 * Checks the theme, text-news and web-page fragments. Covered are the Travel column opened from
 * the home menu, a theme row's link button and the offline view. It also checks that each fragment
 * still shows its column or link after its activity is recreated.
 */
package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.dravator.d0760.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.WapDetailActivity;
import net.dravator.main.fragment.NMTxtNewsFragment;
import net.dravator.main.fragment.ThemeFragment;
import net.dravator.main.fragment.WapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest extends ServerBase {

	private static final String PAGE = "http://localhost:8760/page.html";

	@Test
	public void themeItemsShowAndTheirButtonOpensTheLink() throws Exception {
		FragmentHomeActivity home = startApp();
		View page = openColumn(home, "Travel").getView();
		ListView listView = (ListView) page.findViewById(R.id.listView);
		// Two adapter rows besides the items are expected, so a count of 5 means the three Travel
		// items.
		assertEquals(3, listView.getAdapter().getCount() - 2);
		View row = listView.getChildAt(2);
		assertEquals("Mountains", ((TextView) row.findViewById(R.id.tvLvyouName)).getText().toString());
		// The button is expected to start WapDetailActivity with the row's link; next() asserts
		// that class and builds the activity from the Intent.
		row.findViewById(R.id.ibtnLvyou).performClick();
		WapDetailActivity detail = next(home, WapDetailActivity.class);
		assertEquals(PAGE, detail.getIntent().getStringExtra("linkUrl"));
		// Offline, tapping the empty-data view is expected to show the alert view instead of
		// loading.
		setOnline(false);
		page.findViewById(R.id.uiNotDataView).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.alertView).getVisibility());
	}

	@Test
	public void rebuiltPagesKeepTheirColumnAndLink() throws Exception {
		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
		// recreate() below has Android rebuild these fragments itself without calling these
		// constructors, so the ids 13 and 12 and the link must survive through saved state.
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ThemeFragment("13"))
				.add(android.R.id.content, new NMTxtNewsFragment(true, "12", "News/getNewslist", "700003"))
				.add(android.R.id.content, new WapFragment(PAGE, true, 0)).commit();
		settle();
		host.recreate();
		settle();
		// The list order is expected to follow the add order: theme, text news, then web page.
		List<Fragment> pages = host.get().getSupportFragmentManager().getFragments();
		assertEquals(3, ((ListView) pages.get(0).getView().findViewById(R.id.listView)).getAdapter().getCount() - 2);
		assertEquals(3, ((ListView) pages.get(1).getView().findViewById(R.id.listView)).getAdapter().getCount() - 2);
		assertEquals(5, ((ViewPager) pages.get(1).getView().findViewById(R.id.viewPager)).getAdapter().getCount());
		assertEquals(PAGE, shadowOf((WebView) pages.get(2).getView().findViewById(R.id.localWebView)).getLastLoadedUrl());
		// The bottom bar is expected to stay hidden after the rebuild as well.
		assertEquals(View.GONE, pages.get(2).getView().findViewById(R.id.rlBottomLayout).getVisibility());
	}

}
