/*
 * Shows an XListView with pull-to-refresh and auto-loading, whose adapter MyCodePresenter supplies
 * through setList. init configures the list and asks the presenter for index 0. The list's refresh
 * and load-more callbacks each wait 2.5 seconds on a Handler, then update mIndex and request data
 * again. The presenter reports back through setList, clearLoadPage and showErrorPage.
 */
package com.callerex.member.view.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.callerex.member.R;
import com.callerex.member.adapter.MyCodeAdapter;
import com.callerex.member.presenter.MyCodePresenter;
import com.callerex.member.view.activity.view.IMyCodeView;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.XListView;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CodeFragment extends FormBaseFragment implements IMyCodeView, XListView.IXListViewListener {

    @ViewInject(R.id.load_page)
    private View load_page;

    private Handler mHandler;

    @ViewInject(R.id.listview)
    private XListView listview;
    
    /**
     * Index passed to presenter.setData. It is 0 at first and after a refresh, then rises by one
     * per load-more: 0, 1, 2 and so on.
     */
    private int mIndex = 0;
    
    private MyCodePresenter presenter = new MyCodePresenter(this);
    
    @ViewInject(R.id.nodata_page)
    private View nodata_page;
    @ViewInject(R.id.nodata_but)
    private Button nodata_but;
    @ViewInject(R.id.nodata_tv)
    private TextView nodata_tv;
    
    @Override
    protected void init() {
        // Created in init, on the thread running onCreateView, so the posted runnables run on that
        // thread too.
        mHandler = new Handler();
        listview.setPullRefreshEnable(true);
        listview.setPullLoadEnable(true);
        listview.setAutoLoadEnable(true);
        listview.setXListViewListener(this);
        listview.setRefreshTime(getTime());
        presenter.setData(mIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fm_code;
    }

    @Override
    public void onRefresh() {
        // The request waits 2500 ms before the index is reset or anything is sent.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Refresh resets mIndex to 0, so a later load-more continues from the first
                // index.
                mIndex = 0;
                presenter.setData(mIndex);
                // onLoad runs as soon as setData returns, so the indicators stop without waiting
                // for the presenter's answer.
                onLoad();
            }
        }, 2500);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIndex++;
                presenter.setData(mIndex);
                onLoad();
            }
        }, 2500);
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Drops pending delayed refresh or load runnables so none runs against a destroyed
            // fragment's views.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Ends both the refresh and load-more indicators and stamps the refresh label with the current
     * time.
     */
    private void onLoad() {
        listview.stopRefresh();
        listview.stopLoadMore();
        listview.setRefreshTime(getTime());
    }

    @Override
    public void clearLoadPage() {
        GONE(load_page);
    }

    @Override
    public void showErrorPage() {
        // Shows the empty page with its own message and button text; the list's adapter is left as
        // it is.
        VISIBLE(nodata_page);
        nodata_tv.setText("没有关注过商品呢!");
        nodata_but.setText("马上去看看");
    }

    @Override
    public void setList(MyCodeAdapter adapter) {
        // Hides the empty page and installs the given adapter; each call replaces the previous
        // one.
        GONE(nodata_page);
        listview.setAdapter(adapter);
    }
}
