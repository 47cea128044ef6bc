/*
 * A FrameLayout that inflates the main screen: a title bar with two menu buttons and a content
 * area into which the current column fragment is swapped. It must be created with a
 * FragmentHomeActivity context, because it casts to that class for the sliding menu, the fragment
 * manager and the shared column title. initView wires the buttons and then calls initHomePage,
 * which picks the first cached home item of module type "700001", or null for the default home
 * style, and passes it to changeFragment. changeFragment builds the fragment through
 * TemplateLogic, sets the title according to the fragment's type, and replaces the content area.
 * The button handlers and hideKeyBord read currentFragment to decide which keyboard to hide.
 */
package net.dravator.main.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.dravator.d0760.R;
import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.LocalActivity;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.common.KeyboardManager;
import net.dravator.temp.file.SharedPreferencesBase;
import net.dravator.temp.fragment.PublicOpinionFragment;
import net.dravator.temp.fragment.SayingFragment;

public class UIMainFragmentView extends FrameLayout implements View.OnClickListener {

	/**
	 * Null until the first changeFragment call; also settable from outside through
	 * setCurrentFragment.
	 */
	private Fragment currentFragment;
	private FragmentHomeActivity homeActivity;

	private TextView tvTitle, tvLocal;
	private RelativeLayout rlTitleLayout;// 主标题

	private ImageButton btnBack,btnRight;
	
	public ImageButton getBtnRight() {
		return btnRight;
	}

	public void setBtnRight(ImageButton btnRight) {
		this.btnRight = btnRight;
	}

	public void setCurrentFragment(Fragment currentFragment) {
		this.currentFragment = currentFragment;
	}

	public UIMainFragmentView(Context context) {
		super(context);
		initView();
	}

	public UIMainFragmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * 初始化视图
	 */
	public void initView() {
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.main_layout, null);
		addView(view);

		// Casting a context of any other type throws ClassCastException.
		homeActivity = (FragmentHomeActivity) getContext();

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		rlTitleLayout = (RelativeLayout) findViewById(R.id.rlTitleLayout);
		btnBack = (ImageButton) findViewById(R.id.btnBack);
		btnBack.setBackgroundResource(R.xml.more_column_click);
		btnRight = (ImageButton) findViewById(R.id.btnRight);		
		btnRight.setBackgroundResource(R.xml.menu_user_click);
		btnRight.setVisibility(View.VISIBLE);
		
