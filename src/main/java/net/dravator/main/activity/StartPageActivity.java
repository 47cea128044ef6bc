/*
 * Shows the splash screen for three seconds while starting background requests, then opens either
 * the start-image screen or one of two home screens. On create it reads a start-image description
 * saved as JSON by an earlier launch and, if present, loads that image; a finished load sets
 * startBitmap and stores the bitmap as an application parameter. In parallel it fills fixed slots
 * of the shared TempHttpParams.appConfing array from init data and puts the grid list under the
 * "homeItems" application parameter. When a network is available it also fetches the next
 * start-image description, which is only saved to preferences for the following launch. The
 * delayed handler message reads startBitmap to pick the next screen.
 */
package net.dravator.main.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.chinainternetthings.file.SharedPreferencesDao;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;
import java.util.List;

import net.dravator.d0760.R;
import net.dravator.main.action.InitDataAction;
import net.dravator.main.application.UIMainApplication;
import net.dravator.main.common.Appconfig;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.ShowLinkedModelAction;
import net.dravator.temp.action.StartImgAction;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.InitEntity;
import net.dravator.temp.bean.StartImgModel;
import net.dravator.temp.data.GsonTools;
import net.dravator.temp.data.TempHttpParams;
import net.dravator.temp.file.SharedPreferencesBase;

import org.xinhua.analytics.analytics.AnalyticsAgent;

/**
 * 欢迎页
 * 
 */
public class StartPageActivity extends BaseActivity {

	// 启动图片
	private ImageView ivStartImg;
	private ImageView ivIcon;
	private Bitmap startBitmap;

	/**
	 * Used both as the preferences key for the saved start-image JSON and as the application
	 * parameter key for the loaded bitmap.
	 */
	private final String key = "startImg";
	// 初始化数据
	private InitDataAction initDataAction;

	private ShowLinkedModelAction homeItemAction;// 九宫格配置

	private StartImgAction imgDownAction;// 启动页广告图

