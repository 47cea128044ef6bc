package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.StartPageActivity;
import newsserver.NewsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

/**
 * Starts the stand-in news server where the app's url_interface points.
 */
public abstract class ServerBase {

	protected static NewsServer server;

	@BeforeClass
	public static void startServer() {
		server = new NewsServer(new File("stubs/server/data"));
		server.start(8760);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/**
	 * Lets the app's requests finish and runs what they hand to the main thread.
	 */
	protected static void settle() throws InterruptedException {
		ThreadPoolExecutor executor = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
			if (executor.getActiveCount() == 0 && executor.getQueue().isEmpty()
					&& shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
		}
	}

	/**
	 * Starts the app as its users do and lets the splash pass.
	 */
	protected static FragmentHomeActivity startApp() throws InterruptedException {
		StartPageActivity start = Robolectric.setupActivity(StartPageActivity.class);
		settle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		FragmentHomeActivity home = next(start, FragmentHomeActivity.class);
		settle();
		return home;
	}

	/**
	 * Starts the activity that the given one asked for, as Android would.
	 */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

}
