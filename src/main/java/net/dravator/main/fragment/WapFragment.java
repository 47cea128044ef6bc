/*
 * Shows a web page inside a BaseLocalWebView with a bottom bar of back, forward and refresh
 * buttons, plus an overlay that switches between a loading indicator and a tap-to-retry message.
 * The URL and a flag for hiding the bottom bar come from the constructor and are saved in, and
 * restored from, the instance state. onCreateView wires the widgets, and onActivityCreated then
 * applies the bottom-bar flag and calls loadUrl. loadUrl either shows the loading overlay and
 * starts the page or, without network, switches to the retry state. The WebViewClient keeps
 * same-host links in the view, passes links ending in apk to DownLoadApk and sends other hosts to
 * an external ACTION_VIEW activity, while page errors bring back the retry overlay.
 */
package net.dravator.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.dravator.d0760.R;
import net.dravator.main.common.JavaScriptInterface;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.data.HttpPostHeader;
import net.dravator.temp.fragment.BaseFragment;
import net.dravator.temp.update.DownLoadApk;
import net.dravator.temp.view.BaseLocalWebView;
import net.dravator.temp.view.UIAlertView;

import org.xinhua.analytics.analytics.AnalyticsAgent;

public class WapFragment extends BaseFragment  implements View.OnClickListener{

	private boolean isHideBottom;
	
	private boolean isFirstLoad =true;
	private UIAlertView alertView;//网络视区
	
	private BaseLocalWebView localWebView;
	private ImageButton ibtnBack,ibtnGo,ibtnRefresh;
	private RelativeLayout rayBottom;
	private String linkUrl;
	
	private FrameLayout frameLoadLayout;//加载
	private TextView tvClickLoad;
	private LinearLayout llLoadingLayout;
	
	/**
	 * When set, its userVote is called on every onResume.
	 */
	private JavaScriptInterface.VoteListener voteListener;
	
	/**
	 * Used when the system recreates the fragment; linkUrl and isHideBottom then come from the
	 * saved bundle.
	 */
	public WapFragment(){
		
	}
	
	public WapFragment(String linkUrl,boolean isHide,int hasComParam){
		// With hasComParam equal to 1 the link is passed through getUrlWithParams; any other value
		// keeps the link unchanged.
		if(hasComParam ==1){
			this.linkUrl = HttpPostHeader.getInstance().getUrlWithParams(linkUrl);
		}else{
			this.linkUrl = linkUrl;
		}
		this.isHideBottom = isHide;
	}
	
	public void setVoteListener(JavaScriptInterface.VoteListener voteListener) {
		this.voteListener = voteListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view  = inflater.inflate(R.layout.wap_detail_fragment,null);
		
		initWidget(view);
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Restores both fields only on recreation; on first creation the constructor's values
		// stand.
		if (savedInstanceState != null) {
			linkUrl = savedInstanceState.getString("linkUrl");
			isHideBottom = savedInstanceState.getBoolean("isHideBottom");
		}
		
		// The bar is only ever hidden here; otherwise the layout's own visibility applies.
		if(isHideBottom){
			rayBottom.setVisibility(View.GONE);
		}
		loadUrl();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("linkUrl", linkUrl);
		outState.putBoolean("isHideBottom", isHideBottom);
	}

