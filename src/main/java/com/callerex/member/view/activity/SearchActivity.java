/*
 * Product search screen: it shows saved search history and hot search terms from SearchPresenter.
 * A search started from the keyboard, the search button, a history row or a hot term resets to
 * page 1 and asks the presenter for results. getListSuccess then hides the history and hot panels
 * and shows the results, while showErrorPage shows the no-data page. mIndex, query and iscanmore
 * are shared by every entry point and by the scroll listener that loads further pages, and the
 * presenter turns paging off through setIsCanMore. History entries are kept with DbUtils in the
 * local "hwc_member" database.
 */
package com.callerex.member.view.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.SearchHistory;
import com.callerex.member.R;
import com.callerex.member.adapter.HotSearchAdapter;
import com.callerex.member.adapter.ProductGridAdapter;
import com.callerex.member.adapter.SearchAdapter;
import com.callerex.member.adapter.SearchGoodsAdapter;
import com.callerex.member.anno.ViewTransform;
import com.callerex.member.presenter.SearchPresenter;
import com.callerex.member.util.MyRefreshListener;
import com.callerex.member.view.activity.product.NewProductInfoActivity;
import com.callerex.member.view.activity.view.ISearchView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.PullToRefreshLayout;
import com.callerex.member.widget.PullableListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.List;

@ContentView(R.layout.activity_search)
public class SearchActivity extends BaseActivity implements ISearchView {

    @ViewInject(R.id.refresh_view)
    private PullToRefreshLayout refresh_view;
    @ViewInject(R.id.listview)
    private PullableListView listview;


    @ViewTransform(width = 180)
    @ViewInject(R.id.search_et)
    private EditText search_et;

    private MyRefreshListener myRefreshListener;
    /**
     * Current result page, starting at 1. Every new search resets it to 1, and each scroll trigger
     * adds one.
     */
    private int mIndex = 1;
    @ViewInject(R.id.nodata_page)
    private View nodata_page;
    @ViewInject(R.id.nodata_but)
    private Button nodata_but;
    @ViewInject(R.id.nodata_tv)
    private TextView nodata_tv;
    private SearchPresenter presenter = new SearchPresenter(this);
    /**
     * The last query issued; scroll paging reuses it to fetch the following pages.
     */
    private String query;
    /**
     * Set by the presenter through setIsCanMore; while it is false, scrolling requests no more
     * pages.
     */
    private boolean iscanmore = true;
    @ViewInject(R.id.history_listview)
    private ListView history_listview;
    @ViewInject(R.id.history_rl)
    private RelativeLayout history_rl;
    @ViewInject(R.id.empty_tv)
    private TextView empty_tv;
    @ViewInject(R.id.quit_bt)
    private Button quit_bt;
    @ViewInject(R.id.hot_search_rl)
    private RelativeLayout hot_search_rl;
    @ViewInject(R.id.hot_search_gv)
    private GridView hot_search_gv;

    @Override
    protected void initView() {
        presenter.setGridData2();

        presenter.hotSearch();
        initAdapter();

    }

    private void initAdapter() {

    }

    @Override
    protected void initListener() {

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        myRefreshListener = new MyRefreshListener(this, new MyRefreshListener.Callback() {
            @Override
            public void refresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-to-refresh reloads nothing; it only reports the refresh as finished with 0.
                pullToRefreshLayout.refreshFinish(0);
            }

            @Override
            public void loadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        refresh_view.setOnRefreshListener(myRefreshListener);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Fires when the last visible row is within three rows of the end. With 20 rows,
                // first visible 15 and 3 visible, 18 > 17, so the next page is requested. The
                // visibleItemCount check matters for an empty list, where 0 + 0 > -3 would
                // otherwise fire.
                if (visibleItemCount + firstVisibleItem > totalItemCount - 3 && visibleItemCount != 0) {


                    if (iscanmore) {
                        mIndex = mIndex + 1;
                        presenter.searchProducts(query, mIndex, null);
                    }
                }


            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it, and
                // false leaves every other action to its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);//强制隐藏键盘

                    }
                    // A new search always restarts at page 1 with the field's current text.
                    mIndex = 1;
                    query = getViewValue(search_et);
                    presenter.searchProducts(query, mIndex, null);

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void setGridAdapter2(SearchAdapter adapter) {

        history_listview.setAdapter(adapter);
    }

    @OnItemClick(R.id.listview)
    public void onGridItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        // Passes the clicked row's pid, shop id and name, taken from the presenter's list adapter,
        // to the product page.
        goTo(NewProductInfoActivity.class, presenter.listAdapter.getItem(position).getPid(), presenter.listAdapter.getItem(position).getShop_id(), presenter.listAdapter.getItem(position).getName());
    }

