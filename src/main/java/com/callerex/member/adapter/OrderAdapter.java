/*
 * Binds an Order into a list row showing the shop, the order number, a joined list of its detail
 * titles, the optional discount code and the seller name. It also shows the total fee twice: once
 * alone and once after the consign time.
 */
package com.callerex.member.adapter;

import android.content.Context;

import com.taltavel.api.base.Order;
import com.taltavel.api.base.OrderDetails;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.CommonUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class OrderAdapter extends MirAdapter<Order> {

	public OrderAdapter(Context mContext, List<Order> mDatas, int itemLayoutId,
			BitmapUtils bitmapUtils) {
		super(mContext, mDatas, itemLayoutId, bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, Order item) {
		helper.setText(R.id.people, item.getSeller_shop_nike());
		helper.setText(R.id.ordernum, "订单编号："+item.getRid());
		
		String str = "";
		
		// Each title is followed by a tab and a comma, and then the last character is cut, so
		// titles A and B give "A\t,B\t". Null or empty details leave an empty string.
		if (item.getDetails()!=null) {
			for (int i=0;i<item.getDetails().size();i++) {
				str += item.getDetails().get(i).getTitle() + "	," ;
			}
			
			if (str.length() > 0) {
				str = str.substring(0,str.length()-1);
			}
		}
		
		
		if (item.getInvitation_code()!=null) {
			helper.setText(R.id.code_tv, "优惠码："+item.getInvitation_code());
		}else {
			helper.setText(R.id.code_tv, "");
		}
		
		

		helper.setText(R.id.goodsname, str);
		// total_fee is turned into text and parsed back, so its text form must be numeric or
		// parseDouble throws NumberFormatException.
		helper.setText(R.id.price, "￥"
				+ CommonUtil.conversionDouble(Double.parseDouble(""
						+ item.getTotal_fee())));

		// The sale nick is shown when it is non-null; otherwise the seller nick is shown.
		helper.setText(R.id.salename,item.getSale_nick()==null?item.getSeller_nick():item.getSale_nick());
		helper.setText(R.id.totalprice, item.getConsign_time()
				+ "		合计 ￥"
				+ CommonUtil.conversionDouble(Double.parseDouble(""
						+ item.getTotal_fee())));

	}
}
