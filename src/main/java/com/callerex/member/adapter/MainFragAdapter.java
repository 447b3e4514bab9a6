/*
 * Binds function entries. Each row shows the HomeFunction's name in the text view and loads its
 * icon URL into the image view through the BitmapUtils passed to the constructor.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.taltavel.api.base.HomeFunction;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 描述：功能入口适配器
 */

public class MainFragAdapter extends MirAdapter<HomeFunction> {
    public MainFragAdapter(Context context, List<HomeFunction> mDatas,
                           int itemLayoutId, BitmapUtils bitmapUtils) {
        super(context, mDatas, itemLayoutId, bitmapUtils);
    }

    @Override
    public void convert(HolderEntity helper, HomeFunction item) {
        helper.setText(R.id.tv, item.getName());
        ImageView iv = helper.getView(R.id.iv);
        bitmapUtils.display(iv, item.getIcon());
    }

}
