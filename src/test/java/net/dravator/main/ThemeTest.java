package net.dravator.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.dravator.d0760.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.WapDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest extends ServerBase {

	@Test
	public void themeItemsShowAndTheirButtonOpensTheLink() throws Exception {
		FragmentHomeActivity home = startApp();
		View page = openColumn(home, "Travel").getView();
		ListView listView = (ListView) page.findViewById(R.id.listView);
		assertEquals(3, listView.getAdapter().getCount() - 2);
		View row = listView.getChildAt(2);
		assertEquals("Mountains", ((TextView) row.findViewById(R.id.tvLvyouName)).getText().toString());
		row.findViewById(R.id.ibtnLvyou).performClick();
		WapDetailActivity detail = next(home, WapDetailActivity.class);
		assertEquals("http://localhost:8760/page.html", detail.getIntent().getStringExtra("linkUrl"));
		setOnline(false);
		page.findViewById(R.id.uiNotDataView).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.alertView).getVisibility());
	}

}
