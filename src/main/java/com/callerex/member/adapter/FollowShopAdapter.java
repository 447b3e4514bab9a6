/*
 * Shows each followed shop as its nickname plus a logo loaded through the shared BitmapUtils. The
 * logo path is passed unchanged, with no size suffix appended.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.taltavel.api.base.DShop;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class FollowShopAdapter extends MirAdapter<DShop> {

	public FollowShopAdapter(Context context,
			List<DShop> mDatas, int itemLayoutId,
			BitmapUtils bitmapUtils) {
		super(context, mDatas, itemLayoutId, bitmapUtils);
	}
	@Override
	public void convert(HolderEntity helper, DShop item) {
		helper.setText(R.id.name_tv,item.getNick());
		ImageView iv=helper.getView(R.id.log_iv);
		bitmapUtils.display(iv, item.getLogo_path());
	}
}
