/*
 * Binds a hot-goods advert row by sizing a rounded image view and loading the advert's image URL
 * into it. No text is set, so each row is only the picture.
 */
package com.callerex.member.adapter;

import android.content.Context;

import com.taltavel.api.base.Advert;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.widget.RoundCornerImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 描述:热门商品适配器
 */

public class HotGoodsAdapter extends MirAdapter<Advert> {
    public HotGoodsAdapter(Context context, List<Advert> mDatas,
                           int itemLayoutId, BitmapUtils bitmapUtils) {
        super(context, mDatas, itemLayoutId, bitmapUtils);
    }

    @Override
    public void convert(HolderEntity helper, Advert item) {
        RoundCornerImageView imageView = helper.getView(R.id.iv);
        // Layout params of 232 by 218 are applied through ViewTransformUtil before display.
        ViewTransformUtil.layoutParams(imageView, imageView.getLayoutParams(), 232, 218);
        bitmapUtils.display(imageView, item.getAd_url());

    }
}
