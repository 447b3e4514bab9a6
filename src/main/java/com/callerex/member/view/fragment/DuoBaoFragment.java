/*
 * Builds the lottery home screen. It has two tabbed pages, hot and newest, driven by a state pager
 * adapter, plus a broadcast list of recent wins that advances on its own. init sets up the pager
 * and tabs and asks the presenter for the broadcasts. The presenter answers through getlist, which
 * installs the list adapter and restarts a two-second timer. Each tick hops to the UI thread to
 * move the list's selection. The header's right button opens the user's own records, or login when
 * no member is signed in. onDestroy stops the timer.
 */
package com.callerex.member.view.fragment;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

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
import com.callerex.member.widget.smarttablaout.SmartTabLayout;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

import java.util.Timer;
import java.util.TimerTask;

public class DuoBaoFragment extends FormBaseFragment implements IndianaMainView {
    @ViewInject(R.id.header)
    private LXHeadView header;
    @ViewInject(R.id.indiana_ad_lv)
    private ListView indiana_ad_lv;
    @ViewInject(R.id.viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.viewpagertab)
    private SmartTabLayout viewPagerTab;
    private FragmentStatePagerItemAdapter adapter = null;
    private IndianaMainPresenter presenter = new IndianaMainPresenter(this);
    private IndianaMainAdapter mainAdapter;
    /**
     * Starts at 1, so the first tick selects the second row. It is shared across ticks and is not
     * reset when getlist installs a new list; the wrap check in the tick keeps it in range.
     */
    private int currentIndex = 1;
    /**
     * At most one live timer is kept, and it is replaced on each getlist call.
     */
    private Timer timer;

    @Override
    protected void init() {
        // The tab titles and fragment classes are registered in order, so the first tab shows
        // IndianaHot_Fragment and the second IndianaNew_Fragment.
        adapter = new FragmentStatePagerItemAdapter(getActivity().getSupportFragmentManager(), FragmentPagerItems.with(getActivity()).add("人气", IndianaHot_Fragment.class).add("最新", IndianaNew_Fragment.class).create());
        presenter.getData();
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
        // the broadcast list scrolls by itself only; swallow touches
        indiana_ad_lv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {

                return true;
            }
        });
        header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {
            @Override
            public void onHeadClick(HeadView.Dir dir, View view) {
                // Only the Right direction is handled; every other header click falls through and
                // is ignored.
                switch (dir) {
                    case Right:
                        if (Member.isNull()) {
                            goTo(DialogLoginActivity.class);
                        } else {
                            goTo(MyIndianaActivity.class);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_indiana;
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void getlist(final DuobaoWinBroadcastResponse response) {

        mainAdapter = new IndianaMainAdapter(getContext(), response.getList(), R.layout.item_indiana_textview, null);
        indiana_ad_lv.setAdapter(mainAdapter);
        // Cancelling first means repeated getlist calls never leave two tickers advancing the same
        // list.
        if (timer != null) {
            timer.cancel();
        }
        // A daemon timer thread does not by itself keep the process alive.
        timer = new Timer(true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // This runs on the timer thread; once the fragment is detached there is no
                // activity, and the tick is skipped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // setSelection touches a view, so the change is posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The index wraps once it reaches the list size, then is post-incremented.
                        // With 3 entries, the selected positions run 1, 2, 0, 1, 2, and so on.
                        if (currentIndex >= response.getList().size()) {
                            currentIndex = 0;
                        }
                        indiana_ad_lv.setSelection(currentIndex++);
                    }
                });
            }
        };
        // The first tick fires after 2000 ms, then one fires every 2000 ms.
        timer.schedule(task, 2000, 2000);
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops ticks once the view is gone, and clearing the field lets a later
        // getlist start a new timer cleanly.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
