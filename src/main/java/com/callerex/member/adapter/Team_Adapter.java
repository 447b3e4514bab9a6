/*
 * Fills one row per UserBean with labelled nickname, mobile number, join date, rebate value and a
 * round avatar loaded through BitmapUtils. The labels are Chinese for nickname, phone and join
 * time.
 */
package com.callerex.member.adapter;

import android.content.Context;

import com.taltavel.api.base.UserBean;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.TimeUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.widget.CircleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class Team_Adapter extends MirAdapter<UserBean> {

    public Team_Adapter(Context context, List< UserBean > mDatas, int itemLayoutId, BitmapUtils bitmapUtils) {
        super(context, mDatas, itemLayoutId, bitmapUtils);
    }

    @Override
    public void convert(HolderEntity helper, UserBean item) {
        helper.setText(R.id.nick_tv, "昵称：" + item.getNick());
        helper.setText(R.id.mobile_tv, "手机：" + item.getMobile());
        // TimeUtil formats created with the year-month-day pattern, so the time of day is not
        // shown.
        helper.setText(R.id.date_tv, "加入时间：" + TimeUtil.getDateTime(item.getCreated(), "yyyy-MM-dd"));
        // Prefixing "" converts the rebate to its string form for setText.
        helper.setText(R.id.rebate_tv, ""+item.getRebate());
        CircleImageView iv = (CircleImageView) helper.getView(R.id.iv);
        bitmapUtils.display(iv, item.getAvatar());
        ViewTransformUtil.layoutParams(iv, iv.getLayoutParams(), 144, 144);
    }
}
