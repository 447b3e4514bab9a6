/*
 * Shows shop categories as fixed-size labels. The row whose position equals clickTemp gets the
 * checked background and red text, and every other row is drawn grey.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.taltavel.api.base.ShopItem;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.ViewTransformUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ProductCategoryAdapter extends MirAdapter<ShopItem> {

	/**
	 * Position of the selected row. It starts at 0, so the first category is highlighted until
	 * setSeclection is called.
	 */
	private int clickTemp = 0;
	public ProductCategoryAdapter(Context mContext, List<ShopItem> mDatas,
			int itemLayoutId, BitmapUtils bitmapUtils) {
		super(mContext, mDatas, itemLayoutId, bitmapUtils);
	}

	/**
	 * This only stores the position. The highlight moves when rows are bound again, for example
	 * after the caller runs notifyDataSetChanged.
	 */
	public void setSeclection(int position) {
		clickTemp = position;

	}

	@Override
	public void convert(HolderEntity helper, ShopItem item) {

		TextView name_rb = (TextView) helper.getView(R.id.name_rb);
		name_rb.setText(item.getName());
		
		ViewTransformUtil
				.layoutParams(name_rb,
						name_rb.getLayoutParams(), 130, 80);


		// Both branches set the background and the text color, so a reused view loses any earlier
		// highlight.
		if (clickTemp == helper.getPosition()) {
			name_rb.setBackgroundResource(R.drawable.rb_checkd);
			name_rb.setTextColor(Color.parseColor("#d22414"));
		} else {
			name_rb.setTextColor(Color.parseColor("#a5a5a5"));
			name_rb.setBackgroundResource(R.drawable.rb_no_checkd);
		}
		
	}
}
