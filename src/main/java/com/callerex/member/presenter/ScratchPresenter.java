/*
 * Runs a scratch-card lottery for one shop promotion. promLotteryDetail loads the promotion for a
 * code and shop and passes it to view.initGame. playGame sends the user to login when no member
 * exists; otherwise it requests a draw and hands the response to view.setWinning, along with a
 * result text for view.rest. winlotterydraw submits a winning record built from such a draw
 * response and reads its prize, so it needs a response that has a prize.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.PromLotteryPrizeAddRequest;
import com.taltavel.api.response.PromLotteryDrawRequest;
import com.taltavel.api.response.PromLotteryDrawResponse;
import com.taltavel.api.response.ShopPromLotteryDrawGetResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IScratchView;
import com.callerex.member.widget.SimpleHUD;

/**
 * 刮刮卡Presenter
 */
public class ScratchPresenter {

	private IHwcBizMain iHwcBizMainImpl;
	private IScratchView view;

	public ScratchPresenter(IScratchView view) {
		this.view = view;
		iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
	}

	/**
	 * 刮刮卡
	 */
	public void promLotteryDetail(String promcode, long sid) {
		PromLotteryDrawRequest t = new PromLotteryDrawRequest();
		t.setProm_code(promcode);
		// No Member.isNull check here, unlike playGame, so a logged-in member is required.
		t.setUser_id_by(Member.getInstance().getUser_id());
		t.setImei(Constant.IMEI);
		t.setShop_id(sid);
		// The callback dismisses this dialog before branching on the code.
		view.showProgressDialog("获取奖品数据中。。。");
		iHwcBizMainImpl.shopPromLotteryDetail(t, view.getContext(),
				new IResult<ShopPromLotteryDrawGetResponse>() {

					@Override
					public void result(ShopPromLotteryDrawGetResponse obj,
							Code code) {
						view.dismissProgressDialog();
						switch (code) {
						case OK:
							// The promotion is handed on without an isSuccess or null check.
							view.initGame(obj.getProm());
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(view.getContext());
							break;
						default:
							SimpleHUD.showErrorMessage(view.getContext(), ""
									+ code);
							break;
						}
					}
				});
	}

	/**
	 * 抽奖
	 */
	public void playGame(Long sid, String prom_code) {

		// Without a member no draw request is sent; the view is only asked to open login.
		if (Member.isNull()) {
			view.goLogin();
		} else {
			PromLotteryDrawRequest t = new PromLotteryDrawRequest();
			t.setShop_id(sid);
			t.setUser_id_by(Member.getInstance().getUser_id());
			t.setProm_code(prom_code);
			t.setImei(Constant.IMEI);
			// The draw shows no progress dialog, unlike promLotteryDetail.
			iHwcBizMainImpl.shopGetpromlotterydraw(t, view.getContext(),
					new IResult<PromLotteryDrawResponse>() {

						@Override
						public void result(PromLotteryDrawResponse obj,
								Code code) {
							switch (code) {
							case OK:
								if (obj != null) {
									// setWinning runs before rest, so the view has the full draw
									// response by the time the result text arrives.
									view.setWinning(obj);
									// A win requires getPrize to be non-null, since its
									// description becomes the result text; a loss shows the fixed
									// text "再接再厉".
									if (obj.isIs_win()) {
										view.rest(obj.getPrize().getDescript());
									} else {
										view.rest("再接再厉");
									}
								} else {
									// A null response under OK is only printed to standard output,
									// and the view gets no call.
									System.out.println("空的");
								}
								break;
							case TIME_OUT:
								ErrorUtil.showTimeOut(view.getContext());
								break;
							default:
								SimpleHUD.showErrorMessage(view.getContext(),
										"" + code);
								break;
							}
						}
					});
		}
	}

	/**
	 * 中奖记录
	 */
	public void winlotterydraw(PromLotteryDrawResponse pdg, long sid) {
		PromLotteryPrizeAddRequest plp = new PromLotteryPrizeAddRequest();

		// pdg.getPrize() must not be null; it is read once for each prize field copied into the
		// request.
		plp.setPrice(pdg.getPrize().getPrice());
		// The same sid fills both prom_shop_id and shop_id.
		plp.setProm_shop_id(sid);
		plp.setProm_code(pdg.getProm_code());
		plp.setProm_prize_code(pdg.getPrize().getCode());
		plp.setProm_prize_descript(pdg.getPrize().getDescript());
		plp.setShop_id(sid);
		plp.setProm_prize_code(pdg.getPrize().getCode());
		plp.setUser_id_by(Member.getInstance().getUser_id());
		// The awards value is copied from the draw response unchanged.
		plp.setAwards(pdg.getAwards());
		plp.setImei(Constant.IMEI);
		// No dialog is shown, and a successful submission gives the user no message.
		iHwcBizMainImpl.shopWinlotterydraw(plp, view.getContext(),
				new IResult<ResponseBase>() {

					@Override
					public void result(ResponseBase obj, Code code) {
						// On OK only a failure flag is shown. Timeouts and other codes also reach the user.
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
							} else {
								SimpleHUD.showErrorMessage(view.getContext(), "中奖记录提交失败");
							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(view.getContext());
							break;
						default:
							SimpleHUD.showErrorMessage(view.getContext(), ""
									+ code);
							break;
						}
					}
				});
	}

}
