/*
 * Binds a DProduct into a search result row. It shows the picture, sized 220 by 220 and loaded
 * through the inherited bitmapUtils, along with the name, the selling point, the distance text
 * from CommonUtil.conversionDistance, the price and the shop address.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.taltavel.api.base.DProduct;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class SearchGoodsAdapter extends MirAdapter<DProduct> {

	public SearchGoodsAdapter(Context mContext, List<DProduct> mDatas,
			int itemLayoutId, BitmapUtils bitmapUtils) {
		super(mContext, mDatas, itemLayoutId, bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, DProduct item) {

		ImageView iv = (ImageView) helper.getView(R.id.pic_iv);
		ViewTransformUtil.layoutParams(iv, iv.getLayoutParams(), 220, 220);

		bitmapUtils.display(iv, item.getImageurl());
		helper.setText(R.id.name_tv, item.getName());
		helper.setText(R.id.describe_tv, item.getSellPt());
		helper.setText(R.id.distance_tv,
				CommonUtil.conversionDistance(item.getDistance()));

		// The promotional price is shown when promotion info exists; otherwise the regular price
		// is shown. Both go through conversionDouble with a "￥" prefix.
		if (item.getProminfo() !=null) {
			helper.setText(R.id.newprice_tv, "￥"+CommonUtil.conversionDouble(item.getProminfo().getProm_price()));
		}else {
			helper.setText(R.id.newprice_tv, "￥"+CommonUtil.conversionDouble(item.getPrice()));
		}
	
		helper.setText(R.id.address_tv, item.getShop_address());
		
		
	}

}
