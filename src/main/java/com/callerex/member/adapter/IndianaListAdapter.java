/*
 * Binds a participation record row: the nickname, a count shown as 参与 N 人次 with N colored, and the
 * created value.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.taltavel.api.base.DuobaoOrder;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 描述：参与记录适配器
 */

public class IndianaListAdapter extends MirAdapter<DuobaoOrder> {

    public IndianaListAdapter(Context context, List<DuobaoOrder> mDatas,
                              int itemLayoutId, BitmapUtils bitmapUtils) {
        super(context, mDatas, itemLayoutId, bitmapUtils);
    }

    @Override
    public void convert(HolderEntity helper, DuobaoOrder item) {
        helper.setText(R.id.indiana_user_name, item.getUser_nick());
        // Spaces around num keep the colored number apart from the words around it. The span
        // covers the spaces too, so num 3 colors " 3 ".
        SpannableString spannableString = new SpannableString(" " + item.getNum() + " ");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#e73828")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv = helper.getView(R.id.indiana_join_count);
        // setText resets the view before the appends, so a row that is bound again does not keep
        // text from its earlier item.
        tv.setText("参与");
        tv.append(spannableString);
        tv.append("人次");
        helper.setText(R.id.indiana_time, item.getCreated());
    }

}
