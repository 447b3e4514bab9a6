/*
 * Fetches the win-formula data for one product period and gives it to the calculate view. getData
 * sends the pid, the period and the current member's user id. On an OK code with a successful
 * response, the view first receives the whole response and then an adapter over its list. No
 * progress dialog is shown, and other codes or unsuccessful responses get no feedback.
 */
package com.callerex.member.presenter;

import com.taltavel.api.request.DuobaoWintRequest;
import com.taltavel.api.response.DuobaoWinFormulaResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.IndianaCalculateAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Member;
import com.callerex.member.view.activity.view.ICalculateView;

public class IndianaCalculatePresenter {

    private IHwcBizMain iHwcBizMain;
    private ICalculateView view;
    private IndianaCalculateAdapter adapter;

    public IndianaCalculatePresenter(ICalculateView view) {
        this.view = view;
        iHwcBizMain = IHwcBizMainImpl.getInstance(App.mContext);
    }

    public void getData(Long pid, Integer periods) {
        DuobaoWintRequest request = new DuobaoWintRequest();
        request.setPid(pid);
        request.setPeriod(periods);
        request.setUser_id_by(Member.getInstance().getUser_id());
        iHwcBizMain.announceWinFormula(request, view.getContext(), new IResult<DuobaoWinFormulaResponse>() {
            @Override
            public void result(DuobaoWinFormulaResponse obj, Code code) {
                // Only OK is handled; every other code falls out of the switch and nothing
                // happens.
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            adapter = new IndianaCalculateAdapter(IndianaCalculatePresenter.this.view.getContext(), obj.getList(), R.layout.item_indiana_calculate_list, null);
                            // initData gets the whole response before the list adapter is
                            // attached.
                            view.initData(obj);
                            view.setAdapter(adapter);
                        }
                        break;
                }
            }
        });
    }
}
