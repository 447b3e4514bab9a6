package com.callerex.member.view.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callerex.member.R;
import com.callerex.member.application.App;
import com.callerex.member.bean.GetTuiMessage;
import com.callerex.member.common.Member;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.SimpleHUD;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.OnClickListener;
import com.callerex.member.widget.header.HeadView;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows unread-message counts per type, read from the local "hwc_member" database, and links to
 * each message list.
 */
@ContentView(R.layout.activity_message)
public class MessageActivity extends BaseActivity {

    @ViewInject(R.id.hwcnum_tv)
    private TextView hwcnum_tv;
    @ViewInject(R.id.cxnum_tv)
    private TextView cxnum_tv;
    @ViewInject(R.id.xdnum_tv)
    private TextView xdnum_tv;
    @ViewInject(R.id.yhqnum_tv)
    private TextView yhqnum_tv;
    @ViewInject(R.id.promotion_rl)
    private RelativeLayout promotion_rl;
    @ViewInject(R.id.recommend_rl)
    private RelativeLayout recommend_rl;
    @ViewInject(R.id.perform_rl)
    private RelativeLayout perform_rl;
    @ViewInject(R.id.discount_rl)
    private RelativeLayout discount_rl;
    @ViewInject(R.id.header)
    private LXHeadView header;
    private List<GetTuiMessage> list;
    /**
     * List index equals the message type used in the queries, so the order set in initTextView
     * matters.
     */
    private List<TextView> textViews = new ArrayList<>();
    //数据库存储
    private DbUtils mdb;

    @Override
    protected void initView() {
        setBack();
        initData();
    }

    public void initData() {
            // Creates the DbUtils handle used here and by the clear-all action.
            mdb = DbUtils.create(App.mContext, "hwc_member");
            initTextView();
            // One query per type 0–3: unread rows for the current member's mobile, newest first.
            for (int i = 0; i < textViews.size(); i++) {
                try {
                    list = mdb.findAll(Selector.from(GetTuiMessage.class).where("ishow", "=", false)
                            .and("mobile", "=", Member.getInstance().getMobile()).and("type", "=", i).orderBy("sendTime", true));
                    // A failed query for one type is only printed; the other types still load.
                    if (list != null) {
                        setNums(textViews.get(i), list);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
    }

    /**
     * 判断哪个字段有数值，然后将字段显示且设置数值
     * @param textView 如果有数字对应的字段
     * @param list 值
     */
    public void setNums(TextView textView, List<GetTuiMessage> list) {
        // A badge is shown only for a non-empty list. An empty list hides it.
        if (list != null && list.size() > 0) {
            textView.setText(list.size() + "");
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    //初始化TextView集合
    public void initTextView() {
        // Cleared first because initData runs again after clearing, and it must not add
        // duplicates.
        textViews.clear();
        // Order fixes the type mapping: 0 hwcnum, 1 cxnum, 2 xdnum, 3 yhqnum. It matches the type
        // numbers passed in goTo below.
        textViews.add(hwcnum_tv);
        textViews.add(cxnum_tv);
        textViews.add(xdnum_tv);
        textViews.add(yhqnum_tv);
    }

    @Override
    protected void initListener() {
        header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {
            @Override
            public void onHeadClick(HeadView.Dir dir, View view) {
                switch (dir) {
                    case Right:
                        DialogUtil.showDialog(0, "确定清空所有类型的消息吗？", 17,
                                context, null, new OnClickListener() {
                                    @Override
                                    public void onClick(DialogPlus dialogPlus, View view) {
                                        switch (view.getId()){
                                            case R.id.confirm:
                                                try {
                                                    // Deletes stored messages of every type and every
                                                    // mobile, then recounts.
                                                    mdb.deleteAll(GetTuiMessage.class);
                                                    initData();
                                                    SimpleHUD.showSuccessMessage(context,"消息已清空");
                                                } catch (DbException e) {
                                                    e.printStackTrace();
                                                }
                                                break;
                                        }
                                        // Runs for any button, so the dialog closes whether or not
                                        // the user confirmed.
                                        dialogPlus.dismiss();
                                    }
                                },null);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.recommend_rl)
    public void forgetRec(View view){
        goTo(MessageCommonActivity.class,0,"平台消息");
    }

    @OnClick(R.id.promotion_rl)
    public void forgetPro(View view){
        goTo(MessageCommonActivity.class,1,"促销消息");
    }

    @OnClick(R.id.perform_rl)
    public void forgetPer(View view){
        goTo(MessageCommonActivity.class,2,"优惠码下单");
    }

    @OnClick(R.id.discount_rl)
    public void forgetDis(View view){
        goTo(DiscountActivity.class,3,"新的优惠券");
    }
}
