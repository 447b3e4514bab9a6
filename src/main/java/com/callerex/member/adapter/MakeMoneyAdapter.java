/*
 * Binds Discovery entries into rows with title, participant count, excerpt, days left and the
 * first picture, using the superclass's bitmapUtils. Any exception is swallowed without a trace,
 * so fields not yet set when it happens keep what a recycled view showed.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.taltavel.api.base.Discovery;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.ViewTransformUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class MakeMoneyAdapter extends MirAdapter<Discovery>{

	public MakeMoneyAdapter(Context context, List<Discovery> mDatas,
			int itemLayoutId,BitmapUtils bitmapUtils) {
		super(context, mDatas, itemLayoutId,bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, Discovery item) {
		try{
		
			helper.setText(R.id.title_tv, item.getTitle());
			RelativeLayout rl=(RelativeLayout) helper.getView(R.id.make_money_rl);
			ViewTransformUtil.layoutParams(rl,
					rl.getLayoutParams(), -1, 220);
			// A null view count is shown as 0.
			helper.setText(R.id.amount_tv, "参与人数:"+(item.getViews()==null?"0":item.getViews())+"人");
			helper.setText(R.id.content_tv, item.getExcerpt());
			// A null leaveDay shows 5; if getRule() returns null the call throws, and the catch
			// ends binding here before the image is set.
			helper.setText(R.id.time_tv, "还有"+(item.getRule().getLeaveDay()==null?"5":item.getRule().getLeaveDay())+"天");
			ImageView ad_iv = helper.getView(R.id.ad_iv);
			ViewTransformUtil.layoutParams(ad_iv,
					ad_iv.getLayoutParams(), 250,188);
			// Only the first picture is loaded; a null or empty list shows the placeholder
			// drawable.
			if (item.getPics() != null&&item.getPics().size()>0) {
				bitmapUtils.display(ad_iv, item.getPics().get(0).getUrl());
			}else{
				ad_iv.setImageResource(R.drawable.icon_defultbg);
			}
		}catch(Exception e){
			
		}
	}

}
