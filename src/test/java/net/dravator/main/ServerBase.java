package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import net.dravator.d0760.R;
import net.dravator.main.common.Appconfig;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.HomeActivity;
import net.dravator.main.activity.StartPageActivity;
import net.dravator.temp.bean.ShowLinkedModel;
import newsserver.NewsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Starts the stand-in news server where the app's url_interface points.
 */
public abstract class ServerBase {

	/**
	 * Shared by all tests of a class. A test that edits server.data puts a deep copy back
	 * afterwards, as StartPageTest does.
	 */
	protected static NewsServer server;

	/**
	 * The controller of the activity that next() started last.
	 */
	protected static ActivityController<? extends Activity> last;

	@BeforeClass
	public static void startServer() {
		// The path is relative, so it resolves against the working directory. Port 8760 is where
		// the tests expect the app's url_interface to point.
		server = new NewsServer(new File("stubs/server/data"));
		server.start(8760);
	}

	@AfterClass
	public static void stopServer() {
		// stop(0) frees the port at once, so the next test class can bind 8760 again.
		server.stop();
	}

	/**
	 * Lets the app's requests finish and runs what they hand to the main thread.
	 */
	protected static void settle() throws InterruptedException {
		// Only this pool is watched, and work on other threads is not waited for. 250 rounds of 20
		// ms give up after about 5 s without failing.
		ThreadPoolExecutor executor = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
			// This is checked after the sleep, so a task that posts to the main thread during it
			// keeps the loop going.
			if (executor.getActiveCount() == 0 && executor.getQueue().isEmpty()
					&& shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
		}
	}

	/**
	 * Robolectric's network state: online with Wi-Fi, or offline.
	 */
	protected static void setOnline(boolean online) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how ConnectivityManager reports no connection.
		shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED) : null);
	}

	/**
	 * Starts the app as its users do and lets the splash pass.
	 */
	protected static FragmentHomeActivity startApp() throws InterruptedException {
		StartPageActivity start = Robolectric.setupActivity(StartPageActivity.class);
		settle();
		// The main looper's clock moves only when told to. The tests expect the splash to hand on
		// within these 3 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// This compiles only because HomeActivity extends FragmentHomeActivity.
		FragmentHomeActivity home = next(start,
				Appconfig.homeTemplate == Appconfig.AppHomeTemplate.TEMPLATEBOTTOM ? HomeActivity.class
						: FragmentHomeActivity.class);
		settle();
		return home;
	}

	/**
	 * Taps the left menu's item of that title, as a user picks a column.
	 */
	protected static Fragment openColumn(FragmentHomeActivity home, String title)
			throws InterruptedException {
		GridView leftMenu = (GridView) home.findViewById(R.id.leftMenu);
		for (int i = 0; i < leftMenu.getCount(); i++) {
			if (title.equals(((ShowLinkedModel) leftMenu.getItemAtPosition(i)).getTitle())) {
				// Every item with that title is clicked, with a null view. If none matches,
				// whatever fragment the frame already holds comes back.
				leftMenu.performItemClick(null, i, i);
			}
		}
		settle();
		return home.getSupportFragmentManager().findFragmentById(R.id.mainFrameLayout);
	}

	/**
	 * Starts the activity that the given one asked for, as Android would.
	 */
	protected static <T extends Activity> T next(Activity from, Class<? extends T> cls) {
		// Removes the intent from Robolectric's record, so each start can be taken once. If none
		// was started, intent is null and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Built from that intent, so its extras reach the new activity.
		ActivityController<? extends T> controller = Robolectric.buildActivity(cls, intent).setup();
		last = controller;
		return controller.get();
	}

}
