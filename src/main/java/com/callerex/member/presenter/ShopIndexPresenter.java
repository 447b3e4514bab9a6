/*
 * Drives a shop's home screen: it loads the shop's details and product grid, and lets the
 * signed-in member follow or unfollow the shop. Each public method builds a request stamped with
 * Constant.IMEI, shows the view's progress dialog and passes the request to the shared
 * IHwcBizMain. The IResult callback closes the dialog and then branches on the network Code. OK
 * with a successful body updates the view or shows a success message, and OK with a failed body
 * shows the server's msg. TIME_OUT goes to ErrorUtil, and any other code is shown as its string
 * form.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.AttentionShopCancelReuqest;
import com.taltavel.api.request.CollectionsRequest;
import com.taltavel.api.request.ShopInfoRequest;
import com.taltavel.api.response.ShopInfoResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.ProductGridAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IShopIndexView;
import com.callerex.member.widget.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

public class ShopIndexPresenter {
    /**
     * Receives all UI output and also supplies the context for every message and network call.
     */
    private IShopIndexView shopIndexView;
    /**
     * Obtained once through IHwcBizMainImpl.getInstance with App.mContext rather than the view's
     * context.
     */
    private IHwcBizMain iHwcBizMainImpl;
    /**
     * Public, and replaced only by a successful load that returns products; a load with no
     * products leaves the previous value in place.
     */
    public ProductGridAdapter adapter;

    public ShopIndexPresenter(IShopIndexView shopIndexView) {
        this.shopIndexView = shopIndexView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    public void setData(Long sid) {
        // sid must not be null, because comparing the Long with -1 unboxes it. A value of -1 is
        // treated as a failed shop lookup, so only an error message appears and no request is
        // sent.
        if (sid == -1)
            SimpleHUD.showErrorMessage(shopIndexView.getContext(), "获取门店信息失败");
        else {
            ShopInfoRequest sir = new ShopInfoRequest();
            sir.setShop_id(sid);
            sir.setNum(6);
            sir.setImei(Constant.IMEI);
            // The callback closes this dialog first, whatever Code comes back.
            shopIndexView.showProgressDialog(null);
            iHwcBizMainImpl.searchShopInfo(sir, shopIndexView.getContext(), new IResult<ShopInfoResponse>() {
                @Override
                public void result(ShopInfoResponse obj, Code code) {
                    shopIndexView.dismissProgressDialog();
                    switch (code) {
                        case OK:
                            if (obj.isSuccess()) {
                                // The promotion count reaches the view as text, built by string
                                // concatenation, so 3 becomes "3".
                                shopIndexView.setShopMsg(obj.getShopInfo(),obj.getPromotionCount()+"");
                                shopIndexView.setShopIcon(obj.getShopInfo().getOwner_avatar(), obj.getShopInfo().getPic_path());
                                // The grid adapter is built only for a non-null, non-empty product
                                // list; otherwise the view's grid is left untouched.
                                if (obj.getShopInfo().getProducts() != null && obj.getShopInfo().getProducts().size() > 0) {
                                    adapter = new ProductGridAdapter(shopIndexView.getContext(), obj.getShopInfo().getProducts(), R.layout.item_shop_product, null);
                                    shopIndexView.setGridAdapter(adapter);
                                }
                            } else {
                                SimpleHUD.showErrorMessage(shopIndexView.getContext(), obj.getMsg());
                            }
                            break;
                        case TIME_OUT:
                            ErrorUtil.showTimeOut(shopIndexView.getContext());
                            break;
                        default:
                            // Codes other than OK and TIME_OUT have no handler of their own and
                            // are displayed through their string form.
                            SimpleHUD.showErrorMessage(shopIndexView.getContext(), code + "");
                            break;
                    }
                }
            });
        }
    }

    /**
     * Follows the shop for the current member, with the request tagged as cat SHOP. Unlike
     * setData, sid is sent without any check.
     */
    public void attention(Long sid) {
        CollectionsRequest cr = new CollectionsRequest();
        cr.setShop_id(sid);
        cr.setUser_id_by(Member.getInstance().getUser_id());
        cr.setCat("SHOP");
        cr.setImei(Constant.IMEI);
        shopIndexView.showProgressDialog(null);
        iHwcBizMainImpl.attentionShop(cr, shopIndexView.getContext(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                shopIndexView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            SimpleHUD.showSuccessMessage(shopIndexView.getContext(), "关注成功！");
                        } else {
                            SimpleHUD.showErrorMessage(shopIndexView.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(shopIndexView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(shopIndexView.getContext(), code + "");
                        break;
                }
            }
        });
    }

    public void cancelAttention(Long sid) {
        AttentionShopCancelReuqest asc = new AttentionShopCancelReuqest();
        // The cancel request takes a list of shop ids, so the single sid is wrapped in a
        // one-element list here.
        List<Long> list =new ArrayList<>();
        list.add(sid);
        asc.setShop_ids(list);
        asc.setUser_id_by(Member.getInstance().getUser_id());
        asc.setImei(Constant.IMEI);

        shopIndexView.showProgressDialog(null);
        iHwcBizMainImpl.cancelAttentionShop(asc, shopIndexView.getContext(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code){
                shopIndexView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()){
                            SimpleHUD.showSuccessMessage(shopIndexView.getContext(), "取消成功");
                        }else {
                            SimpleHUD.showErrorMessage(shopIndexView.getContext(),obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(shopIndexView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(shopIndexView.getContext(), code + "");
                        break;
                }
            }
        });
    }
}
