package com.callerex.member;

import static org.junit.Assert.assertEquals;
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.callerex.member.application.App;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.activity.product.NewProductInfoActivity;
import com.callerex.member.view.activity.order.ConfirmOrderActivity;
import com.callerex.member.view.activity.order.CounterInfoActivity;
import com.callerex.member.view.activity.order.OrderDetailsActivity;
import com.callerex.member.view.activity.order.PaymentResultActivity;
import com.callerex.member.widget.AddAndSubView;
import com.google.gson.JsonParser;
import com.pingplusplus.android.PaymentActivity;
import com.callerex.member.view.activity.shop.ShopCarActivity;
import com.callerex.member.view.fragment.ProductInfoDownFragment;
import com.callerex.member.view.fragment.ProductPicFragment;
import com.callerex.member.view.fragment.ProductParamFragment;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J24-J34: product, cart, checkout, payment and orders (on a tall screen, so that lists show all their rows). */
@Config(qualifiers = "h1200dp")
public class OrderJobsTest extends JobTest {

    @Test
    public void productDetailsFromHomeGrid() {
        PreferenceUtils.setPrefInt(App.mContext, "isfirst", 1);
        MainActivity main = open(MainActivity.class);
        GridView grid = main.findViewById(R.id.load_more_grid_view);
        waitFor("home products", () -> ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getCount() > 0);
        grid.performItemClick(null, 2, 0);
        NewProductInfoActivity p = follow(main, NewProductInfoActivity.class);
        waitFor("shop of the product", () -> text(p, R.id.shopname_tv).contains("椰风海鲜餐厅"));
        assertEquals("清蒸石斑鱼", text(p, R.id.name_tv));
        assertEquals("￥128.00", text(p, R.id.newprice_tv).trim());
        Fragment down = p.getSupportFragmentManager().findFragmentById(R.id.second);
        waitFor("picture and parameter tabs", () -> list(down, ProductPicFragment.class).getCount() == 2
                && list(down, ProductParamFragment.class).getCount() == 2);
    }

    @Test
    public void collectAndUncollectProduct() {
        login();
        NewProductInfoActivity p = product(2003L);
        assertEquals(R.drawable.icon_nocoll, icon(p, R.id.attentionshop_iv));
        click(p, R.id.attentionshop_iv);
        waitFor("collected", () -> icon(p, R.id.attentionshop_iv) == R.drawable.icon_iscoll);
        NewProductInfoActivity again = product(2003L);
        assertEquals(R.drawable.icon_iscoll, icon(again, R.id.attentionshop_iv));
        click(again, R.id.attentionshop_iv);
        waitFor("uncollected", () -> icon(again, R.id.attentionshop_iv) == R.drawable.icon_nocoll);
        assertEquals(R.drawable.icon_nocoll, icon(product(2003L), R.id.attentionshop_iv));
    }

    @Test
    public void shareProduct() throws Exception {
        NewProductInfoActivity p = product(2003L);
        click(p, R.id.share_rl);
        Field f = UMServiceFactory.getUMSocialService("com.umeng.share").getClass().getDeclaredField("shareContent");
        f.setAccessible(true);
        String content = (String) f.get(UMServiceFactory.getUMSocialService("com.umeng.share"));
        assertTrue(content, content.startsWith("海鲜炒饭\n虾仁鱿鱼，份量足\n") && content.endsWith("/101-2003.shtml"));
    }

    @Test
    public void buySuiteWithQuantity() {
        login();
        NewProductInfoActivity p = product(2001L);
        click(p, R.id.buy_rl);
        Dialog d = ShadowDialog.getLatestDialog();
        GridView suites = find(d.getWindow().getDecorView(), GridView.class);
        suites.performItemClick(null, 1, 0);
        assertEquals("￥128.00", ((android.widget.TextView) d.findViewById(R.id.price_tv)).getText().toString().trim());
        ViewGroup qty = d.findViewById(R.id.actionsub_ll);
        ((ViewGroup) qty.getChildAt(0)).getChildAt(2).performClick();
        d.findViewById(R.id.submit_but).performClick();
        ConfirmOrderActivity c = follow(p, ConfirmOrderActivity.class);
        waitFor("totals", () -> text(c, R.id.nums_tv).contains("2"));
        assertTrue(text(c, R.id.zje_tv).contains("￥256.00"));
    }

