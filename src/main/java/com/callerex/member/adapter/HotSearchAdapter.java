/*
 * Binds a list of hot search words. Each row only puts HotWords.getWord() into the search text
 * view and loads no image.
 */
package com.callerex.member.adapter;

import android.content.Context;

import com.taltavel.api.base.HotWords;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class HotSearchAdapter extends MirAdapter<HotWords> {


    public HotSearchAdapter(Context context, List<HotWords> mDatas,
                            int itemLayoutId, BitmapUtils bitmapUtils) {
        super(context, mDatas, itemLayoutId, bitmapUtils);
    }

    @Override
    public void convert(HolderEntity helper, HotWords item) {
        helper.setText(R.id.search_tv, item.getWord());
    }


}
