/*
 * Binds one row of the user's own draw records and sends every tap to a Callback set through
 * registerCallback. convert loads the product picture with its own BitmapUtils and attaches click
 * handlers for the detail, code and calculation views. It then picks one of four status labels
 * from product_status and win_code. For a won draw it also shows the winning code and a button
 * whose text and target depend on the order status. setStatus holds the text, icon and color for
 * each label. registerCallback must be called before any row is tapped, because the listeners read
 * the callback field when they are clicked.
 */
package com.callerex.member.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltavel.api.base.DuobaoOrder;
import com.callerex.member.R;
import com.callerex.member.adapter.base.HolderEntity;
import com.callerex.member.adapter.base.MirAdapter;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 描述：我的夺宝适配器
 */

public class IdianaMyRecordsAdapter extends MirAdapter<DuobaoOrder> {
    /**
     * This BitmapUtils is separate from the one passed to the constructor. Its field initializer
     * runs after the super constructor has finished, so mContext is read only then.
     */
    private BitmapUtils utils = new BitmapUtils(mContext);



    public IdianaMyRecordsAdapter(Context context, List<DuobaoOrder> mDatas,
                                  int itemLayoutId, BitmapUtils bitmapUtils) {
        super(context, mDatas, itemLayoutId, bitmapUtils);
    }

    @Override
    public void convert(HolderEntity helper, final DuobaoOrder item) {
        // These settings are applied on every bind before display, so each load uses ARGB_8888
        // with a 160 by 160 maximum size.
        utils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888); // 设置默认图片格式
        utils.configDefaultBitmapMaxSize(160, 160); // 设置默认图片大小
        ImageView iv = helper.getView(R.id.product_iv);
        utils.display(iv, item.getPic_path());

        // The award block is shown for a closed draw that has a win code and hidden for onsale,
        // announce and closed draws without a code. An unknown status leaves it as it was.
        final LinearLayout award_ll = helper.getView(R.id.awards_ll);//中奖线性布局
        TextView status_tv = helper.getView(R.id.status_tv);

        /**
         * 进入商品详情界面
         */
        helper.getView(R.id.item_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // item is final so the anonymous listener can capture it. The callback field is
                // read when the view is clicked, not when the row is bound.
                callback.goProductDetail(item);

            }
        });
        /**
         * 查看兑奖码
         */
        helper.getView(R.id.more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                callback.showCode(item);


            }
        });

        /**
         * 查看计算详情
         */
        helper.getView(R.id.cal_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                callback.goCalulate(item);

            }
        });

        // onsale maps to label 1 and announce to label 2. For close, a null or empty win_code
        // gives label 3 and any code gives label 4. Putting the literal first means a null
        // product_status matches no branch and does not throw.
        if ("onsale".equals(item.getProduct_status())) {//进行中
            setStatus(1, status_tv);
            award_ll.setVisibility(View.GONE);
        }
        // 揭晓中
        else if ("announce".equals(item.getProduct_status())) {
            setStatus(2, status_tv);
            award_ll.setVisibility(View.GONE);

        }
        // 处理夺宝结束
        else if ("close".equals(item.getProduct_status())) {
            if (TextUtils.isEmpty(item.getWin_code())) {
                setStatus(3, status_tv);
                award_ll.setVisibility(View.GONE);

            } else {//中奖
                award_ll.setVisibility(View.VISIBLE);
                setStatus(4, status_tv);
                helper.setText(R.id.number_tv, item.getWin_code());
                // The button is rewired only for status W, which goes to goAddress, and for status
                // C or O, which go to goDetail. Any other status keeps the button's earlier text
                // and listener.
                if ("W".equals(item.getStatus())) {
                    helper.setText(R.id.button, "领奖去");
                    helper.getView(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.goAddress(item);


                        }
                    });
                } else if ("C".equals(item.getStatus()) || "O".equals(item.getStatus())) {

                    helper.setText(R.id.button, "兑奖详情");
                    helper.getView(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.goDetail(item);

                        }
                    });
                }

            }
        }

        // Period, title and count are set for every status. The count is wrapped in a font tag and
        // parsed by Html.fromHtml, so num 5 renders as 参与 5 人次 with the 5 in red.
        helper.setText(R.id.date_tv, "第" + item.getPeriods() + "期");
        helper.setText(R.id.name_tv, item.getTitle());
        helper.setText(R.id.counts_tv, Html.fromHtml("参与 <font color='red'>" + item.getNum() + "</font> 人次"));
    }

    /**
     * 设置状态
     */
    private void setStatus(int status, TextView tv) {

        // Maps the status code used in convert to text, left icon and text color. Codes 1 and 2
        // share the in-progress icon and color and differ only in text. Any other code returns
        // without touching the view.
        Drawable drawable;
        switch (status) {
            case 1://进行中

                tv.setText("进行中");
                drawable = mContext.getResources().getDrawable(R.drawable.icon_indiana_ing);
                // setCompoundDrawables draws a drawable only within its explicit bounds, so each
                // icon is given an 18 by 22 box before it is attached.
                drawable.setBounds(0, 0, 18, 22);

                tv.setCompoundDrawables(drawable, null, null, null);
                tv.setTextColor(mContext.getResources().getColor(R.color.text_less_main));
                break;

            case 2://揭晓中

                tv.setText("揭晓中");
                drawable = mContext.getResources().getDrawable(R.drawable.icon_indiana_ing);
                drawable.setBounds(0, 0, 18, 22);

                tv.setCompoundDrawables(drawable, null, null, null);
                tv.setTextColor(mContext.getResources().getColor(R.color.text_less_main));
                break;

            case 3://未中奖
                tv.setText("未中奖");
                drawable = mContext.getResources().getDrawable(R.drawable.icon_indiana_fail);
                drawable.setBounds(0, 0, 18, 22);

                tv.setCompoundDrawables(drawable, null, null, null);
                tv.setTextColor(mContext.getResources().getColor(R.color.text_less_important));
                break;

            case 4://夺宝成功

                tv.setText("夺宝成功");
                drawable = mContext.getResources().getDrawable(
                        R.drawable.icon_indianna_success);
                drawable.setBounds(0, 0, 18, 22);

                tv.setCompoundDrawables(drawable, null, null, null);
                tv.setTextColor(mContext.getResources().getColor(R.color.text_main));
                break;

            default:
                break;
        }


    }

    /**
     * Actions that the rows hand back to the hosting screen, each receiving the order of the
     * tapped row. goAddress and goDetail can be reached only from the award button of a won draw.
     */
    public interface Callback {
        void goAddress(DuobaoOrder item);

        void goCalulate(DuobaoOrder item);

        void showCode(DuobaoOrder item);

        void goProductDetail(DuobaoOrder item);

        void goDetail(DuobaoOrder item);
    }

    /**
     * Set only by registerCallback. The row listeners dereference it on each click.
     */
    private Callback callback;

    public void registerCallback(Callback callback) {
        this.callback = callback;
    }


}
