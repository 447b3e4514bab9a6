/*
 * Extends LoadDataView: DProduct lists come through refresh and through more with a boolean, and
 * adverts come with an int array named screeeWidths. It also passes a HotGoodsAdapter for the
 * menu, a ResponseBase for validateLocation, and two no-argument calls.
 */
package com.callerex.member.view.activity.view;

import com.taltavel.api.base.Advert;
import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.ResponseBase;
import com.callerex.member.adapter.HotGoodsAdapter;

import java.util.List;

/**
 * 商品接口
 */
public interface IMainFragView extends LoadDataView {

	public void more(List<DProduct> list, boolean b);
	public void refresh(List<DProduct> list);

    void setMenu(HotGoodsAdapter hotGoodsAdapter);
    public void setPromAd(List<Advert> list, int[]  screeeWidths);
    public void setProductisNull();

    public void notifyCarNum();

    public void validateLocation(ResponseBase response);
}
