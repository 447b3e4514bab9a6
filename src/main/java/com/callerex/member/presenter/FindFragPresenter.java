/*
 * Fetches the "TOPIC" discovery feed for the current member, near the location stored in
 * preferences, and hands each page to an IFindView. refresh asks for page 1 and either fills the
 * view or shows the error page when nothing came back. more asks for a given page and appends it.
 * Both read latitude and longitude from preferences on every call, so a newly saved position takes
 * effect on the next request. Only the OK and TIME_OUT response codes are acted on.
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.base.Discovery;
import com.taltavel.api.request.DiscoveryGetRequest;
import com.taltavel.api.response.DiscoveryGetResponse;
import com.taltavel.biz.IHwcBizPostImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.view.activity.view.IFindView;

import java.util.ArrayList;

public class FindFragPresenter {

	public Gson gson;
	private IFindView iFindView;
	private IHwcBizPostImpl bizPostImpl;

	public boolean pageisover = false;

	/**
	 * Items requested per page; more() does not compare the result size against it.
	 */
	public int pageSize = 5;

	public FindFragPresenter(IFindView iFindView) {
		this.iFindView = iFindView;
		bizPostImpl = IHwcBizPostImpl.getInstance(App.mContext);
		gson = new Gson();
	}

	public void refresh() {
		DiscoveryGetRequest dgr = new DiscoveryGetRequest();
		// The null default is what gets sent when no latitude or longitude has been saved.
		dgr.setLatitude(PreferenceUtils.getPrefString(App.mContext, "latitude", null));
		dgr.setLongitude(PreferenceUtils.getPrefString(App.mContext, "longitude", null));
		dgr.setPage(1);
		dgr.setCat("TOPIC");
		dgr.setUser_id_by(Member.getInstance().getUser_id());
		dgr.setPage_size(pageSize);
		dgr.setImei(Constant.IMEI);
		bizPostImpl.getPostList(dgr, iFindView.getContext(), new IResult<DiscoveryGetResponse>() {
			@Override
			public void result(DiscoveryGetResponse obj, Code code) {
				// Dismissed before the switch so the dialog closes whatever code arrives.
				iFindView.dismissProgressDialog();
				switch (code) {
					case OK:
						if (obj.isSuccess()) {
							// On the first page, a missing or empty list is shown as the error
							// page rather than as an empty list.
							if (obj.getDiscoverys() == null || obj.getDiscoverys().size() == 0) {
								iFindView.showErrorPage();
							} else {
								iFindView.refresh(obj.getDiscoverys());
							}

						}
						break;
					case TIME_OUT:
						ErrorUtil.showTimeOut(iFindView.getContext());
						break;
				}
			}
		});
	}

	public void more(int mCurIndex) {
		DiscoveryGetRequest dgr = new DiscoveryGetRequest();
		dgr.setLatitude(PreferenceUtils.getPrefString(App.mContext, "latitude", null));
		dgr.setLongitude(PreferenceUtils.getPrefString(App.mContext, "longitude", null));
		dgr.setPage(mCurIndex);
		dgr.setCat("TOPIC");
		dgr.setUser_id_by(Member.getInstance().getUser_id());
		dgr.setPage_size(pageSize);
		dgr.setImei(Constant.IMEI);
		bizPostImpl.getPostList(dgr, iFindView.getContext(), new IResult<DiscoveryGetResponse>() {
			@Override
			public void result(DiscoveryGetResponse obj, Code code) {
				switch (code) {
					case OK:
						boolean hasMore = true;
						if (obj.isSuccess()) {
							// hasMore turns false only for an empty page. A short but non-empty
							// page, such as 2 items with pageSize 5, still lets the view ask
							// again; that next request comes back empty and ends paging.
							if (obj.getDiscoverys() == null || obj.getDiscoverys().size() == 0) {
								hasMore = false;

                            }
                            // A null list is replaced by an empty one, so the view always receives
                            // a list object.
                            iFindView.more(obj.getDiscoverys() != null ? obj.getDiscoverys()
                                    : new ArrayList<Discovery>(), hasMore);
                        }else{
                            // A reply with OK transport but isSuccess false shows the error page
                            // instead of appending.
                            iFindView.showErrorPage();
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(iFindView.getContext());
                        break;
                }
            }
        });
    }
}
