/*
 * Shows a web page in a WapFragment, taking the address, title and display options from the
 * launching intent's extras, under a white title bar with a back button.
 */
package net.dravator.main.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.dravator.d0760.R;
import net.dravator.main.fragment.WapFragment;
import net.dravator.temp.activity.BaseActivity;

import org.xinhua.analytics.analytics.AnalyticsAgent;

/**
 * wap页面
 * 
 */
public class WapDetailActivity extends BaseActivity {

	private String url;
	private String title;
	private Bundle bundle;
	private boolean isHide;
	private Fragment fragment;
	/**
	 * Starts at 1 and bundle.getInt also falls back to 1, so it stays 1 unless the launcher passes
	 * hasComParam.
	 */
	private int hasComParam = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.theme_shoot_detail_layout);
		super.onCreate(savedInstanceState);
		super.initView();
		// 获取从上一个activity传递来的值,此值为地址
		bundle = getIntent().getExtras();
		// Without extras, url and title stay null and isHide false, and the fragment is still
		// built with those values.
		if (bundle != null) {
			url = bundle.getString("linkUrl");
			title = bundle.getString("title");
			isHide = bundle.getBoolean("isHide");
			hasComParam = bundle.getInt("hasComParam", 1);
		}
		showLeftButton(title, R.xml.detail_back_click);
		// 生成一个显示地址的fragment
		// is Header Show
		fragment = new WapFragment(url, isHide, hasComParam);
		setTitleTextColor(Color.parseColor("#121212"));
		setTitleBackgroundColor(getResources().getColor(
				R.color.white));
		// Replaces any fragment already in left_menu_frame; commit schedules the transaction
		// rather than running it at once.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.left_menu_frame, fragment).commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and resume are reported here and matched by the end and pause calls in
		// onPause.
		AnalyticsAgent.onPageStart(this, this.getClass().getName());
		AnalyticsAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(this, this.getClass().getName());
		AnalyticsAgent.onPause(this);
	}
}
