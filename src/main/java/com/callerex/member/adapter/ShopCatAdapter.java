/*
 * Binds each ProductItem in the list to a row by putting its name into the cat_tv text view,
 * leaving row inflation and reuse to MirAdapter.
 */
package com.callerex.member.adapter;

import android.content.Context;

import com.taltavel.api.base.ProductItem;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ShopCatAdapter extends MirAdapter<ProductItem> {

    public ShopCatAdapter(Context mContext, List< ProductItem > fDatas, int itemLayoutId, BitmapUtils bitmapUtil) {
        super(mContext, fDatas, itemLayoutId, bitmapUtil);
    }

    @Override
    public void convert(HolderEntity helper, ProductItem item) {
        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        helper.setText(R.id.cat_tv, item.getName()+"");
    }

}
