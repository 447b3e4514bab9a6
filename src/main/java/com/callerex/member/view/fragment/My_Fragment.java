/*
 * Builds the member profile screen and keeps it in step with the login state held by Member. init,
 * onResume and the logout dialog each decide between the logged-in and logged-out panels, and on
 * login fill the profile and ask MyShopPresenter for account figures. The presenter answers
 * through the IMyView callbacks initData, setPointBt and setPointText, which write those figures
 * and the sign-in state back into the views. Nearly every row click first checks Member.isNull()
 * and sends a guest to the login dialog instead of the target screen.
 */
package com.callerex.member.view.fragment;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.response.MemberExtsResponse;
import com.callerex.member.R;
import com.callerex.member.anno.ViewTransform;
import com.callerex.member.application.App;
import com.callerex.member.bean.GetTuiMessage;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.MyShopPresenter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.GeTuiUtil;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.my.AboutActivity;
import com.callerex.member.view.activity.my.CashDetailActivity;
import com.callerex.member.view.activity.my.DiscountActivity;
import com.callerex.member.view.activity.my.FollowDiascoveriesActivity;
import com.callerex.member.view.activity.my.FollowProductActivity;
import com.callerex.member.view.activity.my.FollowShopActivity;
import com.callerex.member.view.activity.my.MakeMoneyActivity;
import com.callerex.member.view.activity.my.MessageActivity;
import com.callerex.member.view.activity.my.PlayIntegralActivity;
import com.callerex.member.view.activity.my.ShareActivity;
import com.callerex.member.view.activity.my.TeamActivity;
import com.callerex.member.view.activity.my.UpdateInfoActivity;
import com.callerex.member.view.activity.my.WalletActivity;
import com.callerex.member.view.activity.order.NewOrderActivity;
import com.callerex.member.view.activity.view.IMyView;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.CircleImageView;
import com.callerex.member.widget.MyGridView;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.OnClickListener;
import com.callerex.member.widget.header.HeadView;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;
import java.util.Map;

public class My_Fragment extends FormBaseFragment implements IMyView{
	@ViewInject(R.id.header)
	private LXHeadView header;
	
	@ViewInject(R.id.head_iv)
	private CircleImageView head_iv;

	/** 用户名 */
	@ViewInject(R.id.username_tv)
	private TextView username_tv;
	/** 积分 */
	@ViewInject(R.id.point_tv)
	private TextView point_tv;
	/** 邀请码 */
	@ViewInject(R.id.yqm_tv)
	private TextView yqm_tv;
	/** 已登录状态区域 */
	@ViewTransform(height = 260)
	@ViewInject(R.id.islogin_rl)
	private RelativeLayout islogin_rl;
	/** 非登录状态区域 */
	@ViewTransform(height = 260)
	@ViewInject(R.id.nologin_rl)
	private RelativeLayout nologin_rl;
	// 签到按钮
	@ViewInject(R.id.point_bt)
	private ImageView point_bt;
	
	@ViewInject(R.id.my_data_rl)
	private RelativeLayout my_data_rl;
	@ViewInject(R.id.my_shop_rl)
	private RelativeLayout my_shop_rl;
	@ViewInject(R.id.my_team_rl)
	private RelativeLayout my_team_rl;
	@ViewInject(R.id.my_goods_rl)
	private RelativeLayout my_goods_rl;
	@ViewInject(R.id.my_discover_rl)
	private RelativeLayout my_discover_rl;
	@ViewInject(R.id.my_integral_rl)
	private RelativeLayout my_integral_rl;
	@ViewInject(R.id.my_message_rl)
	private RelativeLayout my_message_rl;
	@ViewInject(R.id.my_share_rl)
	private RelativeLayout my_share_rl;
	@ViewInject(R.id.my_about_rl)
	private RelativeLayout my_about_rl;
	
	/**
	 * Built with this fragment as its view, so getMoney() and signPoint() report back through
	 * initData, setPointText and setPointBt.
	 */
	private MyShopPresenter presenter = new MyShopPresenter(this);

	@ViewInject(R.id.msg_tv)
	private TextView msg_tv;
	
	@ViewInject(R.id.my_grid)
	private MyGridView my_grid;
	
	/** 余额 */
	@ViewInject(R.id.wallet_tv)
	private TextView wallet_tv;
	
	/** 收益金额 */
	@ViewInject(R.id.makemoney_tv)
	private TextView makemoney_tv;
	
	/** 返利 */
	@ViewInject(R.id.rebate_tv)
	private TextView rebate_tv;
	
	/** 优惠券 */
	@ViewInject(R.id.coupon_tv)
	private TextView coupon_tv;
	
	private MemberExtsResponse mp;
	
	protected BitmapUtils utils;