	public void initWidget(View view) {
		//无网络时加载错误页面
		alertView = (UIAlertView)view.findViewById(R.id.alertView);
		
		localWebView = (BaseLocalWebView) view.findViewById(R.id.localWebView);
		// The web view starts hidden; loadingWeb or cancelProgress makes it visible.
		localWebView.setVisibility(View.GONE);
		
		ibtnBack = (ImageButton) view.findViewById(R.id.ibtnBack);
		ibtnBack.setOnClickListener(this);
		ibtnGo = (ImageButton) view.findViewById(R.id.ibtnGo);
		ibtnGo.setOnClickListener(this);
		ibtnRefresh = (ImageButton) view.findViewById(R.id.ibtnRefresh);
		ibtnRefresh.setOnClickListener(this);
		
		rayBottom = (RelativeLayout) view.findViewById(R.id.rlBottomLayout);
		
		frameLoadLayout = (FrameLayout) view.findViewById(R.id.frameLoadLayout);
		
		tvClickLoad = (TextView) view.findViewById(R.id.tvClickLoad);
		
		llLoadingLayout = (LinearLayout) view.findViewById(R.id.llLoadingLayout);
		
		localWebView.setWebViewLoadProgressLisenter(new BaseLocalWebView.WebViewLoadProgressLisenter(){

			@Override
			public void cancelProgress() {
				frameLoadLayout.setVisibility(View.GONE);
				localWebView.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void loadState(boolean flag) {
				// A true flag switches to the retry overlay; false reloads linkUrl, posted to the
				// view's message queue.
				if(flag){
					webViewLoadError();
				}else{
					localWebView.post(new Runnable() {  
	                    @Override  
	                    public void run() {  
	                    	localWebView.loadUrl(linkUrl);
	                    }  
	                });  
				}
			}

		});
		
		localWebView.setWebViewClient(new WebViewClient(){ 
		    
		    // Returning true means the WebView never navigates on its own: each link goes through
		    // these branches, and empty URLs and tel: links are dropped.
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		    	if(!TextUtils.isEmpty(url)){
			    	if(url.endsWith("apk")){
			    		DownLoadApk.downloadApk(url, getActivity());
			    	}else if (!url.startsWith("tel:")) { 
			    		// Only pages of the opened link's site get the jsInterface; other sites open in the browser.
			    		if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(linkUrl).getHost())) {
			    			view.loadUrl(url);
			    		} else {
			    			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			    		}
		            }
		    	}
	            return true; 
		    } 
		    
		    public void onReceivedSslError(WebView view,
		            SslErrorHandler handler, SslError error) {
		        // Any certificate error aborts the load; the error is only logged under the tag
		        // "DEG".
		        handler.cancel();
		        Log.v("DEG", error.toString());
		    }

		    @Override

		    public void onReceivedError(WebView view, int errorCode,
		            String description, String failingUrl) { 
		        super.onReceivedError(view, errorCode, description, failingUrl); 
		        // The failed load is stopped and the view cleared before the retry overlay
		        // replaces it.
		        view.stopLoading();
		        view.clearView();
		        webViewLoadError();
	
		    } 

		});
		
		// Pages loaded here can call this bridge as "jsInterface"; it is given the activity, this
		// fragment and the web view.
		localWebView.addJavascriptInterface(new JavaScriptInterface(getActivity(), this, localWebView), "jsInterface");
	}
	
	public void loadUrl(){
		// The loading overlay is shown before loadUrl, and cancelProgress or loadState later
		// replaces it.
		if(UIApplication.application.isHasNetWork() ){
			loadingWeb();
			localWebView.loadUrl(linkUrl);
		}else{
			alertView.show(R.drawable.network_error, R.string.network_error);
			// Without network, both the alert view and the retry overlay are shown.
			webViewLoadError();
		}
	}
	
	
	public void webViewLoadError() {
		frameLoadLayout.setVisibility(View.VISIBLE);
		localWebView.setVisibility(View.GONE);
		llLoadingLayout.setVisibility(View.GONE);
		tvClickLoad.setVisibility(View.VISIBLE);
		// Each error installs a fresh listener; tapping the overlay reruns loadUrl, which checks
		// the network again.
		frameLoadLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
					loadUrl();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// JavaScript is turned off in the view's settings once the fragment is destroyed.
		localWebView.getSettings().setJavaScriptEnabled(false);
	}

	public void loadingWeb() {
		frameLoadLayout.setVisibility(View.VISIBLE);
		// Unlike the error state, the web view stays visible under the spinner while the page
		// loads.
		localWebView.setVisibility(View.VISIBLE);
		llLoadingLayout.setVisibility(View.VISIBLE);
		tvClickLoad.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// The three bottom buttons delegate to BaseLocalWebView's history and reload methods.
		if(v.getId()== R.id.ibtnBack){
			localWebView.beforePage();
		}else if(v.getId()== R.id.ibtnGo){
			localWebView.nextPage();
		}else if(v.getId()== R.id.ibtnRefresh){
			localWebView.refresh();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(voteListener != null){
			voteListener.userVote();
		}
		// Each resume and pause reports a page start and end for this class name to the analytics
		// agent.
		AnalyticsAgent.onPageStart(getActivity(), this.getClass().getName());
	}
	@Override
	public void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(getActivity(), this.getClass().getName());
	}
	
}
