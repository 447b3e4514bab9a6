/*
 * Drives a prize-wheel screen: it loads the prize set for a promotion, runs a draw for the
 * signed-in member, and files a claim for a won prize. Each method builds a request that carries
 * the promotion or prize data and the device IMEI. It passes that request and a callback to the
 * shared business singleton. The callback sends the outcome to the view: OK results go to view
 * methods, TIME_OUT shows the shared timeout message, and any other code is shown as text in an
 * error HUD. winlotterydraw expects the draw response object that playGame hands to the view.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.ResponseBase;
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
import com.callerex.member.view.activity.view.IPlatFormTurntableView;
import com.callerex.member.widget.SimpleHUD;

/**
 * 大转盘
 */
public class TurntablePresenter
{

    /**
     * Receives every callback outcome and also supplies the Context passed with each request and
     * message.
     */
    private IPlatFormTurntableView view;

    private IHwcBizMain iHwcBizMainImpl;

    public TurntablePresenter(final IPlatFormTurntableView view)
    {
        this.view = view;
        // The business singleton is looked up with the application context, while every call below
        // still passes the view's own context separately.
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    /**
     * Loads the prize wheel for one promotion code and shows only the first lottery in the
     * response; an empty answer shows an error instead.
     */
    public void getPrizes(String promcode)
    {

        PromLotteryDrawRequest request = new PromLotteryDrawRequest();
        request.setProm_code(promcode);
        request.setUser_id_by(Member.getInstance().getUser_id());
        request.setImei(Constant.IMEI);
        // The dialog opens before the request goes out, and the callback dismisses it before
        // looking at the code, so it closes on every reply, including timeouts and errors.
        view.showProgressDialog("获取奖品数据中。。。");
        iHwcBizMainImpl.promLotteryDetail(request, view.getContext(), new IResult<PlatformPromLotteryDrawGetResponse>()
        {
            @Override
            public void result(PlatformPromLotteryDrawGetResponse obj, Code code)
            {
                view.dismissProgressDialog();
                switch (code)
                {
                    case OK:
                        // Both null and empty are checked because get(0) below would throw on
                        // either. A response with three lotteries still fills the wheel from the
                        // first one only.
                        if (obj.getPromlottery() == null || obj.getPromlottery().isEmpty()) {
                            SimpleHUD.showErrorMessage(view.getContext(), "暂无奖品数据");
                            break;
                        }
                        view.setPrizeData(obj.getPromlottery().get(0));
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(view.getContext());
                        break;
                    default:
                        // Concatenating with "" turns the Code constant into its name, which
                        // becomes the message text.
                        SimpleHUD.showErrorMessage(view.getContext(), code + "");
                        break;
                }
            }
        });

    }

    /**
     * strs holds the wheel's prize descriptions in slot order, and its last slot is used for a
     * losing draw. Unlike getPrizes, no progress dialog is shown while the draw runs.
     */
    public void playGame(String promcode, final String[] strs)
    {
        // With no member there is no user id to send, so the view is asked to go to login and no
        // request is made.
        if (Member.isNull())
        {
            view.goLogin();
        } else
        {
            PromLotteryDrawRequest request = new PromLotteryDrawRequest();
            request.setUser_id_by(Member.getInstance().getUser_id());
            request.setProm_code(promcode);
            request.setImei(Constant.IMEI);
            iHwcBizMainImpl.getpromlotterydraw(request, view.getContext(), new IResult<PromLotteryDrawResponse>()
            {
                @Override
                public void result(PromLotteryDrawResponse obj, Code code)
                {
                    switch (code)
                    {
                        case OK:
                            // A null response under OK falls through to the break, so the wheel is
                            // not told to stop on any slot.
                            if(obj!=null){
                                if(obj.isIs_win()){
                                    String str = obj.getPrize().getDescript();
                                    int x = -1;
                                    // The scan has no break, so if a description appears twice the
                                    // last index wins. If no slot matches, x stays -1 and is
                                    // passed on as is. Example: strs {"A","B","C","D"} and a won
                                    // description "B" give x = 1.
                                    for(int i = 0;i<strs.length;i++){
                                        if(strs[i].equals(str)){
                                            x = i;
                                        }
                                    }
                                    view.setPrize(x,obj);
                                }else{
                                    // A loss maps to the final slot: with four slots the wheel is
                                    // sent index 3. An empty strs would give -1.
                                    view.setPrize(strs.length-1,obj);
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
     * 领奖
     */
    public void winlotterydraw(final PromLotteryDrawResponse pdg)
    {
        // Every prize field is read from pdg.getPrize(), so pdg must be a winning draw response
        // whose prize is non-null.
        PromLotteryPrizeAddRequest request = new PromLotteryPrizeAddRequest();
        request.setPrice(pdg.getPrize().getPrice());
        request.setProm_code(pdg.getProm_code());
        request.setProm_prize_code(pdg.getPrize().getCode());
        request.setProm_prize_descript(pdg.getPrize().getDescript());
        request.setProm_prize_code(pdg.getPrize().getCode());
        // Unlike playGame, this method does not check for a signed-in member, so
        // Member.getInstance() must already hold one.
        request.setUser_id_by(Member.getInstance().getUser_id());
        request.setAwards(pdg.getAwards());
        request.setImei(Constant.IMEI);
        iHwcBizMainImpl.winlotterydraw(request, view.getContext(), new IResult<ResponseBase>()
        {
            @Override
            public void result(ResponseBase obj, Code code)
            {
                switch (code)
                {
                    case OK:
                        // An OK transport code can still carry a business failure. isSuccess
                        // separates the two, and on failure the server's own message is shown.
                        if (obj.isSuccess())
                        {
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