	@Override
	public int getLayoutId() {
		return R.layout.fm_my;
	}

	@Override
	protected void init() {
		initView();
		// Must run before initUserData below, which passes the avatar URL to utils.display; both
		// the loading and failed images fall back to the default user photo.
		utils = new BitmapUtils(getActivity());
		utils.configDefaultLoadingImage(R.drawable.user_photo);
		utils.configDefaultLoadFailedImage(R.drawable.user_photo);
		// The same login check runs again in onResume, so this branch sets up the first display
		// and onResume refreshes it on every return to the screen.
		if (!Member.isNull()) {
			VISIBLE(islogin_rl);
			GONE(nologin_rl);
			initUserData();
			presenter.getMoney();
			header.setRightText("注销");
		} else {
			VISIBLE(nologin_rl);
			GONE(islogin_rl);
			header.setRightText("");
		}
	}
	
	/** 初始化区域大小 */
	public void initView() {
		// Each of the nine menu rows gets the same treatment: -1 is passed for the width and 80
		// for the height, so the rows share one height however the layout file sizes them.
		ViewTransformUtil.layoutParams(my_data_rl,
				my_data_rl.getLayoutParams(), -1, 80);
		ViewTransformUtil.layoutParams(my_shop_rl,
				my_shop_rl.getLayoutParams(), -1, 80);
		ViewTransformUtil.layoutParams(my_team_rl,
				my_team_rl.getLayoutParams(), -1, 80);
		ViewTransformUtil.layoutParams(my_goods_rl,
				my_goods_rl.getLayoutParams(), -1, 80);
		ViewTransformUtil.layoutParams(my_discover_rl,
				my_discover_rl.getLayoutParams(), -1, 80);
		ViewTransformUtil.layoutParams(my_integral_rl,
				my_integral_rl.getLayoutParams(), -1, 80);
		ViewTransformUtil.layoutParams(my_message_rl, 
				my_message_rl.getLayoutParams(), -1, 80);
		ViewTransformUtil.layoutParams(my_share_rl,
				my_share_rl.getLayoutParams(), -1, 80);
		ViewTransformUtil.layoutParams(my_about_rl,
				my_about_rl.getLayoutParams(), -1, 80);
	}

