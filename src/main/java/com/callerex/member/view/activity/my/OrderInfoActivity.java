/*
 * Shows one order's details: the shop, time and order number in text fields, and its line items in
 * a list. The Order arrives whole as a serializable intent extra, so nothing is fetched here.
 */
package com.callerex.member.view.activity.my;

import android.widget.TextView;

import com.taltavel.api.base.Order;
import com.callerex.member.R;
import com.callerex.member.adapter.OrderInfoAdapter;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 我的订单详情
 */
@ContentView(R.layout.activity_order_info)
public class OrderInfoActivity extends BaseActivity {
	@ViewInject(R.id.ordernum)
	private TextView ordernum;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.time_tv)
	private TextView time;
	@ViewInject(R.id.listview)
	private MyListView listView;
	private OrderInfoAdapter adapter;
	private Order order;

	@Override
	protected void initView() {
		// The screen needs this extra, because every following line reads from order.
		order= (Order) getIntent().getSerializableExtra("0");
		name.setText("门    店："+order.getSeller_shop_nike());
		time.setText("时    间："+order.getConsign_time());
		ordernum.setText("订单号："+order.getRid());
		initData();
	}

	@Override
	protected void initListener() {

		setBack();
	}
	/*初始化ListView*/
	public void initData()
	{
		// An order without details gets no adapter, so the list stays empty.
		if(order.getDetails()!=null) {
			adapter = new OrderInfoAdapter(context, order.getDetails(), R.layout.item_orderinfo_list, null);
			listView.setAdapter(adapter);
		}
	}
}
