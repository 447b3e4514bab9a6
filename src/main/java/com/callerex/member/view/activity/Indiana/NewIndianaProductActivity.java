/*
 * Shows one product and period of a draw: a list header with an image gallery, title, progress
 * bar, status and participation rows, and below it a paged list of DuobaoOrder records. Each
 * onResume asks IndianaDetailPresenter for the product details, the user's own records and the
 * product's records; the presenter answers through the IndianaProductView callbacks such as
 * initIndiana, setImageList, initParticipation, refresh and more. State also moves over EventBus:
 * a sticky DuobaoProduct supplies pid and periods. initIndiana posts the remaining count, and for
 * a winning user it posts a MessageEvent and the order, which this activity receives itself to set
 * up the prize button. The buy button opens a bottom popup where a count is chosen and checked
 * before the order screen opens.
 */
package com.callerex.member.view.activity.Indiana;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.DuobaoOrder;
import com.taltavel.api.base.DuobaoProduct;
import com.taltavel.api.base.DuobaoProductImg;
import com.taltavel.api.response.DuobaoProductDetailResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.IndianaListAdapter;
import com.callerex.member.adapter.IndianaMagazineAdapter;
import com.callerex.member.bean.MessageEvent;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.IndianaDetailPresenter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.UtilActivity;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.util.WeiXinShareUtil;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.view.IndianaProductView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.view.fragment.IndianaDrawFragment;
import com.callerex.member.view.fragment.IndianaPrizeFragment;
import com.callerex.member.widget.ProductAdGallery;
import com.callerex.member.widget.PullToRefreshFooter;
import com.callerex.member.widget.PullToRefreshHeadView;
import com.callerex.member.widget.SimpleHUD;
import com.callerex.member.widget.header.HeadView;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_indiana_product)
public class NewIndianaProductActivity extends BaseActivity implements IndianaProductView {

    @ViewInject(R.id.buy_ll)
    private RelativeLayout buy_ll;
    @ViewInject(R.id.buy_but)
    private Button buy_but;

    @ViewInject(R.id.listview)
    private ListView listView;

    /**
     * Adapter shared with the ListView; more and refresh change its backing list mEntities in
     * place and then notify it.
     */
    private IndianaListAdapter adapter;
    private RelativeLayout details_rl;
    private RelativeLayout image_rl;
    private List<DuobaoOrder> mEntities;

    private TextView indiana_join_tv;

    private FrameLayout prize_main_container;
    private TextView involvement_tv;
    private TextView status_tv;

    /**
     * Page number of the participation list, starting at 1; onLoadMore increments it before each
     * request, and refresh resets it to 1.
     */
    private int mCurIndex = 1;

    private String state;//判断按钮
    /**
     * Record id from the last MessageEvent; prize_btn passes it to the detail screen for states C
     * and O.
     */
    private Long rid;

    @ViewInject(R.id.load_more_list_view_ptr_frame)
    private PtrFrameLayout mPtrFrameLayout;

    @ViewInject(R.id.load_more_container)
    LoadMoreListViewContainer load_more_container;
    /**
     * Created with this activity as its view, so results come back through the IndianaProductView
     * callbacks below.
     */
    private IndianaDetailPresenter mPresenter = new IndianaDetailPresenter(this);

    @ViewInject(R.id.header)
    private LXHeadView header;

    @ViewInject(R.id.prize_btn)
    public Button prize_btn;

