/*
 * Shows a pull-to-refresh list of followed products and creates a FollowProductPresenter that
 * receives this fragment as its IFollowProductView. initListener gives the list a layout animation
 * and attaches a MyRefreshListener to the refresh layout. The listener's load-more callback
 * advances the page counters in mIndex and mRefreshIndex. showErrorPage replaces the list with an
 * empty-state panel, and the button on that panel opens NewProductCategoryActivity.
 */
package com.callerex.member.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.taltavel.api.base.DProduct;
import com.callerex.member.R;
import com.callerex.member.presenter.FollowProductPresenter;
import com.callerex.member.util.AnimationUtil;
import com.callerex.member.util.MyRefreshListener;
import com.callerex.member.view.activity.product.NewProductCategoryActivity;
import com.callerex.member.view.activity.view.IFollowProductView;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.PullToRefreshLayout;
import com.callerex.member.widget.PullableListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.List;

public class FollowProductrFragment extends FormBaseFragment implements IFollowProductView {

      /**
       * Page number for the most recent load-more request. It is copied from mRefreshIndex each
       * time the user pulls up.
       */
      private int mIndex =0;
      /**
       * Running page counter that starts at page 1 and is pre-incremented on every load-more.
       */
      private int mRefreshIndex =1;
     private MyRefreshListener myRefreshListener;
      @ViewInject(R.id.refresh_view) private PullToRefreshLayout refresh_view;
      @ViewInject(R.id.listview) private PullableListView listview;
      @ViewInject(R.id.nodata_page) private View nodata_page;
      @ViewInject(R.id.nodata_tv) private TextView nodata_tv;
      @ViewInject(R.id.nodata_but) private Button nodata_but;
      private FollowProductPresenter presenter = new FollowProductPresenter(this);
      @Override protected void init() {
      }

      @Override public int getLayoutId() {
            return R.layout.fragment_product;
      }

      @Override public void initListener() {
            listview.setLayoutAnimation(AnimationUtil.getListAnim());
            // The callback is only triggered once refresh_view is given this listener below, so
            // creating it here is not enough on its own.
            myRefreshListener = new MyRefreshListener(getActivity(), new MyRefreshListener.Callback() {
                  @Override public void refresh(PullToRefreshLayout pullToRefreshLayout) {
                  }

                  @Override public void loadMore(PullToRefreshLayout pullToRefreshLayout) {
                        // The pre-increment changes mRefreshIndex before the copy. Starting from
                        // 1, the first load-more sets both counters to 2 and the second sets both
                        // to 3.
                        mIndex = ++mRefreshIndex;
                  }
            });
            refresh_view.setOnRefreshListener(myRefreshListener);
      }

      @OnItemClick(R.id.listview) public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
      }

      @Override
      public void refresh(List<DProduct> list) {

      }

      @Override
      public void more(List<DProduct> list, boolean hasMore) {

      }

      @Override
      public void clearLoadPage() {

      }

      @Override
      public void showErrorPage() {
            // The empty-state text and button label are set each time the panel is shown, so the
            // shared nodata views always show this screen's wording.
            nodata_tv.setText("没有关注过商品呢!");
            nodata_but.setText("马上去看看");
            VISIBLE(nodata_page);
      }

      @Override public void delItem(int position) {

      }

      @OnClick(R.id.nodata_but)
      public void nodata_but(View v){
        // The empty-state button sends the user to the category screen so they can find products
        // to follow.
        goTo(NewProductCategoryActivity.class);
      }
}
