/*
 * Loads the data for a product detail screen, identified by a pid and a period. That data covers
 * magazine images, the detail with preview images, the member's participation count and win codes,
 * and a paged list of all participation records. Each public method builds its own request, makes
 * one asynchronous business-layer call and passes a successful response to a matching
 * IndianaProductView callback. The methods share only the view, the business object and the
 * adapters they replace. Methods that show a progress dialog dismiss it at the start of their
 * callback. Non-OK codes and unsuccessful responses are dropped without feedback.
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.base.DuobaoOrder;
import com.taltavel.api.base.DuobaoProduct;
import com.taltavel.api.request.DuobaoOrderRequest;
import com.taltavel.api.request.DuobaoProductImgRequest;
import com.taltavel.api.request.DuobaoProductRequest;
import com.taltavel.api.response.DuobaoOrderListResponse;
import com.taltavel.api.response.DuobaoOrderRecordResponse;
import com.taltavel.api.response.DuobaoProductDetailResponse;
import com.taltavel.api.response.DuobaoProductImgsResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.R;
import com.callerex.member.adapter.IndianaListAdapter;
import com.callerex.member.adapter.IndianaMagazineAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Member;
import com.callerex.member.view.activity.view.IndianaProductView;

public class IndianaDetailPresenter {

    private IHwcBizMain iHwcBizMainImpl;
    private IndianaProductView indianaProductView;
    private IndianaMagazineAdapter magazineAdapter;
    private Gson gson;
    private IndianaListAdapter adapter;

    public IndianaDetailPresenter(IndianaProductView indianaProductView) {
        this.indianaProductView = indianaProductView;
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
        gson = new Gson();
    }

    /**
     * Requests the product's images in the "MAGAZINE" category and gives them to the view through
     * setShoppingList as a new adapter.
     */
    public void getShowImg(Long pid){
        DuobaoProductImgRequest request=new DuobaoProductImgRequest();
        request.setPid(pid);
        request.setCat("MAGAZINE");
        indianaProductView.showProgressDialog("加载中");
        iHwcBizMainImpl.searchProductImgs(request, indianaProductView.getContext(), new IResult<DuobaoProductImgsResponse>() {
            @Override
            public void result(DuobaoProductImgsResponse obj, Code code) {
                indianaProductView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            magazineAdapter = new IndianaMagazineAdapter(indianaProductView.getContext(), obj.getEntities(), R.layout.item_magazine, null);
                            indianaProductView.setShoppingList(magazineAdapter);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Fetches the product detail for one period, asking for images in the "PRE" category. Unlike
     * the other callbacks here, this one does not switch on the result code; it checks only
     * isSuccess.
     */
    public void getProductDetails(Long pid, Integer periods) {
        DuobaoProductRequest request = new DuobaoProductRequest();
        DuobaoProduct product = new DuobaoProduct();
        product.setPid(pid);
        product.setPeriods(periods);
        request.setImgcat("PRE");
        request.setEntity(product);
        request.setUser_id_by(Member.getInstance().getUser_id());
        indianaProductView.showProgressDialog("加载中");
        iHwcBizMainImpl.searchProductDetail(request, indianaProductView.getContext(), new IResult<DuobaoProductDetailResponse>() {
            @Override
            public void result(DuobaoProductDetailResponse obj, Code code) {
                indianaProductView.dismissProgressDialog();
                if (obj.isSuccess()) {
                    // The preview images from the response entity are set before initIndiana
                    // receives the full response.
                    indianaProductView.setImageList(obj.getEntity().getPres());
                    indianaProductView.initIndiana(obj);
                }
            }
        });
    }

    /**
     * Asks for the first page of 20 of the member's records for this period, without win codes.
     * Only the total count from the response reaches the view.
     */
    public void searchMyDuobaoRecords(Long pid, Integer periods) {
        DuobaoOrderRequest request = new DuobaoOrderRequest();
        DuobaoOrder order = new DuobaoOrder();
        order.setPid(pid);
        order.setPeriods(periods);
        request.setPage(1);
        request.setPage_size(20);
        request.setUser_id_by(Member.getInstance().getUser_id());
        // searchMyDuobaoRecordsNum makes the same business call with this flag set to true and no
        // paging.
        request.setHasWincode(false);
        request.setEntity(order);
        iHwcBizMainImpl.searchMyDuobaoRecords(request, indianaProductView.getContext(), new IResult<DuobaoOrderRecordResponse>() {
            @Override
            public void result(DuobaoOrderRecordResponse obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            indianaProductView.initParticipation(obj.getCount());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Loads page 1, with 20 per page, of the records for this product period. The results go to
     * the view's refresh, while searchDuobaoRecordsInProductMore sends later pages to more.
     */
    public void searchDuobaoRecordsInProduct(Long pid, Integer periods) {
        DuobaoProductRequest request = new DuobaoProductRequest();
        DuobaoProduct produtct = new DuobaoProduct();
        produtct.setPid(pid);
        produtct.setPeriods(periods);
        request.setEntity(produtct);
        request.setPage(1);
        request.setPage_size(20);
        request.setUser_id_by(Member.getInstance().getUser_id());
        iHwcBizMainImpl.searchDuobaoRecordsInProduct(request, indianaProductView.getContext(), new IResult<DuobaoOrderListResponse>() {
            @Override
            public void result(DuobaoOrderListResponse obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            indianaProductView.refresh(obj.getEntities());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Same request as searchDuobaoRecordsInProduct except for the page number. The caller tracks
     * that number, and the page size stays at 20.
     */
    public void searchDuobaoRecordsInProductMore(Long pid, Integer periods, final int page) {
        DuobaoProductRequest request = new DuobaoProductRequest();
        DuobaoProduct produtct = new DuobaoProduct();
        produtct.setPid(pid);
        produtct.setPeriods(periods);
        request.setEntity(produtct);
        request.setPage(page);
        request.setPage_size(20);
        request.setUser_id_by(Member.getInstance().getUser_id());
        iHwcBizMainImpl.searchDuobaoRecordsInProduct(request, indianaProductView.getContext(), new IResult<DuobaoOrderListResponse>() {
            @Override
            public void result(DuobaoOrderListResponse obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            indianaProductView.more(obj.getEntities());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Requests the member's records for this period with win codes and no page settings. The codes
     * arrive as a single comma-separated string.
     */
    public void searchMyDuobaoRecordsNum(Long pid, Integer periods) {
        DuobaoOrderRequest request = new DuobaoOrderRequest();
        DuobaoOrder order = new DuobaoOrder();
        order.setPid(pid);
        order.setPeriods(periods);
        request.setUser_id_by(Member.getInstance().getUser_id());
        request.setEntity(order);
        request.setHasWincode(true);
        indianaProductView.showProgressDialog("加载中");
        iHwcBizMainImpl.searchMyDuobaoRecords(request, indianaProductView.getContext(), new IResult<DuobaoOrderRecordResponse>() {
            @Override
            public void result(DuobaoOrderRecordResponse obj, Code code) {
                indianaProductView.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                             // Splitting on commas turns codes such as "1001,1002" into a
                             // two-element array for showCode.
                             String []strs= obj.getCodes().split(",");
                            indianaProductView.showCode(strs);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }
}
