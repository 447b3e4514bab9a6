/*
 * Shows one prize period: its image carousel, title, how many entries remain, the join state and
 * the draw result. init registers with EventBus first, so the sticky DuobaoProduct reaches getPid
 * and fills pid and periods. It then sizes the views and asks IndianaDetailPresenter for the
 * period details, the user's records and all records in the period. The presenter answers through
 * the IndianaProductView callbacks, with initIndiana doing most of the work. A true Boolean event
 * reruns the same three queries, and onDestroy unregisters from EventBus.
 */
package com.callerex.member.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taltavel.api.base.DuobaoOrder;
import com.taltavel.api.base.DuobaoProduct;
import com.taltavel.api.base.DuobaoProductImg;
import com.taltavel.api.response.DuobaoProductDetailResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.IndianaListAdapter;
import com.callerex.member.adapter.IndianaMagazineAdapter;
import com.callerex.member.bean.MessageEvent;
import com.callerex.member.presenter.IndianaDetailPresenter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.Indiana.IndianaMagazineActivity;
import com.callerex.member.view.activity.view.IndianaProductView;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.MyListView;
import com.callerex.member.widget.ProductAdGallery;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.liulishuo.magicprogresswidget.MagicProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndianaUpFragment extends FormBaseFragment implements IndianaProductView {
    /**
     * Holds the most recent detail response passed to initIndiana, and is replaced on every load
     * or refresh.
     */
    public DuobaoProductDetailResponse response;

    @ViewInject(R.id.info_rl)//导航背景
    private RelativeLayout info_rl;
    @ViewInject(R.id.indiana_lv)
    private MyListView indiana_lv;
    @ViewInject(R.id.image_rl)
    private RelativeLayout image_rl;
    @ViewInject(R.id.involvement_rl)
    private RelativeLayout involvement_rl;
    @ViewInject(R.id.involvement_join_rl)
    private RelativeLayout involvement_join_rl;
    @ViewInject(R.id.involvement_tv)
    private TextView involvement_tv;
    @ViewInject(R.id.details_rl)
    private RelativeLayout details_rl;

    @ViewInject(R.id.progressbar_ll)
    private RelativeLayout progressbar_ll;
    @ViewInject(R.id.indiana_mpb)
    private MagicProgressBar indiana_mpb;
    @ViewInject(R.id.name_tv)
    private TextView name_tv;
    @ViewInject(R.id.name_desc)
    private TextView name_desc;
    @ViewInject(R.id.total_times)
    private TextView total_times;
    @ViewInject(R.id.times_used)
    private TextView times_used;
    @ViewInject(R.id.indiana_sc)
    private ScrollView indiana_sc;
    @ViewInject(R.id.status_tv)
    private TextView status_tv;
    @ViewInject(R.id.prize_main_container)
    private FrameLayout prize_main_container;
    //参与
    @ViewInject(R.id.indiana_join_tv)
    private TextView indiana_join_tv;
    @ViewInject(R.id.image_wall_gallery)
    private ProductAdGallery<String> myAdGallery;
    @ViewInject(R.id.ovalLayout)
    private LinearLayout ovalLayout;
    /**
     * Image URLs for the carousel, rebuilt on every call to setImageList.
     */
    private List<String> imgList;

    /**
     * Built at field initialisation with this fragment as its view, so presenter callbacks arrive
     * in the IndianaProductView methods below.
     */
    private IndianaDetailPresenter mPresenter = new IndianaDetailPresenter(this);

    /**
     * pid and periods stay null until the sticky DuobaoProduct event is received, and every
     * presenter query passes them unchanged.
     */
    private Long pid;
    private Integer periods;

    @Override
    protected void init() {
        //注册事件订阅
        EventBus.getDefault().register(this);

        ViewTransformUtil.layoutParams(myAdGallery, myAdGallery.getLayoutParams(), -1, 720);//轮播图背景
        ViewTransformUtil.layoutParams(info_rl, info_rl.getLayoutParams(), -1, 260);//导航背景
        ViewTransformUtil.layoutParams(involvement_rl, involvement_rl.getLayoutParams(), -1, 110);  //参与
        ViewTransformUtil.layoutParams(details_rl, details_rl.getLayoutParams(), -1, 72);//图文详情
        ViewTransformUtil.layoutParams(image_rl, image_rl.getLayoutParams(), -1, 720);//轮播图背景
        ViewTransformUtil.layoutParams(progressbar_ll, progressbar_ll.getLayoutParams(), -1, 30);//进度条
        ViewTransformUtil.layoutParams(indiana_mpb, indiana_mpb.getLayoutParams(), -1, 20);
        mPresenter.getProductDetails(pid, periods);
        mPresenter.searchMyDuobaoRecords(pid, periods);
        mPresenter.searchDuobaoRecordsInProduct(pid, periods);

    }

    //从粘性事件中获得值
    @Subscribe(sticky = true)
    public void getPid(DuobaoProduct product) {
        // Only stores the identifiers; the queries themselves run in init or isRefresh.
        pid = product.getPid();
        periods = product.getPeriods();
    }

    @Subscribe
    public void isRefresh(final Boolean refresh) {
        if (refresh) {
            mPresenter.getProductDetails(pid, periods);
            mPresenter.searchMyDuobaoRecords(pid, periods);
            mPresenter.searchDuobaoRecordsInProduct(pid, periods);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_indiana_up;
    }

    @Override
    public void initListener() {

    }

    /**
     * 展示滑块
     *
     * @param list
     */
    @Override
    public void setImageList(List<DuobaoProductImg> list) {
        // A fresh list is built each time, so a reload does not add duplicate URLs, and a null or
        // empty input leaves it empty.
        imgList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (DuobaoProductImg img : list) {
                imgList.add(img.getUrl());
            }
        }
        // With no URLs the gallery is not started at all; otherwise it gets the URLs, ovalLayout
        // and the unselected and selected dot drawables.
        if (!imgList.isEmpty()) {
            myAdGallery.start(getActivity(), imgList, null, 0, ovalLayout, R.drawable.dot_unsel, R.drawable.dot_sel);
        }
    }

    /**
     * 跳转物品
     *
     * @param view
     */
    @OnClick(R.id.details_rl)
    private void details_rl(View view) {
        goTo(IndianaMagazineActivity.class);
    }

    /**
     * 当前参与
     *
     * @param obj
     */
    @Override
    public void initIndiana(DuobaoProductDetailResponse obj) {
        // Keeps the response in the public field before any view is updated.
        response = obj;//对象全局化
        //剩余参与人数
        final Double needTimes = obj.getEntity().getTotal_times() - obj.getEntity().getTimes_used();
        name_tv.setText(obj.getEntity().getTitle());
        name_desc.setText(obj.getEntity().getSell_pt());

        // Posts the remaining count to other subscribers as an Integer converted by
        // CommonUtil.conversionInt, before this fragment updates its own text.
        EventBus.getDefault().post(new Integer(CommonUtil.conversionInt(needTimes)));//发送事件

        // A nonzero count builds "距离揭晓还需" plus the number in #f8b62d plus "次", so 60 reads
        // 距离揭晓还需60次; zero shows "已满" in #e73828.
        if (CommonUtil.conversionInt(needTimes) != 0) {
            SpannableString spannableString = new SpannableString(CommonUtil.conversionInt(needTimes) + "");  //进行嵌套用 SpannableString 类
            spannableString.setSpan(  //更改字体颜色
                    new ForegroundColorSpan(Color.parseColor("#f8b62d")), 0, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //剩余参与
            times_used.setText("距离揭晓还需");
            times_used.append(spannableString);
            times_used.append("次");
        } else {
            SpannableString spannableString = new SpannableString("已满");  //进行嵌套用 SpannableString 类
            spannableString.setSpan(  //更改字体颜色
                    new ForegroundColorSpan(Color.parseColor("#e73828")), 0, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            times_used.setText(spannableString);
        }
        total_times.setText("总需" + CommonUtil.conversionInt(obj.getEntity().getTotal_times().doubleValue()) + "人次");
        //已参与
        indiana_mpb.setPercent(Float.parseFloat(obj.getEntity().getTimes_used() / obj.getEntity().getTotal_times() + ""));
        // A non-null win code means the period has been drawn. The response is then posted as a
        // sticky event, the remaining-count text is overwritten with "已满", and the prize container
        // and result fragments are shown.
        if (obj.getEntity().getWin_code() != null) {
            EventBus.getDefault().postSticky(obj);
            SpannableString spannableString = new SpannableString("已满");  //进行嵌套用 SpannableString 类
            spannableString.setSpan(  //更改字体颜色
                    new ForegroundColorSpan(Color.parseColor("#e73828")), 0, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            times_used.setText(spannableString);
            VISIBLE(prize_main_container);
            hasJoin(obj);
            hasWin(obj);
        } else {
            // An undrawn period hides the prize area and shows either the joined row with its
            // prompt and the 进行中 status, or the not-joined row.
            GONE(prize_main_container);
            if (obj.getHasJoin()) {
                //参与过
                GONE(involvement_rl);
                VISIBLE(involvement_join_rl);
                involvement_tv.setText("参加过啦，再去夺一把，中奖可能性更大");
                setStatus(1, status_tv);

            } else {
                //未参与
                VISIBLE(involvement_rl);
            }
        }
    }

    /**
     * Shows the joined row or the not-joined row; a joined period hides the not-joined row.
     */
    public void hasJoin(final DuobaoProductDetailResponse obj) {
        if (obj.getHasJoin()) {
            //参与过
            GONE(involvement_rl);
            VISIBLE(involvement_join_rl);
        } else {
            //未参与
            VISIBLE(involvement_rl);
        }
    }

    /**
     * Runs only for a drawn period. A win puts IndianaPrizeFragment in the prize container, hides
     * both join rows, sets status 4 and posts a MessageEvent with the order status and rid,
     * followed by the order itself. A loss sets status 3 and shows IndianaDrawFragment.
     */
    public void hasWin(final DuobaoProductDetailResponse obj) {
        if (obj.getHasWin()) {
            // commitAllowingStateLoss lets the replace go through even after the activity has
            // saved its state, where commit would throw.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.prize_main_container, new IndianaPrizeFragment()).commitAllowingStateLoss();
            GONE(involvement_rl);
            GONE(involvement_join_rl);
            setStatus(4, status_tv);
            // getOrder() is dereferenced here, so a winning response has to carry an order.
            EventBus.getDefault().post(new MessageEvent(obj.getOrder().getStatus(), obj.getOrder().getRid()));//发送事件
            EventBus.getDefault().post(obj.getOrder());
        } else {
            setStatus(3, status_tv);
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.prize_main_container, new IndianaDrawFragment()).commitAllowingStateLoss();
        }
    }

    /**
     * 展示参与次数
     *
     * @param count
     */
    @Override
    public void initParticipation(Long count) {
        // Builds the text as 参与 + count + 人次, for example 参与12人次.
        indiana_join_tv.setText("参与" + count + "人次");

    }

    @Override
    public void setParticipationList(IndianaListAdapter adapter) {
        indiana_lv.setAdapter(adapter);
    }

    @Override
    public void setShoppingList(IndianaMagazineAdapter adapter) {

    }

    @Override
    public void showCode(String[] strs) {
        // Hands the received code strings to a dialog built by DialogUtil.
        DialogUtil.showDuoBaoDialog(getContext(),strs);
    }

    @Override
    public void more(List<DuobaoOrder> entities) {

    }

    @Override
    public void refresh(List<DuobaoOrder> entities) {

    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    /**
     * 显示中奖状态
     *
     * @param status
     * @param tv
     */
    private void setStatus(final int status, final TextView tv) {
        switch (status) {
            case 1:
                //进行中
                tv.setText("进行中");
                Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.icon_indiana_ing);
                // setCompoundDrawables draws a drawable only within its bounds, so each case sets
                // an 18 by 22 box before attaching the icon.
                drawable1.setBounds(0, 0, 18, 22);
                tv.setCompoundDrawables(drawable1, null, null, null);
                tv.setTextColor(mContext.getResources().getColor(R.color.text_less_main));
                break;
            case 2:
                //揭晓中
                tv.setText("揭晓中");
                Drawable drawable2 = mContext.getResources().getDrawable(R.drawable.icon_indiana_ing);
                drawable2.setBounds(0, 0, 18, 22);
                tv.setCompoundDrawables(drawable2, null, null, null);
                tv.setTextColor(mContext.getResources().getColor(R.color.text_less_main));
                break;
            case 3:
                //未中奖
                tv.setText("未中奖");
                Drawable drawable3 = mContext.getResources().getDrawable(R.drawable.icon_indiana_fail);
                drawable3.setBounds(0, 0, 18, 22);
                tv.setCompoundDrawables(drawable3, null, null, null);
                tv.setTextColor(mContext.getResources().getColor(R.color.text_less_important));
                break;
            case 4:
                //夺宝成功
                tv.setText("夺宝成功");
                tv.setTextColor(mContext.getResources().getColor(R.color.text_main));
                Drawable drawable4 = mContext.getResources().getDrawable(R.drawable.icon_indianna_success);
                drawable4.setBounds(0, 0, 18, 22);
                tv.setCompoundDrawables(drawable4, null, null, null);
                break;
        }
    }

    /**
     * Tapping the join prompt asks the presenter for the user's record count in the current
     * period, using the stored pid and periods.
     */
    @OnClick(R.id.involvement_tv)
    public void click(View view) {
        mPresenter.searchMyDuobaoRecordsNum(pid, periods);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so Boolean and DuobaoProduct events stop reaching
        // this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
