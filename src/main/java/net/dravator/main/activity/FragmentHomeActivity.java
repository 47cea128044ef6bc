/*
 * Builds a SlidingMenu whose content is the main fragment view, with a left menu frame and an
 * empty secondary frame, and sets it as the screen. A LeftMenuFragment is placed into the left
 * frame. Picking an item there passes its ShowLinkedModel to the main view's changeFragment, which
 * swaps the content shown.
 */
package net.dravator.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import net.dravator.d0760.R;
import net.dravator.main.fragment.LeftMenuFragment;
import net.dravator.main.fragment.UIMainFragmentView;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.bean.ShowLinkedModel;

/**
 * 首页: the main frame between the left menu and the right panel.
 */
public class FragmentHomeActivity extends BaseActivity {

	public SlidingMenu menu;
	public int currSkin;
	public String columnTitle;

	private UIMainFragmentView mainFragmentView;
	private LeftMenuFragment leftMenuFragment;

	public static void launcher(Context context) {
		launcher(context, FragmentHomeActivity.class, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		menu = new SlidingMenu(this);
		mainFragmentView = new UIMainFragmentView(this);
		menu.setContent(mainFragmentView);
		FrameLayout leftMenuFrame = new FrameLayout(this);
		// The id lets the fragment transaction below find this frame through R.id.left_menu_frame.
		leftMenuFrame.setId(R.id.left_menu_frame);
		menu.setMenu(leftMenuFrame);
		menu.setSecondaryMenu(new FrameLayout(this));
		// The frame must be in the view hierarchy when the commit below runs, so setContentView
		// comes first.
		setContentView(menu);

		leftMenuFragment = new LeftMenuFragment();
		leftMenuFragment.setItemChangeListener(new LeftMenuFragment.ItemChangeListener() {
			@Override
			public void onItemChange(ShowLinkedModel model) {
				mainFragmentView.changeFragment(model);
			}
		});
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.left_menu_frame, leftMenuFragment).commit();
	}

	/**
	 * Applies a changed skin to the left menu, then opens it.
	 */
	public void showMenu() {
		leftMenuFragment.changeLeftMenu();
		menu.showMenu();
	}

	public void showSecondaryMenu() {
		menu.showSecondaryMenu();
	}

}