	/**
	 * Runs once the three-second timer fires; the choice depends only on whether the image load
	 * has finished by then, so a load that finishes later leaves startBitmap unused here.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			// With a bitmap loaded, StartImgActivity is opened instead of a home screen; otherwise
			// Appconfig.homeTemplate picks between the two home activities.
			if (startBitmap != null) {
				launcher(StartPageActivity.this, StartImgActivity.class, null);
				finishactivity(StartPageActivity.this);
			} else {
				if (Appconfig.homeTemplate == Appconfig.AppHomeTemplate.TEMPLATELEFTRIGHT) {
					FragmentHomeActivity.launcher(StartPageActivity.this);
				} else {
					HomeActivity.launcher(StartPageActivity.this);
				}
				finish();
			}
			// Returning false lets the Handler also run its own handleMessage, which this instance
			// does not override.
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the base class's onCreate already runs with
		// this content view in place.
		setContentView(R.layout.start_pager_activity);
		super.onCreate(savedInstanceState);
		ivStartImg = (ImageView) findViewById(R.id.ivStartImg);
		ivIcon = (ImageView) findViewById(R.id.ivStartIcon);
		ivIcon.setVisibility(View.VISIBLE);
		ivStartImg.setImageResource(R.drawable.start_img_bg);
		// 加载图片
		String startImgJson = SharedPreferencesBase.getInstance(this).getStrParams(
				key);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).build();
		// Empty when no description has been saved or when the last ad request stored an empty
		// string, leaving the bundled start_img_bg on screen.
		if (!TextUtils.isEmpty(startImgJson)) {
			StartImgModel startImgModel = GsonTools
					.getObject(startImgJson,
							StartImgModel.class);
			// The load is asynchronous and its result is never shown in ivStartImg; it is only
			// kept in startBitmap for the handler and in the application parameter.
			ImageLoader.getInstance().loadImage(startImgModel.getImgUrl(),
					options, new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
							
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
							
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							startBitmap = loadedImage;
							UIApplication.application.setParam(key, loadedImage);
						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {
						}
					});
		}
		// 初始化数据
		initDataAction = new InitDataAction(StartPageActivity.this);
		initDataAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				// Copies init fields into fixed appConfing slots; a field that is empty, or an app
				// id of 0, leaves that slot's current value untouched.
				InitEntity inIt = (InitEntity) initDataAction
						.getData();
				if (inIt != null) {
					if (!TextUtils.isEmpty(inIt.getAppColor() + "")) {
						UIApplication.skinIndex = inIt.getAppColor();
					} else {
						inIt.setAppColor(1);
						UIApplication.skinIndex = inIt.getAppColor();
					}
					if (!TextUtils.isEmpty(inIt.getWeatherCityCode())) {
						// 天气cbcode
						TempHttpParams.appConfing[2] = inIt
								.getWeatherCityCode();
					}
					if (inIt.getAppId() != 0) {
						// appid
						TempHttpParams.appConfing[1] = inIt.getAppId() + "";
					}
					if (!TextUtils.isEmpty(inIt.getUrlInterface())) {
						// 接口地址
						TempHttpParams.appConfing[0] = inIt.getUrlInterface()
								+ "/";
					}
					if (!TextUtils.isEmpty(inIt.getBaiduMapKey())) {
						// ak_baidu
						TempHttpParams.appConfing[3] = inIt.getBaiduMapKey();
					}
					if (!TextUtils.isEmpty(inIt.getUrlDownload())) {
						// 下载地址
						TempHttpParams.appConfing[4] = inIt.getUrlDownload();
					}
					if (!TextUtils.isEmpty(inIt.getWeiXinAppId())) {
						// 微信appid
						TempHttpParams.appConfing[5] = inIt.getWeiXinAppId();
					}
					if (!TextUtils.isEmpty(inIt.getUrlSinaWeiBo())) {
						// 微博父地址
						UIMainApplication.setWeiboUrl(inIt.getUrlSinaWeiBo());
						// Unlike the other slots, slot 8 is cleared to an empty string when no
						// Weibo URL comes back, so an earlier value does not remain.
						TempHttpParams.appConfing[8] = inIt.getUrlSinaWeiBo();
					} else {
						TempHttpParams.appConfing[8] = "";
					}
					if (!TextUtils.isEmpty(inIt.getUrlRegistr())) {
						// 注册接口地址父地址
						TempHttpParams.appConfing[10] = inIt.getUrlRegistr();
					}
					if (!TextUtils.isEmpty(inIt.getZgwsSiteId())) {
						// 投稿站点id
						TempHttpParams.appConfing[11] = inIt.getZgwsSiteId();
						// The site id is also persisted through SharedPreferencesDao, beyond the
						// in-memory slot.
						SharedPreferencesDao.saveSetId(
								getApplicationContext(), inIt.getZgwsSiteId());
					}
					if (!TextUtils.isEmpty(inIt.getUrlAbout())) {
						// 关于地址
						TempHttpParams.appConfing[12] = inIt.getUrlAbout();
					}
					if (!TextUtils.isEmpty(inIt.getRegistrType())) {
						// 注册类型
						TempHttpParams.appConfing[13] = inIt.getRegistrType();
					}
					if (!TextUtils.isEmpty(inIt.getIcskey())) {
						TempHttpParams.appConfing[15] = inIt.getIcskey();
					}
				}
			}
		});
		// Init data is requested only with a network; offline, appConfing keeps whatever values it
		// already holds.
		if (UIApplication.application.isHasNetWork()) {
			initDataAction.execute(true);
		}

		// 获取九宫格数据
		UIApplication.application.removeParam("homeItems");
		// homeItems was removed just above so a list from an earlier run does not survive; it is
		// set again only when this request returns a non-empty list.
		homeItemAction = new ShowLinkedModelAction(StartPageActivity.this);
		homeItemAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				Object object = homeItemAction.getData();
				if (object != null) {
					List homeList = (List) object;
					if (homeList != null && homeList.size() != 0) {
						UIApplication.application.setParam(
								"homeItems", homeList);
					}
				}
			}
		});

		// Asks the General/GetShowByKey action for the Jiugongge key; unlike the init and ad
		// requests, this one is sent without a network check.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("action", "General/GetShowByKey");
		params.put("key", "Jiugongge");
		homeItemAction.setRequestParams(params);
		homeItemAction.execute(true);

		// Three seconds after onCreate an empty message reaches the handler callback, which opens
		// the next screen and finishes this activity.
		handler.postDelayed(new Runnable() {
 			
 			@Override
 			public void run() {
 				handler.sendEmptyMessage(0);
 			}
 		}, 3000);

		if (UIApplication.application.isHasNetWork()) {
			// 获取启动页广告
			imgDownAction = new StartImgAction(StartPageActivity.this);
			imgDownAction.setTaskListener(new BaseAction.TaskListener() {

				@Override
				public void onPreExecute() {

				}

				@Override
				public void onPostExecute() {
					// The fetched description is saved for the next launch, not loaded now; a
					// result that is null or not a StartImgModel stores an empty string, which
					// makes the next onCreate skip the image load.
					Object imgInfo = imgDownAction.getData();
					if (imgInfo != null
							&& imgInfo instanceof StartImgModel) {
						StartImgModel startImgModel = (StartImgModel) imgInfo;
						// 保存数据
						Gson gson = new Gson();
						SharedPreferencesBase.getInstance(
								StartPageActivity.this).saveParams(key,
								gson.toJson(startImgModel));
					} else {
						SharedPreferencesBase.getInstance(
								StartPageActivity.this).saveParams(key, "");
					}

				}
			});
			imgDownAction.startImageDownload();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and resume are reported here and matched by the page end and pause calls in
		// onPause, both keyed by the class name.
		AnalyticsAgent.onPageStart(this, this.getClass().getName());
		AnalyticsAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(this, this.getClass().getName());
		AnalyticsAgent.onPause(this);
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		// Returns true for every key code.
		return true;
	}

}
