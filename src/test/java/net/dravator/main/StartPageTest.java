/*
 * Drives the launch path under Robolectric: StartPageActivity reads init and start-image settings
 * from the NewsServer, may show StartImgActivity for a saved ad image, then reaches
 * FragmentHomeActivity. The asserts read the static state the launch leaves behind
 * (UIApplication.skinIndex and TempHttpParams.appConfing) and the saved startImg preference.
 */
package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;

import net.dravator.d0760.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.StartImgActivity;
import net.dravator.main.activity.StartPageActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.file.SharedPreferencesBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartPageTest extends ServerBase {

	@Test
	public void startReachesHomeWithServerNews() throws Exception {
		FragmentHomeActivity home = startApp();
		assertEquals(2, UIApplication.skinIndex);
		assertEquals("760", TempHttpParams.appConfing[1]);
		assertEquals("http://localhost:8760/", TempHttpParams.appConfing[0]);
		assertTrue(SharedPreferencesBase.getInstance(home).getStrParams("startImg").contains("ad.png"));
		ListView listView = (ListView) home.findViewById(R.id.listView);
		// The first news row is expected at child 1, not 0.
		assertEquals(5, listView.getAdapter().getCount());
		TextView title = (TextView) listView.getChildAt(1).findViewById(R.id.tvNewsTxt);
		assertEquals("Home 1", title.getText().toString());
	}

	@Test
	public void savedAdShowsAdPageThenHome() throws Exception {
		// Saved before the activity starts, so the launch takes the ad path for this image.
		SharedPreferencesBase.getInstance(RuntimeEnvironment.getApplication()).saveParams("startImg",
				"{\"imgUrl\":\"http://localhost:8760/ad.png\"}");
		StartPageActivity start = Robolectric.setupActivity(StartPageActivity.class);
		// Back during the splash is expected to leave the activity running.
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(start.isFinishing());
		// Waits until the image is held as the application's startImg param. Each settle() may
		// itself wait 250 × 20 ms, so the worst case is about 250 × 5 s.
		for (int i = 0; i < 250 && UIApplication.application.getParam("startImg") == null; i++) {
			settle();
		}
		// Moves the main looper's clock 3 s ahead so the delayed step after the splash runs; the
		// next started activity must then be the ad page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		StartImgActivity adPage = next(start, StartImgActivity.class);
		ImageView ivStartImg = (ImageView) adPage.findViewById(R.id.ivStartImg);
		// assertSame requires the ImageView to show the very Bitmap held in the params, not one
		// decoded again.
		assertSame(UIApplication.application.getParam("startImg"),
				((BitmapDrawable) ivStartImg.getDrawable()).getBitmap());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		next(adPage, FragmentHomeActivity.class);
	}

	@Test
	public void emptySettingsKeepTheirSlotsButClearWeiboAndAd() throws Exception {
		// server is static and shared, and reply() reads data on each request, so putting the deep
		// copy back in finally undoes these edits for later tests.
		JsonObject data = server.data.deepCopy();
		try {
			server.data.remove("startImg");
			server.data.getAsJsonObject("init").remove("baiduMapKey");
			server.data.getAsJsonObject("init").addProperty("urlSinaWeiBo", "");
			// The test expects slot 3 to keep its value when the init answer lacks a key, and slot
			// 8 to be emptied by the empty urlSinaWeiBo.
			TempHttpParams.appConfing[3] = "kept";
			TempHttpParams.appConfing[8] = "http://old.weibo/";
			// With no startImg in the server data, GetStartImg answers with data null, and this
			// saved entry is expected to be cleared to an empty string.
			SharedPreferencesBase.getInstance(RuntimeEnvironment.getApplication()).saveParams(
					"startImg", "{}");
			FragmentHomeActivity home = startApp();
			assertEquals("kept", TempHttpParams.appConfing[3]);
			assertEquals("", TempHttpParams.appConfing[8]);
			assertEquals("", SharedPreferencesBase.getInstance(home).getStrParams("startImg"));
		} finally {
			server.data = data;
		}
	}

}
