/*
 * Binds image rows for a draw product's picture list using its own BitmapUtils. That instance is
 * built in the constructor with ARGB_8888 and one placeholder for both loading and failure. The
 * BitmapUtils passed in goes only to the base class.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.taltavel.api.base.DuobaoProductImg;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.common.Constant;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 描述：杂志展示
 */

public class IndianaMagazineAdapter extends MirAdapter<DuobaoProductImg> {
    private BitmapUtils bitmapUtil;

    public IndianaMagazineAdapter(Context context, List<DuobaoProductImg> mDatas,
                                  int itemLayoutId, BitmapUtils bitmapUtils) {
        super(context, mDatas, itemLayoutId, bitmapUtils);
        bitmapUtil = new BitmapUtils(context);
        bitmapUtil.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
        bitmapUtil.configDefaultLoadingImage(R.drawable.icon_defultbg);
        bitmapUtil.configDefaultLoadFailedImage(R.drawable.icon_defultbg);
    }

    @Override
    public void convert(HolderEntity helper, DuobaoProductImg item) {
        ImageView iv = helper.getView(R.id.iv);
        // Constant.IMAGE_SIZE_720 is appended to the item's URL, so the request goes to the URL
        // plus that suffix rather than the bare URL.
        bitmapUtil.display(iv, item.getUrl() + Constant.IMAGE_SIZE_720);
    }

}