    @OnClick(R.id.back_iv)
    public void back_iv(View view) {
        finish();
    }

    @OnClick(R.id.quit_bt)
    public void forgetQuit(View view) {
        // Runs the search with the field's text, then records the text as history when it is not
        // empty.
        mIndex = 1;
        query = getViewValue(search_et);
        presenter.searchProducts(query, mIndex, null);
        SearchHistory sh = new SearchHistory();
        sh.setId(1L);
        sh.setName(search_et.getText().toString());
        if (!search_et.getText().toString().equals("")) {
            try {
                DbUtils dbUtils = DbUtils.create(getContext(), "hwc_member");
                // Rows with the same name are deleted before saving, so a term is stored only once
                // and the new row replaces the old one.
                List<SearchHistory> hostory = dbUtils.findAll(Selector.from(SearchHistory.class).where(WhereBuilder.b("name", "=", sh.getName())));
                dbUtils.deleteAll(hostory);
                dbUtils.save(sh);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); //强制隐藏键盘
        imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
    }

    @OnClick(R.id.empty_tv)
    public void forgetEmp(View view) {
        // Clears the list on screen first, then drops the whole SearchHistory table instead of
        // deleting its rows.
        history_listview.setAdapter(null);
        try {
            DbUtils dbUtils = DbUtils.create(getContext(), "hwc_member");
            dbUtils.dropTable(SearchHistory.class);
        } catch (DbException e) {
            e.printStackTrace();
        }


    }

    @OnItemClick(R.id.history_listview)
    public void onHistoryGridItemClick2(AdapterView<?> parent, View convertView, int position, long id) {
        mIndex = 1;
        // The term comes from the history adapter's row at the tapped position. It is also put
        // into the field, with the cursor placed at its end.
        query = presenter.adapter2.getItem(position).getName();
        presenter.searchProducts(presenter.adapter2.getItem(position).getName(), mIndex, null);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); //强制隐藏键盘
        imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        search_et.setText(query);
        search_et.setSelection(query.length());
    }

    @OnItemClick(R.id.hot_search_gv)
    public void onHotSearch(AdapterView<?> parent, View convertView, int position, long id) {
        mIndex = 1;
        // Same flow as a history tap, using the hot search item's word.
        query = presenter.hotSearchAdapter.getItem(position).getWord();
        presenter.searchProducts(query, mIndex, null);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); //强制隐藏键盘
        imm.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
        search_et.setText(query);
        search_et.setSelection(query.length());
    }

    @Override
    public void getListSuccess(SearchGoodsAdapter adapter) {
        // Results replace both the history panel and the hot search panel, and any earlier no-data
        // page is hidden.
        GONE(history_rl);
        GONE(nodata_page);
        GONE(hot_search_rl);
        listview.setAdapter(adapter);
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {
        VISIBLE(nodata_page);
        nodata_tv.setText("暂无您要搜索的商品!");
        INVISIBLE(nodata_but);
    }

    @Override
    public void setShopGrid(ProductGridAdapter adapter) {
    }

    @Override
    public void setIsCanMore(boolean b) {
        iscanmore = b;
    }

    @Override
    public void setHotSearchAdapter(HotSearchAdapter adapter) {

        hot_search_gv.setAdapter(adapter);
    }

}
