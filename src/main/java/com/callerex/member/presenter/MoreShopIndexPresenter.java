/*
 * Loads one shop's info for a shop page: the shop nick for the header and a horizontal list of its
 * products. setData rejects -1 with an error message and sends no request. Otherwise it shows a
 * progress dialog, sends the request and closes the dialog first in the callback for every Code.
 * The adapter it builds is kept in a public field for callers.
 */
package com.callerex.member.presenter;

import com.taltavel.api.request.ShopInfoRequest;
import com.taltavel.api.response.ShopInfoResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.HorizontalListViewAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IMoreShopIndexView;
import com.callerex.member.widget.SimpleHUD;

/**
 * Title: MoreShopIndexPresenter
 * Description:
 * 特推门店首页业务逻辑
 */
public class MoreShopIndexPresenter {
    private IMoreShopIndexView moreShopIndexView;
    private IHwcBizMain iHwcBizMainImpl;

    public HorizontalListViewAdapter adapter;

    public MoreShopIndexPresenter(IMoreShopIndexView moreShopIndexView) {
        this.moreShopIndexView = moreShopIndexView;
        this.iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    /**
     * 获取门店数据
     */
    public void setData(Long shop_id) {

        // shop_id must be non-null, because this comparison unboxes the Long.
        if (shop_id == -1) {
            SimpleHUD.showErrorMessage(moreShopIndexView.getContext(), "获取门店信息失败");
        } else {

            ShopInfoRequest sir = new ShopInfoRequest();
            sir.setShop_id(shop_id);
            sir.setNum(6);
            sir.setImei(Constant.IMEI);
            moreShopIndexView.showProgressDialog(null);
            iHwcBizMainImpl.searchShopInfo(sir, moreShopIndexView.getContext(), new IResult<ShopInfoResponse>() {
                @Override
                public void result(ShopInfoResponse obj, Code code) {
                    moreShopIndexView.dismissProgressDialog();
                    switch (code) {
                        case OK:
                            if (obj.isSuccess()) {
                                moreShopIndexView.setShopMsg(obj.getShopInfo().getNick());
                                // An adapter is built only when products are present; with none,
                                // the previous adapter and grid stay as they were.
                                if (obj.getShopInfo().getProducts() != null && obj.getShopInfo().getProducts().size() > 0) {
                                    adapter = new HorizontalListViewAdapter(
                                            moreShopIndexView.getContext(), obj.getShopInfo().getProducts(),
                                            R.layout.item_horizontallist, null);
                                    moreShopIndexView.setGridAdapter(adapter);
                                }
                            } else {
                                // Unsuccessful responses show the server's message.
                                SimpleHUD.showErrorMessage(moreShopIndexView.getContext(), obj.getMsg());
                            }
                            break;
                        case TIME_OUT:
                            ErrorUtil.showTimeOut(moreShopIndexView.getContext());
                            break;
                        default:
                            // Codes other than OK and TIME_OUT are shown as the Code's string form
                            // in an info message.
                            SimpleHUD.showInfoMessage(moreShopIndexView.getContext(), code + "");
                            break;
                    }
                }
            });
        }
    }
}
