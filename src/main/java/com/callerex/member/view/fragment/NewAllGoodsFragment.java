package com.callerex.member.view.fragment;

import android.view.View;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.ProductItem;
import com.callerex.member.R;
import com.callerex.member.adapter.ProductGridAdapter;
import com.callerex.member.view.activity.view.IAllGoodsView;
import com.callerex.member.view.base.FormBaseFragment;

import java.util.List;

/**
 * Every IAllGoodsView callback here is a no-op. Lists, category data and click events handed to
 * this fragment are dropped, and its page is empty.
 */
public class NewAllGoodsFragment extends FormBaseFragment implements IAllGoodsView, View.OnClickListener {


    @Override
    protected void init() {

    }

    /**
     * 设置GridView 的adapter
     * @param adapter
     */
    @Override
    public void setGridAdapter(ProductGridAdapter adapter) {

    }

    @Override
    public void refresh(List<DProduct> list) {

    }

    @Override
    public void more(List<DProduct> lis, boolean hasMore) {

    }

    /**
     * 设置是否可以加载更多
     * @param b
     */
    @Override
    public void setIsCanMore(boolean b) {

    }

    @Override
    public void setCat(List<ProductItem> productItem) {

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_null;
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void onClick(View view) {

    }
}
