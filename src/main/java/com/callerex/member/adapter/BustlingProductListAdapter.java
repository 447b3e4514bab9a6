/*
 * Binds each Discovery to a row. It fills in the title, view count, creation date, author and
 * first picture, after sizing the row and its image through ViewTransformUtil.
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

public class BustlingProductListAdapter extends MirAdapter<Discovery> {

	public BustlingProductListAdapter(Context context, List<Discovery> mDatas, int itemLayoutId,
			BitmapUtils bitmapUtils) {
		super(context, mDatas, itemLayoutId, bitmapUtils);
	}
	@Override
	public void convert(HolderEntity helper, Discovery item) {

		helper.setText(R.id.title_tv, item.getTitle());
		
		// A null view count shows as 浏览:0; concatenating the null would show the text "null".
		if (item.getViews()==null) {
			helper.setText(R.id.views_tv, "浏览:0");
		}else {
			helper.setText(R.id.views_tv, "浏览:"+item.getViews());
		}
		ImageView iv=helper.getView(R.id.image_iv);
		RelativeLayout rl=helper.getView(R.id.bustling_rl);
		// The row gets width -1 and height 220, and the image gets 250 by 188. All four numbers go
		// to ViewTransformUtil unchanged.
		ViewTransformUtil.layoutParams(rl, rl.getLayoutParams(), -1, 220);
		ViewTransformUtil.layoutParams(iv, iv.getLayoutParams(), 250, 188);
		helper.setText(R.id.date_tv, item.getCreated());
		// A null author becomes an empty string, not the text "null".
		helper.setText(R.id.src_tv, item.getAuthor()==null?"":item.getAuthor());
		// Only the first picture is loaded. With no picture list, or an empty one, the default
		// background drawable is set instead.
		if (item.getPics()!=null&& item.getPics().size()>0) {
			bitmapUtils.display(iv,item.getPics().get(0).getUrl());
		}else {
			iv.setImageResource(R.drawable.icon_defultbg);
		}

	}

}
