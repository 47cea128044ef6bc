/*
 * A FragmentActivity base with a static launcher that starts an activity with optional extras,
 * title bar helpers, and back-key handling that finishes the activity. initView must run once the
 * content view holds rlTitleLayout, tvTitle and btnBack, and before any title bar setter is used.
 */
package net.dravator.temp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.d0760.R;

/**
 * Subclasses set their content view before calling super.onCreate.
 */
public class BaseActivity extends FragmentActivity {

	private RelativeLayout rlTitleLayout;
	private TextView tvTitle;
	private ImageButton btnBack;

	public static void launcher(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		// A null bundle starts the activity with no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}

	public void finishactivity(Activity activity) {
		activity.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes through onKeyBack so subclasses can override it; returning true marks the
			// key as handled.
			return onKeyBack(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean onKeyBack(int keyCode, KeyEvent event) {
		finish();
		return true;
	}

	/**
	 * 标题栏
	 */
	public void initView() {
		rlTitleLayout = (RelativeLayout) findViewById(R.id.rlTitleLayout);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		btnBack = (ImageButton) findViewById(R.id.btnBack);
	}

	/**
	 * Sets the title and shows the back button with the given background; a tap on it finishes
	 * this activity.
	 */
	public void showLeftButton(String title, int background) {
		tvTitle.setText(title);
		btnBack.setBackgroundResource(background);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void setTitleTextColor(int color) {
		tvTitle.setTextColor(color);
	}

	public void setTitleBackgroundColor(int color) {
		rlTitleLayout.setBackgroundColor(color);
	}

}
