/*
 * Manages the shopping cart screen for the current member. getCartList fetches carts grouped by
 * shop and converts each group through setBean into a ShoppingCartBean holding DProduct rows, then
 * hands the list to IShopCarView. updateShopCart and delShopCart send one item to the same
 * addorupdateShoppingcart call, differing only in the action field ("modify" or "delete"). Each
 * shows a progress dialog that is dismissed on reply. A modify that fails calls updateError with
 * the item and requested action so the view can restore it; a successful delete returns the row
 * positions for the view to remove. The user id is read from the Member singleton at each request.
 */
package com.callerex.member.presenter;

import com.google.gson.Gson;
import com.taltavel.api.base.Cart;
import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.ProductSuite;
import com.taltavel.api.base.RequestBase;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.base.ShoppingCart1;
import com.taltavel.api.request.CartRequest;
import com.taltavel.api.response.ShoppingCartAddGroupShopResponse;
import com.taltavel.biz.IHwcBizMain;
import com.taltavel.biz.IHwcBizMainImpl;
import com.taltavel.net.Code;
import com.taltavel.net.IResult;
import com.callerex.member.application.App;
import com.callerex.member.bean.ShoppingCartBean;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.ErrorUtil;
import com.callerex.member.view.activity.view.IShopCarView;
import com.callerex.member.widget.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

public class ShopCarPresenter {
    /**
     * The list from the most recent successful load; replaced, not merged, on each load and passed
     * to the view.
     */
    private List<ShoppingCartBean> data;
    private IShopCarView view;
    private IHwcBizMain iHwcBizMainImpl;
    private Gson gson;

    public ShopCarPresenter(IShopCarView view) {
        this.view = view;
        gson = new Gson();
        iHwcBizMainImpl = IHwcBizMainImpl.getInstance(App.mContext);
    }

