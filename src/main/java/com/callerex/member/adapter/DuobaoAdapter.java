package com.callerex.member.adapter;

import android.content.Context;

import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class DuobaoAdapter extends MirAdapter<String>{

	public DuobaoAdapter(Context context, List<String> mDatas, int itemLayoutId,
			BitmapUtils bitmapUtils) {
		super(context, mDatas, itemLayoutId, bitmapUtils);
	}

	/**
	 * Each item is a plain string shown as it is.
	 */
	@Override
	public void convert(HolderEntity helper, String item) {
		helper.setText(R.id.text_view, item);
	}

}
