/*
 * Shows the products the user follows in a pull-to-refresh list with automatic paging, where
 * tapping a row opens product detail and a row can be deleted. The pull header and load-more
 * footer call FollowProductPresenter.refresh() and more(page). The results come back through
 * refresh and more, which replace or extend productList and set whether more pages may load. The
 * adapter's delete callback passes the product and position to presenter.delCollection. delItem
 * removes a row by position and switches to the no-data page when the list empties.
 */
package com.callerex.member.view.activity.my;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.taltavel.api.base.DProduct;
import com.callerex.member.R;
import com.callerex.member.adapter.FollowProductAdapter;
import com.callerex.member.presenter.FollowProductPresenter;
import com.callerex.member.view.activity.product.NewProductCategoryActivity;
import com.callerex.member.view.activity.product.NewProductInfoActivity;
import com.callerex.member.view.activity.view.IFollowProductView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.PullToRefreshFooter;
import com.callerex.member.widget.PullToRefreshHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_follow_product)
public class FollowProductActivity extends BaseActivity implements IFollowProductView {

    @ViewInject(R.id.listview)
    private ListView mListView;


    @ViewInject(R.id.nodata_page)
    private View nodata_page;
    @ViewInject(R.id.nodata_tv)
    private TextView nodata_tv;
    @ViewInject(R.id.nodata_but)
    private Button nodata_but;

    @ViewInject(R.id.load_more_container)
    LoadMoreListViewContainer load_more_container;

    @ViewInject(R.id.load_more_list_view_ptr_frame)
    private PtrFrameLayout mPtrFrameLayout;


    /**
     * Number of the last requested page. It is 1 after each refresh and is increased before each
     * more() call.
     */
    private int mIndex = 1;

    /**
     * Rows shown by the adapter. refresh, more, delItem and showErrorPage change it, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<DProduct> productList;
    private FollowProductAdapter followProductAdapter;

    private FollowProductPresenter presenter = new FollowProductPresenter(this);

    @Override
    protected void initView() {
        productList = new ArrayList<>();
        followProductAdapter = new FollowProductAdapter(getContext(), productList, R.layout.item_follow_product_list, null);
        mListView.setAdapter(followProductAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen gets the pid, shop id and name of the row at the tapped
                // position in productList.
                goTo(NewProductInfoActivity.class, productList.get(position).getPid(), productList.get(position).getShop_id(), productList.get(position).getName());
            }
        });

    }

    @Override
    protected void initListener() {
        setBack();
        PullToRefreshHeadView pullToRefreshHeadView = new PullToRefreshHeadView(getContext());
        pullToRefreshHeadView.setLastUpdateTimeKey(getClass().getSimpleName());
        mPtrFrameLayout.setHeaderView(pullToRefreshHeadView);
        mPtrFrameLayout.addPtrUIHandler(pullToRefreshHeadView);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the default check finds mListView scrolled to
                // its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });

        // Auto load-more requests the next page once the list end is reached.
        load_more_container.setAutoLoadMore(true);
        PullToRefreshFooter pullToRefreshFooter = new PullToRefreshFooter(getContext());
        load_more_container.setLoadMoreView(pullToRefreshFooter);
        load_more_container.setLoadMoreUIHandler(pullToRefreshFooter);
        load_more_container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The page is advanced before the request, so the first load-more after a refresh
                // asks for page 2.
                mIndex++;
                presenter.more(mIndex);
            }
        });

        // The first load starts before the progress dialog is shown, and it uses the same
        // presenter call as a pull.
        presenter.refresh();
        showProgressDialog(null);
        // A row's delete action passes the product and its position to the presenter. The list
        // itself changes only in delItem.
        followProductAdapter.registerCallback(new FollowProductAdapter.Callback() {
            @Override
            public void delGoods(DProduct product, int position) {
                presenter.delCollection(product, position);
            }
        });
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {
        // The items are emptied and paging is hidden so the no-data message replaces the list. The
        // button gets its text but is left invisible.
        productList.clear();
        GONE(load_more_container);
        followProductAdapter.notifyDataSetChanged();
        VISIBLE(nodata_page);
        nodata_tv.setText("没有关注过商品呢!");
        nodata_but.setText("马上去看看");
        INVISIBLE(nodata_but);
    }

    @OnClick(R.id.nodata_but)
    public void nodata_but(View view) {
        // Opens the product category screen with no extra arguments.
        goTo(NewProductCategoryActivity.class);
    }

    @Override
    public void refresh(List<DProduct> result) {
        GONE(nodata_page);
        VISIBLE(load_more_container);

        // A refresh replaces all rows, dropping pages loaded earlier.
        productList.clear();
        productList.addAll(result);
        followProductAdapter.notifyDataSetChanged();
        mPtrFrameLayout.refreshComplete();

        // 10 is the full-page size. An empty result shows the no-data page, 7 results pass hasMore
        // false, and 10 or more leave load-more on for page 2.
        if (productList.size() <= 0) {
            showErrorPage();
        } else if (productList.size() < 10) {
            load_more_container.loadMoreFinish(true, false);
        } else {
            load_more_container.loadMoreFinish(false, true);
        }
        // Paging restarts from page 1 whenever a refresh lands.
        mIndex = 1;
    }

    @Override
    public void more(List<DProduct> result, boolean hasMore) {
        // Rows are added after the existing ones. The presenter's hasMore alone decides whether
        // another page may load.
        productList.addAll(result);
        mPtrFrameLayout.refreshComplete();
        load_more_container.loadMoreFinish(false, hasMore);
        followProductAdapter.notifyDataSetChanged();
    }

    @Override
    public void delItem(int position) {
        // A position past the end, for example 5 with five rows, removes nothing. The empty check
        // and the adapter update still run.
        if (position < productList.size()) {
            productList.remove(position);
        }
        // Removing the last row switches to the no-data page, which also hides paging.
        if (productList.size() <= 0) {
            showErrorPage();
        }
        followProductAdapter.notifyDataSetChanged();
    }
}
