/*
 * Loads a location-based discovery feed for an IBustlingFragView through the post business
 * instance, five entries per page. The first-page path builds a new adapter over the returned list
 * and hands it to the view. The load-more path appends to that same list field and notifies the
 * adapter, so it relies on a successful first load having set both list1 and brlapdater. When a
 * PullToRefreshLayout is supplied, it is told the refresh or load-more has finished before the
 * result is examined.
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.base.Discovery;
import com.taltavel.api.request.DiscoveryGetRequest;
import com.taltavel.api.response.DiscoveryGetResponse;
import com.taltavel.biz.IHwcBizPostImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.BustlingProductListAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.common.Mlocation;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IBustlingFragView;
import com.callerex.member.widget.PullToRefreshLayout;
import com.callerex.member.widget.SimpleHUD;

import java.util.List;

public class BustlingFragPresenter {
    private IBustlingFragView bustlingFragView;
    private IHwcBizPostImpl bizPostImpl;
    /**
     * Holds the list passed to the adapter constructor. The load-more path appends to it and then
     * calls notifyDataSetChanged on brlapdater.
     */
    private List<Discovery> list1;
    public boolean pageisover = false;
    public Gson gson;
    /**
     * Sent as page_size on both the first-page and load-more requests.
     */
    public int pageSize = 5;

    public BustlingFragPresenter(IBustlingFragView bustlingFragView) {
        this.bustlingFragView = bustlingFragView;
        bizPostImpl = IHwcBizPostImpl.getInstance(App.mContext);
        gson = new Gson();
    }

    /**
     * Created anew by each successful first-page load. The load-more path notifies whichever
     * instance is current.
     */
    public BustlingProductListAdapter brlapdater;

    /**
     * The page number is passed through unchanged. pullToRefreshLayout may be null, in which case
     * no finish call is made. An empty or null result shows the error page and keeps the previous
     * adapter and list1.
     */
    public void setProstProductListImg(int page, final PullToRefreshLayout pullToRefreshLayout) {

        DiscoveryGetRequest dgr = new DiscoveryGetRequest();
        dgr.setLatitude(Mlocation.getInstance().getLatitude());
        dgr.setLongitude(Mlocation.getInstance().getLongitude());
        dgr.setPage(page);
        dgr.setUser_id_by(Member.getInstance().getUser_id());
        dgr.setPage_size(pageSize);
        dgr.setImei(Constant.IMEI);
        bizPostImpl.getPostList(dgr, bustlingFragView.getContext(), new IResult<DiscoveryGetResponse>() {
            @Override
            public void result(DiscoveryGetResponse obj, Code code) {
                if (pullToRefreshLayout != null) {
                    // Called before the switch so the refresh animation ends on every outcome,
                    // including time-out and unknown codes.
                    pullToRefreshLayout.refreshFinish(0);
                }
                switch (code) {
                    case OK:
                        if (obj.getDiscoverys() != null && obj.getDiscoverys().size() > 0) {
                            list1 = obj.getDiscoverys();
                            brlapdater = new BustlingProductListAdapter(bustlingFragView.getContext(), list1, R.layout.item_bustlingproduct, null);
                            bustlingFragView.setPostProdct(brlapdater);
                        } else {
                            bustlingFragView.showErrorPage();
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(bustlingFragView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(bustlingFragView.getContext(), "" + code);
                        break;
                }
            }
        });
    }

    /**
     * Builds the same request as the first-page path, but without setting a user id.
     * pullToRefreshLayout is used without a null check, so this path needs a non-null layout.
     */
    public void setMoreProstProductListImg(int page, final PullToRefreshLayout pullToRefreshLayout) {


        DiscoveryGetRequest dgr = new DiscoveryGetRequest();
        dgr.setLatitude(Mlocation.getInstance().getLatitude());
        dgr.setLongitude(Mlocation.getInstance().getLongitude());
        dgr.setPage(page);
        dgr.setPage_size(pageSize);
        dgr.setImei(Constant.IMEI);
        bizPostImpl.getPostList(dgr, bustlingFragView.getContext(), new IResult<DiscoveryGetResponse>() {
            @Override
            public void result(DiscoveryGetResponse obj, Code code) {
                pullToRefreshLayout.loadmoreFinish(0);
                switch (code) {
                    case OK:
                        if (obj.getDiscoverys() != null && obj.getDiscoverys().size() > 0) {
                            // Appends in place and notifies the existing adapter, so list1 and
                            // brlapdater must already be set by a successful first load. An empty
                            // or null page calls refreshEnd instead.
                            list1.addAll(obj.getDiscoverys());
                            brlapdater.notifyDataSetChanged();
                        } else {
                            bustlingFragView.refreshEnd();
                        }

                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(bustlingFragView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(bustlingFragView.getContext(), "" + code);
                        break;
                }
            }
        });
    }

}
