/*
 * Robolectric tests that drive the app's product, cart, checkout, payment, address and order
 * screens against the backend at the api.host system property. Each test works like a user: it
 * opens a screen, clicks or types into views, moves to the activity that screen started, and polls
 * with waitFor until the backend's answer shows up. Several tests reopen a screen to check that a
 * change was kept by the backend, not just in the view. The private helpers build on each other:
 * product feeds cart and checkout, checkout uses ready, unpaidOrder uses checkout, and payment
 * with paidByService fakes the payment service's side of a charge. Most tests log in first, and
 * the shared test data they rely on is the same backend catalogue.
 */
package com.callerex.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.callerex.member.application.App;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.activity.MapActivity;
import com.callerex.member.view.activity.Indiana.NewIndianaProductActivity;
import com.callerex.member.view.activity.bustling.MakeMoneyActivity;
import com.callerex.member.view.activity.my.AddressActivity;
import com.callerex.member.view.activity.my.AddressInfoActivity;
import com.callerex.member.view.activity.my.UpdateAddressActivity;
import com.callerex.member.view.activity.order.ConfirmOrderActivity;
import com.callerex.member.view.activity.order.CounterInfoActivity;
import com.callerex.member.view.activity.order.NewOrderActivity;
import com.callerex.member.view.activity.order.OrderDetailsActivity;
import com.callerex.member.view.activity.order.PaymentResultActivity;
import com.callerex.member.view.activity.order.PreferentialOrderDetailActivity;
import com.callerex.member.view.activity.order.PreferentialPayActivity;
import com.callerex.member.view.activity.order.PreferentialResultActivity;
import com.callerex.member.view.activity.product.NewProductInfoActivity;
import com.callerex.member.view.activity.shop.ShopCarActivity;
import com.callerex.member.view.activity.shop.ShopIndexActivity;
import com.callerex.member.view.fragment.ProductParamFragment;
import com.callerex.member.view.fragment.ProductPicFragment;
import com.callerex.member.widget.AddAndSubView;
import com.callerex.member.widget.header.LXHeadView;
import com.callerex.member.widget.smarttablaout.SmartTabLayout;
import com.google.gson.JsonParser;
import com.pingplusplus.android.PaymentActivity;
import com.taltavel.api.base.DuobaoProduct;
import com.umeng.socialize.controller.UMServiceFactory;

import org.greenrobot.eventbus.EventBus;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Product, cart, checkout, payment and orders (on a tall screen, so that lists show all their rows). */
@Config(qualifiers = "h1200dp")
public class OrderJobsTest extends JobTest {

    /**
     * Opens the home grid, picks a product and checks its detail page, including the row counts of
     * the picture and parameter lists in the lower fragment.
     */
    @Test
    public void productDetailsFromHomeGrid() {
        // Stores 1 under "isfirst" before MainActivity opens, so the home screen starts in that
        // state.
        PreferenceUtils.setPrefInt(App.mContext, "isfirst", 1);
        MainActivity main = open(MainActivity.class);
        GridView grid = main.findViewById(R.id.load_more_grid_view);
        // The grid's adapter is a wrapper, so the count is read from the wrapped adapter, and only
        // product rows count.
        waitFor("home products", () -> ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getCount() > 0);
        // Clicking position 2 with a null view is enough to run the grid's item listener.
        grid.performItemClick(null, 2, 0);
        NewProductInfoActivity p = follow(main, NewProductInfoActivity.class);
        waitFor("shop of the product", () -> text(p, R.id.shopname_tv).equals("店铺名称：椰风海鲜餐厅"));
        assertEquals("清蒸石斑鱼", text(p, R.id.name_tv));
        assertEquals("￥128.00", text(p, R.id.newprice_tv).trim());
        Fragment down = p.getSupportFragmentManager().findFragmentById(R.id.second);
        // Both tabs live as child fragments of the lower fragment, so rows searches that
        // fragment's child manager for each tab class.
        waitFor("picture and parameter tabs", () -> rows(down, ProductPicFragment.class) == 2 && rows(down, ProductParamFragment.class) == 2);
    }

    /**
     * Toggles the collect icon and opens fresh copies of the page, so the backend has to remember
     * the state.
     */
    @Test
    public void collectAndUncollectProduct() {
        login();
        NewProductInfoActivity p = product(2003L);
        // icon compares the resource id the drawable was created from, so a fresh page starts from
        // the uncollected icon.
        assertEquals(R.drawable.icon_nocoll, icon(p, R.id.attentionshop_iv));
        click(p, R.id.attentionshop_iv);
        waitFor("collected", () -> icon(p, R.id.attentionshop_iv) == R.drawable.icon_iscoll);
        NewProductInfoActivity again = product(2003L);
        assertEquals(R.drawable.icon_iscoll, icon(again, R.id.attentionshop_iv));
        click(again, R.id.attentionshop_iv);
        waitFor("uncollected", () -> icon(again, R.id.attentionshop_iv) == R.drawable.icon_nocoll);
        assertEquals(R.drawable.icon_nocoll, icon(product(2003L), R.id.attentionshop_iv));
    }

