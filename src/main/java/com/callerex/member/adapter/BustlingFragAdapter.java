/*
 * Adapter over a list of string-keyed maps whose convert does nothing. Each row shows its inflated
 * layout unchanged, and none of the item's map values are bound.
 */
package com.callerex.member.adapter;

import android.content.Context;

import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;
import java.util.Map;

public class BustlingFragAdapter extends MirAdapter<Map<String, Object>> {

	public BustlingFragAdapter(Context context,
			List<Map<String, Object>> mDatas, int itemLayoutId,
			BitmapUtils bitmapUtils) {
		super(context, mDatas, itemLayoutId, bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, Map<String, Object> item) {

	}

}
