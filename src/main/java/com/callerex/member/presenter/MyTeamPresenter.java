/*
 * Loads a member's profit summary, downline member list and shop list, and hands each result to a
 * view. Each request is a RequestBase carrying the current member's user id, sent through the
 * shared business-layer instance, with the answer coming back through an IResult callback. Each
 * method reports to exactly one of three views, so it works only on a presenter built with the
 * constructor for that view. List methods load page 1 at a fixed size, and the "_more" variants
 * fetch later pages and work out whether more remain.
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.base.RequestBase;
import com.taltavel.api.response.ProfitInfoGetResponse;
import com.taltavel.api.response.ShopUserSearchResponse;
import com.taltavel.api.response.ShopsGetResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.AddressListAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IMyDataView;
import com.callerex.member.view.activity.view.IMyShopView;
import com.callerex.member.view.activity.view.IMyTeamView;
import com.callerex.member.widget.SimpleHUD;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 我的团队 PV层
 *
 */
public class MyTeamPresenter{
	/**
	 * Only the view passed to the constructor is set; the other two view fields stay null for the
	 * life of the presenter.
	 */
	private IMyDataView dataView;
	private IMyShopView shopView;
	private IMyTeamView teamView;
	private IHwcBizMain iHwcBizMainImpl;
	public AddressListAdapter adapter;
	private Gson gson;
	/**
	 * Page size of every list request, and also the end-of-list threshold: a page with fewer than
	 * 6 items is treated as the last one.
	 */
	private int pagesize=6;
	/**
	 * One map shared by all requests from this presenter; each method puts isShowZero=true into it
	 * before attaching it, so every request carries that same instance.
	 */
	private Map<String, String> map = new HashMap<String, String>();

	/** * 我的团队的数据   */
	public MyTeamPresenter(IMyDataView i) {
		this.dataView = i;
		// The business layer is fetched through getInstance with the application context rather
		// than the view's, so it does not depend on which view built the presenter.
		iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
		gson = new Gson();
	}
	/** * 我的店铺   */
	public MyTeamPresenter(IMyShopView i) {
		this.shopView = i;
		iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
		gson = new Gson();
	}
	/** * 我的团队   */
	public MyTeamPresenter(IMyTeamView i) {
		this.teamView = i;
		iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
		gson = new Gson();
	}
	
	/** 我的团队初始化数据  */
	public void initData(){
	RequestBase rb = new RequestBase();
	// Member.getInstance() is read when the request is built, so the id is that of whoever is
	// logged in at that moment.
	rb.setUser_id_by(Member.getInstance().getUser_id());
	iHwcBizMainImpl.getProfitInfo(rb, dataView.getContext(), new IResult<ProfitInfoGetResponse>() {
		
		@Override
		public void result(ProfitInfoGetResponse obj, Code code) {
			// Only OK and TIME_OUT produce a reaction; any other code ends the call with nothing
			// shown to the user.
			switch (code) {
			case OK:
				dataView.initData(obj);
				break;
			case TIME_OUT:
				 SimpleHUD.showErrorMessage(dataView.getContext(),dataView.getContext().getResources().getString(R.string.ERROR_TIMEOUT));
				break;
			default:
				break;
			}
			
		}
	});
	}
	
	/** * 根据名字查询会员   */
	public void search(String username){
		map.put("isShowZero", "true");
		RequestBase rb = new RequestBase();
		rb.setUser_id_by(Member.getInstance().getUser_id());
		rb.setQuery(username);
		rb.setParams(map);
		iHwcBizMainImpl.getMyTeamList(rb, dataView.getContext(), new IResult<ShopUserSearchResponse>() {
			@Override
			public void result(ShopUserSearchResponse obj, Code code) {
				switch (code) {
				case OK:
				// An OK transport code can still carry a failed business result, so the list
				// reaches the view only when isSuccess() is true.
				if (obj.isSuccess()) {
					dataView.refreshShop(obj.getUsers());
				}
					break;
				case TIME_OUT:
					 SimpleHUD.showErrorMessage(dataView.getContext(),dataView.getContext().getResources().getString(R.string.ERROR_TIMEOUT));
					break;
				default:
					break;
				}				
			}
		});
	}
	
	/** * 根据名字查询店铺   */
	public void searchShop(String shopname) {
		map.put("isShowZero", "true");
		RequestBase rb = new RequestBase();
		rb.setUser_id_by(Member.getInstance().getUser_id());
		rb.setQuery(shopname);
		rb.setParams(map);
		// Uses dataView's context, so it also needs the IMyDataView constructor; the shop entities
		// go to refreshTeam.
		iHwcBizMainImpl.getMyShopList(rb, dataView.getContext(), new IResult<ShopsGetResponse>() {
			@Override
			public void result(ShopsGetResponse obj, Code code) {
				switch (code) {
				case OK:
					if (obj.isSuccess()) {
						dataView.refreshTeam(obj.getEntities());
					}
					break;
				case TIME_OUT:
					 SimpleHUD.showErrorMessage(dataView.getContext(),dataView.getContext().getResources().getString(R.string.ERROR_TIMEOUT));
					break;
				default:
					break;
				}				
				
			}
		});
		
	}
	
