/*
 * Robolectric tests of the bottom-tab home layout. Each test switches the static home template to
 * the bottom layout before it runs and back to left-right afterwards. The tests check that tabs
 * swap the shown screen and that a RefreshHome broadcast returns to the first tab. They also check
 * that an offline start shows the alert and a not-data view, and that tapping that view once back
 * online reloads the page.
 */
package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import net.dravator.d0760.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.common.Appconfig;
import net.dravator.main.fragment.HomeBottomFragment;
import net.dravator.main.fragment.NMTxtNewsFragment;
import net.dravator.main.fragment.ThemeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeBottomTest extends ServerBase {

	@Before
	public void bottomTemplate() {
		Appconfig.homeTemplate = Appconfig.AppHomeTemplate.TEMPLATEBOTTOM;
	}

	@After
	public void leftRightTemplate() {
		// The template is static, so it is restored to keep later test classes on the left-right
		// layout.
		Appconfig.homeTemplate = Appconfig.AppHomeTemplate.TEMPLATELEFTRIGHT;
	}

	private static Fragment shown(FragmentHomeActivity home) {
		// The fragment in the bottom layout's content frame, which is the screen the selected tab
		// shows.
		return home.getSupportFragmentManager().findFragmentById(R.id.flHome);
	}

	@Test
	public void tabsSwitchScreensAndReloadOnBroadcast() throws Exception {
		FragmentHomeActivity home = startApp();
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.mainFrameLayout) instanceof HomeBottomFragment);
		GridView tabs = (GridView) home.findViewById(R.id.gvHomeBottom);
		assertEquals(3, tabs.getCount());
		assertTrue(shown(home) instanceof NMTxtNewsFragment);
		// Selects the second of the three tabs.
		tabs.performItemClick(null, 1, 1);
		settle();
		assertTrue(shown(home) instanceof ThemeFragment);
		home.sendBroadcast(new Intent("RefreshHome"));
		settle();
		assertTrue(shown(home) instanceof NMTxtNewsFragment);
	}

	@Test
	public void offlineShowsAlertAndNotDataViewThatReloads() throws Exception {
		// Goes offline before the start so the very first load fails.
		setOnline(false);
		FragmentHomeActivity home = startApp();
		View notData = home.findViewById(R.id.mainFrameLayout).findViewById(R.id.uiNotDataView);
		assertEquals(View.VISIBLE, notData.getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.alertView).getVisibility());
		setOnline(true);
		notData.performClick();
		settle();
		assertEquals(View.GONE, notData.getVisibility());
		assertEquals(3, ((GridView) home.findViewById(R.id.gvHomeBottom)).getCount());
	}

}
