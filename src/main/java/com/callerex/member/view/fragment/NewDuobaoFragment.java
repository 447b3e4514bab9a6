/*
 * Shows a header, a ticker list of win broadcasts, and a radio group that switches main_container
 * between a hot and a new child fragment. init requests the broadcast data, registers the radio
 * listener and checks the first button, which shows the hot fragment; it then commits a fresh
 * IndianaHot_Fragment into the container. When the presenter calls getlist, a daemon Timer scrolls
 * the ticker two pixels every 100 ms and jumps back to the top after the scroll listener sees the
 * last row. The timer is cancelled on each new getlist, when the activity is gone, and in
 * onDestroy.
 */
package com.callerex.member.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.taltavel.api.response.DuobaoWinBroadcastResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.IndianaMainAdapter;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.IndianaMainPresenter;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.Indiana.MyIndianaActivity;
import com.callerex.member.view.activity.view.IndianaMainView;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.header.HeadView;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewDuobaoFragment extends FormBaseFragment implements IndianaMainView, RadioGroup.OnCheckedChangeListener{

    @ViewInject(R.id.header)
    private LXHeadView header;

    @ViewInject(R.id.indiana_ad_lv)
    private ListView indiana_ad_lv;

    @ViewInject(R.id.duobao_rg)
    private RadioGroup duobao_rg;

    private IndianaHot_Fragment hotFragment;
    private IndianaNew_Fragment newFragment;

    /**
     * Order matches the radio buttons: index 0 is the hot fragment and index 1 the new one.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private int index;
    /**
     * Flag shared by the timer task and the scroll listener, both running on the UI thread. A
     * value of -1 means the end was reached, so the next tick jumps to row 0.
     */
    private int i = 0;

    private IndianaMainAdapter mainAdapter;
    private Timer timer;
    private IndianaMainPresenter presenter = new IndianaMainPresenter(this);

    @Override
    protected void init() {
        presenter.getData();
        hotFragment = new IndianaHot_Fragment();
        newFragment = new IndianaNew_Fragment();
        fragments.add(hotFragment);
        fragments.add(newFragment);
        duobao_rg.setOnCheckedChangeListener(this);
        ((RadioButton)duobao_rg.getChildAt(0)).setChecked(true);

        indiana_ad_lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps the user from scrolling the ticker by hand, so only
                // the timer moves it.
                return true;
            }
        });
        header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {
            @Override
            public void onHeadClick(HeadView.Dir dir, View view) {
                switch (dir){
                    case Right:
                        // The right header button opens MyIndianaActivity, or DialogLoginActivity
                        // when Member.isNull().
                        if (Member.isNull()){
                            goTo(DialogLoginActivity.class);
                        }else {
                            goTo(MyIndianaActivity.class);
                        }
                        break;
                }
            }
        });
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, new IndianaHot_Fragment()).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_duobao;
    }

    @Override
    public void getlist(DuobaoWinBroadcastResponse obj) {
        mainAdapter = new IndianaMainAdapter(getContext(), obj.getList(), R.layout.item_indiana_textview, null);
        indiana_ad_lv.setAdapter(mainAdapter);
        // Cancelling the previous timer keeps repeated getlist calls from stacking scroll tasks.
        if (this.timer != null) {
            this.timer.cancel();
        }
        // Daemon timer. The task captures this local so it can cancel its own timer.
        final Timer timer = new Timer(true);
        this.timer = timer;
        TimerTask task = new TimerTask(){
            @Override
            public void run() {
                FragmentActivity activity = getActivity();
                // stop scrolling once the fragment is detached
                if (activity == null) {
                    timer.cancel();
                    return;
                }
                // Timer tasks run on a background thread, so the list calls are posted to the UI
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (i == -1){
                            i = 0;
                            indiana_ad_lv.setSelection(0);
                        }
                        // Each tick scrolls 2 pixels over 100 ms, matching the 100 ms period,
                        // which gives a steady crawl.
                        indiana_ad_lv.smoothScrollBy(2,100);
                    }
                });
            }
        };
        indiana_ad_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                switch (i){
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case SCROLL_STATE_FLING:

                        break;
                    case SCROLL_STATE_IDLE:
                        // reached the end: restart from the top on the next tick
                        if (absListView.getLastVisiblePosition()  == absListView.getCount()-1){
                            NewDuobaoFragment.this.i = -1;
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        // First tick after 100 ms, then one every 100 ms.
        timer.schedule(task, 100, 100);
    }

    @Override
    public void onDestroy() {
        // Stops the scrolling task when the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The callback gives the checked view's id, and its position in the group picks the
        // fragment, so the button order must match fragments.
        View child = duobao_rg.findViewById(i);
        index = duobao_rg.indexOfChild(child);
        Fragment fragment = fragments.get(index);
        replaceFrament(fragment);
    }

    private void replaceFrament(Fragment fragment) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment).commit();

    }

}