	/**	 * 获取我的团队列表  */
	public void getTeamList(){
		map.put("isShowZero", "true");
		RequestBase rb = new RequestBase();
		rb.setUser_id_by(Member.getInstance().getUser_id());
		// Always page 1; later pages go through getTeamList_More with an explicit page number.
		rb.setPage(1);
		rb.setParams(map);
		rb.setPage_size(pagesize);
		iHwcBizMainImpl.getMyTeamList(rb, teamView.getContext(), new IResult<ShopUserSearchResponse>() {
			
			@Override
			public void result(ShopUserSearchResponse obj, Code code) {
				// The progress dialog is closed before the switch, so it closes on every outcome,
				// including timeouts and ignored codes; the "_More" variants never touch it.
				teamView.dismissProgressDialog();
				switch (code) {
				case OK:
					if (obj.isSuccess()) {
						teamView.refresh(obj.getUsers());
					}
					break;
				case TIME_OUT:
					 SimpleHUD.showErrorMessage(teamView.getContext(),teamView.getContext().getResources().getString(R.string.ERROR_TIMEOUT));
					break;
				default:
					break;
				}
				
			}
		});
	}
	/**	 * 获取我的团队列表  */
	public void getTeamList_More(int page){
		RequestBase rb = new RequestBase();
		rb.setUser_id_by(Member.getInstance().getUser_id());
		rb.setPage(page);
		rb.setPage_size(pagesize);
		map.put("isShowZero", "true");
		rb.setParams(map);
		iHwcBizMainImpl.getMyTeamList(rb, teamView.getContext(), new IResult<ShopUserSearchResponse>() {
			@Override
			public void result(ShopUserSearchResponse obj, Code code) {
				switch (code) {
				case OK:
					if (obj.isSuccess()) {
						boolean hasMore=true;
						// With pagesize 6, a page of 4 users sets hasMore to false, while a full
						// page of 6 keeps it true even if it was the last, so the next call may
						// return an empty list.
						if (obj.getUsers().size()<pagesize) {
							//已经到底了
							hasMore=false;
						}
						teamView.more(obj.getUsers(),hasMore);
					}
					break;
				case TIME_OUT:
					 SimpleHUD.showErrorMessage(teamView.getContext(),teamView.getContext().getResources().getString(R.string.ERROR_TIMEOUT));
					break;
				default:
					break;
				}
				
			}
		});
	}
	
	/*	
	 * 我的店铺  获取数据	*/
	public void getMyShopList(){
		RequestBase rb = new RequestBase();
		rb.setUser_id_by(Member.getInstance().getUser_id());
		rb.setPage(1);
		rb.setPage_size(pagesize);
		map.put("isShowZero", "true");
		rb.setParams(map);
		iHwcBizMainImpl.getMyShopList(rb, shopView.getContext(), new IResult<ShopsGetResponse>() {
			/*
			 * 我的店铺
			*/
			@Override
			public void result(ShopsGetResponse obj, Code code) {
				// Dismissed before the switch so the dialog closes whatever code comes back.
				shopView.dismissProgressDialog();
				switch (code) {
				case OK:
					if (obj.isSuccess()) {
						shopView.refresh(obj.getEntities());
					}
					break;
				case TIME_OUT:
					// Timeouts in the shop methods go through ErrorUtil.showTimeOut instead of
					// SimpleHUD with the ERROR_TIMEOUT string.
					ErrorUtil.showTimeOut(shopView.getContext());
					break;
				default:
				break;
				}
			}
		});
	}	
	
	public void getMyshopList_more(int page){
		RequestBase rb = new RequestBase();	
		rb.setUser_id_by(Member.getInstance().getUser_id());
		rb.setPage(page);
		rb.setPage_size(pagesize);
		map.put("isShowZero", "true");
		rb.setParams(map);
		iHwcBizMainImpl.getMyShopList(rb, shopView.getContext(), new IResult<ShopsGetResponse>() {
			@Override
			public void result(ShopsGetResponse obj, Code code) {
				switch (code) {
				case OK:
					if (obj.isSuccess()) {
						boolean hasMore=true;
						// Same end-of-list test as getTeamList_More, applied to shop entities:
						// fewer than 6 means no more pages.
						if (obj.getEntities().size()<pagesize) {
							//已经到底了
							hasMore=false;
						}
						shopView.more(obj.getEntities(),hasMore);
					}
					break;
				case TIME_OUT:
					ErrorUtil.showTimeOut(shopView.getContext());
					break;
				default:
				break;
				}
			}
		});
	
		
		
	}

}
