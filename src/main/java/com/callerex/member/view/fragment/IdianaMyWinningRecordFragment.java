/*
 * Lists the user's winning DuobaoOrder records one page at a time, with IndianaRecordPresenter
 * loading them through geWinRecord and answering through IndiannaRecordView. init registers on
 * EventBus, sizes the empty-state image and binds an adapter to the records list that the fragment
 * owns. initListener wires row actions that post sticky events before opening the detail, address,
 * product and calculation screens. It also adds a pull-down header that reloads page 1 and an auto
 * load-more footer that asks for the next page, then fires the first request. A posted Boolean
 * true reloads from page 1 as well.
 */
package com.callerex.member.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltavel.api.base.DuobaoOrder;
import com.taltavel.api.base.DuobaoProduct;
import com.taltavel.api.response.DuobaoOrderDetailResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.IdianaMyRecordsAdapter;
import com.callerex.member.presenter.IndianaRecordPresenter;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.Indiana.IndianaAddressActivity;
import com.callerex.member.view.activity.Indiana.IndianaCalculateActivity;
import com.callerex.member.view.activity.Indiana.IndiannaGetDetailActivity;
import com.callerex.member.view.activity.Indiana.NewIndianaProductActivity;
import com.callerex.member.view.activity.view.IndiannaRecordView;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.PullToRefreshFooter;
import com.callerex.member.widget.PullToRefreshHeadView;
import com.lidroid.xutils.view.annotation.ViewInject;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IdianaMyWinningRecordFragment extends FormBaseFragment implements IndiannaRecordView{
    /**
     * Backing list handed to the adapter. refresh, more and showErrorPage change it in place and
     * then notify the adapter.
     */
    private List<DuobaoOrder> records;
    @ViewInject(R.id.listview) private ListView mListView;
    private IdianaMyRecordsAdapter adapter;
    @ViewInject(R.id.nodata_page) private View nodata_page;
    @ViewInject(R.id.nodata_tv) private TextView nodata_tv;
    @ViewInject(R.id.nodata_iv) private ImageView nodata_iv;
    @ViewInject(R.id.nodata_but) private Button nodata_but;
    @ViewInject(R.id.load_more_list_view_ptr_frame) private PtrFrameLayout mPtrFrameLayout;
    @ViewInject(R.id.load_more_container) LoadMoreListViewContainer load_more_container;
    /**
     * Page counter for load-more. It is incremented before each request and set back to 1 after
     * every refresh.
     */
    private int mIndex=1;
    private IndianaRecordPresenter presenter = new IndianaRecordPresenter(this);

    @Override protected void init() {
        // Needed so isRefresh hears Boolean events. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        ViewTransformUtil.layoutParams(nodata_iv,nodata_iv.getLayoutParams(),280,280);
        nodata_iv.setImageResource(R.drawable.duobao_default);
        records = new ArrayList<>();
        // initListener registers the row callback on this adapter, so it relies on init having
        // created it.
        adapter = new IdianaMyRecordsAdapter(getContext(),records,R.layout.item_idiana_records,bitmapUtils);
        mListView.setAdapter(adapter);
    }

    @Subscribe
    public void isRefresh(Boolean refresh){
        if(refresh){
            presenter.geWinRecord(1);
            showProgressDialog(null);
        }
    }

    @Override
    public void initListener() {
        adapter.registerCallback(new IdianaMyRecordsAdapter.Callback() {
            @Override
            public void goDetail(DuobaoOrder order) {
                // Opens the detail screen with the order's rid as its only argument.
                goTo(IndiannaGetDetailActivity.class,order.getRid());
            }

            @Override
            public void goAddress(DuobaoOrder item) {
                // 使用eventBus跳转
                EventBus.getDefault().postSticky(item);
                goTo(IndianaAddressActivity.class);
            }

            @Override
            public void goProductDetail(DuobaoOrder item) {
                // Builds a product carrying only pid and periods. The product screen takes it from
                // the sticky event.
                DuobaoProduct product = new DuobaoProduct();
                product.setPid(item.getPid());
                product.setPeriods(item.getPeriods());
                EventBus.getDefault().postSticky(product);

                goTo(NewIndianaProductActivity.class);
            }

            @Override
            public void showCode(DuobaoOrder item) {
                // The codes come back asynchronously through showCode(String[]), which shows them
                // in a dialog.
                presenter.searchMyDuobaoRecords(item.getRid(),item.getPeriods());
            }

            @Override
            public void goCalulate(DuobaoOrder item) {
                // Same pid and periods hand-off as the product screen, but it opens the
                // calculation screen.
                DuobaoProduct product = new DuobaoProduct();
                product.setPid(item.getPid());
                product.setPeriods(item.getPeriods());
                EventBus.getDefault().postSticky(product);
                goTo(IndianaCalculateActivity.class);
            }
        });

        final PullToRefreshHeadView headView = new PullToRefreshHeadView(getContext());
        // Keys the last-update time by class name, so it is kept apart from other screens using
        // the same header view.
        headView.setLastUpdateTimeKey(getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(headView);
        mPtrFrameLayout.addPtrUIHandler(headView);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks mListView itself, so a pull is only accepted when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always asks for page 1, and refresh then puts mIndex back to 1.
                presenter.geWinRecord(1);
            }
        });

        // The next page is requested automatically once the list is scrolled to its end.
        load_more_container.setAutoLoadMore(true);
        PullToRefreshFooter footer = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(footer);
        load_more_container.setLoadMoreUIHandler(footer);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // After a refresh mIndex is 1, so the first load-more requests page 2 and the next
                // one page 3.
                mIndex++;
                presenter.geWinRecord(mIndex);
            }
        });
        presenter.geWinRecord(1);
        showProgressDialog(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_idiana_my_log;
    }

    @Override
    public void refresh(List<DuobaoOrder> list) {
        // Shows the list again in case an earlier empty result had switched to the empty panel.
        GONE(nodata_page);
        VISIBLE(load_more_container);
        records.clear();
        records.addAll(list);
        adapter.notifyDataSetChanged();
        // Ends the pull animation in every case, including the first load, which did not start
        // with a pull.
        mPtrFrameLayout.refreshComplete();
        // An empty result shows the empty panel. A partial page, for example 4 rows when page_size
        // is 10, ends paging. A full page leaves load-more on.
        if(records.size() <= 0){
            showErrorPage();
        }else if(records.size() < presenter.page_size){
            load_more_container.loadMoreFinish(true,false);
        }else{
            load_more_container.loadMoreFinish(false,true);
        }
        // Puts paging back to page 1 so load-more continues from page 2.
        mIndex = 1;
    }

    @Override
    public void more(List<DuobaoOrder> list, boolean hasMore) {
        // Adds the page to the end of the list. The presenter's hasMore tells the footer whether
        // to keep loading.
        records.addAll(list);
        mPtrFrameLayout.refreshComplete();
        load_more_container.loadMoreFinish(false,hasMore);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDuobaoDetail(DuobaoOrderDetailResponse obj) {

    }

    @Override
    public void showCode(String[] strs) {
        DialogUtil.showDuoBaoDialog(getContext(),strs);
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {
        // Drops stale rows and hides the container before the empty panel is shown.
        records.clear();
        GONE(load_more_container);
        adapter.notifyDataSetChanged();
        VISIBLE(nodata_page);
        nodata_tv.setText("离人品爆发还有一步之遥，再试试吧");
        nodata_but.setText("马上去看看");
        // The button is given text but left hidden.
        INVISIBLE(nodata_but);
    }
    @Override
    public void onDestroy() {
        // Unregistering first stops Boolean events from arriving during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
