/*
 * Binds Order entries into order-list rows: shop name, creation time, a status label, and either a
 * single-item block or a strip of up to four thumbnails with a coloured item count and fee
 * summary. The size of the details list decides which block shows. With null or empty details
 * neither block's visibility changes and the summary keeps what a recycled row held. Counts and
 * fees go through the string resources order_creat_time and price_and_number, and the colour spans
 * are placed by finding 共, 件 and ￥ in the formatted text.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.Order;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.common.Constant;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class MyOrderAdapter extends MirAdapter<Order> {

	public MyOrderAdapter(Context context, List<Order> mDatas,
			int itemLayoutId, BitmapUtils bitmapUtils) {
		super(context, mDatas, itemLayoutId, bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, Order item) {
		ImageView iv = helper.getView(R.id.shoplogo_iv);
		ViewTransformUtil.layoutParams(iv, iv.getLayoutParams(), 40, 40);
		// A null shop nickname shows the fixed label 门店进货 instead.
		if (item.getSeller_shop_nike()!=null) {
			helper.setText(R.id.shopname_tv, item.getSeller_shop_nike());
		}else{
			helper.setText(R.id.shopname_tv, "门店进货");
		}
		
		TextView time_tv = helper.getView(R.id.time_tv);
		time_tv.setText(String.format(
				mContext.getString(R.string.order_creat_time),
				item.getCreated()));
		TextView tv = helper.getView(R.id.status_tv);
		// The colour is reset on every bind because only status O switches to text_less_important;
		// without this, a recycled completed row would tint the next order.
		tv.setTextColor(mContext.getResources().getColor(R.color.text_main));
		// N and U share a label; an unrecognised status sets no text, so a recycled row keeps its
		// old label.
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
			tv.setTextColor(mContext.getResources().getColor(
					R.color.text_less_important));
			helper.setText(R.id.status_tv, "已完成");
		}
		// 单个商品
		RelativeLayout one_good_rl = helper.getView(R.id.one_good_rl);
		LinearLayout many_good_ll = helper.getView(R.id.many_good_ll);
		// Exactly one detail selects the single-item block, and two or more select the thumbnail
		// strip.
		if (item.getDetails() != null && item.getDetails().size() == 1) {
			one_good_rl.setVisibility(View.VISIBLE);
			many_good_ll.setVisibility(View.GONE);
			ImageView goods_iv = helper.getView(R.id.goods_iv);
			ViewTransformUtil.layoutParams(goods_iv, goods_iv.getLayoutParams(),
					160, 160);

			// FACEPAY orders show a fixed drawable instead of loading an image, clear the package
			// text and hide the summary line.
			if ("FACEPAY".equals(item.getTradefrom())) {
				goods_iv.setImageResource(R.drawable.default_buy_cheaper);
				helper.setText(R.id.goodsname_tv, item.getDetails().get(0).getTitle());
				helper.setText(R.id.package_tv, "");
				helper.getView(R.id.total_tv).setVisibility(View.GONE);

			} else {
				helper.getView(R.id.total_tv).setVisibility(View.VISIBLE);
				// total sums getNum over the details; this branch has exactly one detail, so it
				// equals that detail's num.
				int total = 0;
				for (int i = 0; i < item.getDetails().size(); i++) {
					total = total + item.getDetails().get(i).getNum();
				}
				bitmapUtils.display(goods_iv, item.getDetails().get(0)
						.getImgurl()
						+ Constant.IMAGE_SIZE_100);
				helper.setText(R.id.goodsname_tv, item.getDetails().get(0)
						.getTitle());
				// total_fee is turned into text and parsed, so any value whose text is a number
				// works; other text throws NumberFormatException out of convert.
				String string = String.format(
						mContext.getString(R.string.price_and_number), total,
						CommonUtil.conversionDouble(Double.parseDouble(""
								+ item.getTotal_fee())));
				SpannableString ss = new SpannableString(string);
				// The first span colours the text after 共 up to 件, which is the count; if the
				// formatted text contains 共3件, only "3" is coloured. The second span runs from ￥
				// up to, but not including, the last character.
				ss.setSpan(
						new ForegroundColorSpan(Color.rgb(231, 56, 40)),
						string.indexOf("共") + 1,
						string.indexOf("件"),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				ss.setSpan(new ForegroundColorSpan(Color.rgb(231, 56, 40)),
						string.indexOf("￥"), string.length() - 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				helper.setText(R.id.total_tv, ss);

				// The package text always comes from the first detail.
				if (item.getDetails().get(0).getSuite_descript() != null) {
					helper.setText(R.id.package_tv, item.getDetails().get(0)
							.getSuite_descript());

				} else {
					helper.setText(R.id.package_tv, "");
				}
			}
		} else if (item.getDetails() != null && item.getDetails().size() > 1) {
			one_good_rl.setVisibility(View.GONE);
			many_good_ll.setVisibility(View.VISIBLE);
			helper.getView(R.id.total_tv).setVisibility(View.VISIBLE);
			ImageView goods0_iv = helper.getView(R.id.goods0_iv);
			ImageView goods1_iv = helper.getView(R.id.goods1_iv);
			ImageView goods2_iv = helper.getView(R.id.goods2_iv);
			ImageView goods3_iv = helper.getView(R.id.goods3_iv);
			
			ViewTransformUtil.layoutParams(goods0_iv, goods0_iv.getLayoutParams(),160, 160);
			ViewTransformUtil.layoutParams(goods1_iv, goods1_iv.getLayoutParams(),160, 160);
			ViewTransformUtil.layoutParams(goods2_iv, goods2_iv.getLayoutParams(),160, 160);
			ViewTransformUtil.layoutParams(goods3_iv, goods3_iv.getLayoutParams(),160, 160);
			
			
			// Slots 2 and 3 start hidden so a two- or three-item order leaves them blank; slots 0
			// and 1 are always filled, since this branch needs at least two details.
			goods2_iv.setVisibility(View.INVISIBLE);
			goods3_iv.setVisibility(View.INVISIBLE);
			int total = 0;
			// Details past the fourth still add to total but get no thumbnail, because the switch
			// has no case above 3; five details of one each show four images and a count of 5.
			for (int i = 0; i < item.getDetails().size(); i++) {
				total = total + item.getDetails().get(i).getNum();
				switch (i) {
				case 0:
					goods0_iv.setVisibility(View.VISIBLE);
					bitmapUtils.display(goods0_iv, item.getDetails().get(0)
							.getImgurl() + Constant.IMAGE_SIZE_100);
					break;
				case 1:
					goods1_iv.setVisibility(View.VISIBLE);
					bitmapUtils.display(goods1_iv, item.getDetails().get(1)
							.getImgurl() + Constant.IMAGE_SIZE_100);
					break;
				case 2:
					goods2_iv.setVisibility(View.VISIBLE);
					bitmapUtils.display(goods2_iv, item.getDetails().get(2)
							.getImgurl() + Constant.IMAGE_SIZE_100);
					break;
				case 3:
					goods3_iv.setVisibility(View.VISIBLE);
					bitmapUtils.display(goods3_iv, item.getDetails().get(3)
							.getImgurl() + Constant.IMAGE_SIZE_100);
					break;
				}
			}
			// Same summary text and spans as the single-item branch, built from the summed total.
			String string = String.format(
					mContext.getString(R.string.price_and_number), total,
					CommonUtil.conversionDouble(Double.parseDouble(""
							+ item.getTotal_fee())));
			SpannableString ss = new SpannableString(string);
			ss.setSpan(new ForegroundColorSpan(Color.rgb(231, 56, 40)),
					string.indexOf("共") + 1, string.indexOf("件"),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			ss.setSpan(new ForegroundColorSpan(Color.rgb(231, 56, 40)),
					string.indexOf("￥"), string.length() - 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			helper.setText(R.id.total_tv, ss);

			if (item.getDetails().get(0).getSuite_descript() != null) {
				helper.setText(R.id.package_tv,
						item.getDetails().get(0).getSuite_descript());

			} else {
				helper.setText(R.id.package_tv, "");
			}

		}

	}

}
