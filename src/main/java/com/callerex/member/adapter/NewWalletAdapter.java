/*
 * Binds one wallet record (DHwcpayDetail) into a list row. The flag picks the icon and decides
 * whether the row opens order details, the created time is split into date and time labels, and
 * credit minus charge becomes the signed amount. MirAdapter calls convert for each row with a
 * HolderEntity whose views may come from an earlier row, so each branch sets the arrow visibility
 * and click state again.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.DHwcpayDetail;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.order.OrderDetailsActivity;
import com.callerex.member.widget.CircleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class NewWalletAdapter extends MirAdapter<DHwcpayDetail> {

	public NewWalletAdapter(Context mContext,
			List<DHwcpayDetail> mDatas, int itemLayoutId, BitmapUtils bitmapUtils) {
		super(mContext, mDatas, itemLayoutId, bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, final DHwcpayDetail item) {

		
		RelativeLayout des_rl = (RelativeLayout) helper
				.getView(R.id.des_rl);
		
		TextView date_tv = (TextView) helper.getView(R.id.date_tv);
		TextView time_tv = (TextView) helper.getView(R.id.time_tv);
		TextView money_tv = (TextView) helper.getView(R.id.money_tv);
		TextView name_tv = (TextView) helper.getView(R.id.name_tv);
		ImageView more_iv = (ImageView) helper.getView(R.id.more_iv);
		CircleImageView iv = (CircleImageView) helper.getView(R.id.iv);
		
		
		// The row and the icon are sized through ViewTransformUtil before any content is set, and
		// the icon gets equal sides of 74.
		ViewTransformUtil.layoutParams(des_rl,
				des_rl.getLayoutParams(), -1, 102);
		
		ViewTransformUtil.layoutParams(iv,
				iv.getLayoutParams(),74, 74);
		
	
			// getFlag() must be non-null. A flag outside the listed codes changes nothing here, so
			// the row keeps the icon, arrow and click state it was given before.
			if (item.getFlag().equals("SP")) {

				iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_xf));
				
				// Only a purchase that has an order id gets the arrow and a click that opens
				// OrderDetailsActivity, with the id passed under the extra key "0".
				if (item.getTid()!=null) {
					more_iv.setVisibility(View.VISIBLE);
					des_rl.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,
								OrderDetailsActivity.class);
						intent.putExtra("0", item.getTid());
						mContext.startActivity(intent);
					}
				  });
				} else {
					more_iv.setVisibility(View.GONE);
					des_rl.setClickable(false);
				}

			} else if (item.getFlag().equals("RB")) {

				des_rl.setClickable(false);
				more_iv.setVisibility(View.GONE);
				iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_fl));

			} else if (item.getFlag().equals("AD")) {

				des_rl.setClickable(false);
				more_iv.setVisibility(View.GONE);
				iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_hzq));

			} else if (item.getFlag().equals("RF")) {

				des_rl.setClickable(false);
				more_iv.setVisibility(View.GONE);
				iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_tk));
				des_rl.setClickable(false);

			} else if (item.getFlag().equals("WD")) {

				more_iv.setVisibility(View.GONE);
				iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_qx));
				des_rl.setClickable(false);

			} else if (item.getFlag().equals("DP")) {

				// For deposits, getPaycode() must be non-null. "WX" and "ALIPAY" get their own
				// icons, and every other code gets the generic one.
				if (item.getPaycode().equals("WX")) {

					more_iv.setVisibility(View.GONE);
					des_rl.setClickable(false);
					iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.huiyuan_weixin));
				} else if (item.getPaycode().equals("ALIPAY")) {

					more_iv.setVisibility(View.GONE);
					des_rl.setClickable(false);
					iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.huiyuan_zhifubao));
				} else {

					more_iv.setVisibility(View.GONE);
					des_rl.setClickable(false);
					iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_cz));
				}
			} else if (item.getFlag().equals("DB")) {

				more_iv.setVisibility(View.GONE);
				des_rl.setClickable(false);
				iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.huiyuan_duobao));
			} else if (item.getFlag().equals("PT")) {

				more_iv.setVisibility(View.GONE);
				des_rl.setClickable(false);
				iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.huiyuan_koudian));
			} else if (item.getFlag().equals("SA")) {

				more_iv.setVisibility(View.GONE);
				des_rl.setClickable(false);
				iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.huiyuan_mai));
			}

		// For a yyyy-MM-dd HH:mm layout, characters 5 to 9 give MM-dd, with a leading month zero
		// dropped so 0M-dd becomes M-dd, and characters 11 to 15 give HH:mm. A shorter string or
		// any other exception is swallowed, and both labels keep their earlier text.
		try {
			String time = CommonUtil.unixTimestampToDate(item.getCreated());

			String date = time.substring(5, 10);
			if (date.charAt(0) == '0') {
				date = date.substring(1);
			}
			date_tv.setText(date);
			time_tv.setText(time.substring(11, 16));
		} catch (Exception e) {

		}

		// Net change example: credit 10 and charge 3 give 7, shown as "+" followed by the
		// formatted value. Zero gets no added sign, and a negative keeps its own minus.
		double money = item.getCredit() - item.getCharge();

		if (money > 0) {
			money_tv.setText("+" + CommonUtil.conversionDouble(money));
		} else {
			money_tv.setText(CommonUtil.conversionDouble(money));
		}
		
		name_tv.setText(item.getTitle());

	}
}
