/*
 * Binds Order entries into rows with the shop, creation time, a status label, the first detail's
 * image, title, unit price and quantity, and a summary line with the count of all items and a
 * total that includes the post fee.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.taltavel.api.base.Order;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.common.Constant;
import com.callerex.member.util.CommonUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class NewOrderAdapter extends MirAdapter<Order> {

	public NewOrderAdapter(Context context, List<Order> mDatas,
			int itemLayoutId, BitmapUtils bitmapUtils) {
		super(context, mDatas, itemLayoutId, bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, Order item) {
		// A null shop nickname shows the fixed label 门店进货.
		if (item.getSeller_shop_nike()!=null) {
			helper.setText(R.id.shopname_tv, item.getSeller_shop_nike());
		}else{
			helper.setText(R.id.shopname_tv, "门店进货");
		}	
		helper.setText(R.id.time_tv, "创建时间：" + item.getCreated());
		
		// An unrecognised status sets no text, so a recycled row keeps its old label.
		if (item.getStatus().equals("N")) {
			helper.setText(R.id.status_tv, "待付款");
		} else if (item.getStatus().equals("C")) {
			helper.setText(R.id.status_tv, "确认订单");
		} else if (item.getStatus().equals("U")) {
			helper.setText(R.id.status_tv, "待付款");
		} else if (item.getStatus().equals("P")) {
			helper.setText(R.id.status_tv, "已付款");
		} else if (item.getStatus().equals("D")) {
			helper.setText(R.id.status_tv, "已发货");
		} else if (item.getStatus().equals("X")) {
			helper.setText(R.id.status_tv, "已取消");
		} else if (item.getStatus().equals("R")) {
			helper.setText(R.id.status_tv, "已退款");
		} else if (item.getStatus().equals("O")) {
			helper.setText(R.id.status_tv, "交易完成");
		}
		
		ImageView goods_iv = helper.getView(R.id.goods_iv);
		// With null or empty details nothing below runs, and the image and product texts keep
		// whatever the recycled row showed.
		if (item.getDetails() != null && item.getDetails().size() > 0) {
			int total=0;
			for (int i = 0; i < item.getDetails().size(); i++) {
				total=total+item.getDetails().get(i).getNum();
			}
			bitmapUtils.display(goods_iv, item.getDetails().get(0).getImgurl()+Constant.IMAGE_SIZE_100);
			helper.setText(R.id.goodsname_tv, item.getDetails().get(0).getTitle());
			// The detail price is text parsed with Double.parseDouble; non-numeric text throws
			// NumberFormatException out of convert.
			helper.setText(R.id.promprice_tv, "￥"+CommonUtil.conversionDouble(Double.parseDouble(item.getDetails().get(0).getPrice())));
			helper.setText(R.id.num_tv, "x"+item.getDetails().get(0).getNum());
			// The total adds total_fee and post_fee after parsing each from its text, so 20 and 5
			// display conversionDouble(25.0); the count covers every detail, not just the first.
			helper.setText(R.id.total_tv, "共"+total+"件商品  合计：￥"+CommonUtil.conversionDouble(Double.parseDouble(""+item.getTotal_fee()) + Double.parseDouble(""+item.getPost_fee())));
			
			if (item.getDetails().get(0).getSuite_descript() != null) {
				helper.setText(R.id.package_tv, item.getDetails().get(0).getSuite_descript());

			} else {
				helper.setText(R.id.package_tv, "");
			}
			
		}
	}

}
