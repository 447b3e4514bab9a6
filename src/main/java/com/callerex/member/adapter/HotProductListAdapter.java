/*
 * Binds a product row with image, name, price and two optional flag labels. If the product has
 * promotion info, the promotion price goes in the current-price view and the regular price is
 * struck through. Otherwise the current-price view is hidden and the regular price is drawn
 * plainly. A flag label is hidden when its text is null or empty.
 */
package com.callerex.member.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltavel.api.base.DProduct;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class HotProductListAdapter extends MirAdapter<DProduct> {


    public HotProductListAdapter(Context context, List<DProduct> mDatas,
                                 int itemLayoutId, BitmapUtils bitmapUtils) {
        super(context, mDatas, itemLayoutId, bitmapUtils);
    }

    @SuppressLint("InlinedApi")
    @Override
    public void convert(HolderEntity helper, DProduct item) {
        ImageView iv = helper.getView(R.id.iv);
        ViewTransformUtil.layoutParams(iv, iv.getLayoutParams(), -1, 300);
        bitmapUtils.display(iv, item.getImageurl());
        helper.setText(R.id.name, item.getName());
        TextView oldprice = helper.getView(R.id.oldprice_tv);
        TextView newprice = helper.getView(R.id.nowprice_tv);
        if (item.getProminfo() != null) {
            helper.setText(R.id.nowprice_tv, "￥" + CommonUtil.conversionDouble(item.getProminfo().getProm_price()));
            oldprice.setText("￥" + CommonUtil.conversionDouble(item.getPrice().doubleValue()));
            // setFlags replaces every paint flag, so anti-aliasing has to be listed again next to
            // strike-through.
            oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中间划线
            newprice.setVisibility(View.VISIBLE);
        } else {
            // GONE takes the current-price view out of the layout, so the regular price stands
            // alone.
            newprice.setVisibility(View.GONE);
            oldprice.setText("￥" + CommonUtil.conversionDouble(item.getPrice().doubleValue()));
            // Setting only the anti-alias flag clears any strike-through that an earlier bind left
            // on this TextView's paint.
            oldprice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }

        TextView num_flag = helper.getView(R.id.num_flag);
        TextView stock_flag = helper.getView(R.id.stock_flag);
        // INVISIBLE rather than GONE keeps the label's space, so the row layout stays the same
        // whether or not an item has a flag.
        if (item.getNum_flag() == null || item.getNum_flag().equals("")) {
            num_flag.setVisibility(View.INVISIBLE);
        } else {
            num_flag.setText(item.getNum_flag());
            num_flag.setVisibility(View.VISIBLE);
        }
        if (item.getStock_flag() == null || item.getStock_flag().equals("")) {

            stock_flag.setVisibility(View.INVISIBLE);
        } else {
            stock_flag.setText(item.getStock_flag());
            stock_flag.setVisibility(View.VISIBLE);
        }


    }


}
