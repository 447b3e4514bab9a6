/*
 * Binds a PlatformPrize into a points row. The picture is loaded through the inherited
 * bitmapUtils, and the description and the point cost, formatted by CommonUtil.conversionInt with
 * a "积分" suffix, fill the two labels.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.taltavel.api.base.PlatformPrize;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.CommonUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class PlayIntegralAdapter extends MirAdapter<PlatformPrize> {

	public PlayIntegralAdapter(Context mContext, List<PlatformPrize> mDatas,
			int itemLayoutId, BitmapUtils bitmapUtils) {
		super(mContext, mDatas, itemLayoutId, bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, PlatformPrize item) {

		ImageView imageView = (ImageView) helper.getView(R.id.integral_iv);
		// The picture URL goes straight to BitmapUtils; unlike other rows, the image view is not
		// resized here first.
		bitmapUtils.display(imageView, item.getPic_url());
		helper.setText(R.id.name_tv, item.getDescript());
		helper.setText(R.id.integral_tv,
				CommonUtil.conversionInt(item.getPoint()) + "积分");

	}
}
