/*
 * Runs a shop's lottery turntable: it loads the prize setup, draws for the signed-in member and
 * claims a won prize. getPrizes fills the view's prize data. playGame turns the draw result into a
 * slot index among the caller's prize labels for view.setPrize. winlotterydraw then builds a claim
 * from that same draw response. Every call goes through the shared IHwcBizMain with Constant.IMEI.
 * TIME_OUT is reported through ErrorUtil, and other non-OK codes are shown as their string form.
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
import com.callerex.member.view.activity.view.ITurntableView;
import com.callerex.member.widget.SimpleHUD;

public class ShopTurntablePresenter {
    private IHwcBizMain iHwcBizMainImpl;
    private ITurntableView view;

    public ShopTurntablePresenter(ITurntableView view) {
        this.view = view;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    public void getPrizes(String promcode, long sid) {
        PromLotteryDrawRequest t = new PromLotteryDrawRequest();

        t.setProm_code(promcode);
        t.setUser_id_by(Member.getInstance().getUser_id());
        t.setShop_id(sid);
        t.setImei(Constant.IMEI);
        // This dialog carries a fixed message and is closed for any Code. On OK, obj.getProm()
        // goes to the view without an isSuccess check.
        view.showProgressDialog("获取奖品数据中。。。");
        iHwcBizMainImpl.shopPromLotteryDetail(t, view.getContext(), new IResult<ShopPromLotteryDrawGetResponse>() {
            @Override
            public void result(ShopPromLotteryDrawGetResponse obj, Code code) {
                view.dismissProgressDialog();
                switch (code) {
                    case OK:
                        view.setPrizeData(obj.getProm());
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(view.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(view.getContext(), code + "");
                        break;
                }
            }
        });
    }

    public void playGame(String promcode, String[] strs, long sid) {
        // A signed-out member is sent to login and no draw is requested. No progress dialog is
        // shown for the draw.
        if (Member.isNull()) {
            view.goLogin();
        } else {
            PromLotteryDrawRequest t = new PromLotteryDrawRequest();
            t.setUser_id_by(Member.getInstance().getUser_id());
            t.setProm_code(promcode);
            t.setShop_id(sid);
            t.setImei(Constant.IMEI);
            iHwcBizMainImpl.shopGetpromlotterydraw(t, view.getContext(), new IResult<PromLotteryDrawResponse>() {
                @Override
                public void result(PromLotteryDrawResponse obj, Code code) {
                    switch (code) {
                        case OK:
                            // A null body on OK is ignored, and the view gets no setPrize call.
                            if (obj != null) {
                                if (obj.isIs_win()) {
                                    String str = obj.getPrize().getDescript();
                                    // The loop has no break, so the last matching label wins. With
                                    // strs {A, B, A} and descript A, x ends at 2. With no match, x
                                    // stays -1 and is still passed to the view.
                                    int x = -1;
                                    for (int i = 0; i < strs.length; i++) {
                                        if (strs[i].equals(str))
                                            x = i;
                                    }
                                    view.setPrize(x, obj);
                                } else {
                                    // A losing draw always lands on the last slot, for example
                                    // index 5 with six labels, so strs must end with the losing
                                    // slot.
                                    view.setPrize(strs.length - 1, obj);
                                }
                            }
                            break;
                        case TIME_OUT:
                            ErrorUtil.showTimeOut(view.getContext());
                            break;
                        default:
                            SimpleHUD.showErrorMessage(view.getContext(), code + "");
                            break;
                    }
                }
            });
        }
    }

    /**
     * pdg must carry a prize, because getPrize() is read for price, code and descript without a
     * null check. sid fills both prom_shop_id and shop_id.
     */
    public void winlotterydraw(PromLotteryDrawResponse pdg, long sid) {
        PromLotteryPrizeAddRequest plp = new PromLotteryPrizeAddRequest();
        plp.setPrice(pdg.getPrize().getPrice());
        plp.setProm_code(pdg.getProm_code());
        plp.setProm_prize_code(pdg.getPrize().getCode());
        plp.setProm_prize_descript(pdg.getPrize().getDescript());
        plp.setProm_prize_code(pdg.getPrize().getCode());
        plp.setUser_id_by(Member.getInstance().getUser_id());
        plp.setAwards(pdg.getAwards());
        plp.setImei(Constant.IMEI);
        plp.setProm_shop_id(sid);
        plp.setShop_id(sid);
        iHwcBizMainImpl.shopWinlotterydraw(plp, view.getContext(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            SimpleHUD.showSuccessMessage(view.getContext(), "领取成功!");
                        } else {
                            SimpleHUD.showErrorMessage(view.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(view.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(view.getContext(), code + "");
                        break;
                }
            }
        });
    }
}