    @Override
    protected void initView() {

        // Registering here also delivers any sticky DuobaoProduct at once, so pid and periods are
        // set as long as this runs before onResume issues its requests; onDestroy undoes the
        // registration.
        EventBus.getDefault().register(this);
        mEntities = new ArrayList<>();
        adapter = new IndianaListAdapter(this, mEntities, R.layout.item_indiana_list, null);

        // Everything above the record list lives in this inflated header view, which is added to
        // the ListView, so it scrolls with the records.
        View headerView = View.inflate(this, R.layout.indiana_header, null);
        myAdGallery = (ProductAdGallery<String>) headerView.findViewById(R.id.image_wall_gallery);
        ovalLayout = (LinearLayout) headerView.findViewById(R.id.ovalLayout);

        indiana_mpb = (ProgressBar) headerView.findViewById(R.id.indiana_mpb);

        involvement_rl = (RelativeLayout) headerView.findViewById(R.id.involvement_rl);
        involvement_join_rl = (RelativeLayout) headerView.findViewById(R.id.involvement_join_rl);
        details_rl = (RelativeLayout) headerView.findViewById(R.id.details_rl);

        info_rl = (RelativeLayout) headerView.findViewById(R.id.info_rl);
        name_tv = (TextView) headerView.findViewById(R.id.name_tv);
        name_desc = (TextView) headerView.findViewById(R.id.name_desc);
        times_used = (TextView) headerView.findViewById(R.id.times_used);
        total_times = (TextView) headerView.findViewById(R.id.total_times);

        prize_main_container = (FrameLayout) headerView.findViewById(R.id.prize_main_container);
        indiana_join_tv = (TextView) headerView.findViewById(R.id.indiana_join_tv);
        involvement_tv = (TextView) headerView.findViewById(R.id.involvement_tv);
        status_tv = (TextView) headerView.findViewById(R.id.status_tv);

        progressbar_ll = (RelativeLayout) headerView.findViewById(R.id.progressbar_ll);
        details_rl = (RelativeLayout) headerView.findViewById(R.id.details_rl);
        indiana_num_detail = (TextView)headerView.findViewById(R.id.indiana_num_detail);

        info_iv = (ImageView)headerView.findViewById(R.id.info_iv);
        image_rl = (RelativeLayout)headerView.findViewById(R.id.image_rl);

        // Gives the title bar, buy bar, buttons, gallery, info area, progress area and icon fixed
        // sizes through ViewTransformUtil before the header is attached.
        ViewTransformUtil.layoutParams(header, header.getLayoutParams(), ViewGroup.LayoutParams.MATCH_PARENT, 90);
        ViewTransformUtil.layoutParams(buy_ll, buy_ll.getLayoutParams(), ViewGroup.LayoutParams.MATCH_PARENT, 106);
        ViewTransformUtil.layoutParams(buy_but, buy_but.getLayoutParams(), 310, 70);
        ViewTransformUtil.layoutParams(prize_btn, prize_btn.getLayoutParams(), 310, 70);
        ViewTransformUtil.layoutParams(myAdGallery, myAdGallery.getLayoutParams(), ViewGroup.LayoutParams.MATCH_PARENT, 720);
        ViewTransformUtil.layoutParams(info_rl, info_rl.getLayoutParams(), ViewGroup.LayoutParams.MATCH_PARENT, 230);
        ViewTransformUtil.layoutParams(involvement_rl, involvement_rl.getLayoutParams(), ViewGroup.LayoutParams.MATCH_PARENT, 110);
        ViewTransformUtil.layoutParams(details_rl, details_rl.getLayoutParams(), ViewGroup.LayoutParams.MATCH_PARENT, 90);
        ViewTransformUtil.layoutParams(image_rl, image_rl.getLayoutParams(), ViewGroup.LayoutParams.MATCH_PARENT, 720);
        ViewTransformUtil.layoutParams(progressbar_ll, progressbar_ll.getLayoutParams(), ViewGroup.LayoutParams.MATCH_PARENT, 30);
        ViewTransformUtil.layoutParams(indiana_mpb, indiana_mpb.getLayoutParams(), ViewGroup.LayoutParams.MATCH_PARENT, 20);
        ViewTransformUtil.layoutParams(info_iv, info_iv.getLayoutParams(), 20, 20);
        // The header is added before setAdapter, so it is position 0 and the records follow it.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        setBack();
        // Only the right header action is handled: it shares the product once details and at least
        // one image have arrived, and does nothing before that.
        header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {
            @Override
            public void onHeadClick(HeadView.Dir dir, View v) {
                switch (dir) {
                    case Right:
                        if (response == null || imgList == null || imgList.isEmpty()) {
                            break;
                        }
                        String SHARE_URL = "http://share.example:9080/AppSupport/shareDuoBao/";
                        // The share uses the first gallery image and the product title, and builds
                        // the link from pid and periods joined by a dash.
                        WeiXinShareUtil wx = new WeiXinShareUtil(mController, context, imgList.get(0), "【惠夺宝】" + response.getEntity().getTitle(), "我正在示例APP上参加惠夺宝", SHARE_URL + String.valueOf(pid) + "-" + String.valueOf(periods) + ".shtml");
                        wx.initShare();
                        mController.openShare(NewIndianaProductActivity.this, false);
                        break;
                }
            }
        });


