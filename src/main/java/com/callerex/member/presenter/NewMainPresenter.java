/*
 * Drives the home screen. It loads products on sale near the location held in the Mlocation
 * singleton, sorted by distance and paged 20 at a time, as well as the home adverts and subject
 * list. It also records app entry, checks whether the location allows ordering, and keeps the
 * user's chosen location in the local "hwc_member" database, asking before it replaces a location
 * from another district. Auto-login reads the saved credentials. On a successful login it stores
 * the member and then chains into getCartList, which needs the user id just stored. Results reach
 * the view through IMainFragView callbacks.
 */
package com.callerex.member.presenter;

import android.content.DialogInterface;

import com.google.gson.Gson;
import com.taltavel.api.base.Advert;
import com.taltavel.api.base.RequestBase;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.ProductSearchRequest;
import com.taltavel.api.request.UserLoginRequest;
import com.taltavel.api.response.HomeResponse;
import com.taltavel.api.response.ProductSearchResponse;
import com.taltavel.api.response.ShoppingCartAddGroupShopResponse;
import com.taltavel.api.response.UserLoginResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.HotGoodsAdapter;
import com.callerex.member.application.App;
import com.callerex.member.bean.MLocation;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.common.Mlocation;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.util.TimeUtil;
import com.callerex.member.util.UtilPhone;
import com.callerex.member.view.activity.view.IMainFragView;
import com.callerex.member.widget.SimpleHUD;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.Date;
import java.util.List;

public class NewMainPresenter{
	private IMainFragView mainFragView;
	private IHwcBizMain iHwcBizMainImpl;
	private Gson gson;
	/**
	 * Used only as the end-of-list threshold in more(); the product requests set a page size of 20
	 * directly.
	 */
	public int page_size = 20;
	/**
	 * Adverts from the last home response that had any; kept unchanged when a later response has
	 * none.
	 */
	private List<Advert> adList;
	private List<Advert> list;
	/**
	 * Replaced by a new adapter on each home response that carries a subject list.
	 */
	public HotGoodsAdapter adapter;

    public NewMainPresenter(IMainFragView i) {
        this.mainFragView = i;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
        gson = new Gson();
    }

