/*
 * Shopping cart screen: an expandable list whose groups are ShoppingCartBean entries, plus a
 * select-all icon, a running total and a settle button. Each onResume asks ShopCarPresenter for
 * the cart. setShopCarData then rebuilds the ShopCarAdapter, wires its listeners and expands every
 * group. The adapter reports quantity edits and deletions through its Callback to the presenter,
 * which answers through delAfter, updateError or noity. A static field holds the live instance for
 * other code while it exists.
 */
package com.callerex.member.view.activity.shop;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltavel.api.base.DProduct;
import com.callerex.member.R;
import com.callerex.member.adapter.ShopCarAdapter;
import com.callerex.member.bean.ShoppingCartBean;
import com.callerex.member.presenter.ShopCarPresenter;
import com.callerex.member.util.CommonUtil;
import com.callerex.member.util.OnShoppingCartChangeListener;
import com.callerex.member.util.ShoppingCartBiz;
import com.callerex.member.view.activity.view.IShopCarView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_shop_car)
public class ShopCarActivity extends BaseActivity implements IShopCarView {


    @ViewInject(R.id.listview)
    private ExpandableListView listview;

    @ViewInject(R.id.header)
    private LXHeadView header;
    @ViewInject(R.id.nodata_rr)
    private RelativeLayout nodata_rr;
    @ViewInject(R.id.bottombar_rl)
    private RelativeLayout bottombar_rl;
    @ViewInject(R.id.selectall_iv)
    private ImageView selectall_iv;
    @ViewInject(R.id.countmoney_tv)
    private TextView countmoney_tv;
    @ViewInject(R.id.settle_bt)
    private TextView settle_bt;

    private ShopCarAdapter adapter;    //Expandablelistview的Adapter

    /**
     * Its size drives expandAllGroup and the empty-view checks in setShopCarData and delAfter.
     */
    private List<ShoppingCartBean> data = new ArrayList<ShoppingCartBean>();

    private ShopCarPresenter presenter = new ShopCarPresenter(this);
    public static ShopCarActivity shopCarActivity;

    @Override
    protected void initView() {
        // Points the static field at the current instance; it is cleared again in onDestroy.
        shopCarActivity = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer instance's handle when an older instance is destroyed
        // after the newer one was created.
        if (shopCarActivity == this) {
            shopCarActivity = null;
        }
    }

    @Override
    protected void initListener() {
        setBack();

        // Passing null removes the default expand/collapse indicator drawn beside each group.
        listview.setGroupIndicator(null);

        //重写OnGroupClcik事件，屏蔽分组的伸缩事件
        listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener(){
            @Override
            public boolean onGroupClick(ExpandableListView parent,
                                        View v,
                                        int groupPosition, long id) {
                // Because the click is consumed, groups never collapse, and with expandAllGroup
                // every child stays visible.
                return true;
            }
        });
    }

    private void setAdapter() {
        // A new adapter is built on every data delivery (onResume, then setShopCarData, then
        // here), so all listeners below are registered again each time.
        adapter = new ShopCarAdapter(this);
        listview.setAdapter(adapter);

        adapter.setOnShoppingCartChangeListener(new OnShoppingCartChangeListener() {
            @Override
            public void onDataChange(String selectCount, String selectMoney) {
                // The selected count goes inside the settle label; for example, "3" becomes 结算(3).
                String countGoods = String.format("结算(%s)", selectCount);
                // A money string that fails to parse leaves the previous total on screen, and the
                // settle label below is still updated.
                try {
                    countmoney_tv.setText("￥"+CommonUtil.conversionDouble(Double.parseDouble(selectMoney)));
                }catch (Exception e){

                }
                settle_bt.setText(countGoods);
            }

            @Override
            public void onSelectItem(boolean isSelectedAll) {
                // ShoppingCartBiz sets the select-all icon from the adapter's all-selected flag.
                ShoppingCartBiz.checkItem(isSelectedAll, selectall_iv);
            }
        });

        adapter.registerCallback(new ShopCarAdapter.Callback() {
            @Override
            public void upd(DProduct orderProduct, String product_count) {
                // Quantity changes are forwarded to the presenter, and a failure comes back
                // through updateError with the same product and count.
                presenter.updateShopCart(orderProduct,product_count);

            }

            @Override
            public void del(DProduct orderProduct, int position, int childPosition) {
                 // Group and child positions travel with the request, so delAfter can remove the
                 // same child once the presenter answers.
                 presenter.delShopCart(orderProduct,position,childPosition);
            }
        });


        //全选和确认结算
        View.OnClickListener listener = adapter.getAdapterListener();
        // Select-all and settle share one listener supplied by the adapter. If it supplies none,
        // neither view gets click handling.
        if (listener != null) {
            selectall_iv.setOnClickListener(adapter.getAdapterListener());
            settle_bt.setOnClickListener(adapter.getAdapterListener());
        }
    }

    /**
     * 刷新ListView
     */
    private void updateListView() {
        adapter.setList(data);
        adapter.notifyDataSetChanged();
        // Groups are expanded after notifyDataSetChanged, so the list already knows the new group
        // count.
        expandAllGroup();
    }

    /**
     * 展开组
     */
    private void expandAllGroup(){
        // Expands each index of data; for example, 3 entries expand groups 0, 1 and 2.
        for (int i = 0; i < data.size(); i++) {
            listview.expandGroup(i);
        }
    }



    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void setShopCarData(List<ShoppingCartBean> data) {
        // The adapter is rebuilt before it is refreshed, and the empty view is shown only when
        // the new list is empty.
        this.data = data;
        setAdapter();
        updateListView();
        if (data.size() == 0) {
            nodata_rr.setVisibility(View.VISIBLE);
        } else {
            clearView();
        }
    }

    @Override
    public void noity(){
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delAfter(int position, int childPosition) {
        // After the adapter removes the child, data.size() decides whether to show the empty view.
        // This method only ever shows it.
        adapter.delGoods(position, childPosition);
        if (data.size()==0){
            nodata_rr.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateError(DProduct orderProduct, String product_count) {
        // Hands the failed product and its count back to the adapter.
        adapter.retureData(orderProduct, product_count);
    }

    @Override
    public void clearView(){
        nodata_rr.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart every time the screen comes to the foreground, so setShopCarData and
        // the adapter rebuild run again.
        presenter.getCartList();
    }


}
