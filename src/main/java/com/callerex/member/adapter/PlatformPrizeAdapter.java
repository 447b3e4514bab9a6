/*
 * Binds a PlatformPromAwards entry into a row showing the prize description, the award level text
 * from PromProzeUtil, the count, and the prize price as a value in yuan.
 */
package com.callerex.member.adapter;

import android.content.Context;

import com.taltavel.api.base.PlatformPromAwards;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.PromProzeUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class PlatformPrizeAdapter extends MirAdapter<PlatformPromAwards> {

	public PlatformPrizeAdapter(Context mContext,
			List<PlatformPromAwards> mDatas, int itemLayoutId,
			BitmapUtils bitmapUtils) {
		super(mContext, mDatas, itemLayoutId, bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, PlatformPromAwards item) {
		// getPrize() must be non-null, because both the name line and the value line read from it.
		helper.setText(R.id.name_tv,
				item.getPrize().getDescript());
		helper.setText(R.id.awards_tv,PromProzeUtil.awardsString(item.getAwards()));
		
		helper.setText(R.id.num_tv, "数量X" + item.getNum());
		helper.setText(R.id.winning_tv, "价值:"
				+ CommonUtil.conversionDouble(item.getPrize().getPrice()) + "元");

	}
}
