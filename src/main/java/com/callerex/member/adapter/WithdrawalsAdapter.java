/*
 * Shows withdrawal applications with their created time, amount and status label. Status "A" shows
 * awaiting review with the text_main colour, "O" shows credited in black, and any other value
 * shows refused in black.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.widget.TextView;

import com.taltavel.api.base.WithdrawApply;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.CommonUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class WithdrawalsAdapter extends MirAdapter< WithdrawApply > {

    public WithdrawalsAdapter(Context mContext, List< WithdrawApply > fDatas, int itemLayoutId, BitmapUtils bitmapUtil) {
        super(mContext, fDatas, itemLayoutId, bitmapUtil);
    }

    @Override
    public void convert(HolderEntity helper, WithdrawApply item) {
        TextView tv = helper.getView(R.id.amount_tv);
        helper.setText(R.id.time_tv, item.getCreated());
        // Every amount gets a leading "+", whatever its value.
        tv.setText("+" + CommonUtil.conversionDouble(item.getAmount().doubleValue()));
        TextView flag_tv = helper.getView(R.id.flag_tv);
        // getStatus must not be null, because equals is called on it. The labels are Chinese for
        // awaiting review, credited and withdrawal refused.
        if (item.getStatus().equals("A")){
            flag_tv.setText("等待审核");
            tv.setTextColor(mContext.getResources().getColor(R.color.text_main));
        } else if (item.getStatus().equals("O")){
            flag_tv.setText("已到账");
            tv.setTextColor(mContext.getResources().getColor(R.color.black));
        } else{
            flag_tv.setText("拒绝提现");
            tv.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }
}