    /**
     * Checks the text handed to the share service from three places: a product page, a group-buy
     * item and an ad page.
     */
    @Test
    public void shareProductGroupBuyAndAd() {
        login();
        click(product(2003L), R.id.share_rl);
        assertTrue(shared().startsWith("海鲜炒饭\n虾仁鱿鱼，份量足\n") && shared().endsWith("/shareProduct/101-2003.shtml"));
        DuobaoProduct item = new DuobaoProduct();
        item.setPid(5001L);
        item.setPeriods(1);
        // The group-buy screen takes its item from a sticky EventBus event, so the event has to be
        // posted before the activity opens.
        EventBus.getDefault().postSticky(item);
        NewIndianaProductActivity group = open(NewIndianaProductActivity.class);
        waitFor("group-buy item", () -> screen(group.getWindow().getDecorView()).contains("智能手机 64G"));
        right(group);
        // The sticky event is removed after use, so it does not carry into later tests that use
        // the default bus.
        EventBus.getDefault().removeStickyEvent(item);
        assertTrue(shared().startsWith("【惠夺宝】智能手机 64G\n") && shared().endsWith("/5001-1.shtml"));
        // The ad page reads everything from extras: id, titles, page url, nums, end time and an
        // empty image.
        Intent ad = new Intent(App.mContext, MakeMoneyActivity.class).putExtra("id", 4101L).putExtra("title", "椰风海鲜餐厅开业酬宾")
                .putExtra("share_title", "开业酬宾").putExtra("url", System.getProperty("api.host") + "page/ad4101.html")
                .putExtra("nums", "300").putExtra("endtime", "2030-12-31").putExtra("img", "");
        click(open(MakeMoneyActivity.class, ad), R.id.wxshare_iv);
        // The shared text ends with the ad id and recommend code 10001, which the app appends to
        // the share link.
        assertTrue(shared().startsWith("开业酬宾\n椰风海鲜餐厅开业酬宾\n") && shared().endsWith("post_id=4101&recommendcode=10001"));
    }

