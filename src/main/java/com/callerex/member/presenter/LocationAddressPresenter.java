/*
 * Fetches selectable addresses for the current city and district, checks a chosen location with
 * the server, and submits feedback text, reporting each outcome to an ILocationView. getAddress
 * wraps the returned locations in a LocationListAdapter for the view and keeps the list, which
 * getLocations then returns. Until a load returns a list, getLocations gives null.
 * validateLocation passes the raw response to the view. submitSuccee reports success to the view,
 * shows a toast on a business failure, or shows the error page on other codes.
 */
package com.callerex.member.presenter;

import android.widget.Toast;

import com.google.gson.Gson;
import com.taltavel.api.base.Location;
import com.taltavel.api.base.RequestBase;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.LocationRequest;
import com.taltavel.api.request.SubmitFeedbackRequest;
import com.taltavel.api.response.LocationsGetResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.LocationListAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Member;
import com.callerex.member.common.Mlocation;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.ILocationView;
import com.callerex.member.widget.SimpleHUD;

import java.util.List;

public class LocationAddressPresenter {
	private IHwcBizMain iHwcBizMainImpl;
	private ILocationView locationView;
	private Gson gson;
	private LocationListAdapter locationListAdapter;
	/**
	 * Set only by getAddress when a response carries a list; a later response without one leaves
	 * the previous list in place.
	 */
	private List<Location> locations;

	public List<Location> getLocations() {
		return locations;
	}

	public LocationAddressPresenter(ILocationView locationView) {
		this.locationView = locationView;
		iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
		gson = new Gson();
	}

	public void getAddress() {

		LocationRequest locationRequest = new LocationRequest();
		locationRequest.setGcity(Mlocation.getInstance().getCity());
		locationRequest.setGdistrict(Mlocation.getInstance().getDistrict());
		// Only city and district are sent, with no coordinates.
		iHwcBizMainImpl.searchLocations(locationRequest,
				locationView.getContext(), new IResult<LocationsGetResponse>() {

					@Override
					public void result(LocationsGetResponse entity, Code code) {
						switch (code) {
						case OK:
							// A null list leaves both the view and the stored list unchanged and
							// shows no message.
							if (entity.getEntities() != null) {
								locations=entity.getEntities();
								// A new adapter is built on each successful load and handed to the
								// view.
								locationListAdapter = new LocationListAdapter(locationView.getContext(), locations,
										R.layout.address_item, null);
								locationView.setLocation(locationListAdapter);
							}

							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(locationView.getContext());
							break;
						default:
							SimpleHUD.showInfoMessage(locationView.getContext(), code + "");
							break;
						}
					}
				});

	}

	public void validateLocation(String lontitude, String latitude, String city, String district) {
		// A plain RequestBase carries just the four location fields; note that the parameters
		// arrive longitude first, then latitude.
		RequestBase rb = new RequestBase();
		rb.setLongitude(lontitude);
		rb.setLatitude(latitude);
		rb.setGcity(city);
		rb.setGdistrict(district);
		iHwcBizMainImpl.validateLocation(rb, locationView.getContext(), new IResult<ResponseBase>() {

			@Override
			public void result(ResponseBase responseBase, Code code) {
				switch (code) {
				case OK:
					// The response goes to the view without an isSuccess check, so judging the
					// result is left to the view.
					locationView.validateLocation(responseBase);
					break;
				default:
					locationView.showErrorPage();
					break;
				}
			}
		});
	}

	public void submitSuccee(String desc) {
		SubmitFeedbackRequest adviceRequest = new SubmitFeedbackRequest();
		adviceRequest.setUser_id_by(Member.getInstance().getUser_id());
		adviceRequest.setContent(desc);
		iHwcBizMainImpl.submitadvice(adviceRequest, locationView.getContext(), new IResult<ResponseBase>() {

			@Override
			public void result(ResponseBase obj, Code code) {
				// Prints the whole response as JSON to standard output before any check, on every
				// outcome.
				System.out.println(gson.toJson(obj));
				switch (code) {
				case OK:
					if (obj.isSuccess()) {
						locationView.submitSuccee();
					} else {
						// A business failure shows a fixed short toast rather than the server's
						// message.
						Toast.makeText(locationView.getContext(), "提交失败~", Toast.LENGTH_SHORT).show();
					}

					break;
				default:
					locationView.showErrorPage();
					break;
				}
			}
		});
	}
}
