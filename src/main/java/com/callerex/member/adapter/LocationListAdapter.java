/*
 * Binds one location choice row. It first sets the city text view's layout params to 166 by 70
 * through ViewTransformUtil, then shows the district, or the city when the district is null.
 */
package com.callerex.member.adapter;

import android.content.Context;

import com.taltavel.api.base.Location;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.ViewTransformUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class LocationListAdapter extends MirAdapter<Location> {


    public LocationListAdapter(Context context, List<Location> mDatas,
                               int itemLayoutId, BitmapUtils bitmapUtils) {
        super(context, mDatas, itemLayoutId, bitmapUtils);
    }

    @Override
    public void convert(HolderEntity helper, Location item) {
        ViewTransformUtil.layoutParams(helper.getView(R.id.city_tv), helper.getView(R.id.city_tv).getLayoutParams(), 166, 70);
        // District is preferred over city. When both are null, setText is not called and the view
        // keeps the text it had before.
        if (item.getDistrict() != null) {
            helper.setText(R.id.city_tv, item.getDistrict());
        } else if (item.getCity() != null) {
            helper.setText(R.id.city_tv, item.getCity());
        }


    }
}
