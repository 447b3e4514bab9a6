/*
 * Shows the member's point exchange history. getData builds a search request for the current user,
 * sends it through the shared business singleton and, on a successful reply, wraps the returned
 * entities in a PointHistoryAdapter for the view. A failed reply shows the server's message, and
 * timeouts and other codes are reported as pop-up messages.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.PointExchange;
import com.taltavel.api.request.PointExchangeRequest;
import com.taltavel.api.response.PointExchangeResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.PointHistoryAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IPointHistoryView;
import com.callerex.member.widget.SimpleHUD;

public class PointHistoryPresenter {

    private IHwcBizMain iHwcBizMainImpl;
    private IPointHistoryView view;
    /**
     * Replaced on each successful load and only handed to the view, never read again here.
     */
    private PointHistoryAdapter adapter;

    public PointHistoryPresenter(IPointHistoryView view) {
        this.view = view;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    public void getData() {
        PointExchangeRequest per = new PointExchangeRequest();
        per.setUser_id_by(Member.getInstance().getUser_id());
        // The user id is set twice: once as the caller on the request and once on the
        // PointExchange entity, which serves as the search filter.
        PointExchange pe = new PointExchange();
        pe.setUser_id(Member.getInstance().getUser_id());
        per.setEntity(pe);
        per.setImei(Constant.IMEI);
        iHwcBizMainImpl.searchPointExchanges(per, view.getContext(), new IResult<PointExchangeResponse>() {
            @Override
            public void result(PointExchangeResponse obj, Code code) {

                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            // The entity list goes to the adapter as returned, with no cap and no
                            // check for empty.
                            adapter = new PointHistoryAdapter(view.getContext(), obj.getEntities(), R.layout.item_point_history, null);
                            view.setList(adapter);
                        } else {
                            // The server message is shown when the body reports failure even
                            // though the transport code was OK.
                            SimpleHUD.showErrorMessage(view.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(view.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(view.getContext(), code + "");
                }
            }
        });
    }

}