        details_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(IndianaMagazineActivity.class);
            }
        });

        indiana_num_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the user's own record numbers for this product and period; the result
                // comes back through showCode.
                mPresenter.searchMyDuobaoRecordsNum(pid, periods);
            }
        });

        new PullToRefreshHeadView(getContext());

        // With auto load, scrolling to the end of the list calls onLoadMore, and the footer shows
        // the loading state.
        load_more_container.setAutoLoadMore(true);
        final PullToRefreshFooter footer = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(footer);
        load_more_container.setLoadMoreUIHandler(footer);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                mCurIndex++;
                mPresenter.searchDuobaoRecordsInProductMore(pid, periods, mCurIndex);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initButton(MessageEvent event) {
        // Receives every MessageEvent on the bus, including the one initIndiana posts for a
        // winning user. The state and rid are kept for prize_btn, and the button becomes visible
        // only for W, or for C or O, each with its own label.
        state = event.message;
        rid = event.rid;
        if (state.equals("W")) {
            prize_btn.setText("领奖去");
            VISIBLE(prize_btn);
        } else if (state.equals("C") || state.equals("O")) {
            prize_btn.setText("兑奖详情");
            VISIBLE(prize_btn);
        }
    }

    /**
     * Last DuobaoOrder received on the bus; prize_btn re-posts it as sticky for the address
     * screen.
     */
    private DuobaoOrder order;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOrder(DuobaoOrder entity) {
        order = entity;
    }

    private ImageView info_iv;
    private RelativeLayout info_rl;
    private TextView name_tv;
    private TextView name_desc;
    private TextView times_used;
    private TextView total_times;

    private RelativeLayout involvement_rl, involvement_join_rl;
    private RelativeLayout progressbar_ll;
    private ProgressBar indiana_mpb;
    private TextView indiana_num_detail;

    /**
     * pid and periods come from the sticky DuobaoProduct and are the keys for every presenter
     * request and for the share link.
     */
    private Long pid;
    private Integer periods;
    /**
     * Remaining count posted by initIndiana; it stays null until the first details response, and
     * while it is null the buy button does nothing.
     */
    private Integer needTimes;

    /**
     * Default thread mode, so this runs on the thread that posts, which is the one calling
     * initIndiana; any Integer posted on the bus lands here. A remaining count of 0 switches the
     * buy label.
     */
    @Subscribe
    public void getNeedTimes(Integer needTimes){
        this.needTimes = needTimes;
        if(needTimes==0){
            buy_but.setText("继续夺宝");
        }
    }

    /**
     * Sticky, so a DuobaoProduct posted before this activity registered is still delivered when it
     * registers.
     */
    @Subscribe(sticky = true)
    public void getPid(DuobaoProduct entity) {
        this.pid = entity.getPid();
        this.periods = entity.getPeriods();
    }


    @OnClick(R.id.buy_but)
    private void buy_but(View view) {
        // Checks run in order: not logged in goes to login, details not yet loaded does nothing,
        // nothing left goes to the main activity, and otherwise the count popup opens.
        if (Member.isNull()) {
            goTo(DialogLoginActivity.class);
        } else if(needTimes==null){
            return;
        } else if(needTimes==0){
            UtilActivity.toMainActivity();
        }else {
            openDialog(view);
        }
    }

    @OnClick(R.id.prize_btn)
    public void prize_btn(View view) {
        // W re-posts the stored order as sticky so the address screen can read it after it starts;
        // C and O open the detail screen with the stored rid.
        if (Member.isNull()) {
            goTo(DialogLoginActivity.class);
        } else if (state.equals("W")) {
            EventBus.getDefault().postSticky(order);
            goTo(IndianaAddressActivity.class);
        } else if (state.equals("C") || state.equals("O")) {
            goTo(IndiannaGetDetailActivity.class, rid);
        }
    }

    private PopupWindow indianaPopWindow;
    private View powView;

    /**
     * Builds a new popup on each call, wires the preset, step and confirm buttons to the count
     * field, dims the activity window and shows the popup at the bottom of the screen.
     */
    public void openDialog(View view) {
        indianaPopWindow = new PopupWindow();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        powView = inflater.inflate(R.layout.dialog_indiana_buy, null);
        LinearLayout dialog_buy_ll = (LinearLayout) powView.findViewById(R.id.dialog_buy_ll);
        Button dialog_buy_but = (Button) powView.findViewById(R.id.dialog_buy_but);
        LinearLayout dialog_nums_ll = (LinearLayout) powView.findViewById(R.id.dialog_nums_ll);
        LinearLayout dialog_desc_ll = (LinearLayout) powView.findViewById(R.id.dialog_desc_ll);
        RelativeLayout layout = (RelativeLayout) powView.findViewById(R.id.dialog_actionsub_rl);


        final EditText nums_et = (EditText) powView.findViewById(R.id.nums_et);
        Button reduce_but = (Button) powView.findViewById(R.id.reduce_but);
        Button add_but = (Button) powView.findViewById(R.id.add_but);
        Button dialog_but1 = (Button) powView.findViewById(R.id.dialog_but1);
        Button dialog_but2 = (Button) powView.findViewById(R.id.dialog_but2);
        Button dialog_but3 = (Button) powView.findViewById(R.id.dialog_but3);

        // Moves the cursor to the end of the field's current text; each button below does the same
        // after it replaces the text.
        nums_et.setSelection(getViewValue(nums_et).length());


        dialog_but1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nums_et.setText("5");
                nums_et.setSelection(getViewValue(nums_et).length());
            }
        });

        dialog_but2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nums_et.setText("10");
                nums_et.setSelection(getViewValue(nums_et).length());
            }
        });

        reduce_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value;
                // An empty field counts as 0. Any value up to 2 becomes 1, so the count never
                // drops below 1 this way: empty gives 1, 2 gives 1, 7 gives 6.
                value = isEmpty(getViewValue(nums_et)) ? 0 : Integer.parseInt(getViewValue(nums_et));
                if (value <= 2) {
                    nums_et.setText("" + 1);
                } else {
                    nums_et.setText("" + (value - 1));
                }
                nums_et.setSelection(getViewValue(nums_et).length());
            }
        });

        add_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value;
                // An empty field counts as 0, so plus gives 1; at exactly 9999 an error is shown
                // and the value stays, otherwise it goes up by one, for example 50 to 51.
                value = isEmpty(getViewValue(nums_et)) ? 0 : Integer.parseInt(getViewValue(nums_et));
                if (value == 9999) {
                    SimpleHUD.showErrorMessage(getContext(), "购买次数不能超过9999次");
                } else {
                    nums_et.setText("" + (value + 1));
                }
                nums_et.setSelection(getViewValue(nums_et).length());
            }
        });

        dialog_but3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nums_et.setText("20");
                nums_et.setSelection(getViewValue(nums_et).length());
            }
        });

        dialog_buy_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks in order: empty or "0", over 9999, then over the remaining count. With 30
                // remaining, 40 shows the remaining-count error, while 25 opens the order screen
                // with the product entity and 25, and closes the popup.
                if (isEmpty(getViewValue(nums_et)) || getViewValue(nums_et).equals("0")) {
                    SimpleHUD.showErrorMessage(getContext(), "请输入你要参加的夺宝次数");
                } else if (Integer.parseInt(getViewValue(nums_et)) > 9999) {
                    SimpleHUD.showErrorMessage(getContext(), "购买次数不能超过9999次");
                } else if (Integer.parseInt(getViewValue(nums_et)) > needTimes) {
                    SimpleHUD.showErrorMessage(getContext(), "购买的数量超出剩余数量");
                }else {
                    goTo(IndianaNewOrderActivity.class, response.getEntity(), Integer.parseInt(getViewValue(nums_et)));
                    indianaPopWindow.dismiss();
                }
            }
        });

        ViewTransformUtil.layoutParams(dialog_buy_ll, dialog_buy_ll.getLayoutParams(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                110
        );

        ViewTransformUtil.layoutParams(dialog_desc_ll, dialog_desc_ll.getLayoutParams(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                110
        );

        ViewTransformUtil.layoutParams(dialog_nums_ll, dialog_nums_ll.getLayoutParams(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        ViewTransformUtil.layoutParams(dialog_buy_but, dialog_buy_but.getLayoutParams(),
                240,
                70
        );

        // Lowers the activity window's alpha to 0.3 while the popup is open; the dismiss listener
        // sets the same attributes object back to 1.0.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        indianaPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        indianaPopWindow.setContentView(powView);
        indianaPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        indianaPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the count EditText can take input; ADJUST_RESIZE lets the window resize for
        // the keyboard.
        indianaPopWindow.setFocusable(true);
        indianaPopWindow.setAnimationStyle(R.style.AnimBottom);
        indianaPopWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        indianaPopWindow.setBackgroundDrawable(dw);

        //显示PopupWindow
        indianaPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private ProductAdGallery<String> myAdGallery;
    private LinearLayout ovalLayout;

    private List<String> imgList;

    @Override
    public void setImageList(List<DuobaoProductImg> imgs) {
        // The list is replaced on each call and is never null afterwards, so the share action only
        // has to check for emptiness.
        imgList = new ArrayList<>();
        if (imgs != null && !imgs.isEmpty()) {
            for (DuobaoProductImg img : imgs) {
                imgList.add(img.getUrl());
            }
        }
        // The gallery starts only when at least one URL exists, with the dot drawables marking the
        // selected page in ovalLayout.
        if (!imgList.isEmpty()) {
            myAdGallery.start(this, imgList, null, 0, ovalLayout, R.drawable.dot_unsel, R.drawable.dot_sel);
        }
    }

    /**
     * Latest details response; the share action and the order screen read its entity.
     */
    public DuobaoProductDetailResponse response;

    @Override
    public void initIndiana(DuobaoProductDetailResponse obj) {
        response = obj;
        // Remaining count as total minus used; it is posted as an Integer, which reaches
        // getNeedTimes and sets the count the buy button and popup check against.
        Double needTimes = obj.getEntity().getTotal_times() - obj.getEntity().getTimes_used();
        name_tv.setText(obj.getEntity().getTitle());
        name_desc.setText(obj.getEntity().getSell_pt());
        EventBus.getDefault().post(new Integer(CommonUtil.conversionInt(needTimes)));
        // A nonzero remaining count is shown as a coloured number inside the label text; zero
        // shows a fixed coloured label instead.
        if (CommonUtil.conversionInt(needTimes) != 0) {
            SpannableString needTimesSpan = new SpannableString(CommonUtil.conversionInt(needTimes.doubleValue()) + "");
            needTimesSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#f8b62d")), 0, needTimesSpan.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            times_used.setText("距离揭晓还需");
            times_used.append(needTimesSpan);
            times_used.append("次");
        } else {
            String needTimesSpans = "已满";
            SpannableString needTimesSpan = new SpannableString(needTimesSpans);
            needTimesSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#e73828")), 0, needTimesSpan.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            times_used.setText(needTimesSpan);
        }
        total_times.setText("总需" + CommonUtil.conversionInt(obj.getEntity().getTotal_times().doubleValue()) + "人次");
        // Percentage of the total already used, truncated to an int: 45 used of 60 gives 75.
        indiana_mpb.setProgress((int) ((obj.getEntity().getTimes_used() / obj.getEntity().getTotal_times()) * 100));
        if (obj.getEntity().getWin_code() != null) {//揭晓了没
            // Sticky, so a subscriber that registers afterwards, such as a fragment added below,
            // still receives this response.
            EventBus.getDefault().postSticky(obj);
            String str1 = "已满";
            SpannableString style1 = new SpannableString(str1);
            style1.setSpan(new ForegroundColorSpan(Color.parseColor("#e73828")), 0, style1.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Once revealed, the remaining-count text is always replaced by the fixed label,
            // whatever the remaining count was.
            times_used.setText(style1);

            VISIBLE(prize_main_container);

            if (obj.getHasJoin()) {//判断参不参加了
                VISIBLE(involvement_join_rl);
                GONE(involvement_rl);
            } else {
                VISIBLE(involvement_rl);
                GONE(involvement_join_rl);
            }

            // A winner gets the prize fragment, status 4 with both participation rows hidden, and
            // the MessageEvent and order that set up prize_btn; otherwise the draw fragment and
            // status 3.
            if (obj.getHasWin()) {//有没有中奖
                // commitAllowingStateLoss lets the transaction commit even if the activity state
                // was already saved when this result arrives.
                getSupportFragmentManager().beginTransaction().replace(R.id.prize_main_container, new IndianaPrizeFragment()).commitAllowingStateLoss();
                GONE(involvement_rl);
                GONE(involvement_join_rl);
                setStatus(4, status_tv);
                EventBus.getDefault().post(new MessageEvent(obj.getOrder().getStatus(), obj.getOrder().getRid()));
                EventBus.getDefault().post(obj.getOrder());
            } else {
                setStatus(3, status_tv);
                getSupportFragmentManager().beginTransaction().replace(R.id.prize_main_container, new IndianaDrawFragment()).commitAllowingStateLoss();
            }
        } else {
            GONE(prize_main_container);

            // Not yet revealed: status 2 when nothing remains, otherwise status 1.
            if (needTimes==0) {
                setStatus(2, status_tv);
            } else {
                setStatus(1, status_tv);
            }

            if (obj.getHasJoin()) {//判断参不参加了
                VISIBLE(involvement_join_rl);
                GONE(involvement_rl);
                involvement_tv.setText("参加过啦，再去夺一把，中奖可能性更大");
            } else {

                VISIBLE(involvement_rl);
                GONE(involvement_join_rl);
            }
        }


    }

    /**
     * Maps status 1 to 4 onto the label's text, left icon and text colour; any other value leaves
     * the label unchanged.
     */
    private void setStatus(final int status, TextView status_tv) {


        switch (status) {
            case 1:
                status_tv.setText("进行中");
                Drawable drawable1 = getResources().getDrawable(R.drawable.icon_indiana_ing);
                // setCompoundDrawables draws the icon with the bounds it already has, so the
                // bounds are set first.
                drawable1.setBounds(0, 0, 18, 22);
                status_tv.setCompoundDrawables(drawable1, null, null, null);
                status_tv.setTextColor(getResources().getColor(R.color.text_less_main));
                break;
            case 2:
                status_tv.setText("揭晓中");
                Drawable drawable2 = getResources().getDrawable(R.drawable.icon_indiana_ing);
                drawable2.setBounds(0, 0, 18, 22);
                status_tv.setCompoundDrawables(drawable2, null, null, null);
                status_tv.setTextColor(getResources().getColor(R.color.text_less_main));
                break;
            case 3:
                status_tv.setText("未中奖");
                Drawable drawable3 = getResources().getDrawable(R.drawable.icon_indiana_fail);
                drawable3.setBounds(0, 0, 18, 22);
                status_tv.setCompoundDrawables(drawable3, null, null, null);
                status_tv.setTextColor(getResources().getColor(R.color.text_less_important));
                break;
            case 4:
                status_tv.setText("夺宝成功");
                Drawable drawable4 = getResources().getDrawable(R.drawable.icon_indianna_success);
                drawable4.setBounds(0, 0, 18, 22);
                status_tv.setCompoundDrawables(drawable4, null, null, null);
                status_tv.setTextColor(getResources().getColor(R.color.text_main));
                break;
        }
    }

    @Override
    public void initParticipation(Long count) {
        indiana_join_tv.setText("参与" + count + "人次");
        // Any earlier participation switches the buy label, the same label getNeedTimes uses when
        // nothing remains.
        if (count > 0) {
            buy_but.setText("继续夺宝");
        }
    }

    @Override
    public void setParticipationList(IndianaListAdapter adapter) {

    }

    @Override
    public void setShoppingList(IndianaMagazineAdapter adapter) {

    }


    @Override
    public void showCode(String[] strs) {//显示自己参与的夺宝记录
        // Receives the user's record numbers requested from indiana_num_detail and shows them in a
        // dialog.
        DialogUtil.showDuoBaoDialog(getContext(), strs);
    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void more(List<DuobaoOrder> entities) {
        // Appends a page to the existing records. A page of fewer than 20 is taken as the last
        // one, so hasMore is false; 20 leaves loading on.
        mEntities.addAll(entities);
        adapter.notifyDataSetChanged();
        if (entities.size() < 20) {
            load_more_container.loadMoreFinish(false, false);
        } else {
            load_more_container.loadMoreFinish(false, true);
        }
    }

    @Override
    public void refresh(List<DuobaoOrder> entities) {
        // Replaces the records with the first page and resets the page counter. Fewer than 20
        // reports an empty result with nothing more; 20 or more keeps loading on.
        mCurIndex = 1;
        mEntities.clear();
        mEntities.addAll(entities);
        adapter.notifyDataSetChanged();
        if (entities.size() < 20) {
            load_more_container.loadMoreFinish(true, false);
        } else {
            load_more_container.loadMoreFinish(false, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the activity no longer receives bus events
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the order, address or detail screens reloads the
        // details, the user's records and the first page of records.
        mPresenter.getProductDetails(pid, periods);//请求夺宝数据
        mPresenter.searchMyDuobaoRecords(pid, periods);
        mPresenter.searchDuobaoRecordsInProduct(pid, periods);//参加夺宝的用户
    }
}
