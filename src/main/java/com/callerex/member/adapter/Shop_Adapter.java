/*
 * Binds one team shop to an item_team row: labelled name, mobile and address texts plus a round
 * logo loaded through the shared BitmapUtils.
 */
package com.callerex.member.adapter;

import android.content.Context;

import com.taltavel.api.base.DShop;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.widget.CircleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * My team's shops, in the item_team row of Team_Adapter: logo, shop name, mobile and address.
 */
public class Shop_Adapter extends MirAdapter<DShop> {

    public Shop_Adapter(Context context, List<DShop> mDatas, int itemLayoutId, BitmapUtils bitmapUtils) {
        super(context, mDatas, itemLayoutId, bitmapUtils);
    }

    @Override
    public void convert(HolderEntity helper, DShop item) {
        // Plain string concatenation, so a null field shows as the label followed by "null".
        helper.setText(R.id.nick_tv, "店铺：" + item.getNick());
        helper.setText(R.id.mobile_tv, "手机：" + item.getMobile());
        helper.setText(R.id.date_tv, "地址：" + item.getAddress());
        CircleImageView iv = (CircleImageView) helper.getView(R.id.iv);
        bitmapUtils.display(iv, item.getLogo_path());
        // Passes 144 by 144 to ViewTransformUtil.layoutParams, the same call MirUtil makes for
        // @ViewTransform sizes.
        ViewTransformUtil.layoutParams(iv, iv.getLayoutParams(), 144, 144);
    }
}
