/*
 * Loads the wallet screen's data for the current Member. Balance figures come from getMemberInfos,
 * and account-item lists come from searchAccountItems or searchAdAccountItems. Each list query
 * comes in a pair: the form without a page always asks for page 1 and hands the results to
 * view.refresh, while the paged form hands them to view.more together with a has-more flag. Most
 * requests carry the user id plus the latitude and longitude last saved in preferences, which are
 * null if never stored. Callbacks dismiss the progress dialog, report TIME_OUT through ErrorUtil,
 * and show other failures with SimpleHUD.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.DHwcpayDetail;
import com.taltavel.api.base.RequestBase;
import com.taltavel.api.request.AccountItemSearchRequest;
import com.taltavel.api.request.MemberInfosRequest;
import com.taltavel.api.response.AccountItemsSearchResponse;
import com.taltavel.api.response.MemberInfosResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.view.activity.view.IWalletView;
import com.callerex.member.widget.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

/**
 *	我的钱包Presenter
 *	
 *	View:IWalletView
 */
public class WalletPresenter {

	private IWalletView view;
	private IHwcBizMain iHwcBizMainImpl;
	/**
	 * Page size sent with every paged query, and also the threshold the callbacks use to decide
	 * whether another page may exist.
	 */
	private int pagesize = 10;

	public WalletPresenter(IWalletView view) {
		this.view = view;
		this.iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
	}

