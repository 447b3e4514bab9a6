/*
 * Binds one OrderDetails line into a row showing its title, quantity and unit price.
 */
package com.callerex.member.adapter;

import android.content.Context;

import com.taltavel.api.base.OrderDetails;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.CommonUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class OrderInfoAdapter extends MirAdapter<OrderDetails> {

	public OrderInfoAdapter(Context mContext, List<OrderDetails> mDatas,
			int itemLayoutId, BitmapUtils bitmapUtils) {
		super(mContext, mDatas, itemLayoutId, bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, OrderDetails item) {
		helper.setText(R.id.goodsname, item.getTitle());
		helper.setText(R.id.quantity, "数量  " + item.getNum());
		// A null price shows the literal "￥ 0.0" without going through conversionDouble. A
		// non-null price must parse as a double, or parseDouble throws.
		if (item.getPrice()!=null) {
			helper.setText(R.id.price_tv, "￥ "+ CommonUtil.conversionDouble(Double.parseDouble(item.getPrice())));
		}else {
			helper.setText(R.id.price_tv, "￥ 0.0");
		}

	}
}
