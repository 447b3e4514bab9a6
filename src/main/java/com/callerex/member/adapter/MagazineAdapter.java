/*
 * Binds a product's picture list. Each row loads the Shopproductimg URL with
 * Constant.IMAGE_SIZE_720 appended, using the BitmapUtils given to the constructor rather than one
 * built here as IndianaMagazineAdapter does.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.taltavel.api.base.Shopproductimg;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.common.Constant;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 描述：商品杂志展示
 */

public class MagazineAdapter extends MirAdapter<Shopproductimg> {
    public MagazineAdapter(Context context, List<Shopproductimg> mDatas,
                           int itemLayoutId, BitmapUtils bitmapUtils) {
        super(context, mDatas, itemLayoutId, bitmapUtils);

    }

    @Override
    public void convert(HolderEntity helper, Shopproductimg item) {
        ImageView iv = helper.getView(R.id.iv);
        bitmapUtils.display(iv, item.getUrl() + Constant.IMAGE_SIZE_720);
    }

}
