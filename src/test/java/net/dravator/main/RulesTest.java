/*
 * Checks two app rules against the NewsServer that ServerBase runs on port 8760. The first is how
 * the news-list action pages through results and when it yields no data. The second is which
 * fragment TemplateLogic.skipToTemplate builds for each module type. Each execute is followed by
 * settle(), so the background request and its main-thread callback are done before the asserts
 * read getData().
 */
package net.dravator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import net.dravator.main.common.TemplateLogic;
import net.dravator.main.fragment.HomeBottomFragment;
import net.dravator.main.fragment.HomeFragment;
import net.dravator.main.fragment.NMHomeFragment;
import net.dravator.main.fragment.NMTxtNewsFragment;
import net.dravator.main.fragment.ThemeFragment;
import net.dravator.main.fragment.WapFragment;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.NewsModelAction;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.data.GsonTools;
import net.dravator.temp.data.TempHttpParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest extends ServerBase {

	@Test
	public void pagingAndAnswersWithoutData() throws Exception {
		NewsModelAction action = new NewsModelAction(RuntimeEnvironment.getApplication());
		action.setTaskListener(new BaseAction.TaskListener() {
			public void onPreExecute() {
			}

			public void onPostExecute() {
			}
		});
		// Later puts change this same map without a new setRequestParams call, and the asserts
		// expect each execute to use its current mid.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("action", "News/getNewslist");
		params.put("mid", "11");
		params.put("pageSize", "15");
		action.setRequestParams(params);
		action.execute(false);
		settle();
		assertEquals(1, ((List<?>) action.getData()).size());
		// With pageSize 15, a page of 1 row is expected to report no next page, and a full page of
		// 15 rows is expected to report one.
		assertFalse(action.hasNextPage(1));
		action.execute(true);
		settle();
		assertEquals(15, ((List<?>) action.getData()).size());
		assertTrue(action.hasNextPage(15));
		// An unknown mid is expected to give null data rather than an empty list.
		params.put("mid", "99");
		action.execute(true);
		settle();
		assertNull(action.getData());
		params.put("mid", "11");
		TempHttpParams.appConfing[0] = "http://localhost:8760/page.html";
		action.execute(true);
		settle();
		assertNull(action.getData());
	}

	@Test
	public void moduleTypesOpenTheirScreens() {
		// Parallel arrays: types[i] must open screens[i], so both must keep the same length.
		// 700002, 700003 and the unlisted type 1 all expect NMTxtNewsFragment.
		String[] types = { "700001", "700002", "700003", "700004", "700005", "700006", "700007", "1" };
		Class<?>[] screens = { HomeFragment.class, NMTxtNewsFragment.class, NMTxtNewsFragment.class,
				ThemeFragment.class, WapFragment.class, NMHomeFragment.class, HomeBottomFragment.class,
				NMTxtNewsFragment.class };
		Context context = RuntimeEnvironment.getApplication();
		for (int i = 0; i < types.length; i++) {
			ShowLinkedModel model = GsonTools.getObject("{\"showModuleType\":\"" + types[i]
					+ "\",\"linkUrl\":\"http://localhost:8760/page.html\"}", ShowLinkedModel.class);
			// getClass() is compared exactly, so a subclass of the expected fragment would fail.
			assertEquals(screens[i], TemplateLogic.skipToTemplate(context, model, 2).getClass());
		}
	}

}
