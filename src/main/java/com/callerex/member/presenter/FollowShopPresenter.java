/*
 * Pages through the shops the current member has collected and feeds them to an IFollowShopView.
 * refresh requests page 1 and replaces the view's list. more requests a page the caller supplies
 * and appends it with a hasMore flag derived from page_size. Both callbacks clear the view's load
 * state before looking at the response code, and refresh also closes the progress dialog, so any
 * reply ends the loading state.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.RequestBase;
import com.taltavel.api.response.CollectionShopResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IFollowShopView;
import com.callerex.member.widget.SimpleHUD;

public class FollowShopPresenter {

    private IFollowShopView followShopView;
    private IHwcBizMain iHwcBizMainImpl;
    /**
     * Page size for both requests; more() also compares each result against it to set hasMore.
     */
    private int page_size = 10;

    public FollowShopPresenter(IFollowShopView followShopView) {
        this.followShopView = followShopView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);

    }

    public void refresh() {
        RequestBase rb = new RequestBase();
        rb.setUser_id_by(Member.getInstance().getUser_id());
        rb.setImei(Constant.IMEI);
        rb.setPage(1);
        rb.setPage_size(page_size);
        iHwcBizMainImpl.searchCollectionShops(rb, followShopView.getContext(), new IResult<CollectionShopResponse>() {

            @Override
            public void result(CollectionShopResponse obj, Code code) {
                // Both are cleared first, whatever the code, so a failed refresh does not leave
                // the view in its loading state.
                followShopView.clearLoadPage();
                followShopView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        // The entities are passed as returned, replacing what the view shows.
                        followShopView.refresh(obj.getEntities());
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(followShopView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(followShopView.getContext(), code + "");
                        break;
                }
            }
        });

    }

    /**
     * mCurIndex is the page number to fetch; the caller advances it, since the presenter stores no
     * page position.
     */
    public void more(int mCurIndex) {
        RequestBase rb = new RequestBase();
        rb.setUser_id_by(Member.getInstance().getUser_id());
        rb.setImei(Constant.IMEI);
        rb.setPage(mCurIndex);
        rb.setPage_size(page_size);
        iHwcBizMainImpl.searchCollectionShops(rb, followShopView.getContext(), new IResult<CollectionShopResponse>() {

            @Override
            public void result(CollectionShopResponse obj, Code code) {
                followShopView.clearLoadPage();
                boolean hasMore = true;
                switch (code) {
                    case OK:
                        // With page_size 10, ten shops keep hasMore true and six set it false,
                        // which stops further requests.
                        if (obj.getEntities().size() < page_size) {
                            hasMore = false;
                        }
                        followShopView.more(obj.getEntities(), hasMore);
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(followShopView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(followShopView.getContext(), code + "");
                        break;
                }
            }
        });

    }

}
