/*
 * Binds each Address to a list row. It shows the receiver's name, address and phone, each with a
 * fixed label. A default marker appears only when the flag is "T". Tapping the row's edit text
 * opens the address-editing screen for that address.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taltavel.api.base.Address;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.view.activity.my.UpdateAddressActivity;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class AddressListAdapter extends MirAdapter<Address>{

	public AddressListAdapter(Context context, List<Address> mDatas, int itemLayoutId,
			BitmapUtils bitmapUtils) {
		super(context, mDatas, itemLayoutId, bitmapUtils);
	}
	@Override
	public void convert(HolderEntity helper, Address item) {
		helper.setText(R.id.add_name_tv, "联系人："+item.getReceiver_name());
		helper.setText(R.id.add_address_tv, "地址："+item.getReceiver_address());
		helper.setText(R.id.add_phone, "联系电话："+item.getReceiver_phone());
		TextView default_tv=helper.getView(R.id.defaylt_tv);
		// Only the exact flag "T" counts as default, and equals is called on the flag, so it must
		// not be null. Visibility is set in both branches so the marker depends only on this item.
		if (item.getIsdefault().equals("T")) {
			default_tv.setVisibility(View.VISIBLE);
		}else {
			default_tv.setVisibility(View.GONE);
		}
		TextView edit_tv=helper.getView(R.id.edit_tv);
		edit_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext, UpdateAddressActivity.class);
				// The address id is sent under the extra key "0", so the edit screen must read
				// that same key.
				intent.putExtra("0", item.getId());
				mContext.startActivity(intent);
			}
		});
	}

}
