/*
 * Binds an address list in which each row shows only the address of its MLocation in the address
 * text view. No image is loaded and no other field of the item is read.
 */
package com.callerex.member.adapter;

import android.content.Context;

import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.bean.MLocation;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 描述: 地址适配器
 */

public class LoactionAdapter extends MirAdapter<MLocation> {
    public LoactionAdapter(Context context, List<MLocation> mDatas,
                           int itemLayoutId, BitmapUtils bitmapUtils) {
        super(context, mDatas, itemLayoutId, bitmapUtils);
    }

    @Override
    public void convert(HolderEntity helper, MLocation item) {


        helper.setText(R.id.address_tv, item.getAddress());
    }
}
