/*
 * Binds GetTuiMessage entries into message rows with a type-based icon, title, body and send time.
 */
package com.callerex.member.adapter;

import android.content.Context;

import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.bean.GetTuiMessage;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class MessageAdapter extends MirAdapter<GetTuiMessage> {
	public MessageAdapter(Context context, List<GetTuiMessage> mDatas,
			int itemLayoutId,BitmapUtils bitmapUtils) {
		super(context, mDatas, itemLayoutId,bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, GetTuiMessage item) {
		// Type 0 gets the logo and type 1 the second icon; every other value, negatives included,
		// falls to the third.
		if(item.getType() == 0){
			helper.setImageResource(R.id.message_iv, R.drawable.bg_logo);
		}else if(item.getType() == 1){
			helper.setImageResource(R.id.message_iv, R.drawable.message_2);
		}else{
			helper.setImageResource(R.id.message_iv, R.drawable.message_3);
		}
		// Prefixing an empty string turns a null title or body into the text "null" rather than
		// passing null to setText.
		helper.setText(R.id.name_tv, "" + item.getTitle());
		helper.setText(R.id.content_tv, ""+item.getMsgbody());
		helper.setText(R.id.data_tv, "发送时间" + item.getSendTime());
	}
}
