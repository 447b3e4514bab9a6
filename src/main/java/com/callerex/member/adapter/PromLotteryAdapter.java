/*
 * Binds a PlatformPromLottery into a row. It shows the activity period, a colored status label
 * and, by category, a name and icon for the scratch-card or wheel lottery.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltavel.api.base.PlatformPromLottery;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class PromLotteryAdapter  extends MirAdapter<PlatformPromLottery> {

	public PromLotteryAdapter(Context mContext,
			List<PlatformPromLottery> mDatas, int itemLayoutId,
			BitmapUtils bitmapUtils) {
		super(mContext, mDatas, itemLayoutId, bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, PlatformPromLottery item) {
		
		// The begin and end values are inserted as returned and joined by "至".
		helper.setText(R.id.promtime_tv, "活动时间:"+item.getProm_begin()+"至"+item.getProm_end());
		
		TextView state = (TextView) helper.getView(R.id.state_iv);
		
		// getStatus() must be non-null. Only "I" and "X" set the label; any other status clears
		// the view's earlier text.
		if (item.getStatus().equals("I")) {
			state.setText("进行中");
			state.setTextColor(mContext.getResources().getColor(R.color.main_color));
		}else if (item.getStatus().equals("X")) {
			state.setText("活动暂停");
			state.setTextColor(mContext.getResources().getColor(R.color.gray5));
		}else {
			state.setText("");
		}
		
		ImageView pic = (ImageView) helper.getView(R.id.pic_iv);
		
		// getProm_cat() must be non-null. Only "SCR" and "TURN" set the name and icon; any other
		// category leaves whatever the reused row showed before.
		if (item.getProm_cat().equals("SCR")) {
			helper.setText(R.id.name_tv, "刮刮乐");
			pic.setImageResource(R.drawable.icon_gua);
		}else if (item.getProm_cat().equals("TURN")) {
			helper.setText(R.id.name_tv, "大转盘");
			pic.setImageResource(R.drawable.icon_pan);
		}
		
	}
	
}
