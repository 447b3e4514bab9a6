/*
 * Binds one ProductProperty into a name and value row, setting both labels directly from the item
 * with no formatting.
 */
package com.callerex.member.adapter;

import android.content.Context;

import com.taltavel.api.base.ProductProperty;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ProductInfoAdapter extends MirAdapter<ProductProperty> {

	public ProductInfoAdapter(Context mContext, List<ProductProperty> mDatas,
			int itemLayoutId, BitmapUtils bitmapUtils) {
		super(mContext, mDatas, itemLayoutId, bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, ProductProperty item) {
		helper.setText(R.id.value_tv, item.getValue());
		helper.setText(R.id.name_tv, item.getName());

	}
}
