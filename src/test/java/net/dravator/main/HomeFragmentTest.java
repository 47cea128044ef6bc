/*
 * Robolectric tests of the home news list. One test checks that the guide overlay shows at first
 * and is gone after a pull-to-refresh, that the refreshed rows come from the changed server data,
 * and that tapping a row opens the detail screen with that row's title. The other checks that a
 * refresh while offline shows the network-error alert.
 */
package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.dravator.d0760.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.WapDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ServerBase {

	/**
	 * A press at y 10 and a release at y 300 in the same instant, followed by a settle, act as a
	 * pull down.
	 */
	private static void pullDown(View listView) throws InterruptedException {
		long now = SystemClock.uptimeMillis();
		listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
		listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 300, 0));
		settle();
	}

	@Test
	public void homeListRefreshesShowsGuideOnceAndOpensRows() throws Exception {
		FragmentHomeActivity home = startApp();
		ListView listView = (ListView) home.findViewById(R.id.listView);
		View guide = home.findViewById(R.id.homeFrameLayout);
		assertEquals(View.VISIBLE, guide.getVisibility());
		// A copy is taken before the edit and put back in finally, so later tests see the full
		// data even if the pull fails.
		JsonObject data = server.data.deepCopy();
		try {
			server.data.getAsJsonArray("home").remove(0);
			pullDown(listView);
		} finally {
			server.data = data;
		}
		assertEquals(4, listView.getAdapter().getCount());
		assertEquals(View.GONE, guide.getVisibility());
		TextView title = (TextView) listView.getChildAt(1).findViewById(R.id.tvNewsTxt);
		assertEquals("Home 2", title.getText().toString());
		listView.getChildAt(1).performClick();
		WapDetailActivity detail = next(home, WapDetailActivity.class);
		assertEquals("Home 2", detail.getIntent().getStringExtra("title"));
	}

	@Test
	public void offlineRefreshShowsTheAlert() throws Exception {
		FragmentHomeActivity home = startApp();
		setOnline(false);
		pullDown(home.findViewById(R.id.listView));
		TextView alert = (TextView) home.findViewById(R.id.alertView);
		assertEquals(View.VISIBLE, alert.getVisibility());
		assertEquals(home.getString(R.string.network_error), alert.getText().toString());
	}

}