    @Test
    public void manageCart() {
        login();
        ShopCarActivity cart = cart(2003L, 2004L, 2005L);
        assertEquals(2, cart.<ExpandableListView>findViewById(R.id.listview).getExpandableListAdapter().getGroupCount());
        click(cart, R.id.selectall_iv);
        assertEquals("结算(3)", text(cart, R.id.settle_bt));
        assertEquals("￥68.80", text(cart, R.id.countmoney_tv).trim());
        withText(row(cart, "进口薯片组合装"), "删除").performClick();
        waitFor("deleted", () -> "结算(2)".equals(text(cart, R.id.settle_bt)));
        find(row(cart, "海鲜炒饭"), AddAndSubView.class).getChildAt(2).performClick();
        waitFor("quantity", () -> "￥71.00".equals(text(cart, R.id.countmoney_tv).trim()));
        click(cart, R.id.settle_bt);
        ConfirmOrderActivity c = follow(cart, ConfirmOrderActivity.class);
        assertTrue(text(c, R.id.zje_tv).contains("￥71.00"));
        ShopCarActivity again = open(ShopCarActivity.class);
        waitFor("cart reloaded", () -> screen(again.findViewById(R.id.listview)).contains("鲜榨椰汁"));
        assertEquals("2", text(find(row(again, "海鲜炒饭"), AddAndSubView.class).getChildAt(1)));
        assertTrue(!screen(again.findViewById(R.id.listview)).contains("进口薯片组合装"));
    }

