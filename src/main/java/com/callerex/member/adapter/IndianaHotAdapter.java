/*
 * Binds one hot draw-product row with title, total count needed, remaining count or a full label,
 * a progress bar and the product image. It then sets layout params for the image, bar, row and bar
 * container through ViewTransformUtil. The remaining count is total_times minus times_used, and
 * the progress is used as a percent of the total.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.DuobaoProduct;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class IndianaHotAdapter extends MirAdapter<DuobaoProduct> {


    public IndianaHotAdapter(Context context, List<DuobaoProduct> mDatas,
                             int itemLayoutId, BitmapUtils bitmapUtils) {
        super(context, mDatas, itemLayoutId, bitmapUtils);
    }

    @Override
    public void convert(HolderEntity helper, DuobaoProduct item) {

        RelativeLayout progressbar_ll = helper.getView(R.id.progressbar_ll);
        ProgressBar mb = helper.getView(R.id.indiana_mpb);

        // With total 100 and used 30 this gives 70, which is shown as 还需 70 人次 after
        // CommonUtil.conversionInt formatting, with only the number colored.
        Double needTimes = item.getTotal_times() - item.getTimes_used();
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.sum_tv, "共需" + CommonUtil.conversionInt(item.getTotal_times()) + "人次");

        SpannableString spannableString = new SpannableString("" + CommonUtil.conversionInt(needTimes.doubleValue()));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF8B62D")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tv = helper.getView(R.id.lack_tv);
        // A remainder of zero or less shows the 已满 label in its own color instead of a count.
        if (needTimes > 0) {
            tv.setText("还需");
            tv.append(spannableString);
            tv.append("人次");
        } else {
            SpannableString full = new SpannableString("已满");
            full.setSpan(new ForegroundColorSpan(Color.parseColor("#e73828")), 0, full.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(full);
        }
        // Total 100 and used 30 give a ratio of 0.3, which times 100 is progress 30. The int cast
        // truncates, so 33.9 becomes 33.
        mb.setProgress((int) (item.getTimes_used() / item.getTotal_times() * 100));
        ImageView image = helper.getView(R.id.proimg_iv);
        bitmapUtils.display(image, item.getPic_path());
        // The image's layout is set after display has been called. The image gets 160 by 160, the
        // bar 20 high, the row 250 high and the bar container 30 high, each with width -1.
        ViewTransformUtil.layoutParams(image, image.getLayoutParams(), 160, 160);
        RelativeLayout item_rl = helper.getView(R.id.item_rl);
        ViewTransformUtil.layoutParams(mb, mb.getLayoutParams(), -1, 20);
        ViewTransformUtil.layoutParams(item_rl, item_rl.getLayoutParams(), -1, 250);
        ViewTransformUtil.layoutParams(progressbar_ll, progressbar_ll.getLayoutParams(), -1, 30);
    }

}
