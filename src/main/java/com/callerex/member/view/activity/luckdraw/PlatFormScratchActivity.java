/*
 * Runs a platform scratch-card draw. initView requests the promotion details, which come back
 * through initGame and fill the title and the prize list. When a member is logged in, initView
 * also requests a draw. setWinning stores the draw response and writes its text under the scratch
 * layer; rest resets the card and sets flag. When the scratch view posts to the handler, flag is
 * cleared and the stored result is shown as a claim dialog or a toast, then the "again" button
 * appears. While flag is set, both "again" and exit ask for confirmation before discarding the
 * card.
 */
package com.callerex.member.view.activity.luckdraw;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taltavel.api.base.PlatformPromLottery;
import com.taltavel.api.response.PlatformPromLotteryDrawGetResponse;
import com.taltavel.api.response.PromLotteryDrawResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.PlatformPrizeAdapter;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.PlatformPromotionPresenter;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.view.IPlatformPromotionView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.MyListView;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.OnClickListener;
import com.callerex.member.widget.gua.GuagualeView;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 抽刮刮乐 页面
 */
@ContentView(R.layout.activity_scratch)
public class PlatFormScratchActivity extends BaseActivity implements
		IPlatformPromotionView {

	@ViewInject(R.id.header)
	private LXHeadView header;

	@ViewInject(R.id.listview)
	private MyListView listview;

	@ViewInject(R.id.shopname)
	private TextView shopname;

	@ViewInject(R.id.lottery_myview)
	private GuagualeView lotteryMyView;
	
	@ViewInject(R.id.again_btn)
	private Button again_btn;

	private PlatformPrizeAdapter platformPrizeAdapter;

	private PlatformPromotionPresenter pp = new PlatformPromotionPresenter(this);

	/**
	 * Holds the latest draw result from setWinning. It stays null until the first result arrives,
	 * and until then the handler shows nothing.
	 */
	private PromLotteryDrawResponse pd;
	
	/**
	 * Set by rest while a fresh card is waiting to be scratched and cleared by the handler; the
	 * "again" and exit paths prompt only while it is true.
	 */
	private boolean flag;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The flag is cleared before the login check, so even a logged-out user is not
			// prompted when leaving or retrying afterwards.
			flag=false;// 可点击再来一次按钮
			// With no logged-in member, the user is sent to the login screen instead of seeing the
			// result, and the "again" button stays hidden.
			if (Member.isNull()) {
				T("请先登录！");
				
				goTo(DialogLoginActivity.class);
					
			} else {
				
				
				if (pd != null) {
					if (pd.isIs_win()) {
						// Only the confirm button claims the prize, by passing the stored response
						// to winlotterydraw; any other button just closes the dialog.
						DialogUtil.showDialog(0,
								"恭喜中奖:" + pd.getPrize().getDescript() + "是否领取?",
								Gravity.CENTER, context, null,
								new OnClickListener() {

									@Override
									public void onClick(DialogPlus dialog,
											View view) {
										switch (view.getId()) {
										case R.id.confirm:
											pp.winlotterydraw(pd);
											break;
										}
										dialog.dismiss();

									}
								}, null);
					}
					else {
						// When the server sends no message, a fixed consolation text is shown
						// instead.
						if (pd.getMsg()==null) {
							T("真可惜，就差那么一点呢！");
						}else {
							T(pd.getMsg());
						}
						
					}
					VISIBLE(again_btn);//显示再来一次按钮
				}
				
				
				super.handleMessage(msg);
			}

		}

	};
	private String promcode;

	@Override
	protected void initView() {
		// The prom code arrives as intent extra "0", which is how the list screen passes it.
		promcode = getIntent().getStringExtra("0");
		GONE(findViewById(R.id.doscratch_tv));// 平台刮刮乐没有开始遮罩
		// The detail request is sent whether or not a member is logged in; a draw is requested
		// only for a logged-in member.
		pp.promLotteryDetail(promcode);
		// handler
		lotteryMyView.setHd(handler);
		if (Member.isNull()) {
			goTo(DialogLoginActivity.class);
			// Nothing is written under the scratch layer for a guest, since no draw was requested.
			lotteryMyView.setText("");// 未登录文本
		} else {
			pp.playGame(null, promcode);
		}
		shopname.setText("本次奖品由示例平台提供");
	}

	@Override
	protected void initListener() {
		// 关闭activity
		setBack(R.drawable.back, null, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitClick();

			}
		});
	}

	/**
	 * 再来一次
	 * @param view
	 */
	@OnClick(R.id.again_btn)
	public void again_btnclick(View view){
		//存在未刮开的区域 提示没有领取
		if (flag) {
			// Confirming repeats the same sequence as the no-prompt branch: re-attach the handler,
			// reset the card, then request a new draw.
			DialogUtil.showDialog(0, "这次的抽奖结果还没刮开哦，确定不看看吗？", Gravity.CENTER,context,  null, new OnClickListener() {
				
				@Override
				public void onClick(DialogPlus dialog, View view) {
					switch (view.getId()) {
					case R.id.confirm:
						lotteryMyView.setHd(handler);
						lotteryMyView.againLotter();
						pp.playGame(null, promcode);
						break;
					}
					dialog.dismiss();
					
				}
			}, null);
			
		}
		
		//没有未刮开区域
		else {
			// The handler is re-attached before the reset so that the next scratch reports back
			// here again.
			lotteryMyView.setHd(handler);
			lotteryMyView.againLotter();
			pp.playGame(null, promcode);
		}
		
	}

	@Override
	public void clearLoadPage() {
	}

	@Override
	public void showErrorPage() {
	}

	@Override
	public void doGame(PlatformPromLotteryDrawGetResponse obj) {
	}

	@Override
	public void initGame(PlatformPromLottery ppl) {
		// Called by the presenter with the promotion details; the adapter is rebuilt from the
		// award list on every call.
		header.setTitle(ppl.getProm_descript());
		platformPrizeAdapter = new PlatformPrizeAdapter(context,
				ppl.getAwards(), R.layout.item_promrize, bitmapUtils);
		listview.setAdapter(platformPrizeAdapter);
		platformPrizeAdapter.notifyDataSetChanged();
	}

	@Override
	public void setWinning(PromLotteryDrawResponse p) {

		// Keeps the response for the handler to show later; the text written here is the hidden
		// content under the scratch layer.
		pd = p;
		if (pd.isIs_win()) {
			lotteryMyView.setText(pd.getPrize().getDescript());
		} else {
			lotteryMyView.setText("再接再厉");
		}

	}

	@Override
	public void rest(String str) {
		// An empty string falls back to "再接再厉". Setting flag marks the card as not yet revealed.
		lotteryMyView.againLotter();
		if (str.equals("")) {
			lotteryMyView.setText("再接再厉");
		} else {
			lotteryMyView.setText(str);
		}
		flag=true;
	}

	/**
	 * 退出事件添加
	 */
	private void exitClick() {
		//存在未刮开的区域 提示没有领取
		if (flag) {
			// Only the confirm button finishes the activity; any other button dismisses the dialog
			// and keeps the card.
			DialogUtil.showDialog(0, "如果现在退出的话将浪费本次抽奖机会哦= =", Gravity.CENTER,context,  null, new OnClickListener() {
				
				@Override
				public void onClick(DialogPlus dialog, View view) {
					switch (view.getId()) {
					case R.id.confirm:
						finish();
						break;
					}
					dialog.dismiss();
					
				}
			}, null);
			
		}
		//没有未刮开区域
		else {
			finish();
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super.onKeyDown is never called, so the default back handling does not run and exitClick
		// alone decides whether to finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitClick();
		}
		return false;
	}

	@Override
	public void goLogin() {
		// Lets the presenter send the user to the login screen.
		goTo(DialogLoginActivity.class);
	}

}
