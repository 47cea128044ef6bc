/*
 * Robolectric tests of the news list and the top-stories carousel. A list row opens either a
 * detail screen or an outside viewer, and a load-more row fetches more items. The carousel counts
 * its stories, wraps at both ends and opens the story that is tapped. A single story gets no wrap
 * pages and no counter.
 */
package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;

import net.dravator.d0760.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.WapDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NMTxtNewsTest extends ServerBase {

	@Test
	public void pagesLoadWhileFullAndRowsOpen() throws Exception {
		FragmentHomeActivity home = startApp();
		ListView listView = (ListView) openColumn(home, "Local news").getView().findViewById(R.id.listView);
		// The adapter holds two rows beyond the 15 news items.
		assertEquals(15, listView.getAdapter().getCount() - 2);
		View loadMore = listView.getAdapter().getView(16, null, listView);
		assertEquals(View.VISIBLE, loadMore.getVisibility());
		loadMore.performClick();
		settle();
		assertEquals(16, listView.getAdapter().getCount() - 2);
		// After the click adds one item, the load-more row is hidden.
		assertEquals(View.GONE, loadMore.getVisibility());
		listView.performItemClick(null, 3, 3);
		Intent outside = shadowOf(home).getNextStartedActivity();
		// Row 3 opens outside the app with a view intent; row 1 opens the in-app detail screen.
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		listView.performItemClick(null, 1, 1);
		assertEquals("Local 1", next(home, WapDetailActivity.class).getIntent().getStringExtra("title"));
	}

	@Test
	public void carouselCountsWrapsAndOpensStories() throws Exception {
		FragmentHomeActivity home = startApp();
		View page = openColumn(home, "Top stories").getView();
		ViewPager viewPager = (ViewPager) page.findViewById(R.id.viewPager);
		TextView tvCurrNum = (TextView) page.findViewById(R.id.tvCurrNum);
		// Three stories give five pages laid out as last, first, second, third, first, so settling
		// on page 0 jumps to page 3 and settling on page 4 jumps to page 1.
		assertEquals(5, viewPager.getAdapter().getCount());
		assertEquals("1/3", tvCurrNum.getText().toString());
		assertEquals("Top 1", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
		settleOn(viewPager, 0);
		assertEquals(3, viewPager.getCurrentItem());
		assertEquals("3/3", tvCurrNum.getText().toString());
		settleOn(viewPager, 4);
		assertEquals(1, viewPager.getCurrentItem());
		assertEquals("1/3", tvCurrNum.getText().toString());
		long now = SystemClock.uptimeMillis();
		// A press and a release at the same point count as a tap, which opens the current story.
		viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
		viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 20, 20, 0));
		assertEquals("Top 1", next(home, WapDetailActivity.class).getIntent().getStringExtra("title"));
	}

	@Test
	public void singleStoryHasNoCounter() throws Exception {
		JsonObject data = server.data.deepCopy();
		try {
			// Index 2 is removed before index 1 so the second removal still hits the original
			// second story.
			server.data.getAsJsonObject("top").getAsJsonArray("12").remove(2);
			server.data.getAsJsonObject("top").getAsJsonArray("12").remove(1);
			View page = openColumn(startApp(), "Top stories").getView();
			assertEquals(1, ((ViewPager) page.findViewById(R.id.viewPager)).getAdapter().getCount());
			assertEquals(View.GONE, page.findViewById(R.id.tvCurrNum).getVisibility());
		} finally {
			server.data = data;
		}
	}

	/**
	 * Scrolls the pager to a page and lets it come to rest there.
	 */
	private static void settleOn(ViewPager viewPager, int item) {
		viewPager.setCurrentItem(item, true);
		// Lets a second of main-looper time pass so the smooth scroll can finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		viewPager.computeScroll();
		viewPager.computeScroll();
		// Runs anything the page change posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

}
