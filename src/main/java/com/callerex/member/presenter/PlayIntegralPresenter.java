/*
 * Runs the points screen: a prize grid, daily sign-in and the member's point balance. setGridData
 * fetches prizes for four fixed categories and keeps at most nine of them in an adapter for the
 * view. signPoint records a sign-in, shows the new points and marks the member as signed. getExts
 * reloads the balance. All three go through the shared business singleton and report back
 * asynchronously.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.PlatformPrize;
import com.taltavel.api.base.RequestBase;
import com.taltavel.api.request.PlatformPrizeRequest;
import com.taltavel.api.request.SignPointRequest;
import com.taltavel.api.response.MemberExtsResponse;
import com.taltavel.api.response.PlatformPrizeResponse;
import com.taltavel.api.response.SignPointResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.PlayIntegralAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IPlayIntegralView;
import com.callerex.member.widget.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

public class PlayIntegralPresenter {

    private IPlayIntegralView playIntegralView;
    private IHwcBizMain iHwcBizMainImpl;
    public PlayIntegralAdapter adapter;
    /**
     * Rebuilt from scratch on each successful grid load, so earlier prizes never pile up.
     */
    private List<PlatformPrize> list;

    public PlayIntegralPresenter(IPlayIntegralView playIntegralView) {
        this.playIntegralView = playIntegralView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    public void setGridData() {
        PlatformPrizeRequest ppr = new PlatformPrizeRequest();
        // Prizes are requested for category ids 1 to 4 only.
        ppr.setCids(new Long[]{1L,2L,3L,4L});
        ppr.setImei(Constant.IMEI);
        iHwcBizMainImpl.getPlatformPrizes(ppr, playIntegralView.getContext(), new IResult<PlatformPrizeResponse>() {
            @Override
            public void result(PlatformPrizeResponse obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            list = new ArrayList<>();
                            // show at most 9 prizes
                            for (int i = 0; i < (obj.getEntities().size()<=9?obj.getEntities().size():9); i++) {
                                // The loop bound is the smaller of the entity count and 9: with 12
                                // entities, indexes 0 to 8 are copied; with 5, all 5 are copied.
                                list.add(obj.getEntities().get(i));
                            }
                            // The adapter receives the capped copy, not the server's full list.
                            adapter = new PlayIntegralAdapter(playIntegralView.getContext(), list, R.layout.item_play_intrgral_grid, null);
                            playIntegralView.setGridAdapter(adapter);
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(playIntegralView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(playIntegralView.getContext(), code + "");
                }
            }
        });
    }

    public void signPoint() {
        SignPointRequest spr = new SignPointRequest();
        spr.setUser_id_by(Member.getInstance().getUser_id());
        spr.setImei(Constant.IMEI);
        iHwcBizMainImpl.signpoint(spr, playIntegralView.getContext(), new IResult<SignPointResponse>() {
            @Override
            public void result(SignPointResponse obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {

                            // The server's own message is shown on success, so the wording comes
                            // from the response.
                            SimpleHUD.showSuccessMessage(playIntegralView.getContext(),obj.getMsg());
                            playIntegralView.setPointText(obj.getPoint());
                            Member.getInstance().setSign(true);//设置已签到
                        }else {
                            SimpleHUD.showErrorMessage(playIntegralView.getContext(),obj.getMsg());
                        }
                        // The sign-in button is refreshed after both success and failure replies,
                        // but not after a timeout or any other code.
                        playIntegralView.setPointBt();
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(playIntegralView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(playIntegralView.getContext(), code + "");
                }
            }
        });
    }

    /**
     * Only the user id is set on this request; a success updates the point text shown by
     * signPoint.
     */
    public void getExts() {
        RequestBase request = new RequestBase();
        request.setUser_id_by(Member.getInstance().getUser_id());
        iHwcBizMainImpl.getMemberExts(request, playIntegralView.getContext(), new IResult<MemberExtsResponse>() {
            @Override
            public void result(MemberExtsResponse obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            playIntegralView.setPointText(obj.getPoint());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(playIntegralView.getContext());
                        break;
                    // Unlike the other calls, any code other than OK and TIME_OUT is ignored
                    // without a message.
                    default:
                        break;
                }
            }
        });
    }



}
