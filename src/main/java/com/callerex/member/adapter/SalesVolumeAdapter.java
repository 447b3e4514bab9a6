/*
 * Binds one IndicatorsBean into a row showing its date and its amount. The amount is turned into
 * text by string concatenation, without any formatting.
 */
package com.callerex.member.adapter;

import android.content.Context;

import com.taltavel.api.base.IndicatorsBean;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class SalesVolumeAdapter extends MirAdapter<IndicatorsBean> {

	public SalesVolumeAdapter(Context mContext, List<IndicatorsBean> mDatas,
			int itemLayoutId, BitmapUtils bitmapUtils) {
		super(mContext, mDatas, itemLayoutId, bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, IndicatorsBean item) {

		helper.setText(R.id.date_tv, item.getDate());
		helper.setText(R.id.amount_tv, "" + item.getAmount());
	}
}
