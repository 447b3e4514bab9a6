/*
 * Binds each DPrizeCoupon to a coupon card. Status picks the card background and one accent colour
 * for the label, the amount and the divider line. "O" gets the used look in blue. "I" gets red
 * with the platform background when no issuing shop is set (null or 0), and yellow otherwise. Any
 * other status gets the expired look in gray. Coupon type then picks the text: "goods" shows a
 * prize description and its value, and other types show a money amount with an optional minimum
 * spend. The four colours are resolved once in the constructor and reused for every row.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.DPrizeCoupon;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class CodeFragAdapter extends MirAdapter<DPrizeCoupon> {

    public CodeFragAdapter(Context context, List<DPrizeCoupon> mDatas, int itemLayoutId, BitmapUtils bitmapUtils) {
        super(context, mDatas, itemLayoutId, bitmapUtils);
        // The context is kept here so colours and drawables can be resolved. The four colours are
        // looked up once rather than on each convert call.
        mcontext = context;
        blue = mcontext.getResources().getColor(R.color.coupon_blue);
        yellow = mcontext.getResources().getColor(R.color.coupon_yellow);
        red = mcontext.getResources().getColor(R.color.coupon_red);
        gray = mcontext.getResources().getColor(R.color.coupon_gray);
    }

    private Context mcontext;
    private int blue, yellow, red, gray;

    @Override
    public void convert(HolderEntity helper, DPrizeCoupon item) {
        LinearLayout discount_ll = helper.getView(R.id.discount_ll);
        ViewTransformUtil.layoutParams(discount_ll, discount_ll.getLayoutParams(), 658, 230);
        TextView money_tv = helper.getView(R.id.money_tv);
        TextView need_tv = helper.getView(R.id.need_tv);
        // equals is called on the status, so it must not be null. Every branch sets the
        // background, both text colours and the divider, so no look from another status is left
        // behind.
        if (item.getStatus().equals("O")) {// 已使用
            discount_ll.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.yhq_used_b));
            helper.setTextColor(R.id.tv1, blue);
            helper.setTextColor(R.id.money_tv, blue);
            helper.setBackground(R.id.line, blue);
        } else if (item.getStatus().equals("I")) {// 未使用
            // A shop id of null or 0 means no issuing shop and selects the platform drawable in
            // red. Any other id selects the unused drawable in yellow.
            if (item.getIssue_shop() == null || item.getIssue_shop().longValue() == 0) {
                discount_ll.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.yhq_platform_a));
                helper.setTextColor(R.id.tv1, red);
                helper.setTextColor(R.id.money_tv, red);
                helper.setBackground(R.id.line, red);
            } else {
                discount_ll.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.yhq_unused));
                helper.setTextColor(R.id.tv1, yellow);
                helper.setTextColor(R.id.money_tv, yellow);
                helper.setBackground(R.id.line, yellow);
            }
        } else {// 已经过期
            discount_ll.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.yhq_expired));
            helper.setTextColor(R.id.tv1, gray);
            helper.setTextColor(R.id.money_tv, gray);
            helper.setBackground(R.id.line, gray);
        }
        // For "goods" the roles swap. The money field shows the description, the price moves to
        // the need line as a value, and the label reads 奖品：. getPrice must not be null here
        // because doubleValue is called on it.
        if (item.getCoupon_type().equals("goods")) {// 实体类型优惠券
            need_tv.setText("价值：￥" + CommonUtil.conversionInt(item.getPrice().doubleValue()));
            helper.setText(R.id.money_tv, item.getDescript());
            helper.setText(R.id.tv1, "奖品：");

        } else {
            helper.setText(R.id.money_tv, "￥" + CommonUtil.conversionInt(item.getPrice()));
            helper.setText(R.id.tv1, "优惠券：");
            // A spend of 0 means there is no threshold, so the condition text is cleared. For
            // example, a spend of 100 shows 满100以上使用.
            if (item.getSpend() == 0) {
                need_tv.setText("");
            } else {
                // 满100元以上使用，满足一定条件的优惠券
                need_tv.setText("满" + item.getSpend() + "以上使用");
            }
        }
        helper.setText(R.id.shop_tv, "仅可用于" + item.getIssue_shop_nick());
        // 使用时间
        helper.setText(R.id.data_tv, "有效期：" + item.getBegin_date() + "	至	" + item.getExpire_date());
        // 第一个优惠券布局
        RelativeLayout discount_rl = helper.getView(R.id.discount_rl);
        // Only the row at position 0 gets the fixed height of 250. All other rows use
        // WRAP_CONTENT. Setting the height in both branches makes it depend only on the position.
        if (helper.getPosition() == 0) {
            ViewTransformUtil.layoutParams(discount_rl, discount_rl.getLayoutParams(), -1, 250);
        } else {
            ViewTransformUtil.layoutParams(discount_rl, discount_rl.getLayoutParams(), -1,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

}
