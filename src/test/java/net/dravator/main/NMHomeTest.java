/*
 * Robolectric test of the column tabs. The Columns screen starts with two tabs, and choices made
 * in its four-entry editor become tabs once the editor closes. The choice survives reopening the
 * screen, and a userChanged0760 broadcast sent after a level-two user is saved adds the Members
 * tab.
 */
package net.dravator.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import net.dravator.d0760.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.temp.file.SharedPreferencesBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NMHomeTest extends ServerBase {

	/**
	 * Joins the tab titles, each followed by a semicolon, for example Local news;Top stories;.
	 */
	private static String tabs(FragmentHomeActivity home) {
		ViewGroup tabView = (ViewGroup) home.findViewById(R.id.tabTVNavigation);
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < tabView.getChildCount(); i++) {
			titles.append(((TextView) tabView.getChildAt(i)).getText()).append(';');
		}
		return titles.toString();
	}

	@Test
	public void columnEditorChoiceBecomesTabsAndIsKept() throws Exception {
		FragmentHomeActivity home = startApp();
		openColumn(home, "Columns");
		assertEquals("Local news;Top stories;", tabs(home));
		home.findViewById(R.id.ibtnCloumns).performClick();
		GridView editor = (GridView) home.findViewById(R.id.flColumns);
		assertEquals(4, editor.getCount());
		// Taps entries 0, 2 and 3; once the editor closes, only Sports is added to the two
		// starting tabs.
		editor.performItemClick(null, 0, 0);
		editor.performItemClick(null, 2, 2);
		editor.performItemClick(null, 3, 3);
		home.findViewById(R.id.ibtnCloumns).performClick();
		settle();
		assertEquals("Local news;Top stories;Sports;", tabs(home));
		openColumn(home, "Columns");
		assertEquals("Local news;Top stories;Sports;", tabs(home));
		SharedPreferencesBase.getInstance(home).saveParams("userModel", "{\"level\":2}");
		home.sendBroadcast(new Intent("userChanged0760"));
		settle();
		assertEquals("Local news;Top stories;Sports;Members;", tabs(home));
	}

}
