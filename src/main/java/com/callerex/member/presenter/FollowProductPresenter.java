/*
 * Manages the current member's collected products: lists them page by page and removes one from
 * the collection. delCollection sends a delete keyed by product id, shop id and the "PRODUCT"
 * category. Only on a successful reply does it tell the view to drop the row at the given
 * position. refresh and more page through searchCollectionProducts ten items at a time, replacing
 * or appending the view's list. Every callback maps TIME_OUT to ErrorUtil's notice and other
 * non-OK codes to a HUD message showing the code.
 */
package com.callerex.member.presenter;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.RequestBase;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.CollectionsRequest;
import com.taltavel.api.response.ProductSearchResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IFollowProductView;
import com.callerex.member.widget.SimpleHUD;

public class FollowProductPresenter {

    private IFollowProductView followProductView;
    private IHwcBizMain iHwcBizMainImpl;
    /**
     * Page size for both list requests, and the threshold more() uses to decide whether another
     * page may follow.
     */
    private int page_size = 10;

    public FollowProductPresenter(IFollowProductView followProductView) {
        this.followProductView = followProductView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    /**
     * position is the row index in the view's list. It is captured as final so the callback can
     * remove that row after the round trip.
     */
    public void delCollection(DProduct item, final int position) {
        CollectionsRequest cr = new CollectionsRequest();
        cr.setUser_id_by(Member.getInstance().getUser_id());
        cr.setContent_id(item.getPid());
        cr.setCat("PRODUCT");
        cr.setShop_id(item.getShop_id());
        cr.setImei(Constant.IMEI);
        // Shown here and closed as the first step of the callback, so every response code clears
        // it.
        followProductView.showProgressDialog(null);
        iHwcBizMainImpl.deleteCollection(cr, followProductView.getContext(), new IResult<ResponseBase>() {

            @Override
            public void result(ResponseBase obj, Code code) {
                followProductView.dismissProgressDialog();

                switch (code) {
                    case OK:
                        // A transport-level OK can still carry a failed result. Only isSuccess
                        // removes the row; otherwise a failure message is shown and the list stays
                        // as it is.
                        if (obj.isSuccess()) {
                            SimpleHUD.showSuccessMessage(followProductView.getContext(), "删除成功");
                            followProductView.delItem(position);
                        } else {
                            SimpleHUD.showErrorMessage(followProductView.getContext(), "删除失败");
                        }

                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(followProductView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(followProductView.getContext(), code + "");
                        break;
                }
            }
        });
    }

    public void refresh() {
        RequestBase rb = new RequestBase();
        rb.setUser_id_by(Member.getInstance().getUser_id());
        rb.setPage(1);
        rb.setPage_size(page_size);
        rb.setImei(Constant.IMEI);
        iHwcBizMainImpl.searchCollectionProducts(rb, followProductView.getContext(), new IResult<ProductSearchResponse>() {
            @Override
            public void result(ProductSearchResponse obj, Code code) {
                // refresh never opens this dialog itself; it closes whatever dialog the view has
                // showing when the reply arrives.
                followProductView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        followProductView.refresh(obj.getProducts());
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(followProductView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(followProductView.getContext(), code + "");
                        break;
                }
            }
        });
    }

    public void more(int mCurIndex) {
        RequestBase rb = new RequestBase();
        rb.setUser_id_by(Member.getInstance().getUser_id());
        rb.setPage(mCurIndex);
        rb.setPage_size(page_size);
        rb.setImei(Constant.IMEI);
        iHwcBizMainImpl.searchCollectionProducts(rb, followProductView.getContext(), new IResult<ProductSearchResponse>() {
            @Override
            public void result(ProductSearchResponse obj, Code code) {
                // Runs before the switch, so the view's load state is cleared on every response
                // code, including timeouts and errors.
                followProductView.clearLoadPage();
                // Declared outside the switch but only read in the OK branch.
                boolean hasMore = true;
                switch (code) {
                    case OK:
                        // Ten items means another page may follow. Fewer, for example 4, sets
                        // hasMore false and ends paging.
                        if (obj.getProducts().size() < page_size) {
                            hasMore = false;
                        }
                        followProductView.more(obj.getProducts(), hasMore);
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(followProductView.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(followProductView.getContext(), code + "");
                        break;
                }
            }
        });
    }
}