    public void getCartList() {
        RequestBase request = new RequestBase();
        request.setImei(Constant.IMEI);
        // IMEI and the member's user id identify whose cart is returned.
        request.setUser_id_by(Member.getInstance().getUser_id());
        iHwcBizMainImpl.getShoppingcardlist(request, view.getContext(), new IResult<ShoppingCartAddGroupShopResponse>() {
            @Override
            public void result(ShoppingCartAddGroupShopResponse obj, Code code) {
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            // Each successful load builds a fresh list. When the server returns no
                            // carts, the view is given an empty list.
                            data = new ArrayList<ShoppingCartBean>();
                            if (obj.getCarts() != null && obj.getCarts().size() > 0) {
                                // Each server group becomes one bean, kept in the server's order.
                                for (int i = 0; i < obj.getCarts().size(); i++) {
                                    ShoppingCartBean scb = setBean(obj.getCarts().get(i), i);
                                    data.add(scb);
                                }
                            }
                            view.setShopCarData(data);
                        } else {
                            // On a server refusal the message is shown, and data and the view are
                            // left unchanged.
                            SimpleHUD.showInfoMessage(view.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(view.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(view.getContext(), code + "");
                        break;
                }
            }
        });
    }

    //更新商品
    public void updateShopCart(final DProduct dp, final String action) {
        // Builds a modify request from dp's current fields. The quantity sent is dp's sale_num, so
        // dp must already hold the new count. action is not sent; it is only handed back to
        // updateError on failure.
        CartRequest request = new CartRequest();
        Cart cart = new Cart();
        cart.setId(dp.getCart_id());
        cart.setTitle(dp.getName());
        cart.setAction("modify");
        cart.setShop_name(dp.getShop_name());
        cart.setUser_id(Member.getInstance().getUser_id());
        cart.setSid(dp.getShop_id());
        cart.setPid(dp.getPid());
        cart.setPrice(dp.getPrice());
        cart.setNum(dp.getSale_num());
        // Suite id and description are sent only when the product has a suite.
        if (dp.getPsuite() != null) {
            cart.setSuite_id(dp.getPsuite().getSuite_id());
            cart.setSuite_descript(dp.getPsuite().getDescript());
        }
        request.setCarts(cart);

        view.showProgressDialog("正在修改购物车信息");
        iHwcBizMainImpl.addorupdateShoppingcart(request, view.getContext(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                view.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            // On success the view is only told to refresh; the cart list is not
                            // reloaded here.
                            view.noity();
                        } else {
                            SimpleHUD.showInfoMessage(view.getContext(), obj.getMsg());
                            // The same dp and action go back to the view so it can undo the local
                            // change that failed on the server.
                            view.updateError(dp, action);
                        }
                        break;
                    // On timeout updateError is called, as on the server-refusal and
                    // other-code paths.
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(view.getContext());
                        view.updateError(dp, action);
                        break;
                    default:
                        SimpleHUD.showErrorMessage(view.getContext(), code + "");
                        view.updateError(dp, action);
                        break;
                }

            }
        });
    }

    //删除
    public void delShopCart(DProduct obj, final int groupPosition, final int childPosition) {
        // Sends the same item fields as a modify, with action "delete". The positions are used
        // only if the delete succeeds.
        CartRequest request = new CartRequest();
        Cart cart = new Cart();
        cart.setId(obj.getCart_id());
        cart.setTitle(obj.getName());
        cart.setAction("delete");
        cart.setShop_name(obj.getShop_name());
        cart.setUser_id(Member.getInstance().getUser_id());
        cart.setSid(obj.getShop_id());
        cart.setPid(obj.getPid());
        cart.setPrice(obj.getPrice());
        cart.setNum(obj.getSale_num());
        if (obj.getPsuite() != null) {
            cart.setSuite_id(obj.getPsuite().getSuite_id());
            cart.setSuite_descript(obj.getPsuite().getDescript());
        }
        request.setCarts(cart);
        view.showProgressDialog("正在删除该商品");
        iHwcBizMainImpl.addorupdateShoppingcart(request, view.getContext(), new IResult<ResponseBase>() {
            @Override
            public void result(ResponseBase obj, Code code) {
                view.dismissProgressDialog();
                switch (code) {
                    case OK:
                        if (obj.isSuccess()) {
                            // The positions are the caller's group and child indexes, given back
                            // unchanged so the view removes that row.
                            view.delAfter(groupPosition, childPosition);
                        } else {
                            // On failure the view gets no callback and the row stays.
                            SimpleHUD.showInfoMessage(view.getContext(), obj.getMsg());
                        }
                        break;
                    case TIME_OUT:
                        ErrorUtil.showTimeOut(view.getContext());
                        break;
                    default:
                        SimpleHUD.showErrorMessage(view.getContext(), code + "");
                        break;
                }
            }
        });

    }

    //将服务器返回的ShoppingCart1数据  转成ShoppingCartBean
    public ShoppingCartBean setBean(ShoppingCart1 shoppingCart, int i) {
        // Copies each server cart entry into a DProduct. The entry's price fills both price and
        // purchase_price, and its num becomes sale_num, which later modify and delete requests
        // send back.
        ShoppingCartBean scbean = new ShoppingCartBean();
        List<DProduct> goods = new ArrayList<DProduct>();
        for (int k = 0; k < shoppingCart.getCarts().size(); k++) {
            DProduct good = new DProduct();
            good.setCart_id(shoppingCart.getCarts().get(k).getId());
            good.setSale_num(shoppingCart.getCarts().get(k).getNum());
            good.setPid(shoppingCart.getCarts().get(k).getPid());
            good.setPrice(shoppingCart.getCarts().get(k).getPrice());
            good.setShop_name(shoppingCart.getCarts().get(k).getShop_name());
            good.setShop_id(shoppingCart.getCarts().get(k).getSid());
            good.setName(shoppingCart.getCarts().get(k).getTitle());
            good.setImageurl(shoppingCart.getCarts().get(k).getPic_path());
            good.setPurchase_price(shoppingCart.getCarts().get(k).getPrice());
            good.setStatus(shoppingCart.getCarts().get(k).getStatus());
            // A suite is built only when both suite id and description are non-null. Its sale and
            // purchase prices are the entry's price, and its num is the entry's quantity.
            if (shoppingCart.getCarts().get(k).getSuite_id() != null && shoppingCart.getCarts().get(k).getSuite_descript() != null) {
                ProductSuite ps = new ProductSuite();
                ps.setSuite_id(shoppingCart.getCarts().get(k).getSuite_id());
                ps.setDescript(shoppingCart.getCarts().get(k).getSuite_descript());
                ps.setSale_price(shoppingCart.getCarts().get(k).getPrice());
                ps.setNum(shoppingCart.getCarts().get(k).getNum());
                ps.setPurchase_price(shoppingCart.getCarts().get(k).getPrice());
                good.setPsuite(ps);
            }
            goods.add(good);
        }
        scbean.setGoods(goods);
        // The group's shop name becomes the bean's nick and its sid the bean's shop id.
        scbean.setNick(shoppingCart.getShop_name());
        scbean.setSid(shoppingCart.getSid());
        return scbean;
    }
}
