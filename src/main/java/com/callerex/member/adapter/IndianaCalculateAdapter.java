/*
 * Binds rows of the winning-calculation detail list. Each row shows the participant's nickname and
 * one line that joins created and time with an arrow.
 */
package com.callerex.member.adapter;

import android.content.Context;

import com.taltavel.api.base.DuobaoOrder;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 描述：中奖计算详情适配器
 */

public class IndianaCalculateAdapter extends MirAdapter<DuobaoOrder> {


    public IndianaCalculateAdapter(Context context, List<DuobaoOrder> mDatas,
                                   int itemLayoutId, BitmapUtils bitmapUtils) {
        super(context, mDatas, itemLayoutId, bitmapUtils);
    }

    @Override
    public void convert(HolderEntity helper, DuobaoOrder item) {
        helper.setText(R.id.indiana_user_name, item.getUser_nick());
        // Both values are joined exactly as they are, so created X and time Y give "X->Y". A null
        // value appears as the text null.
        helper.setText(R.id.indiana_time, item.getCreated() + "->" + item.getTime());
    }

}
