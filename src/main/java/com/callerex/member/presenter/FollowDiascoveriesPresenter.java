/*
 * Loads the discoveries the current member has collected, ten per page, and feeds them to an
 * IFollowDiascoveriesView. refresh requests page 1, replaces the view's list and closes the
 * progress dialog on any outcome. more requests the given page and appends it with a hasMore flag.
 * Both build the same request from Member's user id and Constant.IMEI. Both report TIME_OUT
 * through ErrorUtil and any other non-OK code as a HUD message.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.RequestBase;
import com.taltavel.api.response.DiscoveryGetResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IFollowDiascoveriesView;
import com.callerex.member.widget.SimpleHUD;

public class FollowDiascoveriesPresenter {

    private IFollowDiascoveriesView view;
    private IHwcBizMain iHwcBizMainImpl;
    /**
     * Sent as the page size, and also used as the cut-off for hasMore in more().
     */
    private int page_size = 10;

    public FollowDiascoveriesPresenter(IFollowDiascoveriesView view) {
        this.view = view;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    public void refresh() {
        RequestBase rb = new RequestBase();
        rb.setUser_id_by(Member.getInstance().getUser_id());
        rb.setPage(1);
        rb.setPage_size(page_size);
        rb.setImei(Constant.IMEI);
        iHwcBizMainImpl.searchCollectionDiascoveries(rb, view.getContext(), new IResult<DiscoveryGetResponse>() {
            @Override
            public void result(DiscoveryGetResponse obj, Code code) {
                // Runs first so the dialog closes for OK, timeout and error replies alike.
                view.dismissProgressDialog();
                switch (code) {
                    case OK:
                        view.refresh(obj.getDiscoverys());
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

    /**
     * mCurIndex is the page number to fetch, counted so that refresh's page 1 is the first; no
     * state is kept between calls.
     */
    public void more(int mCurIndex) {
        RequestBase rb = new RequestBase();
        rb.setUser_id_by(Member.getInstance().getUser_id());
        rb.setPage(mCurIndex);
        rb.setPage_size(page_size);
        rb.setImei(Constant.IMEI);
        iHwcBizMainImpl.searchCollectionDiascoveries(rb, view.getContext(), new IResult<DiscoveryGetResponse>() {

            @Override
            public void result(DiscoveryGetResponse obj, Code code) {
                switch (code) {
                    case OK:
                        boolean hasMore = true;
                        // With page_size 10, a page of 10 keeps hasMore true and a page of 7 sets
                        // it false. A full final page therefore costs one extra request, which
                        // returns fewer items and ends paging.
                        if (obj.getDiscoverys().size() < page_size) {
                            hasMore = false;
                        }
                        view.more(obj.getDiscoverys(), hasMore);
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
