/*
 * Builds one winner notice line per Notice: 恭喜, the winner's nickname, 会员勇夺, then the prize title.
 * The nickname and the title each get their own color span.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.taltavel.api.base.Notice;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 描述：中奖公告
 */

public class IndianaMainAdapter extends MirAdapter<Notice> {

    public IndianaMainAdapter(Context context, List<Notice> mDatas,
                              int itemLayoutId, BitmapUtils bitmapUtils) {
        super(context, mDatas, itemLayoutId, bitmapUtils);
    }

    @Override
    public void convert(HolderEntity helper, Notice item) {
        TextView tv = helper.getView(R.id.indiana_ad_tv);
        // Concatenating with an empty string turns a null nickname or title into the text null, so
        // building the SpannableString does not throw.
        SpannableString spannableString = new SpannableString(item.getUser_nick() + "");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#e73828")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spannableString2 = new SpannableString("" + item.getTitle());
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#95000000")), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText clears the view first and the parts are then appended in order. Nick A and title
        // B give 恭喜 A 会员勇夺B, with no space before the title.
        tv.setText("恭喜 ");
        tv.append(spannableString);
        tv.append(" 会员勇夺");
        tv.append(spannableString2);
    }

}
