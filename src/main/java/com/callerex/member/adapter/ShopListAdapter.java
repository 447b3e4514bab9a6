package com.callerex.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.taltavel.api.base.DShop;
import com.callerex.member.view.activity.shop.ShopIndexActivity;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * Nearby/category shop rows (item_shoplist): the row is bound as in FollowShopAdapter, and a tap
 * opens the shop's ShopIndexActivity with the shop id under extra "0".
 */
public class ShopListAdapter extends FollowShopAdapter {

	public ShopListAdapter(Context context, List<DShop> mDatas, int itemLayoutId,
			BitmapUtils bitmapUtils) {
		super(context, mDatas, itemLayoutId, bitmapUtils);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ShopIndexActivity.class);
				intent.putExtra("0", getItem(position).getSid());
				mContext.startActivity(intent);
			}
		});
		return row;
	}
}