    /**
     * Adds a product with suites to the cart and checks the login gate, suite choice, stock limit
     * and final quantity.
     */
    @Test
    public void addSuiteToCartWithQuantity() {
        NewProductInfoActivity p = product(2008L);
        click(p, R.id.addcar_rl);
        // Without a login, add-to-cart starts the login screen instead of opening the dialog, and
        // getNextStartedActivity consumes that start.
        assertEquals(DialogLoginActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        login();
        click(p, R.id.addcar_rl);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("加入购物车", text(d.findViewById(R.id.submit_but)));
        d.findViewById(R.id.submit_but).performClick();
        assertEquals("请选择一个套餐", ShadowToast.getTextOfLatestToast());
        ((GridView) find(d.getWindow().getDecorView(), GridView.class::isInstance)).performItemClick(null, 1, 0);
        assertEquals("￥238.00", text(d.findViewById(R.id.price_tv)).trim());
        // Five taps on plus take the quantity from 1 to 6, which is more than the stock, so the
        // next submit shows the six-item stock toast.
        for (int i = 0; i < 5; i++) quantity(d.findViewById(R.id.actionsub_ll), 2);
        d.findViewById(R.id.submit_but).performClick();
        assertEquals("库存数不足6件", ShadowToast.getTextOfLatestToast());
        // One tap on minus brings the quantity to 5, which the stock allows, and the cart row
        // later shows that 5.
        quantity(d.findViewById(R.id.actionsub_ll), 0);
        d.findViewById(R.id.submit_but).performClick();
        waitFor("added to cart", () -> !d.isShowing());
        click(p, R.id.shopcar);
        ShopCarActivity cart = follow(p, ShopCarActivity.class);
        waitFor("cart", () -> screen(cart.findViewById(R.id.listview)).contains("草莓奶油蛋糕 | 8寸 | ￥238.00  | - | 5 | + | 删除"));
    }

    /**
     * Selects, deletes and changes quantities in a cart holding three products, then reopens the
     * cart to see which changes the backend kept.
     */
    @Test
    public void manageCart() {
        login();
        ShopCarActivity cart = cart(2003L, 2004L, 2005L);
        // The three products show as two groups in the expandable list.
        assertEquals(2, cart.<ExpandableListView>findViewById(R.id.listview).getExpandableListAdapter().getGroupCount());
        click(cart, R.id.selectall_iv);
        assertEquals("结算(3)", text(cart, R.id.settle_bt));
        assertEquals("￥68.80", text(cart, R.id.countmoney_tv).trim());
        // The delete control is found inside the named row, so only that product is removed; the
        // settle count then drops from 3 to 2.
        find(row(cart, "进口薯片组合装"), v -> v instanceof TextView && "删除".equals(text(v))).performClick();
        waitFor("deleted", () -> "结算(2)".equals(text(cart, R.id.settle_bt)));
        // Tapping plus on that row raises its quantity to 2, and the total goes from the earlier
        // figure to 71.00.
        quantity(row(cart, "海鲜炒饭"), 2);
        waitFor("quantity", () -> "￥71.00".equals(text(cart, R.id.countmoney_tv).trim()));
        click(cart, R.id.settle_bt);
        ConfirmOrderActivity c = follow(cart, ConfirmOrderActivity.class);
        assertTrue(text(c, R.id.zje_tv).contains("￥71.00"));
        // The reopened cart still holds the juice and the quantity of 2 but not the deleted
        // snacks, so opening checkout did not remove items.
        ShopCarActivity again = open(ShopCarActivity.class);
        waitFor("cart reloaded", () -> screen(again.findViewById(R.id.listview)).contains("鲜榨椰汁"));
        assertTrue(screen(row(again, "海鲜炒饭")).contains(" | 2 | "));
        assertTrue(!screen(again.findViewById(R.id.listview)).contains("进口薯片组合装"));
    }

    /**
     * Settling with nothing selected, and then with products from two shops, is refused with a
     * toast each time.
     */
    @Test
    public void cartSettlesOneShopAtATime() {
        login();
        ShopCarActivity cart = cart(2003L, 2005L);
        click(cart, R.id.settle_bt);
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        click(cart, R.id.selectall_iv);
        click(cart, R.id.settle_bt);
        assertEquals("一次只能结算同一店铺的商品", ShadowToast.getTextOfLatestToast());
        // A null next activity proves that neither refused settle started the checkout.
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    /**
     * Buys a product with a suite and a quantity of 2, then changes the coupon and uses the
     * balance to show how the payable total changes.
     */
    @Test
    public void checkOutWithCouponAndBalance() {
        login();
        NewProductInfoActivity p = product(2001L);
        click(p, R.id.buy_rl);
        Dialog d = ShadowDialog.getLatestDialog();
        ((GridView) find(d.getWindow().getDecorView(), GridView.class::isInstance)).performItemClick(null, 1, 0);
        quantity(d.findViewById(R.id.actionsub_ll), 2);
        d.findViewById(R.id.submit_but).performClick();
        ConfirmOrderActivity c = follow(p, ConfirmOrderActivity.class);
        ready(c);
        waitFor("default address", () -> text(c, R.id.add_name_tv).equals("联系人：张小明"));
        assertEquals("海鲜餐厅20元券", text(c, R.id.coupons_tv));
        // 256.00 is the amount for two of the chosen suite; the default coupon of 20 brings it to
        // 236.00.
        assertTrue(text(c, R.id.zje_tv).contains("￥256.00") && text(c, R.id.total_price).contains("￥236.00"));
        click(c, R.id.coupons_rl);
        ((ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class::isInstance)).performItemClick(null, 1, 0);
        assertTrue(text(c, R.id.total_price).contains("￥246.00"));
        click(c, R.id.check_balance);
        // Using the balance takes off another 200, from 246.00 to 46.00, which is what the cashier
        // then charges.
        assertTrue(text(c, R.id.total_price).contains("￥46.00"));
        click(c, R.id.sure_bt);
        // The checkout finishes once the order is placed, so it is polled until it is finishing
        // before the next screen is followed.
        waitFor("order", c::isFinishing);
        CounterInfoActivity counter = follow(c, CounterInfoActivity.class);
        waitFor("cashier", () -> text(counter, R.id.balance_tv).trim().equals("￥46.00"));
    }

    /**
     * Uses a second account to check the delivery options, the ad balance, and the missing-address
     * block at checkout.
     */
    @Test
    public void checkoutRules() {
        loginAs("13900000000", "654321");
        ConfirmOrderActivity c = checkout(2003L);
        click(c, R.id.unonline_rb);
        // Choosing offline payment switches delivery to pickup, and the total is the plain 28.00.
        assertTrue(c.<RadioButton>findViewById(R.id.since_rb).isChecked() && text(c, R.id.total_price).contains("￥28.00"));
        click(c, R.id.line_rb);
        click(c, R.id.check_ad_balance);
        assertEquals("可使用:2.8元", text(c, R.id.available_hwcadpay_tv));
        click(c, R.id.express_rb);
        // Express delivery adds a fee of 5 and the ad balance takes off 2.8, so 28.00 + 5.00 -
        // 2.80 = 30.20.
        assertTrue(text(c, R.id.total_price).contains("￥30.20"));
        click(c, R.id.sure_bt);
        // This account has no address, so placing an express order raises the no-address dialog
        // instead of the order.
        waitFor("no address", () -> screen(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("还没有收货地址呢"));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Confirming that dialog starts the address list.
        assertEquals(AddressActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        click(c, R.id.since_rb);
        // Pickup drops the 5.00 fee but keeps the 2.80 ad balance, so 28.00 - 2.80 = 25.20, and
        // the order can go through with no address.
        assertTrue(text(c, R.id.total_price).contains("￥25.20"));
        click(c, R.id.sure_bt);
        waitFor("order", c::isFinishing);
        CounterInfoActivity counter = follow(c, CounterInfoActivity.class);
        waitFor("cashier", () -> text(counter, R.id.balance_tv).trim().equals("￥25.20"));
        assertTrue(checkout(2009L).<RadioButton>findViewById(R.id.express_rb).isChecked()); // a shop that only delivers
    }

    /**
     * Pays a two-item cart order entirely from balance, then checks the order detail, the cart
     * removal and the pickup code.
     */
    @Test
    public void cartCheckoutPaidFromBalance() {
        login();
        ShopCarActivity cart = cart(2003L, 2004L);
        click(cart, R.id.selectall_iv);
        click(cart, R.id.settle_bt);
        ConfirmOrderActivity c = follow(cart, ConfirmOrderActivity.class);
        ready(c);
        waitFor("default address", () -> text(c, R.id.add_name_tv).equals("联系人：张小明"));
        click(c, R.id.express_rb);
        // The express fee is 5.00, so the total of 48.00 holds 43.00 of goods.
        assertTrue(text(c, R.id.yf_tv).contains("￥5.00") && text(c, R.id.total_price).contains("￥48.00"));
        click(c, R.id.check_balance);
        // A balance that covers the whole 48.00 leaves 0.00, so placing the order skips the
        // cashier and opens the order detail directly.
        assertTrue(text(c, R.id.total_price).contains("￥0.00"));
        click(c, R.id.sure_bt);
        waitFor("order", c::isFinishing);
        OrderDetailsActivity o = follow(c, OrderDetailsActivity.class);
        waitFor("order detail", () -> "已付款".equals(text(o, R.id.state_tv)));
        assertEquals("￥48.00", text(o, R.id.totalfee_tv).trim());
        assertEquals("￥48.00", text(o, R.id.hwcpay_tv).trim());
        assertEquals("送货上门", text(o, R.id.shipping_type));
        waitFor("cart cleared", () -> "已从购物车移除2件商品".equals(ShadowToast.getTextOfLatestToast()));
        click(o, R.id.facelift_but);
        // The pickup code dialog shows exactly eight digits.
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.code)).matches("\\d{8}"));
        ShopCarActivity again = open(ShopCarActivity.class);
        waitFor("empty cart page", () -> again.findViewById(R.id.nodata_rr).isShown());
    }

    /**
     * Starts two online payments for one order, pays only the second through the service, and
     * checks that the first charge can no longer be paid.
     */
    @Test
    public void payOrderOnline() throws Exception {
        login();
        CounterInfoActivity counter = unpaidOrder();
        click(counter, R.id.zfb_radio);
        // Each pay tap starts the payment screen once, and payment consumes that start, so the
        // second tap can be checked on its own.
        click(counter, R.id.pay_bt);
        Intent abandoned = payment(counter); // an Alipay charge the user leaves unpaid
        click(counter, R.id.wx_radio);
        click(counter, R.id.pay_bt);
        Intent pay = payment(counter);
        assertTrue(paidByService(pay));
        assertFalse(paidByService(abandoned)); // the order is paid already
        // Hands back the result the payment SDK would give on success, so the cashier opens the
        // result screen.
        shadowOf(counter).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        PaymentResultActivity result = follow(counter, PaymentResultActivity.class);
        assertEquals("支付成功", text(result, R.id.flag_tv));
        // The result shows the 28.00 paid, the price of one unit of product 2003.
        assertTrue(text(result, R.id.desc_tv).contains("28.00"));
        click(result, R.id.goorder_but);
        OrderDetailsActivity o = follow(result, OrderDetailsActivity.class);
        waitFor("paid order", () -> "已付款".equals(text(o, R.id.state_tv)));
        assertEquals("微信支付", text(o, R.id.dsfzf_tv));
        assertEquals("￥28.00", text(o, R.id.dsf_tv).trim());
    }

    /**
     * Returns from the payment screen without paying, then cancels the order that is left unpaid.
     */
    @Test
    public void unpaidOrderCanBeCancelled() {
        login();
        CounterInfoActivity counter = unpaidOrder();
        click(counter, R.id.pay_bt);
        Intent pay = payment(counter);
        // The payment activity is really started with the charge intent, and whatever result it
        // sets after setup goes back to the cashier, which the result screen then shows as
        // cancelled.
        Activity service = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        shadowOf(counter).receiveResult(pay, shadowOf(service).getResultCode(), shadowOf(service).getResultIntent());
        PaymentResultActivity result = follow(counter, PaymentResultActivity.class);
        assertEquals("支付取消", text(result, R.id.flag_tv));
        click(result, R.id.goorder_but);
        OrderDetailsActivity o = follow(result, OrderDetailsActivity.class);
        waitFor("order detail", () -> "待付款".equals(text(o, R.id.state_tv)));
        assertEquals(View.VISIBLE, o.findViewById(R.id.pay_but).getVisibility());
        click(o, R.id.cance_but);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor("cancelled", o::isFinishing);
        // Reopens the order by the id stored under extra "0" to check that the backend now reports
        // it cancelled.
        OrderDetailsActivity again = open(OrderDetailsActivity.class, o.getIntent().getLongExtra("0", 0));
        waitFor("cancelled order", () -> "已取消".equals(text(again, R.id.state_tv)));
    }

    /**
     * Adds a second address whose text comes from the map, chooses it at checkout, and checks it
     * on the placed order.
     */
    @Test
    public void addAndChooseDeliveryAddress() {
        login();
        ConfirmOrderActivity c = checkout(2003L);
        waitFor("default address", () -> text(c, R.id.add_name_tv).equals("联系人：张小明"));
        click(c, R.id.address_rl);
        AddressActivity list = follow(c, AddressActivity.class);
        waitFor("addresses", () -> screen(list.findViewById(R.id.listview)).contains("联系人：张小明"));
        click(list, R.id.add_rl);
        AddressInfoActivity add = follow(list, AddressInfoActivity.class);
        // The new-address form fills its address field from the current location, so the test
        // waits for it before typing over it.
        waitFor("address from location", () -> text(add, R.id.address).length() > 0);
        type(add, R.id.name, "李四");
        type(add, R.id.phone, "13711112222");
        type(add, R.id.address, "自填地址1号");
        click(add, R.id.iv_map);
        MapActivity map = follow(add, MapActivity.class);
        waitFor("map address", () -> text(map, R.id.addr_tv).length() > 0);
        // Opening the map does not change the field yet; only the map's result does.
        assertEquals("自填地址1号", text(add, R.id.address));
        right(map);
        // back delivers the map's result to the form, which replaces the typed address with the
        // map's.
        back(map, add);
        assertEquals(text(map, R.id.addr_tv), text(add, R.id.address));
        right(add);
        waitFor("saved", add::isFinishing);
        click(c, R.id.address_rl);
        AddressActivity again = follow(c, AddressActivity.class);
        ListView rows = again.findViewById(R.id.listview);
        // The list shows two addresses once the new one is saved.
        waitFor("new address", () -> rows.getCount() == 2);
        // Choosing row 1 picks the new address, and handing the list's result back sets it on the
        // checkout.
        rows.performItemClick(null, 1, 0);
        back(again, c);
        assertEquals("联系人：李四", text(c, R.id.add_name_tv));
        click(c, R.id.express_rb);
        click(c, R.id.check_balance);
        click(c, R.id.sure_bt);
        waitFor("order", c::isFinishing);
        OrderDetailsActivity o = follow(c, OrderDetailsActivity.class);
        waitFor("order detail", () -> "李四".equals(text(o, R.id.receiver_name)));
        assertEquals(text(map, R.id.addr_tv), text(o, R.id.receiver_address));
    }

    /**
     * Edits the only address, rejects an empty name, then deletes the address and checks that it
     * is gone.
     */
    @Test
    public void editAndDeleteAddress() {
        login();
        AddressActivity list = open(AddressActivity.class);
        waitFor("addresses", () -> screen(list.findViewById(R.id.listview)).contains("联系人：张小明"));
        list.findViewById(R.id.edit_tv).performClick();
        UpdateAddressActivity edit = follow(list, UpdateAddressActivity.class);
        waitFor("address loaded", () -> "张小明".equals(text(edit, R.id.name)));
        type(edit, R.id.name, "");
        click(edit, R.id.update_bt);
        // An empty name is refused with a HUD message instead of a save.
        assertEquals("请填写完收货信息", hudMessage());
        type(edit, R.id.name, "张大明");
        click(edit, R.id.update_bt);
        waitFor("updated", edit::isFinishing);
        AddressActivity again = open(AddressActivity.class);
        waitFor("updated list", () -> screen(again.findViewById(R.id.listview)).contains("联系人：张大明"));
        again.findViewById(R.id.edit_tv).performClick();
        UpdateAddressActivity del = follow(again, UpdateAddressActivity.class);
        waitFor("address loaded", () -> "张大明".equals(text(del, R.id.name)));
        right(del);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor("deleted", del::isFinishing);
        // Pausing and resuming the list lets it refresh as it would when the user comes back to
        // it, so the deleted address leaves the list.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(again);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(again);
        waitFor("no addresses left", () -> again.<ListView>findViewById(R.id.listview).getCount() == 0);
        // Opening the edit screen for the deleted id 7001 reports that the address does not exist.
        open(UpdateAddressActivity.class, 7001L);
        waitFor("address gone", () -> "地址不存在".equals(hudMessage()));
    }

    /**
     * Reads order tabs 4, 2 and 0 of My Orders, and checks that the tabs load again after the
     * activity is recreated.
     */
    @Test
    public void myOrdersByStatus() {
        login();
        MainActivity main = me();
        click(main, R.id.my_allorder_rl);
        NewOrderActivity orders = follow(main, NewOrderActivity.class);
        waitFor("all orders", () -> tab(orders, 4).contains("已发货") && tab(orders, 4).contains("已完成"));
        assertTrue(tab(orders, 4), tab(orders, 4).endsWith(" | 全部数据加载完毕 | ")); // a short list is all there, not empty
        // Clicking a tab in the strip moves the pager, which creates that tab's fragment so tab
        // can read it.
        tabs(orders).getTabAt(2).performClick();
        waitFor("orders to receive", () -> tab(orders, 2).contains("椰风海鲜餐厅 | "));
        assertTrue(!tab(orders, 2).contains("已完成"));
        tabs(orders).getTabAt(0).performClick();
        waitFor("no unpaid orders", () -> tab(orders, 0).contains("还没有订单呢"));
        // The recreated activity is built from the same intent, so it must restore its pager
        // fragments and load them again.
        NewOrderActivity recreated = Robolectric.buildActivity(NewOrderActivity.class, orders.getIntent()).setup().recreate().get();
        waitFor("all orders after recreation", () -> tab(recreated, 4).contains("已完成"));
    }

    /**
     * Opens a shipped order from the to-receive tab, checks the call button and confirms receipt.
     */
    @Test
    public void confirmReceiptOfShippedOrder() {
        login();
        MainActivity main = me();
        click(main, R.id.my_waitreceipt_rl);
        NewOrderActivity orders = follow(main, NewOrderActivity.class);
        waitFor("orders to receive", () -> tab(orders, 2).contains("已发货"));
        fragment(orders, 2).getView().<ListView>findViewById(R.id.listview).performItemClick(null, 0, 0);
        OrderDetailsActivity o = follow(orders, OrderDetailsActivity.class);
        waitFor("order detail", () -> "已发货".equals(text(o, R.id.state_tv)));
        click(o, R.id.contact_but);
        // The contact button starts an activity whose data is the shop's tel: URI.
        assertEquals("tel:0755-86001101", shadowOf(o).getNextStartedActivity().getDataString());
        click(o, R.id.confirm_rec_but);
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        waitFor("received", o::isFinishing);
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        back(o, orders);
        // Once the order detail is handed back, the list reloads and the received order is gone
        // from the to-receive tab.
        waitFor("list reloaded", () -> tab(orders, 2).contains("还没有订单呢"));
    }

    /**
     * Pays in store at a discount through the payment service, then checks the order detail and
     * its links.
     */
    @Test
    public void inStoreOrderDetail() throws Exception {
        login();
        PreferentialPayActivity pay = open(PreferentialPayActivity.class, 101L, "椰风海鲜餐厅");
        type(pay, R.id.moeny_et, "100");
        // Entering 100 shows an actual amount of 85, which is 15 percent off.
        waitFor("discount", () -> text(pay, R.id.actual_tv).contains("85"));
        click(pay, R.id.pay_bt);
        PreferentialResultActivity cashier = follow(pay, PreferentialResultActivity.class);
        click(cashier, R.id.pay_bt);
        Intent charge = payment(cashier);
        assertTrue(paidByService(charge));
        shadowOf(cashier).receiveResult(charge, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        PaymentResultActivity result = follow(cashier, PaymentResultActivity.class);
        click(result, R.id.goorder_but);
        PreferentialOrderDetailActivity o = follow(result, PreferentialOrderDetailActivity.class);
        waitFor("order detail", () -> "已完成".equals(text(o, R.id.state_tv)));
        assertEquals("优惠买单(消费100.00元)", text(o, R.id.goodsname_tv));
        // The third-party amount on the detail is that 85.00.
        assertEquals("￥85.00", text(o, R.id.dsf_tv).trim());
        click(o, R.id.contact_but);
        assertEquals("tel:0755-86001101", shadowOf(o).getNextStartedActivity().getDataString());
        click(o, R.id.to_shop);
        // The to-shop link opens the shop page with shop id 101 in extra "0".
        assertEquals(101L, follow(o, ShopIndexActivity.class).getIntent().getLongExtra("0", 0));
    }

    /**
     * Opens a product page of shop 101 and waits until it is usable: a name is shown and the
     * private fields dp and psr are set.
     */
    private static NewProductInfoActivity product(long pid) {
        NewProductInfoActivity p = open(NewProductInfoActivity.class, pid, 101L, "商品");
        // The page loads its data in more than one step, so the name alone is not enough before a
        // test clicks buy or add.
        waitFor("product and its suites", () -> text(p, R.id.name_tv).length() > 0 && field(p, "dp") != null && field(p, "psr") != null);
        return p;
    }

    /** Puts each product (without suites) once into the cart through its page, then opens the cart from there. */
    private static ShopCarActivity cart(Long... pids) {
        // Only the last opened page is kept, because the cart is opened from there once all
        // products are added.
        NewProductInfoActivity p = null;
        for (Long pid : pids) {
            p = product(pid);
            click(p, R.id.addcar_rl);
            // Waiting for the success toast, then clearing the toasts, means each product's add is
            // checked on its own rather than by an earlier toast.
            waitFor("added to cart", () -> "加入购物车成功~".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        click(p, R.id.shopcar);
        ShopCarActivity cart = follow(p, ShopCarActivity.class);
        // Any row shows its delete control, so this waits until the cart has loaded at least one
        // row.
        waitFor("cart", () -> screen(cart.findViewById(R.id.listview)).contains("删除"));
        return cart;
    }

    /** Buys one of the product now from its page, at the checkout with its pay info loaded. */
    private static ConfirmOrderActivity checkout(long pid) {
        // Buying with no suite or quantity chosen submits the dialog's defaults.
        NewProductInfoActivity p = product(pid);
        click(p, R.id.buy_rl);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_but).performClick();
        ConfirmOrderActivity c = follow(p, ConfirmOrderActivity.class);
        ready(c);
        return c;
    }

    /** Waits until the checkout has its pay info and the shop's delivery strategy. */
    private static void ready(ConfirmOrderActivity c) {
        // Both signs are needed: the balance row becomes visible when pay info arrives, while the
        // field sp is only set once the delivery strategy is loaded.
        waitFor("pay info and strategy", () -> c.findViewById(R.id.hwcpay_rl).getVisibility() == View.VISIBLE && field(c, "sp") != null);
    }

    /** A new unpaid order for product 2003 bought now, at the cashier the checkout opens. */
    private static CounterInfoActivity unpaidOrder() {
        // Places the order with the default address and waits at the cashier, where 28.00 is due.
        ConfirmOrderActivity c = checkout(2003L);
        waitFor("default address", () -> text(c, R.id.add_name_tv).equals("联系人：张小明"));
        click(c, R.id.sure_bt);
        waitFor("order", c::isFinishing);
        CounterInfoActivity counter = follow(c, CounterInfoActivity.class);
        waitFor("cashier", () -> text(counter, R.id.balance_tv).trim().equals("￥28.00"));
        return counter;
    }

    /** The payment screen a cashier started, with the charge from the backend. */
    private static Intent payment(Activity cashier) {
        // The one-element array holds the intent; the waiting only peeks, so the start is consumed
        // just once, by getNextStartedActivity.
        Intent[] next = new Intent[1];
        waitFor("payment started", () -> shadowOf(cashier).peekNextStartedActivity() != null);
        next[0] = shadowOf(cashier).getNextStartedActivity();
        // Every charge checked here opens the app's WeChat pay entry activity by class name.
        assertEquals("com.callerex.member.wxapi.WXPayEntryActivity", next[0].getComponent().getClassName());
        return next[0];
    }

    /** Plays the payment service: it notifies the backend that the charge handed to the payment screen is paid; true when accepted. */
    private static boolean paidByService(Intent pay) throws Exception {
        // The charge travels as JSON under the payment SDK's CHARGE extra, and only its id is sent
        // on.
        String charge = pay.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
        // Turning on output makes the connection a POST to the backend's webhooks path.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.host") + "webhooks").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"id\":\"" + JsonParser.parseString(charge).getAsJsonObject().get("id").getAsString() + "\"}")
                .getBytes(StandardCharsets.UTF_8));
        // The backend answers with JSON, and a paid charge shows "success":true; a charge that can
        // no longer be paid does not.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"success\":true");
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    private static void back(Activity from, Activity to) {
        // The finished screen's own starting intent serves as the request, so Robolectric can
        // match the result to the activity that started it.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Clicks the right-hand text of the screen's header view; the tests use it to confirm, share
     * or save.
     */
    private static void right(Activity a) {
        ((LXHeadView) a.findViewById(R.id.header)).rightText().performClick();
    }

    /** Clicks a quantity stepper's button: 0 is minus, 2 is plus. */
    private static void quantity(View in, int button) {
        ((ViewGroup) find(in, AddAndSubView.class::isInstance)).getChildAt(button).performClick();
    }

    /**
     * Opens the main screen on tab 4, where the My Orders entries used by the order tests are
     * found, and waits 100 before returning.
     */
    private static MainActivity me() {
        MainActivity main = open(MainActivity.class);
        main.<TabHost>findViewById(R.id.tabHost).setCurrentTab(4);
        later(100);
        return main;
    }

    private static SmartTabLayout tabs(Activity a) {
        return a.findViewById(R.id.viewpagertab);
    }

    /**
     * FragmentPagerAdapter tags each page as "android:switcher:" plus the pager id and the
     * position, so this finds the fragment of a tab without the adapter.
     */
    private static Fragment fragment(FragmentActivity a, int tab) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
    }

    private static String tab(FragmentActivity a, int tab) {
        // An empty string before the fragment or its view exists lets waitFor keep polling instead
        // of failing.
        Fragment f = fragment(a, tab);
        return f == null || f.getView() == null ? "" : screen(f.getView());
    }

    private static int rows(Fragment host, Class<? extends Fragment> tab) {
        // Returns the count of the first fragment of the given class whose list has an adapter,
        // and 0 until then, so the caller's waitFor retries.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            ListView lv = tab.isInstance(f) ? f.getView().findViewById(R.id.listview) : null;
            if (lv != null && lv.getAdapter() != null) return lv.getAdapter().getCount();
        }
        return 0;
    }

    /**
     * A row matches when its screen text contains the name followed by " | ", the separator the
     * expected screen strings here use, so a name that is only part of another name does not
     * match.
     */
    private static View row(Activity a, String name) {
        ViewGroup lv = a.findViewById(R.id.listview);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (screen(lv.getChildAt(i)).contains(name + " | ")) return lv.getChildAt(i);
        }
        // An AssertionError here fails the test, with the missing name in the message.
        throw new AssertionError("no row " + name);
    }

    /** What the app last handed the share service (whose stand-in shares nothing). */
    private static String shared() {
        // Reads the private shareContent field of the share service object obtained for the
        // "com.umeng.share" key.
        return (String) field(UMServiceFactory.getUMSocialService("com.umeng.share"), "shareContent");
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField searches only the runtime class itself, so a field declared in a
            // superclass is not found and fails the test.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure turns into an AssertionError, so a renamed field fails the
            // test instead of returning null.
            throw new AssertionError(e);
        }
    }

    /** Text of the HUD message showing now, or null. */
    private static String hudMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The HUD's screen text is split on " | "; its second part is the message, so a dialog
        // with fewer parts, or none showing, gives null.
        String[] parts = d == null || !d.isShowing() ? new String[0] : screen(d.getWindow().getDecorView()).split(" \\| ");
        return parts.length > 1 ? parts[1] : null;
    }

    private static int icon(Activity a, int id) {
        // The shadow records the resource id the drawable was created from, which tests compare
        // with R.drawable constants.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View v) {
        // Casts without checking, so callers must pass a TextView; the delete search above checks
        // the type first.
        return ((TextView) v).getText().toString();
    }
}
