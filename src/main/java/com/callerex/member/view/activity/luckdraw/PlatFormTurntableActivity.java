/*
 * Runs a platform turntable draw. initView requests the prizes, and setPrizeData builds one wheel
 * sector per award plus a final "再接再厉" sector. The start button toggles. The first tap asks the
 * presenter to draw, and the presenter replies through setPrize with a sector index and the draw
 * response, which start the wheel spinning. A second tap calls luckyEnd and, 3000 ms later, shows
 * a claim dialog or a toast built from the stored response.
 */
package com.callerex.member.view.activity.luckdraw;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.taltavel.api.base.PlatformPromAwards;
import com.taltavel.api.base.PlatformPromLottery;
import com.taltavel.api.response.PromLotteryDrawResponse;
import com.callerex.member.R;
import com.callerex.member.presenter.TurntablePresenter;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.view.IPlatFormTurntableView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.LuckyPanView;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.OnClickListener;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 抽奖页面
 */
@ContentView(R.layout.activity_turntable)
public class PlatFormTurntableActivity extends BaseActivity implements
		IPlatFormTurntableView {

	@ViewInject(R.id.luckypan)
	private LuckyPanView luckypan;

	@ViewInject(R.id.start_btn)
	private ImageView start_btn;

	/**
	 * Sector labels: index i holds award i, and the last slot holds the consolation text. The
	 * array is also sent to the presenter with each draw.
	 */
	private String[] strs;

	/**
	 * Price labels running in parallel with strs, with an empty string where no price is shown.
	 */
	private String[] strs_price;

	private TurntablePresenter presenter = new TurntablePresenter(this);

	/**
	 * Stored by setPrize and read by the delayed runnable after the wheel is told to stop.
	 */
	private PromLotteryDrawResponse pld;

	private String promcode;

	@Override
	protected void initView() {
		// 设置返回
		setBack();
		promcode = getIntent().getStringExtra("0");
		// 请求并设置奖品数据
		presenter.getPrizes(promcode);
	}

	@Override
	protected void initListener() {
		// start_btn的点击事件设置
		start_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 游戏还未开始,开始转盘
				if (!luckypan.isStart()) {

					// The presenter answers through setPrize; until then pld and the button image
					// stay unchanged.
					presenter.playGame(promcode, strs);

				} else {
					// 已经开始 还没有到指定位置
					if (!luckypan.isShouldEnd()) {
						// 设置图片状态
						start_btn.setImageResource(R.drawable.start);
						// 结束游戏
						luckypan.luckyEnd();
						// 转盘停止后显示抽奖结果
						new Handler().postDelayed(new Runnable() {

							// Runs 3000 ms after luckyEnd. A tap while the wheel is already ending
							// (isShouldEnd true) skips this branch, so no second dialog is queued.
							@Override
							public void run() {
								if (pld.isIs_win()) {
									DialogUtil.showDialog(0, "恭喜抽中:"
											+ pld.getPrize().getDescript()
											+ "是否领取?", Gravity.CENTER, context,
											null, new OnClickListener() {
												@Override
												public void onClick(
														DialogPlus dialog,
														View view) {
													switch (view.getId()) {
													case R.id.confirm:
														// Only the confirm button claims the prize; any
														// other button just dismisses the dialog.
														presenter
																.winlotterydraw(pld);
														break;
													}
													dialog.dismiss();

												}
											}, null);
								} else {

									// When there is no message from the server, a fixed
									// consolation text is shown instead.
									if (pld.getMsg() == null) {
										T("真可惜，就差那么一点呢！");
									} else {
										T(pld.getMsg());
									}
								}
							}
						}, 3000);
					}
				}
			}
		});
	}

	@Override
	public void clearLoadPage() {

	}

	@Override
	public void showErrorPage() {

	}

	@Override
	public void setPrizeData(PlatformPromLottery ppl) {
		// The wheel has one sector more than there are awards. For example, 5 awards give 6
		// sectors: indices 0–4 are the awards and 5 is the consolation sector.
		luckypan.setCount(ppl.getAwards().size() + 1);// 设置扇区数
		// 初始奖品
		strs = new String[ppl.getAwards().size() + 1];
		strs_price = new String[ppl.getAwards().size() + 1];
		for (int i = 0; i < ppl.getAwards().size(); i++) {
			strs[i] = ppl.getAwards().get(i).getPrize().getDescript();
			// 判断价格是否为null
			if (ppl.getAwards().get(i).getPrize().getPrice() != null
					&& ppl.getAwards().get(i).getPrize().getPrice()
					.doubleValue() != 0) {
				// A price is shown with "￥" only when it is non-null and nonzero; a price of 0
				// yields an empty label.
				strs_price[i] = "￥"
						+ ppl.getAwards().get(i).getPrize().getPrice();
			} else {
				strs_price[i] = "";
			}

		}

		// The extra last slot fills the sector added by the count above.
		strs[ppl.getAwards().size()] = "再接再厉";// 最后添加一个再接再厉
		strs_price[ppl.getAwards().size()] = "";
		luckypan.setItemStrs(strs);
		luckypan.setItemStrsPrice(strs_price);
	}

	@Override
	public void setPrize(int i, PromLotteryDrawResponse obj) {
		// Switches the button to its stop image, spins toward sector i and keeps the response for
		// the delayed result dialog.
		start_btn.setImageResource(R.drawable.stop);
		luckypan.luckyStart(i);
		pld = obj;

	}

	@Override
	public void goLogin() {
		// Lets the presenter send the user to the login screen.
		goTo(DialogLoginActivity.class);
	}

}
