/*
 * Binds DPrizeCoupon entries into rows that show only the coupon's descript text in counpon_name.
 */
package com.callerex.member.adapter;

import android.content.Context;

import com.taltavel.api.base.DPrizeCoupon;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class MyCouponsAdapter extends MirAdapter<DPrizeCoupon> {

	public MyCouponsAdapter(Context context, List<DPrizeCoupon> mDatas,
			int itemLayoutId, BitmapUtils bitmapUtils) {
		super(context, mDatas, itemLayoutId, bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, DPrizeCoupon item) {
		// This is the only field bound; the BitmapUtils given to the constructor is passed to the
		// base and not used here.
		helper.setText(R.id.counpon_name, item.getDescript());
	}
}
