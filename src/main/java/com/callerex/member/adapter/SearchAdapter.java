/*
 * Lists saved search terms, each with a remove icon. Tapping the icon removes that entry from the
 * adapter's list, refreshes the rows, and deletes the entity from the "hwc_member" database
 * through xUtils DbUtils.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.taltavel.api.base.SearchHistory;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class SearchAdapter extends MirAdapter<SearchHistory> {

	public SearchAdapter(Context mContext, List<SearchHistory> mDatas,
			int itemLayoutId, BitmapUtils bitmapUtils) {
		super(mContext, mDatas, itemLayoutId, bitmapUtils);
	}

	@Override
	public void convert(HolderEntity helper, final SearchHistory item) {

		helper.setText(R.id.search_tv, item.getName());
		ImageView img = (ImageView) helper.getView(R.id.remove_iv);
		// Layouts without remove_iv skip the listener.
		if (img != null) {
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// The list changes before the database call. If DbUtils throws a DbException,
					// it is only printed, so the entry is gone from the screen but still kept in
					// storage.
					mDatas.remove(item);
					notifyDataSetChanged();

					try {
						DbUtils dbUtils = DbUtils.create(mContext, "hwc_member");
						dbUtils.delete(item);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

}