		tvLocal = (TextView) findViewById(R.id.tvLocal);
		tvLocal.setVisibility(View.GONE);
		tvLocal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LocalActivity.launcher(homeActivity, LocalActivity.class, null);

			}
		});
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The left button hides the keyboard and opens the main menu; both buttons set
				// menu mode 2 and touch mode 0 before opening a menu.
				hideKeyBord();
				homeActivity.menu.setMode(2);
				homeActivity.menu.setTouchModeAbove(0);
				homeActivity.showMenu();
			}

		});

		btnRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				homeActivity.menu.setMode(2);
				homeActivity.menu.setTouchModeAbove(0);
				hideKeyBord();
				// Before the secondary menu opens, a PublicOpinionFragment's search box keyboard
				// is hidden through its window token; a SayingFragment hides its own.
				if (currentFragment instanceof PublicOpinionFragment) {
					PublicOpinionFragment opinionFragment = (PublicOpinionFragment) currentFragment;
					KeyboardManager.getStance().hidenSoftKeyboard(UIApplication.getInstance(), opinionFragment.getEtSearch().getWindowToken());

				} else if (currentFragment instanceof SayingFragment) {
					SayingFragment sayingFragment = (SayingFragment) currentFragment;
					sayingFragment.hideKeyBord();

				}
				homeActivity.showSecondaryMenu();
			}
		});

		// 首页
		initHomePage();
	}

	/**
	 * 初始化首页
	 */
	public void initHomePage() {
		// homeItems is read from the application-wide parameter map with an unchecked cast. The
		// entry is removed only when a "700001" item is found, so a match is consumed once and an
		// unmatched list stays.
		List<ShowLinkedModel> homeItems = (List<ShowLinkedModel>) UIApplication.application.getParam("homeItems");
		if (homeItems != null) {
			for (ShowLinkedModel item : homeItems) {
				if ("700001".equals(item.getShowModuleType())) {
					changeFragment(item);
					UIApplication.application.removeParam("homeItems");
					break;
				}
			}
		}
		// The default home style is used when there are no cached items, when no item matched, or
		// when the matched item's template produced no fragment.
		if (currentFragment == null)
			changeFragment(null);
		// Re-enables btnRight 500 ms after the home page is set up.
		btnRight.postDelayed(new Runnable() {
			public void run() {
				btnRight.setEnabled(true);
			}
		}, 500);

	}

	/**
	 * 影藏键盘
	 */
	public void hideKeyBord() {
		if (currentFragment instanceof SayingFragment) {
			SayingFragment sayingFragment = (SayingFragment) currentFragment;
			sayingFragment.hideKeyBord();
		}
	}

	/**
	 * 获取首页标题
	 */
	public String getHomeTitle() {
		// Falls back to the app name when columnTitle is null or empty.
		return TextUtils.isEmpty(homeActivity.columnTitle) ? getResources().getString(R.string.app_name) : homeActivity.columnTitle;
	}

	public void setTitle(String text) {
		tvTitle.setText(text);
	}
	
	public void setTitleFont(int res) {
		// Sets the title's background drawable; the text is unchanged.
		tvTitle.setBackgroundResource(res);
	}

	public void setPageTitle(String text) {
		setTitle(text);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 切换栏目
	 * 
	 * @param sModel
	 */
	public void changeFragment(ShowLinkedModel sModel) {

		// A null model selects the default home style; any other model goes through skipToTemplate
		// with the constant 2.
		if (sModel == null) {
			currentFragment = TemplateLogic.initHomeStyle(null);
		} else {
			currentFragment = TemplateLogic.skipToTemplate(homeActivity,sModel,  2);
		}

		// HomeFragment and HomeAdvCarouselFragment always show the app name.
		if (currentFragment instanceof HomeFragment||currentFragment instanceof HomeAdvCarouselFragment) {
			tvLocal.setVisibility(View.GONE);
			setTitle(getResources().getString(R.string.app_name));
		} else if (currentFragment instanceof NMHomeFragment) {
			tvLocal.setVisibility(View.GONE);
			// The stored "homeTitle" preference (empty by default) also becomes columnTitle, so
			// getHomeTitle returns it while it is non-empty.
			homeActivity.columnTitle = SharedPreferencesBase.getInstance(homeActivity).getStrParams("homeTitle", "");
			setTitle(homeActivity.columnTitle);
		} else if(currentFragment instanceof NewsPageFragment){
			tvLocal.setVisibility(View.GONE);
			NewsPageFragment newsPageFragment = (NewsPageFragment)currentFragment;
			if(newsPageFragment.isHomeTemp){
				setTitle(getResources().getString(R.string.app_name));
			}else{
				// The non-home NewsPageFragment case reads the title from sModel, so it expects a
				// non-null model.
				setTitle(sModel.getTitle());
			}
		}else {
			// For other fragments, a null model or module type "700001" gets the app name; any
			// other model shows its title, or "" when the title is null.
			if (sModel != null) {
				if (!"700001".equals(sModel.getShowModuleType())) {
					setTitle(sModel.getTitle() == null ? "" : sModel.getTitle());
				}else{
					setTitle(getResources().getString(R.string.app_name));
				}
			}else{
				setTitle(getResources().getString(R.string.app_name));
			}
			tvLocal.setVisibility(View.GONE);
		}
		// The transaction runs only when a fragment was built; otherwise the previous content
		// stays while the title has already changed.
		if (currentFragment != null) {
			homeActivity.getSupportFragmentManager().beginTransaction().replace(R.id.mainFrameLayout, currentFragment).commit();
		}
	}

	public Fragment getCurrentFragment() {
		return currentFragment;
	}

}
