/*
 * Shows the product's pictures in a list. init asks ProductImagePresenter for the data of the
 * product and shop ids read from the host activity's intent. The presenter hands back a ready
 * MagazineAdapter through setList.
 */
package com.callerex.member.view.fragment;

import com.callerex.member.R;
import com.callerex.member.adapter.MagazineAdapter;
import com.callerex.member.presenter.ProductImagePresenter;
import com.callerex.member.view.activity.view.IProductImageView;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.CustListView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 图文详情 tab: the product's magazine pictures, loaded as in ProductImageActivity for the
 * product ("0") and shop ("1") of the hosting activity.
 */
public class ProductPicFragment extends FormBaseFragment implements IProductImageView {

    @ViewInject(R.id.listview)
    private CustListView listview;

    /**
     * Created with the fragment as its view when the fragment is constructed, so it exists before
     * init runs.
     */
    private ProductImagePresenter presenter = new ProductImagePresenter(this);

    @Override
    protected void init() {
        // Each id is -1 when its extra is missing; an id put as an int extra also reads as -1,
        // since getLongExtra needs a long.
        presenter.getData(getActivity().getIntent().getLongExtra("0", -1), getActivity().getIntent().getLongExtra("1", -1));
    }

    @Override
    public int getLayoutId() {
        // This layout must contain R.id.listview for the injected field.
        return R.layout.fragment_productparam;
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void setList(MagazineAdapter adapter) {
        // setList must arrive after view injection, or listview is still null.
        listview.setAdapter(adapter);
    }
}
