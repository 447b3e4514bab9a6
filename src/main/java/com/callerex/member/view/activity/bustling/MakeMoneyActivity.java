/*
 * Shows a reward task page in a WebView and lets a signed-in user claim a reward once a countdown
 * has filled the claim button. initView reads the task extras, loads the page, asks the presenter
 * for the task detail and starts the runnable that raises wait_time from 1 to 10. pb_rl only sends
 * the earn request once wait_time exceeds 9 and isearned is false. The presenter answers through
 * advertEarnSucces, advertEarnFail and setButIsShow, and these lock the button by setting
 * wait_time to 10 and stopping the runnable. Success and failure each show a full-screen popup
 * held in the shared pop field.
 */
package com.callerex.member.view.activity.bustling;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.Discovery;
import com.callerex.member.R;
import com.callerex.member.anno.ViewTransform;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.MakeMoenyPresenter;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.util.WeiXinShareUtil;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.view.IMakeMoenyView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.gold.FlakeView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

@ContentView(R.layout.activity_makemoeny)
public class MakeMoneyActivity extends BaseActivity implements
		IMakeMoenyView {

	@ViewInject(R.id.webView)
	private WebView webView;
	@ViewTransform(height = 90)
	@ViewInject(R.id.title_rl)
	private RelativeLayout title_rl;
	@ViewInject(R.id.pb)
	private ProgressBar progressbar;
	@ViewInject(R.id.title_iv)
	private TextView title_iv;
	@ViewInject(R.id.joins_tv)
	private TextView joins_tv;
	@ViewInject(R.id.endtime_tv)
	private TextView endtime_tv;
	@ViewInject(R.id.receive_tv)
	private TextView receive_tv;
	@ViewInject(R.id.bottom_rl)
	private RelativeLayout bottom_rl;
	@ViewInject(R.id.pb_but)
	private ProgressBar pb_but;
	@ViewInject(R.id.pb_rl)
	private RelativeLayout pb_rl;
	/**
	 * Built with this activity as its view, so its results arrive through the IMakeMoenyView
	 * methods below.
	 */
	private MakeMoenyPresenter presenter = new MakeMoenyPresenter(this);
	private String url;
	private Long id;
	private String title;
	private String nums;
	private String endtime;
	private String excerpt;
	private String share_title;
	private String img;
	/**
	 * Countdown step from 1 to 10. The button shows wait_time * 10 percent, and reaching 10 both
	 * ends the countdown and unlocks the claim in pb_rl.
	 */
	private int wait_time = 1;
	/**
	 * While true, pb_rl sends no earn request; set after a successful claim or by setButIsShow.
	 */
	boolean isearned = false;
	Handler handler = new Handler();
	/**
	 * Popup last shown; each close button dismisses whatever this field holds at that moment.
	 */
	private PopupWindow pop;
	// Advances the claim button's progress until the reward can be claimed
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Worked run: the first post comes 2000 ms after initView and raises 1 to 2 (20%).
			// Each later run adds one every 800 ms, so 10 (100%) is reached at 8400 ms and the
			// label changes on the run at 9200 ms.
			if (wait_time>= 10) {
				receive_tv.setText("立即领取");
				handler.removeCallbacks(runnable);
			} else {
				wait_time++;
				pb_but.setProgress(wait_time * 10);
				handler.postDelayed(this, 800);
			}
		}
	};
	/**
	 * Single coin animation view, created once in initView and reused by every success popup.
	 */
	private FlakeView flakeView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		// getExtras must not be null here; a missing id yields 0 from getLong.
		Bundle bundle = getIntent().getExtras();
		url = bundle.getString("url");
		id = bundle.getLong("id");
		title = bundle.getString("title");
		nums = bundle.getString("nums");
		endtime = bundle.getString("endtime");
		share_title = bundle.getString("share_title");
		img = bundle.getString("img");
		joins_tv.setText("参与:" + nums + "人");
		endtime_tv.setText("截止日期:" + endtime);
		title_iv.setText(title);
		presenter.getDiscoveryDetail(id);
		progressbar.setMax(100);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);
		// Link clicks load inside this same WebView, because the client loads the url itself and
		// returns true.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
			
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Pages with certificate errors are not shown: the load is cancelled with no
				// message.
				handler.cancel();
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				
			}
		});
		// The inner WebChromeClient below drives the top progress bar from page load progress.
		webView.setWebChromeClient(new WebChromeClient());
		webView.loadUrl(url);
		// wait_time starts at 1, so this always schedules the countdown on first creation.
		if (wait_time < 10) {
			handler.postDelayed(runnable, 2000);
		}
		ViewTransformUtil.layoutParams(bottom_rl, bottom_rl.getLayoutParams(),
				-1, 108);
		ViewTransformUtil.layoutParams(pb_rl, pb_rl.getLayoutParams(), 248, 70);
		
		// Kept in a field so each success popup adds the same view instead of building a new one.
		flakeView = new FlakeView(this);
	}

	/**
	 * Sends the same detail request as initView and advertEarnSucces.
	 */
	public void initData() {
		presenter.getDiscoveryDetail(id);
	}

	public class WebChromeClient extends android.webkit.WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Hides the bar at 100 percent; any lower value, for example 40 from a new link load,
			// shows it again at that value.
			if (newProgress == 100) {
				progressbar.setVisibility(View.GONE);
			} else {
				if (progressbar.getVisibility() == View.GONE) {
					progressbar.setVisibility(View.VISIBLE);
				}
				progressbar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	@OnClick(R.id.wxshare_iv)
	public void wxshare_iv(View v) {
		String share_img = "http://img.example/platform_images/share.jpg";
		// The share link carries the task id and the current user's id as recommendcode.
		String url = "http://app.example:9080/AppSupport/shareAD_IndexToJSP.shtml?" + "post_id="
				+ id + "&recommendcode=" + Member.getInstance().getUser_id();
		WeiXinShareUtil wx = new WeiXinShareUtil(mController, context,
				share_img, share_title, title, url);
		wx.initShare();
		// Opens the share panel only after initShare has set up mController with the image, titles
		// and link.
		mController.openShare(this, false);
	}

	@Override
	protected void initListener() {

	}
	
	@OnClick(R.id.pb_rl)
	private void pb_rl(View v) {
		// Signed-out users only get the login dialog; no earn request is sent.
		if (Member.isNull()) {
			goTo(DialogLoginActivity.class);
		} else {
			if (!isearned) {
				// wait_time is 10 from about 8.4 s, one run before the label changes. The clicked
				// view is passed so the result popup is shown over it.
				if (wait_time > 9) {
					presenter.advertEarnRequest(id,v);
				}
			}
		}
	}
	
	@OnClick(R.id.back_iv)
	public void back_iv(View v) {
		finish();
	}

	@Override
	public void clearLoadPage() {

	}

	@Override
	public void advertEarnSucces(View v, String gold) {
		// false makes the popup close itself after 5 s.
		showPopWindows(v,gold,false);
		presenter.getDiscoveryDetail(id);
		// From here on pb_rl sends no further request.
		isearned = true;
	}

	@Override
	public void showErrorPage() {

	}

	@Override
	public void refresh(List<Discovery> list) {

	}

	@Override
	public void more(List<Discovery> list, boolean hasMore) {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Puts the button in the claimed state. wait_time at 10 keeps the countdown from restarting,
	 * and isearned, set by setButIsShow, blocks new requests.
	 */
	public void setButHide() {
		pb_but.setProgress(0);
		receive_tv.setText("已领取");
		handler.removeCallbacks(runnable);
		wait_time = 10;
		pb_rl.setFocusable(false);
		progressbar.setProgress(0);
		
	}
	
	public void setButShow() {
		
	}

	@Override
	public void setButIsShow(boolean earned) {
		isearned = earned;
		if (earned) {
			setButHide();
		} else {
			setButShow();
		}
	}
	
	private PopupWindow showPopWindows(final View v, String moneyStr, boolean show) {
		bottom_rl.setBackgroundColor(getResources().getColor(R.color.white));
		View view = getLayoutInflater().inflate(R.layout.pop_gold, null);
		TextView tvTips = (TextView) view.findViewById(R.id.tv_tip);
		TextView money = (TextView) view.findViewById(R.id.tv_money);
		
		tvTips.setText("小手一抖,红包到手!\n恭喜你!");
		money.setText(moneyStr+"元");
		
		final LinearLayout container = (LinearLayout) view.findViewById(R.id.container);
		// A view can have only one parent, so both close paths call removeAllViews on container to
		// free flakeView for the next popup.
		container.addView(flakeView);
		getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
		flakeView.addFlakes(16);
		flakeView.setLayerType(View.LAYER_TYPE_NONE, null);
		
		view.findViewById(R.id.close_iv).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (container != null) {
					container.removeAllViews();
				}
				pop.dismiss();
			}
		});
		pop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		ColorDrawable dw = new ColorDrawable(getResources().getColor(
				R.color.half_color));
		pop.setBackgroundDrawable(dw);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.showAtLocation(v, Gravity.CENTER, 0, 0);
		
		// Dismisses the popup 5 s later on the UI thread. It runs only when show is false; with
		// true the popup stays until closed by hand.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(5000);
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							container.removeAllViews();
							pop.dismiss();
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		if (!show) {
			thread.start();
		}
		// Each popup plays the sound once, and the player releases itself when playback completes.
		MediaPlayer player = MediaPlayer.create(this, R.raw.shake);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		player.start();
		return pop;
	}

	@Override
	public void advertEarnFail(View view) {
		// Locks the button like setButHide and also makes pb_rl unclickable, while isearned is
		// left unchanged.
		showFailPopWindows(view);
		pb_but.setProgress(0);
		receive_tv.setText("已被领光");
		pb_rl.setClickable(false);
		handler.removeCallbacks(runnable);
		wait_time = 10;
		pb_rl.setFocusable(false);
		progressbar.setProgress(0);
	}
	
	private PopupWindow showFailPopWindows(final View v) {
		bottom_rl.setBackgroundColor(getResources().getColor(R.color.white));
		View view = getLayoutInflater().inflate(R.layout.pop_no_money, null);
		getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
		view.findViewById(R.id.close_iv).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		pop = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		ColorDrawable dw = new ColorDrawable(getResources().getColor(
				R.color.half_color));
		pop.setBackgroundDrawable(dw);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		if (!pop.isShowing()) {
			pop.showAtLocation(v, Gravity.CENTER, 0, 0);
		}
		return pop;
	}

	@Override
	protected void onDestroy() {

		// The runnable is removed first so it cannot update the views after the activity is gone.
		handler.removeCallbacks(runnable);
		webView.removeAllViews();
		webView.destroy();
		webView = null;
		// An empty layout replaces the content before the base class finishes teardown.
		setContentView(R.layout.activity_null);
		super.onDestroy();
	}
	
}
