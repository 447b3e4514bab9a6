/*
 * Lists the user's DuobaoOrder records one page at a time, with IndianaRecordPresenter calling
 * back into refresh, more, showCode and showErrorPage through IndiannaRecordView. init registers
 * on EventBus and binds an adapter to the shared records list. initListener wires the adapter's
 * row actions, a pull-down header that reloads page 1 and an auto load-more footer that asks for
 * the next page, then fires the first request. Row actions hand an order or a DuobaoProduct to the
 * next activity as a sticky EventBus event before navigating, and a posted Boolean true reloads
 * page 1.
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

public class IdianaMyRecordsFragment extends FormBaseFragment implements IndiannaRecordView{

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * never needs a new reference.
     */
    private List<DuobaoOrder> records;
    private IdianaMyRecordsAdapter adapter;

    @ViewInject(R.id.listview) private ListView mListView;
    @ViewInject(R.id.nodata_page) private View nodata_page;
    @ViewInject(R.id.nodata_tv) private TextView nodata_tv;
    @ViewInject(R.id.nodata_iv) private ImageView nodata_iv;
    @ViewInject(R.id.nodata_but) private Button nodata_but;
    @ViewInject(R.id.load_more_list_view_ptr_frame) private PtrFrameLayout mPtrFrameLayout;
    @ViewInject(R.id.load_more_container) LoadMoreListViewContainer load_more_container;
    /**
     * Last page requested. Load-more increments it before asking, and refresh sets it back to 1.
     */
    private int mIndex=1;
    private IndianaRecordPresenter presenter = new IndianaRecordPresenter(this);
    @Override protected void init() {
        // Registration lets isRefresh receive Boolean events from the default bus. onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        // Sizes the empty-state image to 280 by 280 through ViewTransformUtil before the image is
        // set.
        ViewTransformUtil.layoutParams(nodata_iv,nodata_iv.getLayoutParams(),280,280);
        nodata_iv.setImageResource(R.drawable.duobao_default);
        records = new ArrayList<>();
        // initListener calls registerCallback on this adapter, so the adapter has to exist before
        // that method runs.
        adapter = new IdianaMyRecordsAdapter(getContext(),records,R.layout.item_idiana_records,bitmapUtils);
        mListView.setAdapter(adapter);
    }

    @Subscribe
    public void isRefresh(Boolean refresh){
        if(refresh){
            presenter.getMyDuobaoRecord(1);
            showProgressDialog(null);
        }
    }

    @Override
    public void initListener() {
        adapter.registerCallback(new IdianaMyRecordsAdapter.Callback() {
            @Override
            public void goDetail(DuobaoOrder order) {
                // The order's rid is the only value passed to the detail screen.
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
                // Only pid and periods are copied into a fresh DuobaoProduct, which the product
                // screen picks up as a sticky event.
                DuobaoProduct product = new DuobaoProduct();
                product.setPid(item.getPid());
                product.setPeriods(item.getPeriods());
                EventBus.getDefault().postSticky(product);
                goTo(NewIndianaProductActivity.class);
            }

            @Override
            public void showCode(DuobaoOrder item) {
                // The answer comes back later through showCode(String[]), which opens the dialog.
                presenter.searchMyDuobaoRecords(item.getRid(),item.getPeriods());
            }

            @Override
            public void goCalulate(DuobaoOrder item) {
                DuobaoProduct product = new DuobaoProduct();
                product.setPid(item.getPid());
                product.setPeriods(item.getPeriods());
                EventBus.getDefault().postSticky(product);
                goTo(IndianaCalculateActivity.class);
            }
        });

        // The update-time key is the class's simple name, so this screen keeps its own
        // last-refresh time.
        final PullToRefreshHeadView headView = new PullToRefreshHeadView(getContext());
        headView.setLastUpdateTimeKey(getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(headView);
        mPtrFrameLayout.addPtrUIHandler(headView);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests mListView rather than the passed content view, so a pull only starts a
                // refresh when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always reloads from page 1, and refresh then resets mIndex.
                presenter.getMyDuobaoRecord(1);
            }
        });

        // With auto load-more on, reaching the end of the list requests the next page without a
        // tap on the footer.
        load_more_container.setAutoLoadMore(true);
        PullToRefreshFooter footer = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(footer);
        load_more_container.setLoadMoreUIHandler(footer);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Increments before requesting, so after a refresh has set mIndex to 1, the first
                // load-more asks for page 2.
                mIndex++;
                presenter.getMyDuobaoRecord(mIndex);
            }
        });
        presenter.getMyDuobaoRecord(1);
        showProgressDialog(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_idiana_my_log;
    }

    @Override
    public void refresh(List<DuobaoOrder> list) {
        // Undoes an earlier empty result, which hid the container and showed the empty panel.
        GONE(nodata_page);
        VISIBLE(load_more_container);
        records.clear();
        records.addAll(list);
        adapter.notifyDataSetChanged();
        // Stops the header animation whether this load came from a pull or from code.
        mPtrFrameLayout.refreshComplete();
        // Picks the footer state from the result size. An empty result shows the empty panel.
        // Fewer rows than page_size, for example 7 when page_size is 10, stops further loading. A
        // full page keeps load-more enabled.
        if(records.size() <= 0){
            showErrorPage();
        }else if(records.size() < presenter.page_size){
            load_more_container.loadMoreFinish(true,false);
        }else{
            load_more_container.loadMoreFinish(false,true);
        }
        // Resets paging so the next load-more asks for page 2.
        mIndex = 1;
    }

    @Override
    public void more(List<DuobaoOrder> list, boolean hasMore) {
        // Appends the next page. hasMore from the presenter decides whether the footer keeps
        // loading.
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
        // Empties the list and hides the container so old rows do not stay behind the empty panel.
        records.clear();
        GONE(load_more_container);
        adapter.notifyDataSetChanged();
        VISIBLE(nodata_page);
        nodata_tv.setText("暂无夺宝记录…");
        nodata_but.setText("马上去看看");
        // The button gets its label but stays hidden on this screen.
        INVISIBLE(nodata_but);
    }
    @Override
    public void onDestroy() {
        // Unregisters before the parent teardown so no Boolean event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
