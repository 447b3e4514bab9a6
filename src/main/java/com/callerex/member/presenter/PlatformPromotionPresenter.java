/*
 * Drives the lottery game screen through four server calls that share one business singleton and
 * one Gson instance. promLotteryDetail fetches the draw for a promotion code and hands its first
 * entry to the view's initGame. playGame sends a logged-out user to login; otherwise it asks the
 * server for a draw and reports the outcome through setWinning and rest. winlotterydraw then
 * claims a prize from that draw response. Each callback switches on the result code: OK is handled
 * per method, TIME_OUT shows the shared timeout notice, and any other code shows its name.
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.PromLotteryDrawGetRequest;
import com.taltavel.api.request.PromLotteryPrizeAddRequest;
import com.taltavel.api.response.PlatformPromLotteryDrawGetResponse;
import com.taltavel.api.response.PromLotteryDrawRequest;
import com.taltavel.api.response.PromLotteryDrawResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IPlatformPromotionView;
import com.callerex.member.widget.SimpleHUD;

/**
 * 游戏
 */
public class PlatformPromotionPresenter {

    private IPlatformPromotionView iPlatformPromotionView;
    private IHwcBizMain iHwcBizMainImpl;
    /**
     * Used only to print responses and requests as JSON to standard output.
     */
    public Gson gson;

    public PlatformPromotionPresenter(IPlatformPromotionView iPlatformPromotionView) {
        this.iPlatformPromotionView = iPlatformPromotionView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
        gson = new Gson();
    }

    /**
     * Unlike the list screen, no page or page size is set, and a successful result is only
     * printed, not passed to the view.
     */
    public void getPlatformPromotion() {
        PromLotteryDrawGetRequest t = new PromLotteryDrawGetRequest();
        t.setUser_id_by(Member.getInstance().getUser_id());
        t.setImei(Constant.IMEI);
        iHwcBizMainImpl.promLotteryList(t, iPlatformPromotionView.getContext(), new IResult<PlatformPromLotteryDrawGetResponse>() {
            @Override
            public void result(PlatformPromLotteryDrawGetResponse obj, Code code) {
                switch (code) {
                    case OK:
                        System.out.println(gson.toJson(obj));
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(iPlatformPromotionView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(iPlatformPromotionView.getContext(), code + "");
                }
            }
        });
    }

    /**
     * 获取游戏数据
     */
    public void promLotteryDetail(final String promcode) {
        // The same request type as the draw call is used here, but only the promotion code, user
        // id and IMEI are filled in.
        PromLotteryDrawRequest t = new PromLotteryDrawRequest();
        t.setProm_code(promcode);
        t.setUser_id_by(Member.getInstance().getUser_id());
        t.setImei(Constant.IMEI);
        // The dialog opened here is closed at the start of the callback, before the switch, so it
        // closes whatever code comes back.
        iPlatformPromotionView.showProgressDialog("获取奖品数据中。。。");
        iHwcBizMainImpl.promLotteryDetail(t, iPlatformPromotionView.getContext(), new IResult<PlatformPromLotteryDrawGetResponse>() {
            @Override
            public void result(PlatformPromLotteryDrawGetResponse obj, Code code) {
                iPlatformPromotionView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        // Only the first draw for the requested code is used; an empty answer shows
                        // an error instead.
                        if (obj == null || obj.getPromlottery() == null || obj.getPromlottery().isEmpty()) {
                            SimpleHUD.showErrorMessage(iPlatformPromotionView.getContext(), "暂无奖品数据");
                            break;
                        }
                        iPlatformPromotionView.initGame(obj.getPromlottery().get(0));
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(iPlatformPromotionView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(iPlatformPromotionView.getContext(), code + "");
                }
            }
        });
    }

    /**
     * A member session must exist before drawing; without one the view is sent to login and no
     * request is made.
     */
    public void playGame(Long sid, String prom_code) {
        if (Member.isNull()) {
            iPlatformPromotionView.goLogin();
        } else {
            PromLotteryDrawRequest t = new PromLotteryDrawRequest();
            // The shop id comes from the logged-in member, so the draw is tied to the member's own
            // shop.
            t.setShop_id(Member.getInstance().getShop_id());
            t.setUser_id_by(Member.getInstance().getUser_id());
            t.setProm_code(prom_code);
            t.setImei(Constant.IMEI);

            iHwcBizMainImpl.getpromlotterydraw(t, iPlatformPromotionView.getContext(), new IResult<PromLotteryDrawResponse>() {
                @Override
                public void result(PromLotteryDrawResponse obj, Code code) {
                    switch (code) {
                        case OK:
                            System.out.println("-------------" + gson.toJson(obj));
                            // setWinning always runs first, so the view holds the draw response,
                            // which winlotterydraw needs later, whether or not it was a win.
                            if (obj != null) {
                                iPlatformPromotionView.setWinning(obj);
                                // On a win the prize description goes to rest; on a loss rest
                                // receives an empty string, so the view can show a loss as blank
                                // text.
                                if (obj.isIs_win()) {
                                    iPlatformPromotionView.rest(obj.getPrize().getDescript());
                                } else {
                                    iPlatformPromotionView.rest("");

                                }
                            } else {
                                // A null body with an OK code is only printed; the view gets
                                // neither setWinning nor rest.
                                System.out.println("空的");
                            }
                            break;
                        case TIME_OUT:
                            ErrorUtil.showTimeOut(iPlatformPromotionView.getContext());
                            break;
                        default:
                            SimpleHUD.showErrorMessage(iPlatformPromotionView.getContext(), code + "");
                    }
                }
            });
        }
    }

    /**
     * 领取奖品用的接口
     */
    public void winlotterydraw(PromLotteryDrawResponse pdg) {
        // Expects the response from a winning draw: its prize is read for the price, code and
        // description, so a draw without a prize cannot be claimed this way.
        PromLotteryPrizeAddRequest plp = new PromLotteryPrizeAddRequest();
        plp.setPrice(pdg.getPrize().getPrice());
        plp.setProm_code(pdg.getProm_code());
        plp.setProm_prize_code(pdg.getPrize().getCode());
        plp.setProm_prize_descript(pdg.getPrize().getDescript());
        plp.setProm_prize_code(pdg.getPrize().getCode());
        plp.setUser_id_by(Member.getInstance().getUser_id());
        // The awards value is passed through unchanged from the draw response.
        plp.setAwards(pdg.getAwards());
        plp.setImei(Constant.IMEI);
        // The claim goes to winlotterydraw, a different call from the draw itself, and its body is
        // a plain ResponseBase.
        iHwcBizMainImpl.winlotterydraw(plp, iPlatformPromotionView.getContext(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                switch (code) {
                    case OK:
                        System.out.println(gson.toJson(obj));
                        // The success message appears only when the body reports success;
                        // otherwise the server's message is shown.
                        if (obj.isSuccess()) {
                            SimpleHUD.showSuccessMessage(iPlatformPromotionView.getContext(), "领取成功!");
                        } else {
                            SimpleHUD.showErrorMessage(iPlatformPromotionView.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(iPlatformPromotionView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(iPlatformPromotionView.getContext(), code + "");
                }
            }
        });
    }

}