	/**
	 * Filters by a list of flags and always loads page 1, so the view's list is replaced rather
	 * than extended.
	 */
	public void getRebates(List<String> flags) {
		AccountItemSearchRequest r = new AccountItemSearchRequest();
		r.setFlags(flags);
		r.setUser_id_by(Member.getInstance().getUser_id());
		r.setPage(1);
		r.setPage_size(pagesize);
		r.setLatitude(PreferenceUtils.getPrefString(App.mContext, "latitude",
				null));
		r.setLongitude(PreferenceUtils.getPrefString(App.mContext, "longitude",
				null));
		// Passes null as the dialog text; the matching dismiss is the first step of the callback,
		// so a failed or timed-out call still clears it.
		view.showProgressDialog(null);
		iHwcBizMainImpl.searchAccountItems(r, view.getContext(),
				new IResult<AccountItemsSearchResponse>() {

					@Override
					public void result(AccountItemsSearchResponse obj,
							Code code) {
						view.dismissProgressDialog();
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
								view.refresh(obj.getEntities());
							} else {
								// A transport OK with a failed business result shows the server's
								// own message instead of the code.
								SimpleHUD.showErrorMessage(view.getContext(),
										obj.getMsg());
							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(view.getContext());
							break;
						default:
							// Any transport code other than OK or TIME_OUT is shown by its text.
							SimpleHUD.showErrorMessage(view.getContext(), ""
									+ code);
							break;
						}
					}
				});
	}

	/**
	 * Same flag-list query as above but for the given page; the results go to view.more so the
	 * view can append them.
	 */
	public void getRebates(List<String> flags, final int page) {
		AccountItemSearchRequest r = new AccountItemSearchRequest();
		r.setFlags(flags);
		r.setUser_id_by(Member.getInstance().getUser_id());
		r.setPage(page);
		r.setPage_size(pagesize);
		r.setLatitude(PreferenceUtils.getPrefString(App.mContext, "latitude",
				null));
		r.setLongitude(PreferenceUtils.getPrefString(App.mContext, "longitude",
				null));
		view.showProgressDialog(null);
		iHwcBizMainImpl.searchAccountItems(r, view.getContext(),
				new IResult<AccountItemsSearchResponse>() {

					@Override
					public void result(AccountItemsSearchResponse obj,
							Code code) {
						view.dismissProgressDialog();
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
								// A full page means more may follow. With pagesize 10, 10 entries
								// gives true and 7 gives false. When the total is an exact
								// multiple of 10, the next request returns an empty page, which
								// then gives false.
								view.more(obj.getEntities(), obj.getEntities()
										.size() < pagesize ? false : true);
							} else {
								SimpleHUD.showErrorMessage(view.getContext(),
										obj.getMsg());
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
	 * Filters by one flag set on a DHwcpayDetail entity instead of a flag list; it loads page 1
	 * and replaces the view's list.
	 */
	public void getRebate(String flag) {
		AccountItemSearchRequest r = new AccountItemSearchRequest();
		DHwcpayDetail d = new DHwcpayDetail();
		d.setFlag(flag);
		r.setEntity(d);
		r.setUser_id_by(Member.getInstance().getUser_id());
		r.setPage(1);
		r.setPage_size(pagesize);
		r.setLatitude(PreferenceUtils.getPrefString(App.mContext, "latitude",
				null));
		r.setLongitude(PreferenceUtils.getPrefString(App.mContext, "longitude",
				null));
		view.showProgressDialog(null);
		iHwcBizMainImpl.searchAccountItems(r, view.getContext(),
				new IResult<AccountItemsSearchResponse>() {

					@Override
					public void result(AccountItemsSearchResponse obj,
							Code code) {
						view.dismissProgressDialog();
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
								view.refresh(obj.getEntities());
							} else {
								SimpleHUD.showErrorMessage(view.getContext(),
										obj.getMsg());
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
	 * Paged form of the single-flag query; results are appended using the same full-page rule for
	 * the has-more flag.
	 */
	public void getRebate(String flag, final int page) {

		AccountItemSearchRequest r = new AccountItemSearchRequest();
		DHwcpayDetail d = new DHwcpayDetail();
		d.setFlag(flag);
		r.setEntity(d);
		r.setUser_id_by(Member.getInstance().getUser_id());
		r.setPage(page);
		r.setPage_size(pagesize);
		r.setLatitude(PreferenceUtils.getPrefString(App.mContext, "latitude",
				null));
		r.setLongitude(PreferenceUtils.getPrefString(App.mContext, "longitude",
				null));
		view.showProgressDialog(null);
		iHwcBizMainImpl.searchAccountItems(r, view.getContext(),
				new IResult<AccountItemsSearchResponse>() {

					@Override
					public void result(AccountItemsSearchResponse obj,
							Code code) {
						view.dismissProgressDialog();
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
								view.more(obj.getEntities(), obj.getEntities().size() < pagesize ? false : true);
							} else {
								SimpleHUD.showErrorMessage(view.getContext(),
										obj.getMsg());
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
	 * Sends only the user id, with no page, size or location. It shows no progress dialog, so the
	 * callback dismisses none.
	 */
	public void getUnionAccountItems() {

		RequestBase r = new RequestBase();
		r.setUser_id_by(Member.getInstance().getUser_id());
		iHwcBizMainImpl.getSearchUnionAccountItems(r, view.getContext(),
				new IResult<AccountItemsSearchResponse>() {

					@Override
					public void result(AccountItemsSearchResponse obj,
							Code code) {
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
								// Unlike the other queries, an unsuccessful response here is
								// ignored without any message.
								view.refresh(obj.getEntities());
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
	 * Asks for all seven balance figures in one call and hands the response params straight to
	 * initData.
	 */
	public void getMoney() {

		MemberInfosRequest mr = new MemberInfosRequest();
		mr.setUser_id_by(Member.getInstance().getUser_id());
		// Each string names one figure to fetch; adding or removing one changes which values come
		// back for initData.
		List<String> m_entities = new ArrayList<String>();
		m_entities.add("ACCOUNT_AD_BALANCE");// 广告余额
		m_entities.add("ACCOUNT_AVAILABLE_BALANCE");// 可用余额
		m_entities.add("ADVERT_EARN");// 广告收益
		m_entities.add("COUPONS");// 优惠券
		m_entities.add("WITHDRAW_AUDIT");// 提现审核中
		m_entities.add("WITHDRAW_COMPLETE");// 已完成提现
		m_entities.add("ACCOUNT_REBATE");// 返利
		mr.setEntities(m_entities);
		view.showProgressDialog(null);
		iHwcBizMainImpl.getMemberInfos(mr, view.getContext(), new IResult<MemberInfosResponse>() {

					@Override
					public void result(MemberInfosResponse obj, Code code) {
						view.dismissProgressDialog();
						switch (code) {
						case OK:
							if (obj.isSuccess()) {
								view.initData(obj.getParams());
							} else {
								SimpleHUD.showErrorMessage(view.getContext(),obj.getMsg());
							}
							break;
						case TIME_OUT:
							ErrorUtil.showTimeOut(view.getContext());
							break;
						default:
							SimpleHUD.showErrorMessage(view.getContext(), ""+ code);
							break;
						}
					}
				});
	}
	
	/**
	 * Same request shape as getRebates, but it goes through searchAdAccountItems with no flag
	 * filter. It loads page 1 and replaces the view's list.
	 */
	public void getData() {
		AccountItemSearchRequest r = new AccountItemSearchRequest();
		r.setUser_id_by(Member.getInstance().getUser_id());
		r.setPage(1);
		r.setPage_size(pagesize);
		r.setLatitude(PreferenceUtils.getPrefString(App.mContext, "latitude", null));
		r.setLongitude(PreferenceUtils.getPrefString(App.mContext, "longitude", null));
		view.showProgressDialog(null);
		iHwcBizMainImpl.searchAdAccountItems(r, view.getContext(),new IResult<AccountItemsSearchResponse>() {

			@Override
			public void result(AccountItemsSearchResponse obj, Code code) {
				view.dismissProgressDialog();
				switch (code) {
				case OK:
					if (obj.isSuccess()) {
						view.refresh(obj.getEntities());
					} else {
						SimpleHUD.showErrorMessage(view.getContext(),obj.getMsg());
					}
					break;
				case TIME_OUT:
					ErrorUtil.showTimeOut(view.getContext());
					break;
				default:
					SimpleHUD.showErrorMessage(view.getContext(), ""+code);
					break;
				}
			}
		});
	}
	
	/**
	 * Paged form of getData; its results go to view.more, so the view appends them instead of
	 * replacing its list.
	 */
	public void getData(final int page) {
		AccountItemSearchRequest r = new AccountItemSearchRequest();
		r.setUser_id_by(Member.getInstance().getUser_id());
		r.setPage(page);
		r.setPage_size(pagesize);
		r.setLatitude(PreferenceUtils.getPrefString(App.mContext, "latitude",null));
		r.setLongitude(PreferenceUtils.getPrefString(App.mContext, "longitude", null));
		view.showProgressDialog(null);
		iHwcBizMainImpl.searchAdAccountItems(r, view.getContext(), new IResult<AccountItemsSearchResponse>() {

			@Override
			public void result(AccountItemsSearchResponse obj, Code code) {
				view.dismissProgressDialog();
				switch (code) {
				case OK:
					if (obj.isSuccess()) {
						// The has-more flag follows the same full-page rule: with pagesize 10, 10
						// entries yields true and anything fewer yields false.
						view.more(obj.getEntities(), obj.getEntities().size() < pagesize ? false : true);
					} else {
						SimpleHUD.showErrorMessage(view.getContext(),obj.getMsg());
					}
					break;
				case TIME_OUT:
					ErrorUtil.showTimeOut(view.getContext());
					break;
				default:
					SimpleHUD.showErrorMessage(view.getContext(), ""+code);
					break;
				}
			}
		});

	}
}
