/*
 * Loads sales-volume indicators for the member's shops and feeds them to the view. getTopData
 * requests a summed figure and sends the first amount to either setAll or setToday, depending on
 * the flag it captured. getListData requests daily values starting seven days back, reverses them
 * and wraps them in a SalesVolumeAdapter handed to the view. getDateBefore does the Calendar
 * arithmetic that sets that start date.
 */
package com.callerex.member.presenter;

import android.annotation.SuppressLint;

import com.taltavel.api.base.IndicatorsBean;
import com.taltavel.api.request.ShopsIndicatorsGetRequest;
import com.taltavel.api.response.IndicatorsDailyResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.SalesVolumeAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.ISalesVolumeView;
import com.callerex.member.widget.SimpleHUD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SalesVolumePresenter {

	private ISalesVolumeView view;
	private IHwcBizMain iHwcBizMainImpl;
	/**
	 * Holds the list from the last successful getListData, reversed in place; it is replaced
	 * together with adapter on each load.
	 */
	private List<IndicatorsBean> list;
	private SalesVolumeAdapter adapter;

	public SalesVolumePresenter(ISalesVolumeView view) {
		this.view = view;
		iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
	}

	// 1 全部，其他 今日
	public void getTopData(final int flag) {
		// The indicator code is "32001" in both requests, so both calls ask for the same
		// indicator.
		ShopsIndicatorsGetRequest requset = new ShopsIndicatorsGetRequest();
		requset.setIndicators("32001");
		// Only flag 1 sets begin and end, to empty strings; any other value leaves both unset.
		if (flag == 1) {
			requset.setBegin("");
			requset.setEnd("");
		}
		requset.setUser_id_by(Member.getInstance().getUser_id());

		List<Long> shop_ids = new ArrayList<Long>();
		// The summed request carries a one-element shop id list, while getListData uses the
		// single-id setter with the same value.
		shop_ids.add(999L);

		requset.setShop_ids(shop_ids);
		view.showProgressDialog(null);
		iHwcBizMainImpl.getShopsSumSalesVolume(requset, view.getContext(),
				new IResult<IndicatorsDailyResponse>() {

					@Override
					public void result(IndicatorsDailyResponse obj, Code code) {
						view.dismissProgressDialog();
						switch (code) {
						case OK:
							// A null or empty indicator list leaves the view unchanged; otherwise
							// only the first entry's amount is used, turned into a string by
							// concatenation.
							if (obj.getIndicators() != null
									&& obj.getIndicators().size() > 0) {
								// flag is final so the callback sees the value the call was made
								// with and picks setAll or setToday from it.
								if (flag == 1) {
									view.setAll(obj.getIndicators().get(0)
											.getAmount() + "");
								} else {
									view.setToday(obj.getIndicators().get(0)
											.getAmount() + "");
								}
							}
							break;

						// There is no TIME_OUT case here, so a timeout falls to default and
						// appears as the code's string.
						default:
							SimpleHUD.showErrorMessage(view.getContext(), ""
									+ code);
							break;
						}
					}
				});
	}

	@SuppressLint("SimpleDateFormat")
	public void getListData() {
		ShopsIndicatorsGetRequest requset = new ShopsIndicatorsGetRequest();
		requset.setIndicators("32001");
		requset.setUser_id_by(Member.getInstance().getUser_id());
        // The begin date is seven days before now, formatted yyyy-MM-dd in the default locale and
        // time zone; no end date is set.
        requset.setBegin(new SimpleDateFormat("yyyy-MM-dd").format(getDateBefore(new Date(), 7)));
		requset.setShop_id(999l);
		view.showProgressDialog(null);
		iHwcBizMainImpl.getShopSalesVolumes(requset, view.getContext(),
				new IResult<IndicatorsDailyResponse>() {

					@Override
					public void result(IndicatorsDailyResponse obj, Code code) {
						view.dismissProgressDialog();
						switch (code) {
						case OK:
							if (obj.getIndicators() != null
									&& obj.getIndicators().size() > 0) {
								list = obj.getIndicators();
								// Collections.reverse changes the list object taken from the
								// response, not a copy.
								Collections.reverse(list);
								adapter = new SalesVolumeAdapter(view
										.getContext(), list,
										R.layout.item_salesvolum, null);
								view.setList(adapter);
							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(view.getContext());
							break;
						default:
							SimpleHUD.showErrorMessage(view.getContext(), ""
									+ code);
							break;
						}

					}
				});
	}
	/**
	 * 获取day天前的时间
	 */
	public static Date getDateBefore(Date d, int day) {
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		// Calendar is lenient by default, so day underflow rolls back a month: for day 3 minus 7
		// the field becomes -4, which normalizes to day 27 of a preceding 31-day month. The time
		// of day is kept.
		now.set(Calendar.DATE, now.get(Calendar.DATE) - day);
		return now.getTime();
	}
}