    @Test
    public void cartSettlesOneShopAtATime() {
        login();
        ShopCarActivity cart = cart(2003L, 2005L);
        click(cart, R.id.settle_bt);
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        click(cart, R.id.selectall_iv);
        click(cart, R.id.settle_bt);
        assertEquals("一次只能结算同一店铺的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void checkOutCartPaidFromBalance() {
        login();
        ShopCarActivity cart = cart(2003L, 2004L);
        click(cart, R.id.selectall_iv);
        click(cart, R.id.settle_bt);
        ConfirmOrderActivity c = follow(cart, ConfirmOrderActivity.class);
        waitFor("default address", () -> text(c, R.id.add_name_tv).equals("联系人：张小明"));
        waitFor("pay info", () -> c.findViewById(R.id.hwcpay_rl).getVisibility() == View.VISIBLE);
        click(c, R.id.express_rb);
        assertTrue(text(c, R.id.yf_tv).contains("￥5.00"));
        assertTrue(text(c, R.id.total_price).contains("￥48.00"));
        click(c, R.id.check_balance);
        assertTrue(text(c, R.id.total_price).contains("￥0.00"));
        click(c, R.id.sure_bt);
        waitFor("order", () -> c.isFinishing());
        OrderDetailsActivity o = follow(c, OrderDetailsActivity.class);
        waitFor("order detail", () -> "已付款".equals(text(o, R.id.state_tv)));
        assertEquals("￥48.00", text(o, R.id.totalfee_tv).trim());
        assertEquals("￥48.00", text(o, R.id.hwcpay_tv).trim());
        assertEquals("送货上门", text(o, R.id.shipping_type));
        waitFor("cart cleared", () -> "已从购物车移除2件商品".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payOrderOnline() throws Exception {
        login();
        CounterInfoActivity counter = unpaidOrder();
        click(counter, R.id.pay_bt);
        Intent pay = payment(counter);
        String charge = pay.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
        post("webhooks", "{\"id\":\"" + JsonParser.parseString(charge).getAsJsonObject().get("id").getAsString() + "\"}");
        shadowOf(counter).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        PaymentResultActivity result = follow(counter, PaymentResultActivity.class);
        assertEquals("支付成功", text(result, R.id.flag_tv));
        assertTrue(text(result, R.id.desc_tv).contains("28.00"));
        click(result, R.id.goorder_but);
        OrderDetailsActivity o = follow(result, OrderDetailsActivity.class);
        waitFor("paid order", () -> "已付款".equals(text(o, R.id.state_tv)));
        assertEquals("微信支付", text(o, R.id.dsfzf_tv));
        assertEquals("￥28.00", text(o, R.id.dsf_tv).trim());
    }

    @Test
    public void paymentStandInLeavesOrderUnpaid() {
        login();
        CounterInfoActivity counter = unpaidOrder();
        click(counter, R.id.pay_bt);
        Intent pay = payment(counter);
        Activity service = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        shadowOf(counter).receiveResult(pay, shadowOf(service).getResultCode(), shadowOf(service).getResultIntent());
        PaymentResultActivity result = follow(counter, PaymentResultActivity.class);
        assertEquals("支付取消", text(result, R.id.flag_tv));
        click(result, R.id.goorder_but);
        OrderDetailsActivity o = follow(result, OrderDetailsActivity.class);
        waitFor("order detail", () -> "待付款".equals(text(o, R.id.state_tv)));
        assertEquals(View.VISIBLE, o.findViewById(R.id.pay_but).getVisibility());
    }

    /** Puts each product once into the cart through its page, then opens the cart from there. */
    private static ShopCarActivity cart(Long... pids) {
        NewProductInfoActivity p = null;
        for (Long pid : pids) {
            p = product(pid);
            click(p, R.id.addcar_rl);
            waitFor("added to cart", () -> "加入购物车成功~".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        click(p, R.id.shopcar);
        ShopCarActivity cart = follow(p, ShopCarActivity.class);
        waitFor("cart", () -> screen(cart.findViewById(R.id.listview)).contains("删除"));
        return cart;
    }

    private static View row(Activity a, String name) {
        ViewGroup lv = a.findViewById(R.id.listview);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (screen(lv.getChildAt(i)).contains(name + " | ")) return lv.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    /** A new unpaid order for product 2003 bought now, at the cashier the checkout opens. */
    private static CounterInfoActivity unpaidOrder() {
        NewProductInfoActivity p = product(2003L);
        click(p, R.id.buy_rl);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_but).performClick();
        ConfirmOrderActivity c = follow(p, ConfirmOrderActivity.class);
        waitFor("checkout", () -> text(c, R.id.add_name_tv).equals("联系人：张小明"));
        click(c, R.id.sure_bt);
        waitFor("order", () -> c.isFinishing());
        CounterInfoActivity counter = follow(c, CounterInfoActivity.class);
        waitFor("cashier", () -> text(counter, R.id.balance_tv).trim().equals("￥28.00"));
        return counter;
    }

    private static Intent payment(Activity counter) {
        Intent[] next = new Intent[1];
        waitFor("payment started", () -> (next[0] = shadowOf(counter).getNextStartedActivity()) != null);
        assertEquals("com.callerex.member.wxapi.WXPayEntryActivity", next[0].getComponent().getClassName());
        return next[0];
    }

    private static String post(String op, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.host") + op).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static NewProductInfoActivity product(long pid) {
        NewProductInfoActivity p = open(NewProductInfoActivity.class, pid, 101L, "商品");
        waitFor("product", () -> text(p, R.id.name_tv).length() > 0);
        return p;
    }

    private static android.widget.ListAdapter list(Fragment host, Class<? extends Fragment> tab) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                android.widget.ListAdapter a = ((ListView) f.getView().findViewById(R.id.listview)).getAdapter();
                return a == null ? new android.widget.ArrayAdapter<String>(App.mContext, 0) : a;
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Text of the HUD message showing now, or null. */
    private static String hud() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        String s = screen(d.getWindow().getDecorView());
        String[] parts = s.split(" \\| ");
        return parts.length > 1 ? parts[1] : null;
    }

    private static int icon(Activity a, int id) {
        return shadowOf(((android.widget.ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static View withText(View root, String t) {
        if (root instanceof TextView && t.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), t);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
