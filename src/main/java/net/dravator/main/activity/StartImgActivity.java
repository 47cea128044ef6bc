/*
 * Shows the bitmap held in the application's "startImg" param, then after three seconds opens the
 * home screen for the configured template and finishes itself.
 */
package net.dravator.main.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import net.dravator.d0760.R;
import net.dravator.main.common.Appconfig;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.application.UIApplication;

/**
 * 启动页广告: shows the ad that StartPageActivity loaded, then the home.
 */
public class StartImgActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Content is set before super.onCreate, as BaseActivity asks of its subclasses.
		setContentView(R.layout.start_pager_activity);
		super.onCreate(savedInstanceState);
		ImageView ivStartImg = (ImageView) findViewById(R.id.ivStartImg);
		ivStartImg.setImageBitmap((Bitmap) UIApplication.application.getParam("startImg"));
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// The left/right template goes to FragmentHomeActivity; any other value goes to
				// HomeActivity.
				if (Appconfig.homeTemplate == Appconfig.AppHomeTemplate.TEMPLATELEFTRIGHT) {
					FragmentHomeActivity.launcher(StartImgActivity.this);
				} else {
					HomeActivity.launcher(StartImgActivity.this);
				}
				// Finishing takes the ad page off the back stack, so Back does not return to it.
				finish();
			}
		}, 3000);
	}

}
