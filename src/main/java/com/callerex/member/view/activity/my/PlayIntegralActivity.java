/*
 * A hub screen for earning and spending points. It shows the member's point balance, a daily
 * sign-in button, a grid of point products and links to games, sharing, shops and profile updates.
 * The balance is read from the shared Member singleton on start and on each resume, and
 * PlayIntegralPresenter reports changes back through setPointText and setPointBt. The presenter
 * also builds the grid's adapter and hands it over through setGridAdapter; item clicks read
 * products back from that presenter's adapter field.
 */
package com.callerex.member.view.activity.my;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callerex.member.R;
import com.callerex.member.adapter.PlayIntegralAdapter;
import com.callerex.member.anno.ViewTransform;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.PlayIntegralPresenter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.view.activity.Indiana.IndianaRuleActivity;
import com.callerex.member.view.activity.luckdraw.PlatFormListActivity;
import com.callerex.member.view.activity.luckdraw.ScratchActivity;
import com.callerex.member.view.activity.luckdraw.TurntableActivity;
import com.callerex.member.view.activity.product.ProductIntegralActivity;
import com.callerex.member.view.activity.shop.ShopListActivity;
import com.callerex.member.view.activity.view.IPlayIntegralView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.MyGridView;
import com.callerex.member.widget.header.HeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

/**
 * 玩赚积分
 */
@ContentView(R.layout.activity_play_integral)
public class PlayIntegralActivity extends BaseActivity implements IPlayIntegralView {
	@ViewInject(R.id.show_rl)
	@ViewTransform(height = 200)
	private RelativeLayout show_rl;
	@ViewInject(R.id.see_bt)
	private Button see_bt;
	@ViewInject(R.id.point_tv)
	private TextView point_tv;
	@ViewInject(R.id.scratch_tv)
	private TextView scratch_tv;
	@ViewInject(R.id.turntable_tv)
	private TextView turntable_tv;
	@ViewInject(R.id.share_tv)
	private TextView share_tv;
	@ViewInject(R.id.shop_tv)
	private TextView shop_tv;
	@ViewInject(R.id.update_tv)
	private TextView update_tv;
	@ViewInject(R.id.gridview)
	private MyGridView gridview;


	private PlayIntegralPresenter presenter = new PlayIntegralPresenter(this);

	@Override
	protected void initView() {
		setBack();
		// Concatenating with an empty string turns the converted value into text for setText.
		point_tv.setText(""+ CommonUtil.conversionInt(Member.getInstance().getPoint()));

		if(Member.getInstance().isSign()){//判断用户是否已签到
			setPointBt();
		}
		presenter.setGridData();
		presenter.getExts();
	}

	@Override
	protected void initListener() {
		// This header is inherited, since this class does not declare one.
		header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {
			@Override
			public void onHeadClick(HeadView.Dir dir, View view) {
				switch (dir) {
				case Right:
					//规则
					goTo(IndianaRuleActivity.class, "http://app.example:9080/HwcAppSupport/rule.html","积分规则");
					break;
				}
			}
		});
	}

	@Override
	public void setGridAdapter(PlayIntegralAdapter adapter) {
		gridview.setAdapter(adapter);
	}

	@OnItemClick(R.id.gridview)
	public void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes presenter.adapter directly, so setGridData must already have
		// created that adapter and the grid must show the same items.
		goTo(ProductIntegralActivity.class,presenter.adapter.getItem(position).getCode());
	}


	@OnClick(R.id.scratch_tv)
	public void showScratch(View v){
		goTo(ScratchActivity.class);
	}

	@OnClick(R.id.turntable_tv)
	public void showTurntable(View v){
		goTo(TurntableActivity.class);
	}

	@OnClick(R.id.see_bt)
	public void showIntegra(View v)
	{
		// Sign-in goes through the presenter; the button is disabled later by setPointBt, not
		// here.
		presenter.signPoint();
	}

	@OnClick(R.id.shop_tv)
	public void platlistClick(View v){
		goTo(PlatFormListActivity.class);
	}

	@OnClick(R.id.share_tv)
	public void showShare(View v){
		goTo(ShareActivity.class);
	}

	@OnClick(R.id.update_tv)
	public void showShop(View v){
		goTo(ShopListActivity.class);
	}

	@OnClick(R.id.update_info_tv)
	public void showUpdate(View v){
		goTo(UpdateInfoActivity.class);
	}

	@OnClick(R.id.point_shop_tv)
	public void goPointShop(View v){
		goTo(PointShopActivity.class);
	}

	@Override
	public void clearLoadPage() {

	}

	@Override
	public void showErrorPage() {

	}

	@Override
	public void onResume() {
		// Read again on every resume, so points spent or earned in screens opened from here show
		// on return.
		point_tv.setText(""+ CommonUtil.conversionInt(Member.getInstance().getPoint()));
		super.onResume();
	}

	@Override
	public void setPointBt() {
		// Disabling the button stops it from being tapped again once today's sign-in is recorded.
		see_bt.setEnabled(false);
		see_bt.setText("本日已签到");

	}

	@Override
	public void setPointText(Double d) {
		// This updates both the display and the cached point.
		point_tv.setText(""+CommonUtil.conversionInt(d));
		// Storing the value in Member means later onResume reads show it instead of the old
		// balance.
		Member.getInstance().setPoint(d);
	}
}
