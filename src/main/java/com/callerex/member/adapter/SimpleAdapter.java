/*
 * Shows the ProductSuite options of one DProduct and highlights the chosen one. A row is
 * highlighted when its suite_id matches the suite already set on the product, or when its position
 * equals the one last passed to setSeclection. Every other row gets the shape_ss background and
 * the grey text colour.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.ProductSuite;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class SimpleAdapter extends MirAdapter<ProductSuite> {

    /**
     * Position of the tapped row; the starting value -1 matches no row, because list positions
     * start at 0.
     */
    private int clickTemp = -1;

    private DProduct dProduct;

    public SimpleAdapter(Context mContext, List< ProductSuite > fDatas, DProduct dp, int itemLayoutId, BitmapUtils bitmapUtil) {
        super(mContext, fDatas, itemLayoutId, bitmapUtil);
        dProduct = dp;
    }

    /**
     * Only records the position, so the caller must refresh the list, for example with
     * notifyDataSetChanged, before the highlight moves.
     */
    public void setSeclection(int position) {
        clickTemp = position;
    }

    @SuppressWarnings ("deprecation")
    @Override
    public void convert(HolderEntity helper, ProductSuite item) {
        TextView des_tv = helper.getView(R.id.text_view);
        des_tv.setText(item.getDescript());
        helper.setImageResource(R.id.image_view, R.drawable.ic_launcher);
        LinearLayout bg_ll = helper.getView(R.id.bg_ll);
        // The product's own suite is checked before clickTemp. dProduct must be non-null, and a
        // non-null suite must have a non-null suite_id, because equals is called on it.
        if (dProduct.getPsuite() != null && dProduct.getPsuite().getSuite_id().equals(item.getSuite_id())){
            bg_ll.setBackgroundResource(R.drawable.shape_buy);
            des_tv.setTextColor(0xffe73828);
        } else if (clickTemp == helper.getPosition()) {
            bg_ll.setBackgroundResource(R.drawable.shape_buy);
            des_tv.setTextColor(0xffe73828);
        } else {
            bg_ll.setBackgroundColor(0);
            bg_ll.setBackgroundResource(R.drawable.shape_ss);
            des_tv.setTextColor(0xff999999);
        }
    }

    /**
     * 获取 数据
     */
    public List< ProductSuite > getDataSouce() {
        return mDatas;
    }

}
