/*
 * Loads paged discovery items in the "AD" category, records an advert earning for a tapped item,
 * and fetches one item's detail so the view can tell whether the current member has already earned
 * on it. Each request goes through one of two biz singletons obtained in the constructor. Each
 * answer arrives in an IResult callback that branches on the network Code and then calls back into
 * the IMakeMoenyView. refresh() always asks for page 1, while more() takes the page from its
 * caller; both send pageSize and the saved latitude and longitude preferences. Timeouts are
 * reported to the user, and other non-OK codes are dropped without feedback.
 */
package com.callerex.member.presenter;

import android.view.View;

import com.google.gson.Gson;
import com.taltavel.api.base.AdvertEarn;
import com.taltavel.api.base.Discovery;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.AdvertEarnRequest;
import com.taltavel.api.request.DiscoveryDetailRequest;
import com.taltavel.api.request.DiscoveryGetRequest;
import com.taltavel.api.response.DiscoveryDetailResponse;
import com.taltavel.api.response.DiscoveryGetResponse;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.biz.IHwcBizPostImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.util.LocationUtil;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.view.activity.view.IMakeMoenyView;
import com.callerex.member.widget.SimpleHUD;

import java.util.ArrayList;

/**
 * Title: MakeMoenyPresenter
 * Description:
 * 赚钱模块相关业务代码
 */
public class MakeMoenyPresenter {

    public boolean pageisover = false;
    private IMakeMoenyView iMakeMoenyView;
    private IHwcBizPostImpl bizPostImpl;
    private IHwcBizMainImpl bizMainImpl;
    public Gson gson;
    /**
     * Items per page sent with both list requests; a caller that computes the index passed to
     * more() has to assume the same page size, or pages will overlap or skip items.
     */
    public int pageSize = 5;

    /**
     * The biz singletons are bound to App.mContext, while each request still passes the view's own
     * context for its callback work.
     */
    public MakeMoenyPresenter(IMakeMoenyView iMakeMoenyView) {
        this.iMakeMoenyView = iMakeMoenyView;
        this.bizPostImpl = IHwcBizPostImpl.getInstance(App.mContext);
        this.bizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
        gson = new Gson();
    }

