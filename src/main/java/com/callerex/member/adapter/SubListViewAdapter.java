/*
 * Binds DProduct items to cells that show a product image loaded through BitmapUtils and a price
 * prefixed with the yuan sign. The promotional price is shown when promotion info exists;
 * otherwise the regular price is shown.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.taltavel.api.base.DProduct;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.common.Constant;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class SubListViewAdapter extends MirAdapter< DProduct > {


    public SubListViewAdapter(Context context, List< DProduct > mDatas, int itemLayoutId, BitmapUtils bitmapUtils) {
        super(context, mDatas, itemLayoutId, bitmapUtils);
    }

    @Override
    public void convert(HolderEntity helper, DProduct item) {
        // A null entry is skipped, so nothing in its cell is rebound.
        if (item != null){
            ImageView iv = helper.getView(R.id.iv);
            ViewTransformUtil.layoutParams(iv, iv.getLayoutParams(), 220, 220);
            // Appends the Constant.IMAGE_SIZE_240 suffix to the image URL before it is handed to
            // BitmapUtils.
            bitmapUtils.display(iv, item.getImageurl() + Constant.IMAGE_SIZE_240);
            if(item.getProminfo()!=null){
                // A non-null prominfo takes priority, so the regular price is shown only when no
                // promotion is attached.
                helper.setText(R.id.name_tv, "￥" + CommonUtil.conversionDouble(item.getProminfo().getProm_price()));
            }else{
                helper.setText(R.id.name_tv, "￥" + CommonUtil.conversionDouble(item.getPrice()));
            }
        }
    }

}
