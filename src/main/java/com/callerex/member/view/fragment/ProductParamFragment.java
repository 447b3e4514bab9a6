/*
 * Shows the product's parameter list as the second page of the product detail pager. init reads
 * the same intent extras as the upper section: product id under "0" and shop id under "1", with -1
 * when missing. It then asks its own ProductInfoPresenter for the goods; that presenter is
 * separate from the one in ProductInfoUpFragment, so each fragment makes its own request. Of the
 * IProductInfoView callbacks only setList acts, placing the presenter's adapter on the
 * CustListView; the others have empty bodies.
 */
package com.callerex.member.view.fragment;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.DShop;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.response.ProductSuiteGetResponse;
import com.callerex.member.R;
import com.callerex.member.adapter.ProductInfoAdapter;
import com.callerex.member.presenter.ProductInfoPresenter;
import com.callerex.member.view.activity.view.IProductInfoView;
import com.callerex.member.view.base.FormBaseFragment;
import com.callerex.member.widget.CustListView;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class ProductParamFragment extends FormBaseFragment implements IProductInfoView {
    
    @ViewInject(R.id.listview)
    private CustListView listview;

    private ProductInfoPresenter presenter = new ProductInfoPresenter(this);
    private Long shop_id;
    private Long pid;

    @Override
    protected void init() {
        pid = getActivity().getIntent().getLongExtra("0", -1);
        shop_id = getActivity().getIntent().getLongExtra("1", -1);
        presenter.setGoodsInfo(pid, shop_id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_productparam;
    }

    @Override
    public void clearLoadPage() {
        
    }

    @Override
    public void showErrorPage() {
        
    }
    
    @Override
    public void setList(ProductInfoAdapter adapter) {
        // The adapter is built by the presenter; this fragment only attaches it, so the rows shown
        // depend entirely on what the presenter puts in it.
        listview.setAdapter(adapter);
    }

    @Override
    public void setAdGalleryImg(List<String> webPurls) {
        
    }

    @Override
    public void setGoodsInfo(DProduct obj) {
        
    }

    @Override
    public void showDisCodeDialog(ResponseBase base) {
        
    }

    @Override
    public void hideMore(boolean flag) {

    }

    @Override
    public void noGoods() {

    }

    @Override
    public void doBuy(DProduct obj, int productNum) {
        
    }

    @Override
    public void openProductSuite(ProductSuiteGetResponse productSuiteGetResponse) {
        
    }

    @Override
    public void setAttenImg() {
        
    }

    @Override
    public void setUnAttenImg() {
        
    }

    @Override
    public void setMobile(DShop shopInfo) {
        
    }

    @Override
    public void doBuy(DProduct obj, int productNum, DialogPlus dialog) {
        
    }
}
