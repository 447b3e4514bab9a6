/*
 * Shows a shop's products in a grid, with shortcuts to the wheel and scratch games. init reads the
 * shop id from the host activity's intent and passes it to MoreShopIndexPresenter. The presenter
 * then supplies the grid adapter and the shop name through the IMoreShopIndexView callbacks. Taps
 * on the grid read the product and shop ids from presenter.adapter.
 */
package com.callerex.member.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.callerex.member.R;
import com.callerex.member.adapter.HorizontalListViewAdapter;
import com.callerex.member.presenter.MoreShopIndexPresenter;
import com.callerex.member.view.activity.luckdraw.ScratchActivity;
import com.callerex.member.view.activity.luckdraw.TurntableActivity;
import com.callerex.member.view.activity.product.ProductInfoActivity;
import com.callerex.member.view.activity.shop.MoreShopInfoActivity;
import com.callerex.member.view.activity.view.IMoreShopIndexView;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.MyGridView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

public class MoreShopIndexFragment extends FormBaseFragment implements IMoreShopIndexView {
    @ViewInject(R.id.gridview)
    private MyGridView gridview;
    private MoreShopIndexPresenter presenter = new MoreShopIndexPresenter(this);//逻辑
    private Long sid;//店铺id


    @Override
    protected void init() {
        gridview.setFocusable(false);
        // The shop id is stored under the key "0", and -1 is used when the intent lacks it.
        sid = getActivity().getIntent().getLongExtra("0", -1);//店铺id
        presenter.setData(sid);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fm_moreshopindex;
    }


    @Override
    public void setGridAdapter(HorizontalListViewAdapter adapter) {
        gridview.setAdapter(adapter);
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    /**
     * 商品选中
     *
     * @param parent   适配器
     * @param view     item
     * @param position 位置
     * @param id       id
     */
    @OnItemClick(value = {R.id.gridview})
    public void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the tapped product straight from the presenter's adapter, so the grid must be
        // showing that same adapter for the positions to match.
        goTo(ProductInfoActivity.class, presenter.adapter.getItem(position).getPid(), presenter.adapter.getItem(position).getShop_id());

    }

    /**
     * 点击大转盘
     */
    @OnClick(R.id.wheel_img)
    public void goLucklyPan(View v) {
        goTo(TurntableActivity.class);
    }

    /**
     * 刮刮乐
     */
    @OnClick(R.id.scratch_img)
    public void goGua(View v) {
        goTo(ScratchActivity.class);
    }


    @Override
    public void setShopMsg(final String name) {
        // The cast requires the host to be a MoreShopInfoActivity; any other host throws
        // ClassCastException before the title is set.
        MoreShopInfoActivity activity = (MoreShopInfoActivity) getActivity();
        activity.header.setTitle(name);
    }


}
