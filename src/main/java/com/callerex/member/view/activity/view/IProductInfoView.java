/*
 * Extends LoadDataView with callbacks around one DProduct: its data, a string list for the
 * gallery, an adapter, and attention state through paired setAttenImg and setUnAttenImg calls. It
 * also passes a hide flag, a no-argument noGoods, suite and dialog responses, and the shop's data.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.DShop;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.response.ProductSuiteGetResponse;
import com.callerex.member.adapter.ProductInfoAdapter;
import com.callerex.member.widget.dialogplus.DialogPlus;

import java.util.List;

/**
 * 商品详情接口
 */
public interface IProductInfoView extends LoadDataView {

    void setList(ProductInfoAdapter infoAdapter);

    void setAdGalleryImg(List<String> list);

    void showDisCodeDialog(ResponseBase body);

    void setGoodsInfo(DProduct mItem);

    void setAttenImg();

    void setUnAttenImg();

    void hideMore(boolean b);

    void noGoods();

    /**
     * doBuy has two overloads; this one also passes the DialogPlus, while the next one leaves it
     * out.
     */
    void doBuy(DProduct mItem, int productNum, DialogPlus dialogplus);

    void doBuy(DProduct mItem, int productNum);

    void setMobile(DShop data);

    void openProductSuite(ProductSuiteGetResponse body);
}