    /**
     * Builds a page-1 request whose result replaces the view's list rather than appending to it.
     */
    public void refresh() {
        DiscoveryGetRequest dgr = new DiscoveryGetRequest();
        // Coordinates are read from preferences with a null default, so a member with no saved
        // location sends null latitude and longitude.
        dgr.setLatitude(PreferenceUtils.getPrefString(App.mContext,
                "latitude", null));
        dgr.setLongitude(PreferenceUtils.getPrefString(App.mContext,
                "longitude", null));
        dgr.setPage(1);
        dgr.setCat("AD");
        dgr.setUser_id_by(Member.getInstance().getUser_id());
        dgr.setPage_size(pageSize);
        dgr.setImei(Constant.IMEI);
        bizPostImpl.getPostList(dgr, iMakeMoenyView.getContext(),
                new IResult<DiscoveryGetResponse>() {
                    @Override
                    public void result(DiscoveryGetResponse obj, Code code) {
                        // The progress dialog is dismissed before the switch, so it closes for
                        // every Code, including timeouts and unhandled codes.
                        iMakeMoenyView.dismissProgressDialog();
                        switch (code) {
                            case OK:
                                // A successful response with a null list shows the error page,
                                // while a non-null list, even an empty one, goes to refresh(); an
                                // unsuccessful response only closes the dialog.
                                if (obj.isSuccess()) {
                                    if (obj.getDiscoverys() != null) {
                                        iMakeMoenyView.refresh(obj.getDiscoverys());
                                    } else {
                                        iMakeMoenyView.showErrorPage();
                                    }
                                }
                                break;
                            case TIME_OUT:
                                SimpleHUD.showErrorMessage(iMakeMoenyView.getContext(),
                                        iMakeMoenyView.getContext().getResources()
                                                .getString(R.string.ERROR_TIMEOUT));
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * @param mCurIndex page index to load
     */
    public void more(int mCurIndex) {
        // Same request as refresh() except for the caller's page index; the result is appended
        // through view.more(), and no dialog is dismissed here.
        DiscoveryGetRequest dgr = new DiscoveryGetRequest();
        dgr.setLatitude(PreferenceUtils.getPrefString(App.mContext,
                "latitude", null));
        dgr.setLongitude(PreferenceUtils.getPrefString(App.mContext,
                "longitude", null));
        dgr.setPage(mCurIndex);
        dgr.setCat("AD");
        dgr.setUser_id_by(Member.getInstance().getUser_id());
        dgr.setPage_size(pageSize);
        dgr.setImei(Constant.IMEI);
        bizPostImpl.getPostList(dgr, iMakeMoenyView.getContext(),
                new IResult<DiscoveryGetResponse>() {
                    @Override
                    public void result(DiscoveryGetResponse obj, Code code) {
                        // hasMore starts true and becomes false only when the returned page is
                        // empty. The view therefore gets true whenever items arrived.
                        boolean hasMore = true;
                        switch (code) {
                            case OK:
                                if (obj.isSuccess()) {
                                    if (obj.getDiscoverys() == null || obj.getDiscoverys().size() == 0) {
                                        hasMore = false;
                                    }
                                    // A null list is replaced by an empty ArrayList, so
                                    // view.more() never receives null. For example, a null page
                                    // yields (empty list, false), and a page of 5 items yields
                                    // (those items, true).
                                    iMakeMoenyView.more(obj.getDiscoverys() != null ? obj.getDiscoverys()
                                            : new ArrayList<Discovery>(), hasMore);
                                }
                                break;
                            case TIME_OUT:
                                SimpleHUD.showErrorMessage(iMakeMoenyView.getContext(),
                                        iMakeMoenyView.getContext().getResources()
                                                .getString(R.string.ERROR_TIMEOUT));
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Wraps the post id in an AdvertEarn and sends it with the member id, IMEI, coordinates and
     * app version code; v is handed back unchanged so the view can update the element that was
     * tapped.
     */
    public void advertEarnRequest(Long discovery_id, final View v) {
        AdvertEarn ad = new AdvertEarn();
        ad.setPost_id(discovery_id);
        AdvertEarnRequest ddr = new AdvertEarnRequest();
        ddr.setUser_id_by(Member.getInstance().getUser_id());
        ddr.setEarn(ad);
        ddr.setImei(Constant.IMEI);
        ddr.setLatitude(PreferenceUtils.getPrefString(App.mContext,
                "latitude", null));
        ddr.setLongitude(PreferenceUtils.getPrefString(App.mContext,
                "longitude", null));
        ddr.setVersion(LocationUtil.getVersionForCode(iMakeMoenyView.getContext()));
        bizMainImpl.advertEarn(ddr, iMakeMoenyView.getContext(),
                new IResult<ResponseBase>() {
                    @Override
                    public void result(ResponseBase obj, Code code) {
                        switch (code) {
                            case OK:
                                // On success, the "cost_used" entry of the response params is
                                // passed on. On failure, only error code "52" reaches
                                // advertEarnFail(), and any other failure code gives no feedback.
                                if (obj.isSuccess()) {
                                    iMakeMoenyView
                                            .advertEarnSucces(v, obj.getParams().get("cost_used"));
                                } else {
                                    if ("52".equals(obj.getErrorCode())) {
                                        iMakeMoenyView.advertEarnFail(v);
                                    }
                                }
                                break;
                            case TIME_OUT:
                                SimpleHUD.showErrorMessage(iMakeMoenyView.getContext(),
                                        iMakeMoenyView.getContext().getResources()
                                                .getString(R.string.ERROR_TIMEOUT));
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 赚钱详情
     */
    public void getDiscoveryDetail(Long postid) {
        // The member id is attached only when Member.isNull() is false, so a detail request can
        // also be made with no member.
        DiscoveryDetailRequest dcr = new DiscoveryDetailRequest();
        dcr.setImei(Constant.IMEI);
        dcr.setDiscovery_id(postid);
        if (!Member.isNull()) {
            dcr.setUser_id_by(Member.getInstance().getUser_id());
        }
        bizMainImpl.getDiscoveryDetail(dcr, iMakeMoenyView.getContext(),
                new IResult<DiscoveryDetailResponse>() {

                    @Override
                    public void result(DiscoveryDetailResponse obj, Code code) {
                        switch (code) {
                            case OK:
                                if (obj.isSuccess()) {
                                    // The member check is repeated when the response arrives, so
                                    // with no member a successful response leaves the button state
                                    // untouched.
                                    if (!Member.isNull()) {
                                        iMakeMoenyView.setButIsShow(obj.getDiscovery().getEarned());
                                    }
                                }
                                break;
                            case TIME_OUT:
                                ErrorUtil.showTimeOut(iMakeMoenyView.getContext());
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

}
