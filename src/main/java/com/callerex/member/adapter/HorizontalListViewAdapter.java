/*
 * Binds one product row: it sizes and loads the product image, shows the name on one line and
 * shows the price after a yuan sign. The constructor only forwards to MirAdapter, and convert
 * reads every value from the DProduct passed in.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.taltavel.api.base.DProduct;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class HorizontalListViewAdapter extends MirAdapter<DProduct> {


    public HorizontalListViewAdapter(Context context, List<DProduct> mDatas,
                              int itemLayoutId, BitmapUtils bitmapUtils) {
        super(context, mDatas, itemLayoutId, bitmapUtils);
    }

    @Override
    public void convert(HolderEntity helper, DProduct item) {
        ImageView iv = helper.getView(R.id.iv);
        // The image view's layout params are set to 260 by 260 through ViewTransformUtil before
        // the picture is loaded into it.
        ViewTransformUtil.layoutParams(iv, iv.getLayoutParams(), 260, 260);
        bitmapUtils.display(iv, item.getImageurl());
        // The name is used when present, otherwise the selling point text; newlines are removed
        // either way, so "Tea\nSet" shows as "TeaSet".
        if (item.getName() != null) {
            helper.setText(R.id.name_tv, "" + item.getName().replace("\n", ""));
        } else {
            helper.setText(R.id.name_tv, "" + item.getSellPt().replace("\n", ""));
        }
        helper.setText(R.id.price_tv, "￥" + CommonUtil.conversionDouble(item.getPrice()));
    }


}
