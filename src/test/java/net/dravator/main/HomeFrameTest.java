/*
 * Robolectric tests of the left-right home frame. They check that the title-bar buttons open the
 * left and right menus, and that the left menu lists only vip 0 entries unless a level-two user is
 * saved. They also check that choosing a column switches the screen and title and closes the menu.
 * Finally, they check that a rebuilt activity registers just one RefreshLeft receiver, and that an
 * offline start shows a not-data view which reloads on tap and then broadcasts RefreshHome.
 */
package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import net.dravator.d0760.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.fragment.HomeFragment;
import net.dravator.main.fragment.ThemeFragment;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.file.SharedPreferencesBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class HomeFrameTest extends ServerBase {

	@Test
	public void titleBarButtonsOpenTheMenus() throws Exception {
		FragmentHomeActivity home = startApp();
		assertEquals("News", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.mainFrameLayout) instanceof HomeFragment);
		View leftMenu = home.findViewById(R.id.left_menu_frame);
		// The right menu is the menu container's third child.
		View rightMenu = home.menu.getChildAt(2);
		home.findViewById(R.id.btnBack).performClick();
		assertEquals(View.VISIBLE, leftMenu.getVisibility());
		home.findViewById(R.id.btnRight).performClick();
		// Opening the right menu closes the left one.
		assertEquals(View.GONE, leftMenu.getVisibility());
		assertEquals(View.VISIBLE, rightMenu.getVisibility());
	}

	@Test
	public void leftMenuShowsEachNonVipItemOnceAndSwitchesColumns() throws Exception {
		FragmentHomeActivity home = startApp();
		home.findViewById(R.id.btnBack).performClick();
		settle();
		home.findViewById(R.id.btnBack).performClick();
		settle();
		// Two taps on the menu button and a pause and resume come first, so the count below also
		// shows that none of these steps adds entries twice.
		last.pause().resume();
		GridView leftMenu = (GridView) home.findViewById(R.id.leftMenu);
		assertEquals(7, leftMenu.getCount());
		for (int i = 0; i < leftMenu.getCount(); i++) {
			assertEquals(0, ((ShowLinkedModel) leftMenu.getItemAtPosition(i)).getVip());
		}
		// The panel behind the menu must carry a bitmap background.
		assertTrue(((View) leftMenu.getParent()).getBackground() instanceof BitmapDrawable);
		assertTrue(openColumn(home, "Travel") instanceof ThemeFragment);
		assertEquals("Travel", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals(View.GONE, home.findViewById(R.id.left_menu_frame).getVisibility());
	}

	@Test
	public void levelTwoUserSeesVipItems() throws Exception {
		// Saved before the start so the first menu load already sees a level-two user.
		SharedPreferencesBase.getInstance(RuntimeEnvironment.getApplication()).saveParams("userModel",
				"{\"level\":2}");
		FragmentHomeActivity home = startApp();
		GridView leftMenu = (GridView) home.findViewById(R.id.leftMenu);
		assertEquals(8, leftMenu.getCount());
		home.sendBroadcast(new Intent("RefreshLeft"));
		settle();
		// A refresh keeps the eight entries, neither adding nor losing any.
		assertEquals(8, leftMenu.getCount());
	}

	@Test
	public void rebuiltHomeListensOnceForMenuRefresh() throws Exception {
		openColumn(startApp(), "Travel");
		// Rebuilding the activity must leave a single RefreshLeft receiver, not one for each
		// instance.
		last.recreate();
		int receivers = 0;
		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			receivers += wrapper.getIntentFilter().hasAction("RefreshLeft") ? 1 : 0;
		}
		assertEquals(1, receivers);
	}

	@Test
	public void offlineLeftMenuReloadsOnTapAndRefreshesHome() throws Exception {
		setOnline(false);
		FragmentHomeActivity home = startApp();
		TextView notData = (TextView) home.findViewById(R.id.left_menu_frame).findViewById(R.id.uiNotDataView);
		assertEquals(View.VISIBLE, notData.getVisibility());
		assertEquals(home.getString(R.string.network_error), notData.getText().toString());
		setOnline(true);
		notData.performClick();
		settle();
		assertEquals(7, ((GridView) home.findViewById(R.id.leftMenu)).getCount());
		// The first broadcast the activity sent must be RefreshHome.
		assertEquals("RefreshHome", shadowOf(home).getBroadcastIntents().get(0).getAction());
	}

}
