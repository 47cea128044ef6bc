package net.dravator.main;

import android.widget.ListView;
import android.widget.TextView;

import net.dravator.d0760.R;
import net.dravator.main.activity.FragmentHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its users do, against the stand-in news server, and prints the screen that
 * it reaches: mvn -B -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends ServerBase {

	@Test
	public void start() throws Exception {
		FragmentHomeActivity home = startApp();
		System.out.println("Screen: " + home.getClass().getSimpleName());
		System.out.println("Title:  " + ((TextView) home.findViewById(R.id.tvTitle)).getText());
		ListView listView = (ListView) home.findViewById(R.id.listView);
		// Only laid-out children are visited, not every adapter item. The first and last child are
		// skipped, and row 1 is read as the first news title, as StartPageTest does.
		for (int i = 1; i < listView.getChildCount() - 1; i++) {
			TextView title = (TextView) listView.getChildAt(i).findViewById(R.id.tvNewsTxt);
			TextView summary = (TextView) listView.getChildAt(i).findViewById(R.id.tvNewssummary);
			System.out.println("Row " + i + ":  " + title.getText() + " - " + summary.getText());
		}
	}

}
