/*
 * Shows a product page in a WebView and lets a signed-in user follow or unfollow the product
 * through RareProductPresenter. initView reads the extras and requests the detail. It configures
 * and loads the WebView only when a url is given, and adds the user id and platform to that url.
 * Follow changes come back through collectionSuccess and collectionFaile, which update the icon
 * and label, set attention and set resultCode to 200. back_iv then hands that code to the caller.
 */
package com.callerex.member.view.activity.bustling;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callerex.member.R;
import com.callerex.member.anno.ViewTransform;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.RareProductPresenter;
import com.callerex.member.util.WeiXinShareUtil;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.view.IRareProductView;
import com.callerex.member.view.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.taltavel.api.base.Shopproductimg;

@ContentView(R.layout.activity_rareproduct_info)
@SuppressLint("SetJavaScriptEnabled")
public class RareProductInfoActivity extends BaseActivity implements
		IRareProductView {

	@ViewInject(R.id.webView)
	private WebView webView;
	@ViewTransform(height = 90)
	@ViewInject(R.id.title_rl)
	private RelativeLayout title_rl;
	@ViewInject(R.id.pb)
	private ProgressBar progressbar;
	@ViewInject(R.id.title_iv)
	private TextView title_iv;
	@ViewInject(R.id.attention_iv)
	private ImageView attention_iv;
	@ViewInject(R.id.attention_tv)
	private TextView attention_tv;

	private RareProductPresenter rpp = new RareProductPresenter(this);
	private String url;
	private Long codeid;
	private String title;
	private String excerpt;
	private String share_title;
	private String img;
	private Boolean attention;
	/**
	 * Starts at -1, which equals Activity.RESULT_OK, and becomes 200 after either follow callback.
	 */
	private int resultCode = -1;

	@Override
	protected void initView() {
		Bundle bundle = getIntent().getExtras();
		url = bundle.getString("url");
		codeid = bundle.getLong("id");
		// A missing flag yields false.
		attention = bundle.getBoolean("attention");
		title = bundle.getString("title");
		excerpt = bundle.getString("excerpt");
		// The "img" extra must be a Shopproductimg; only its URL is kept, for sharing.
		img = ((Shopproductimg) bundle.getSerializable("img")).getUrl();
		share_title = bundle.getString("share_title");
		rpp.getDiscoveryDetail(codeid);
		if (title != null) {
			title_iv.setText(title);
		}
		// Without a url, neither the page nor the followed icon is shown.
		if (url != null) {
			init();
			if (attention) {
				attention_iv.setImageResource(R.drawable.yiguanzhu);
				attention_tv.setText("已关注");
			}
		}
	}

	public void init() {
		progressbar.setMax(100);
		webView.getSettings().setJavaScriptEnabled(true);
		// Lets page scripts use DOM storage such as localStorage.
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Cancels the load and shows the primary SSL error code in a toast.
				handler.cancel();
				Toast.makeText(RareProductInfoActivity.this,
						"加载错误2" + error.getPrimaryError(), Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				Toast.makeText(RareProductInfoActivity.this, "加载错误" + description,
						Toast.LENGTH_SHORT).show();
			}
		});
		// Adds the current user id and os=android to the given url as query parameters.
		webView.loadUrl(url+"?userid="+Member.getInstance().getUser_id()+"&&os=android");
	}

	@Override
	protected void initListener() {

	}

	@OnClick(R.id.back_iv)
	public void back_iv(View v) {
		// Returns the launching intent with -1, or 200 once a follow callback has run.
		setResult(resultCode, getIntent());
		finish();
	}

	@OnClick(R.id.wxshare_iv)
	public void wxshare_iv(View v) {
		// Shares the url as received, without the user id parameters that were added for loading.
		WeiXinShareUtil wx = new WeiXinShareUtil(mController, context, img,
				share_title, title, url);
		wx.initShare();
		mController.openShare(this, false);
	}

	public class WebChromeClient extends android.webkit.WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			super.onProgressChanged(view, newProgress);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes without setResult, so the caller gets the default RESULT_CANCELED
		// instead of resultCode.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	@OnClick(R.id.attention_rl)
	public void attention_rl(View v) {
		if (Member.isNull()) {
			goTo(DialogLoginActivity.class);
		} else {
			// The current attention value decides the request: delete when already followed, add
			// otherwise.
			if (attention) {
				rpp.delCollection(codeid);
			} else {
				rpp.updateCollection(codeid);
			}
		}
	}

	@Override
	public void clearLoadPage() {

	}

	@Override
	public void showErrorPage() {

	}

	@Override
	public void collectionSuccess() {
		// Marks the product as followed, so the next click sends delCollection.
		attention = true;
		attention_iv.setImageResource(R.drawable.yiguanzhu);
		attention_tv.setText("已关注");
		resultCode = 200;
	}

	@Override
	public void collectionFaile() {
		// Returns to the unfollowed look and state, so the next click sends updateCollection.
		attention = false;
		attention_iv.setImageResource(R.drawable.goodsinfo_item3);
		attention_tv.setText("关注");
		resultCode = 200;
	}

	@Override
	protected void onDestroy() {

		// Destroys the WebView before the base class teardown and swaps in an empty layout.
		webView.removeAllViews();
		webView.destroy();
		webView = null;
		setContentView(R.layout.activity_null);
		super.onDestroy();
	}

}