	@Override
	public void initListener() {
		header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {

			@Override
			public void onHeadClick(HeadView.Dir dir, View v) {
				switch (dir) {
				case Right:
				    DialogUtil.showDialog(0, "是否确定要退出账号？", Gravity.CENTER,
				            mContext, null, new OnClickListener() {
				        @Override
				        public void onClick(DialogPlus dialog, View v) {
				            switch (v.getId()) {
				            case R.id.confirm:
				                // The push alias is built from the member's mobile number, so it
				                // has to be unbound while Member still holds that member; setting
				                // the member to null first would lose the number.
				                GeTuiUtil.unbindAlias(mContext, "alias_"+Member.getInstance().getMobile());
				                Member.setMember(null);
				                // Clearing the saved password and zeroing sid and uid keeps the
				                // app from finding a stored session for this account after logout.
				                PreferenceUtils.setPrefString(mContext.getApplicationContext(), "pwd", "");
				                PreferenceUtils.setSettingLong(mContext.getApplicationContext(), "sid",0);
				                PreferenceUtils.setSettingLong(mContext.getApplicationContext(), "uid",0);
				                // Same panel switch as in init, run on the Member state left after
				                // logout.
				                if(!Member.isNull()){
				                    VISIBLE(islogin_rl);
				                    GONE(nologin_rl);
				                    initUserData();
				                    VISIBLE(my_team_rl);
				                    header.setRightText("注销");
				                }else{
				                    VISIBLE(nologin_rl);
				                    GONE(islogin_rl);
				                    header.setRightText("");
				                }
				                // Puts the balance, earnings, rebate and coupon figures back to
				                // zero so the last account's amounts do not stay on screen.
				                resWallet();
				                T("注销成功");
				                break;
				            default:
				                break;
				            }
				            // Reached for any button in the dialog, so cancel and confirm both
				            // close it; only confirm logs out.
				            dialog.dismiss();
				        }
				    }, null);
					break;
				default:
					break;
				}
			}
		});
	}

	/** 签到 */
	@OnClick(R.id.point_bt)
	public void pointClick(View v){
		if(Member.isNull()){
			goTo(DialogLoginActivity.class);
		}else{
			// No local change here: the sign-in result comes back through setPointText and
			// setPointBt.
			presenter.signPoint();
		}
	}
	/** 个人资料 */
	@OnClick(R.id.my_data_rl)
	public void dataClick(View v){
		if(Member.isNull()){
			goTo(DialogLoginActivity.class);
		}else{
			goTo(UpdateInfoActivity.class);
		}
	}
	
	/** 关注店铺 */
	@OnClick(R.id.my_shop_rl)
	public void shopClick(View v){
		if(Member.isNull()){
			goTo(DialogLoginActivity.class);
		}else{
			goTo(FollowShopActivity.class);
		}
	}
	
	/** 关注商品 */
	@OnClick(R.id.my_goods_rl)
	public void goodsClick(View v){
		if(Member.isNull()){
			goTo(DialogLoginActivity.class);
		}else{
			goTo(FollowProductActivity.class);
		}
	}
	
	/** 关注发现 */
	@OnClick(R.id.my_discover_rl)
	public void discoverClick(View v){
		if(Member.isNull()){
			goTo(DialogLoginActivity.class);
		}else{
			goTo(FollowDiascoveriesActivity.class);
		}
	}
	
	/** 积分 */
	@OnClick(R.id.my_integral_rl)
	public void integralClick(View v){
		if(Member.isNull()){
			goTo(DialogLoginActivity.class);
		}else{
			goTo(PlayIntegralActivity.class);
		}
	}
	
	/** 我的消息 */
	@OnClick(R.id.my_message_rl)
	public void messageClick(View v){
		// Unlike most rows, messages, share and about open without a login check.
		goTo(MessageActivity.class);
	}
	
	/** 分享 */
	@OnClick(R.id.my_share_rl)
	public void shareClick(View v){
		goTo(ShareActivity.class,"我在用惠万村手机客户端","本地优质实体商家大联欢,老板有诚意,平台有红包!"
				,"http://img.example/platform_images/share_icon.png",Constant.shareAppUrl);
	}
	
	/** 获取未读消息数目 */
	public void setUnReadMsg() {
		try {
			// Reads the local hwc_member database, counting messages whose ishow is false and
			// whose mobile matches the current member, so each account only sees its own unread
			// count.
			DbUtils mdb = DbUtils.create(App.mContext, "hwc_member");
			List<GetTuiMessage> list = mdb.findAll(Selector
					.from(GetTuiMessage.class)
					.where("ishow", "=", false)
					.and("mobile", "=",
							Member.getInstance().getMobile()));
			// Any non-null result, an empty one included, is shown as its size: three matching
			// rows give "3条", none gives "0条". A DbException only prints a stack trace and leaves
			// the label as it was.
			if (list != null && list.size() >= 0) {
				msg_tv.setText(list.size() + "条");
			} else {
				System.out.println("数据为空");
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	@Override
    public void onResume() {
	    // Runs on every resume, so returning from the login dialog or another screen picks up a
	    // changed Member; the unread count is looked up only when someone is logged in, since the
	    // query needs the member's mobile.
	    if (!Member.isNull()) {
            VISIBLE(islogin_rl);
            GONE(nologin_rl);
            initUserData();
            presenter.getMoney();
            header.setRightText("注销");
            // initUserData has just written the same points text; both read
            // Member.getInstance().getPoint().
            point_tv.setText("积    分："+CommonUtil.conversionInt(Member.getInstance().getPoint()));
            setUnReadMsg();
        } else {
            VISIBLE(nologin_rl);
            GONE(islogin_rl);
            header.setRightText("");
        }
        super.onResume();
    }

	@Override
	public void setAutoTest(List<String> list) {

	}

	@Override
	public void clearLoadPage() {

	}

	@Override
	public void showErrorPage() {

	}

	/** 设置用户资料 */
	public void initUserData() {
	    // A null invitation code becomes an empty string so the field is blanked rather than
	    // keeping old text.
	    yqm_tv.setText(Member.getInstance().getInvitation_code() == null?"":Member.getInstance().getInvitation_code());
	    username_tv.setText(Member.getInstance().getNick());
	    point_tv.setText("积    分："+CommonUtil.conversionInt(Member.getInstance().getPoint()));
	    utils.display(head_iv, Member.getInstance().getAvatar());
	    // The sign-in flag cached in Member picks the button state: signed gives the disabled
	    // "ispoint" image, unsigned the enabled "nopoint" image.
	    if (Member.getInstance().isSign()){
	        setPointBt();
	    }else{
	        point_bt.setEnabled(true);
	        point_bt.setImageResource(R.drawable.nopoint);
	    }
	    
	    // The team row shows only when vip_info is exactly "05"; null or any other code hides it.
	    // The null check comes first because equals is called on vip_info.
	    if(Member.getInstance().getVip_info() != null && Member.getInstance().getVip_info().equals("05")){
	        VISIBLE(my_team_rl);
	    }else{
	        GONE(my_team_rl);
	    }
	    
	}

	
	@Override
	public void setPointBt() {
		// Disabling the button stops a second sign-in request for the same state.
		point_bt.setEnabled(false);
		point_bt.setImageResource(R.drawable.ispoint);
		
	}

	@Override
	public void setPointText(Double point) {
		// Besides updating the label, the new total and the signed flag go into Member, so the
		// next initUserData, such as the one in onResume, keeps the button disabled.
		point_tv.setText("积    分："+CommonUtil.conversionInt(point));
		Member.getInstance().setPoint(point);
		Member.getInstance().setSign(true);
	}
	
	
	/**全部订单 **/
	@OnClick(R.id.my_allorder_rl)
	public void allOrderClick(View v){
	    // Every order entry opens NewOrderActivity and differs only in the int passed: 4 for all
	    // orders here, and 0 to 3 for the pending payment, pending delivery, pending receipt and
	    // refund/after-sale rows below.
	    if(Member.isNull()){
	           goTo(DialogLoginActivity.class);
	       }else{
	           goTo(NewOrderActivity.class,4);
	       }
	}
	
	/** 待付款订单 **/
	@OnClick(R.id.my_forpayment_rl)
	public void waitPayClick(View v){
	    if(Member.isNull()){
	           goTo(DialogLoginActivity.class);
	       }else{
	           goTo(NewOrderActivity.class,0);
	       }
	}
	
	/** 待发货**/
	@OnClick(R.id.my_fordelivery_rl)
	public void waitDeliveryClick(View v){
	    if(Member.isNull()){
	           goTo(DialogLoginActivity.class);
	       }else{
	           goTo(NewOrderActivity.class,1);
	       }
	}
	
	/** 待收货 */
	@OnClick(R.id.my_waitreceipt_rl)
	public void waitReceipt_rlClick(View v){
	    if(Member.isNull()){
	           goTo(DialogLoginActivity.class);
	       }else{
	           goTo(NewOrderActivity.class,2);
	       }
	}
	
	/** 退款/售后订单 */
	@OnClick(R.id.my_aftersale_rl)
	public void afterSaleClick(View v){
	    if(Member.isNull()){
	           goTo(DialogLoginActivity.class);
	       }else{
	           goTo(NewOrderActivity.class,3);
	       }
	}
	
	/** 关于我们 */
	@OnClick(R.id.my_about_rl)
	public void about(View v){
		goTo(AboutActivity.class);
	}
	
	/** 跳入登录 */
	@OnClick(R.id.sign_in_tv)
	public void goToLogin(View v){
		goTo(DialogLoginActivity.class);
	}
	
	/** 我的钱包 */
	@OnClick(R.id.wallet_rl)
	private void walletClick(View v){
		if(Member.isNull()){
			goTo(DialogLoginActivity.class);
		}else{
			goTo(WalletActivity.class);
		}
	}

	/** 我的团队 */
	@OnClick(R.id.my_team_rl)
	public void myteam(View view){
		if(Member.isNull()){
			goTo(DialogLoginActivity.class);
		}else{
			// TeamActivity is opened with the int 3.
			goTo(TeamActivity.class,3);
		}
	}
	
	/** 跳到收益详情界面 */
	@OnClick(R.id.makemoney_rl)
	private void makemoneyClick(View v){
		if(Member.isNull()){
			goTo(DialogLoginActivity.class);
		}else{
			goTo(CashDetailActivity.class);
		}
	}
	
	/** 跳到返利界面 */
	@OnClick(R.id.rebate_rl)
	private void rebateClick(View v){
		if(Member.isNull()){
			goTo(DialogLoginActivity.class);
		}else{
			goTo(MakeMoneyActivity.class);
		}
	}
	
	/** 跳到优惠券界面 */
	@OnClick(R.id.coupon_rl)
	private void couponClick(View v){
		if(Member.isNull()){
			goTo(DialogLoginActivity.class);
		}else{
			goTo(DiscountActivity.class);
		}
	}

	
	@Override
	public void initData(Map<String, String> map) {
		// Text comes straight from the presenter's map, so a missing key sets null text; wallet_tv
		// is not set here.
		makemoney_tv.setText(map.get("ACCOUNT_AVAILABLE_BALANCE"));
		rebate_tv.setText(map.get("ACCOUNT_AD_BALANCE"));
		coupon_tv.setText(map.get("COUPONS"));
		// POINT is parsed with Double.parseDouble, so a missing or non-numeric value throws rather
		// than leaving the label alone.
		point_tv.setText("积    分："+CommonUtil.conversionInt(Double.parseDouble(map.get("POINT"))));
	}
	
	public void resWallet(){
		// Placeholder amounts, with three money fields as "0.00" and the coupon count as "0", used
		// after logout.
		wallet_tv.setText("0.00");
		makemoney_tv.setText("0.00");
		rebate_tv.setText("0.00");
		coupon_tv.setText("0");
	}
	
	final Handler handler = new Handler();
}
