package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import net.dravator.d0760.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.file.SharedPreferencesBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		assertEquals(5, listView.getAdapter().getCount());
		TextView title = (TextView) listView.getChildAt(1).findViewById(R.id.tvNewsTxt);
		assertEquals("Home 1", title.getText().toString());
	}

}
