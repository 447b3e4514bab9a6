/*
 * Binds a PointExchange into a history row. It shows the exchange time converted from its Unix
 * timestamp, then the prize name, count and points spent, all taken from the first detail.
 */
package com.callerex.member.adapter;

import android.content.Context;

import com.taltavel.api.base.PointExchange;
import com.taltavel.api.base.PointExchangeDetail;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.CommonUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class PointHistoryAdapter extends MirAdapter<PointExchange> {

	public PointHistoryAdapter(Context mContext, List<PointExchange> mDatas,
			int itemLayoutId, BitmapUtils bitmapUtils) {
		super(mContext, mDatas, itemLayoutId, bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, PointExchange item) {

		helper.setText(R.id.created_tv,
				"兑换时间：" + CommonUtil.unixTimestampToDate(item.getCreated()));
		// Only details.get(0) is read. The list must be non-null and non-empty, and its
		// PlatformPrize must be non-null, or binding throws.
		helper.setText(R.id.name_tv, item.getDetails().get(0)
				.getPlatformPrize().getDescript());
		helper.setText(R.id.num_tv, "x" + item.getDetails().get(0).getNum());
		helper.setText(R.id.point_tv,
				item.getDetails().get(0).getUse_point() + "积分");

	}
}
