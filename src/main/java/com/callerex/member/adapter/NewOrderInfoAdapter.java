/*
 * Binds each OrderDetails line of an order into a row with its image, title, unit price, quantity
 * and package description.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.taltavel.api.base.OrderDetails;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.common.Constant;
import com.callerex.member.util.CommonUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class NewOrderInfoAdapter extends MirAdapter<OrderDetails> {

	public NewOrderInfoAdapter(Context context, List<OrderDetails> mDatas,
			int itemLayoutId, BitmapUtils bitmapUtils) {
		super(context, mDatas, itemLayoutId, bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, OrderDetails item) {
		ImageView iv = helper.getView(R.id.goods_iv);
		// The URL is imgurl with Constant.IMAGE_SIZE_100 appended, and the same string is printed
		// to standard output on every bind.
		bitmapUtils.display(iv, item.getImgurl()+Constant.IMAGE_SIZE_100);
		System.out.println("图片地址:"+item.getImgurl()+Constant.IMAGE_SIZE_100);
		helper.setText(R.id.goodsname_tv, item.getTitle());
		
		// The price is text parsed to a double before formatting, so a non-numeric price throws
		// NumberFormatException from convert.
		helper.setText(R.id.promprice_tv, "￥"+CommonUtil.conversionDouble(Double.parseDouble(item.getPrice())));
		helper.setText(R.id.num_tv, "x"+item.getNum());
		
		// package_tv is cleared when there is no description, so a recycled row does not keep
		// another line's package text.
		if (item.getSuite_descript() != null) {
			helper.setText(R.id.package_tv,
					item.getSuite_descript());

		} else {
			helper.setText(R.id.package_tv, "");
		}

	}

}
