/*
 * Loads the first page of lottery promotions for the logged-in member and gives the view a list
 * adapter to show. getData builds a request from the member's user id and the device IMEI, then
 * calls promLotteryList on the shared business singleton. The asynchronous callback either wraps a
 * non-empty result in a PromLotteryAdapter or asks the view for its error page. Timeouts and other
 * result codes are reported as pop-up messages.
 */
package com.callerex.member.presenter;

import com.taltavel.api.request.PromLotteryDrawGetRequest;
import com.taltavel.api.response.PlatformPromLotteryDrawGetResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.PromLotteryAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IPlatFormListView;
import com.callerex.member.widget.SimpleHUD;

public class PlatFormListPresenter {
    private IPlatFormListView view;
    private IHwcBizMain iHwcBizMainImpl;
    /**
     * Public and replaced on each successful non-empty load; it stays null until then, and an
     * empty result leaves the previous adapter in place.
     */
    public PromLotteryAdapter adapter;

    public PlatFormListPresenter(IPlatFormListView view) {
        this.view = view;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    public void getData() {
        PromLotteryDrawGetRequest request = new PromLotteryDrawGetRequest();
        request.setUser_id_by(Member.getInstance().getUser_id());
        // The page and size are fixed, so only the first page of five entries is requested and no
        // paging state is kept between calls.
        request.setPage(1);
        request.setPage_size(5);
        request.setImei(Constant.IMEI);

        iHwcBizMainImpl.promLotteryList(request, view.getContext(), new IResult<PlatformPromLotteryDrawGetResponse>() {
            @Override
            public void result(PlatformPromLotteryDrawGetResponse obj, Code code) {
                switch (code) {
                    case OK:
                        // A null list and an empty list are treated alike: both lead to the error
                        // page rather than an empty adapter.
                        if (obj.getPromlottery()!=null&&obj.getPromlottery().size()>0) {
                            adapter = new PromLotteryAdapter(view.getContext(), obj.getPromlottery(), R.layout.item_prom_list, null);
                            view.setList(adapter);
                        }else {
                            view.showErrorPage();
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(view.getContext());
                        break;
                    // Any other code is shown by its enum name, because concatenating it with an
                    // empty string calls toString.
                    default:
                        SimpleHUD.showErrorMessage(view.getContext(), code + "");
                }
            }
        });
    }

}