    /**
     * 获取商品(刷新)
     */
    public void refresh(){
        // Page 1 of on-sale products near the current coordinates and city/district, sorted by
        // distance in ascending order.
        ProductSearchRequest psr = new ProductSearchRequest();
        psr.setLatitude(Mlocation.getInstance().getLatitude());
        psr.setLongitude(Mlocation.getInstance().getLongitude());
        psr.setPage_size(20);
        psr.setPage(1);
        psr.setImei(Constant.IMEI);
        psr.setGcity(Mlocation.getInstance().getCity());
        psr.setGdistrict(Mlocation.getInstance().getDistrict());
        psr.setStatus("onsale");
        psr.setProduct_order_by_method("asc");
        psr.setProduct_order_by("distance");
        // Without a logged-in member the request goes out with no user id at all.
        if(!Member.isNull()){
        psr.setUser_id_by(Member.getInstance().getUser_id());
	     }
        iHwcBizMainImpl.queryShopProducts(psr, mainFragView.getContext(), new IResult<ProductSearchResponse>() {
			@Override
			public void result(ProductSearchResponse obj, Code code) {
				switch (code) {
				case OK:
					if (obj.getProducts() != null) {
						mainFragView.refresh(obj.getProducts());
					}
					// clearLoadPage runs on every OK reply, even when products is null, but not on
					// a timeout or any other code.
					mainFragView.clearLoadPage();
					break;
				case TIME_OUT:
					ErrorUtil.showTimeOut(mainFragView.getContext());
					break;
				default:
					// Other codes are shown to the user as their enum name, turned into a string
					// by concatenation.
					SimpleHUD.showInfoMessage(mainFragView.getContext(), ""+code);
					break;
				}
			}
		});
    }
    /**
     * 获取商品(获多页)
     */
    public void more(int page){
    	 ProductSearchRequest psr = new ProductSearchRequest();
         psr.setLatitude(Mlocation.getInstance().getLatitude());
         psr.setLongitude(Mlocation.getInstance().getLongitude());
         psr.setPage_size(20);
         psr.setPage(page);
         psr.setImei(Constant.IMEI);
         psr.setGcity(Mlocation.getInstance().getCity());
         psr.setGdistrict(Mlocation.getInstance().getDistrict());
         psr.setStatus("onsale");
         psr.setProduct_order_by_method("asc");
         psr.setProduct_order_by("distance");
         if(!Member.isNull()){
         psr.setUser_id_by(Member.getInstance().getUser_id());
 		}
         iHwcBizMainImpl.queryShopProducts(psr, mainFragView.getContext(), new IResult<ProductSearchResponse>() {
 			@Override
 			public void result(ProductSearchResponse obj, Code code) {
 				switch (code) {
 				case OK:
 					if (obj.getProducts() != null) {
 					boolean hasMore=true;
    				// With page_size 20, a page of 13 products sets hasMore to false and a page of
    				// 20 keeps it true.
    				if (obj.getProducts().size()<page_size) {
    					//已经到底了
    					hasMore=false;
    				}
 					mainFragView.more(obj.getProducts(),hasMore);
 					}
 					mainFragView.clearLoadPage();
 					break;
 				case TIME_OUT:
 					ErrorUtil.showTimeOut(mainFragView.getContext());
 					break;
 				default:
 					SimpleHUD.showInfoMessage(mainFragView.getContext(), ""+code);
 					break;
 				}
 			}
 		});	
    
}
    /**获取主页的数据**/
    public void setHomeData(){
    	 RequestBase rb = new RequestBase();
         rb.setLatitude(Mlocation.getInstance().getLatitude());
         rb.setLongitude(Mlocation.getInstance().getLongitude());
         rb.setGcity(Mlocation.getInstance().getCity());
         rb.setGdistrict(Mlocation.getInstance().getDistrict());
         // Unlike refresh and more, the user id is set here whether or not Member.isNull() is
         // true.
         rb.setUser_id_by(Member.getInstance().getUser_id());
         iHwcBizMainImpl.getHomeData(rb, mainFragView.getContext(), new IResult<HomeResponse>() {
 			@Override
 			public void result(HomeResponse obj, Code code) {
 				switch (code) {
              case OK:
            	// If there are no adverts, a single default drawable is passed instead, with a
            	// null advert list, and adList keeps its earlier value.
            	if(obj.getPadr().getAdverts()!=null&&obj.getPadr().getAdverts().size()>0){
            		adList = obj.getPadr().getAdverts();
            		mainFragView.setPromAd(adList, null);
            		}else{
            		int[] pic = new int[]{R.drawable.icon_defultbg};
            		mainFragView.setPromAd(null, pic);
            	}
 				if(obj.getSpr()!=null){
 				list = obj.getSpr().getSubject();
            if(list!=null&&list.size()>=0){
            // A fresh HotGoodsAdapter wraps the subject list on each call and is handed to the
            // view through setMenu.
            adapter = new HotGoodsAdapter(mainFragView.getContext(), list, R.layout.item_hotgoods, null);
            mainFragView.setMenu(adapter);	
           } 
 				}
 				break;
             case TIME_OUT:
            	 ErrorUtil.showTimeOut(mainFragView.getContext());
 					break;
             default:
            	 SimpleHUD.showInfoMessage(mainFragView.getContext(), ""+code);
 					break;
              }
 			}
         });
    }
    /**
     * 判断是否存在该行政区
     */
    public void check_Loaction(final MLocation location){
    	// Each write in this method and in getHistoryLoaction replaces the stored MLocation rows
    	// with the given location, so at most one chosen location is kept.
    	final DbUtils dbUtils = DbUtils.create(mainFragView.getContext(), "hwc_member");
    	try {
			List<MLocation> list = dbUtils.findAll(MLocation.class);
			if(list!=null && list.size()>0){
				// A stored row with the same district counts as a match and is overwritten without
				// asking; a different district goes to getHistoryLoaction, which asks the user
				// first.
				MLocation l = dbUtils.findFirst(Selector.from(MLocation.class).where("district", "=", location.getDistrict()));
				if(l!=null){
					//已经有了该行政区的信息
					dbUtils.deleteAll(MLocation.class);
					dbUtils.save(location);
				}else{
					getHistoryLoaction(location);
				}
			}else{
				//数据库为空   直接存入地址
				dbUtils.save(location);
			}
		} catch (DbException e) {
			// Database errors are only printed, and the caller receives no signal that the save
			// failed.
			e.printStackTrace();
		}
    }
    /**  给后台发送一个访问App入口的标记**/
    public void appEntryPushStack(String imei,String madrLongitude,String madrLatitude){
       RequestBase rb = new RequestBase();
       rb.setImei(imei);
       rb.setLongitude(madrLongitude);
       rb.setLatitude(madrLatitude);
       // Prints the outgoing request as JSON to standard output.
       System.out.println("上传数据----"+gson.toJson(rb));
       iHwcBizMainImpl.appEntryPushStack(rb, mainFragView.getContext(), new IResult<ResponseBase>() {
		@Override
		public void result(ResponseBase obj, Code code) {
			switch (code) {
			case OK:
				// On OK, the current date string is stored under the preference key
				// appEntryPushStack.
				PreferenceUtils.setPrefString(mainFragView.getContext(), "appEntryPushStack", TimeUtil.getDateString(new Date()));
				break;
			case TIME_OUT:
				ErrorUtil.showTimeOut(mainFragView.getContext());	
				break;
			default:
				break;
			}
		}
	});
    }
    /**
     * 获取历史的数据
     */
   public void getHistoryLoaction(final MLocation location){
    	DbUtils utils = DbUtils.create(mainFragView.getContext(), "hwc_member");
    	final DbUtils dbUtils = utils;
    	try {
			// Stored locations are read ordered by id with the descending flag set.
			final List<MLocation> list = dbUtils.findAll(Selector.from(MLocation.class).orderBy("id",true));
			String s= "";
			// The dialog text is city followed by district, and it stays empty when city is null.
			if(location.getCity()!=null){
				s=location.getCity()+location.getDistrict();
			}
			// The first listener replaces the stored location with the new one; the second only
			// dismisses, leaving the stored location as it was.
			DialogUtil.addressDialog(mainFragView.getContext(), s, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						dbUtils.deleteAll(MLocation.class);
						dbUtils.save(location);
					} catch (DbException e) {
						e.printStackTrace();
					}
					dialog.dismiss();
				}
			}, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(list!=null&&list.size()>0){
					}
					dialog.dismiss();
				}
			});
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
    /**
	 * 自动登录
	*/
	public void autologin() {
		String uname = PreferenceUtils.getPrefString(App.mContext, "name", "");
		String upass = PreferenceUtils.getPrefString(App.mContext, "pwd", "");
		// With no saved name or password there is no request and no callback, so getCartList is
		// not reached either.
		if(uname.equals("")||upass.equals("")){
			return;
		}
		UserLoginRequest u = new UserLoginRequest();
		u.setAccnt(uname);
		u.setPwd(upass);
		u.setChannel("MEMBER");
		u.setImei(Constant.IMEI);
		u.setVersion(UtilPhone.getAppVersionName(mainFragView.getContext()));
		iHwcBizMainImpl.login(u, mainFragView.getContext(), new IResult<UserLoginResponse>() {
			@Override
			public void result(UserLoginResponse obj, Code code) {
			switch (code) {
			case OK:
				if (obj.isSuccess()) {
					// The member is stored first because both the avatar path and getCartList read
					// the user id from Member.
					Member.setMember(obj);
					Constant.USERIMG="user/FACE_"+Member.getInstance().getUser_id()+".jpg";
					getCartList();
				}
				break;
			// TIME_OUT has no break and falls into default, which only breaks.
			case TIME_OUT:
				ErrorUtil.showTimeOut(mainFragView.getContext());			
			default:
			break;
			}
			}
		});
	}
	/**
	 * 验证坐标地址是否可以下单
	 */
	public void validateLocation(){
		RequestBase rb = new RequestBase();
		rb.setLongitude(Mlocation.getInstance().getLongitude());
		rb.setLatitude(Mlocation.getInstance().getLatitude());
		rb.setGcity(Mlocation.getInstance().getCity());
		rb.setGdistrict(Mlocation.getInstance().getDistrict());
		iHwcBizMainImpl.validateLocation(rb, mainFragView.getContext(), new IResult<ResponseBase>() {
			
			@Override
			public void result(ResponseBase obj, Code code) {
				// Logs the response as JSON for every code, before the switch runs.
				System.out.println("返回参数:"+gson.toJson(obj));
				switch (code) {
				case OK:
					mainFragView.validateLocation(obj);
					break;
				case TIME_OUT:
					ErrorUtil.showTimeOut(mainFragView.getContext());
					break;
				default:
					// Unlike the other methods here, any code besides OK and TIME_OUT shows the
					// error page.
					mainFragView.showErrorPage();
					break;
				}
			}
		});
	}
	
	//获取购物车列表
	public void getCartList(){
		RequestBase request=new RequestBase();
		request.setImei(Constant.IMEI);
		request.setUser_id_by(Member.getInstance().getUser_id());
		iHwcBizMainImpl.getShoppingcardlist(request, mainFragView.getContext(), new IResult<ShoppingCartAddGroupShopResponse>() {
			@Override
			public void result(ShoppingCartAddGroupShopResponse obj, Code code) {
				switch (code) {
				case OK:
					if(obj.isSuccess()){
						// The cart count lives in the static Constant.shopcareNum, and the view is
						// told to re-read it.
						Constant.shopcareNum=obj.getNum();
						mainFragView.notifyCarNum();
					}
					break;
				case TIME_OUT:
					ErrorUtil.showTimeOut(mainFragView.getContext());	
					break;
				default:
					break;
				}
			}
		});
	}
   public void test(){
	   RequestBase request=new RequestBase();
	   // Sends an empty RequestBase and prints the response as JSON on OK.
	   iHwcBizMainImpl.test(request, mainFragView.getContext(), new IResult<ResponseBase>() {
		@Override
		public void result(ResponseBase obj, Code code) {
			switch (code) {
			case OK:
				System.out.println("返回值:"+gson.toJson(obj));
				break;
			case TIME_OUT:
				ErrorUtil.showTimeOut(mainFragView.getContext());	
				break;

			default:
				break;
			}
		}
	});
   } 
  }
