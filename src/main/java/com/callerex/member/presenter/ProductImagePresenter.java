/*
 * Fetches the magazine-style images of one product for a given product id and shop id, sending the
 * request with category "MAGAZINE" and the device IMEI. The result is handed to the
 * IProductImageView as a MagazineAdapter. Nothing is cached, so each getData call goes to the
 * network. The result Code decides between showing the list, a timeout notice, or the code's
 * string form as an error message.
 */
package com.callerex.member.presenter;

import com.taltavel.api.request.ProductGetDetailRequest;
import com.taltavel.api.response.MagazineResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.MagazineAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IProductImageView;
import com.callerex.member.widget.SimpleHUD;

public class ProductImagePresenter {

    private IProductImageView productImageView;
    private IHwcBizMain iHwcBizMainImpl;
    /**
     * Replaced on every non-empty OK reply; only the view holds it afterwards.
     */
    private MagazineAdapter adapter;

    public ProductImagePresenter(IProductImageView productImageView) {
        this.productImageView = productImageView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    /**
     * Both ids are passed to the request as given. If the reply is OK but has an empty or missing
     * entity list, the view is left untouched and no error is shown.
     */
    public void getData(Long pid, Long shop_id) {
        ProductGetDetailRequest p = new ProductGetDetailRequest();
        p.setPid(pid);
        p.setShop_id(shop_id);
        p.setCat("MAGAZINE");
        p.setImei(Constant.IMEI);
        iHwcBizMainImpl.getOneProductImages(p, productImageView.getContext(), new IResult<MagazineResponse>() {
            @Override
            public void result(MagazineResponse obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.getEntities() != null && obj.getEntities().size() > 0) {
                            adapter = new MagazineAdapter(productImageView.getContext(),obj.getEntities(),R.layout.item_magazine,null);
                            productImageView.setList(adapter);
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(productImageView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(productImageView.getContext(), code + "");
                        break;
                }
            }
        });
    }
}
