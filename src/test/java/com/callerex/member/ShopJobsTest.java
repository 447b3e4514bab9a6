/*
 * Robolectric tests that walk the member app through a shop's storefront, profile, goods list,
 * search, map and in-store payment screens. They check the texts, images and started intents at
 * each step against fixed data for shops 101, 102, 103 and the unknown id 999. Most tests start at
 * shopFromHome, which reaches shop 102 from a home banner, and then move on by clicking views and
 * following the activity each click started. Static helpers turn screens into checkable values:
 * grid cells as rendered text, the resource an ImageView was drawn from, the text inside a QR
 * image, and product names in adapter order. The payment tests share payScreen and charge, which
 * enter an amount and capture the request handed to the payment activity, so its JSON can be
 * checked and a result fed back.
 */
package com.callerex.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callerex.member.adapter.ProductGridAdapter;
import com.callerex.member.application.App;
import com.callerex.member.common.Member;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.activity.order.PaymentResultActivity;
import com.callerex.member.view.activity.order.PreferentialOrderDetailActivity;
import com.callerex.member.view.activity.order.PreferentialPayActivity;
import com.callerex.member.view.activity.order.PreferentialResultActivity;
import com.callerex.member.view.activity.product.NewProductInfoActivity;
import com.callerex.member.view.activity.shop.AllGoodsActivity;
import com.callerex.member.view.activity.shop.SearchShopGoodsActivity;
import com.callerex.member.view.activity.shop.ShopAddressMapActivity;
import com.callerex.member.view.activity.shop.ShopDetailsActivity;
import com.callerex.member.view.activity.shop.ShopIndexActivity;
import com.callerex.member.widget.header.LXHeadView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pingplusplus.android.PaymentActivity;
import com.taltavel.api.ConstantApis;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A shop's storefront and what it leads to, reached from the home banner of kind "shop" (shop 102). */
public class ShopJobsTest extends JobTest {

    /** The home tab's fifth banner ({"page":"shop","code":"102"}) opens the storefront of shop 102. */
    static ShopIndexActivity shopFromHome() {
        // Written before MainActivity is created, so the value is already stored when the activity
        // first starts.
        PreferenceUtils.setPrefInt(App.mContext, "isfirst", 1);
        MainActivity main = open(MainActivity.class);
        Gallery banner = main.findViewById(R.id.image_wall_gallery);
        // The banner fills asynchronously; clicking before all six items are in the adapter could
        // hit a missing or different position.
        waitFor("home banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 6);
        // Position and id 4 select the fifth banner; a null view is passed because only the
        // position and id are checked here.
        banner.performItemClick(null, 4, 4);
        ShopIndexActivity shop = follow(main, ShopIndexActivity.class);
        // Waiting for products here lets every caller read the grid at once.
        waitFor("shop products", () -> shop.adapter.getCount() > 0);
        return shop;
    }

    static PopupWindow popup() {
        // The popup shown most recently in the whole application, so callers must open the popup
        // they want just before calling this.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps row i of the list in the popup shown last. */
    static void pick(int i) {
        ListView list = popup().getContentView().findViewById(R.id.cat_lv);
        // Only position and id are passed, with no row view, as in the banner click.
        list.performItemClick(null, i, i);
        // Runs the work the click posted to the main looper, so whatever the row starts is visible
        // when pick returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the grid's cells as the adapter draws them. */
    static String cells(Activity a, ListAdapter adapter) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position, with the
            // grid as parent; screen() renders each row as text and rows end with a newline.
            sb.append(screen(adapter.getView(i, null, a.findViewById(R.id.load_more_grid_view)))).append("\n");
        }
        return sb.toString();
    }

    static int drawn(Activity a, int id) {
        // Gives the drawable resource id the ImageView's current image was created from, so it can
        // be compared with R.drawable constants.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The text a QR code image carries. */
    static String qr(Drawable d) throws Exception {
        // The cast expects a BitmapDrawable; any other drawable type fails the test here.
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // Copies all pixels row by row, with a stride equal to the width, into one ARGB array for
        // the ZXing luminance source.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // If no QR code is found, decode throws and the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    static String names(ProductGridAdapter a) {
        StringBuilder sb = new StringBuilder();
        // Each name gets a trailing comma, so expected values end with one and an empty adapter
        // gives an empty string.
        for (int i = 0; i < a.getCount(); i++) sb.append(a.getItem(i).getName()).append(",");
        return sb.toString();
    }

    @Test
    public void storefrontShowsTheShopAndLeadsOn() {
        ShopIndexActivity shop = shopFromHome();
        assertEquals("邻里便利店", text(shop, R.id.shopname_tv));
        assertEquals("深圳市南山区高新南一道3号", text(shop, R.id.addre_tv));
        assertEquals("24小时营业", text(shop, R.id.notice_tv));
        assertEquals("每满100.0减10.0", text(shop, R.id.desc_tv));
        // Rows follow the adapter's order, and a stock note appears only on the product with few
        // items left.
        String grid = cells(shop, shop.adapter);
        assertEquals("已售40件 | 进口薯片组合装  三种口味各一袋 | ￥25.80  | 浏览  | 120 | \n"
                + "已售75件 | 矿泉水整箱(24瓶)  550ml*24 | ￥36.00  | 浏览  | 225 | \n"
                + "已售12件 | 仅剩5件 | 抽纸10包装  三层加厚 | ￥29.90  | 浏览  | 36 | \n", grid);

        // The header row takes grid positions 0 and 1: position 3 is the second product.
        GridView gv = shop.findViewById(R.id.load_more_grid_view);
        gv.performItemClick(null, 3, 0);
        // The intent is read rather than followed; it carries product id 2006 under the key "0",
        // not the click's id argument.
        Intent product = shadowOf(shop).getNextStartedActivity();
        assertEquals(NewProductInfoActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(2006L, product.getLongExtra("0", 0));

        click(shop, R.id.show_iv);
        // The notice popup repeats the text of notice_tv.
        assertEquals("24小时营业", ((TextView) popup().getContentView().findViewById(R.id.notice_tvs)).getText().toString());
        // Dismissed so only the menu popup opened next is on screen.
        popup().dismiss();

        click(shop, R.id.call_iv);
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-86001102", dial.getDataString());

        click(shop, R.id.third_point);
        // In the menu of third_point, row 1 starts the message screen.
        pick(1);
        assertEquals("com.callerex.member.view.activity.my.MessageActivity", shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        // The menu is opened again before row 0, which leads back to MainActivity.
        click(shop, R.id.third_point);
        pick(0);
        follow(shop, MainActivity.class);
    }

    @Test
    public void storefrontShowsOfferAndLotteryOnlyWhereTheShopHasThem() {
        // The shop id is passed to the activity; shop 101 has four products, a discount offer and
        // a lottery.
        ShopIndexActivity seafood = open(ShopIndexActivity.class, 101L);
        waitFor("shop 101", () -> seafood.adapter.getCount() == 4);
        assertEquals("满50.0打8.5折", text(seafood, R.id.desc_tv));
        assertEquals(View.VISIBLE, seafood.findViewById(R.id.lottery_iv).getVisibility());
        click(seafood, R.id.lottery_iv);
        Intent lottery = shadowOf(seafood).getNextStartedActivity();
        assertEquals("com.callerex.member.view.activity.luckdraw.ScratchActivity", lottery.getComponent().getClassName());
        // The lottery screen gets the code "SL101" under key "0".
        assertEquals("SL101", lottery.getStringExtra("0"));

        ShopIndexActivity cakes = open(ShopIndexActivity.class, 103L);
        waitFor("shop 103", () -> cakes.adapter.getCount() == 2);
        // Shop 103 has no offer and no lottery, so both views are hidden and its profile shows
        // nogame instead of pan.
        assertEquals(View.GONE, cakes.findViewById(R.id.buy_cheaper_rl).getVisibility());
        assertEquals(View.GONE, cakes.findViewById(R.id.lottery_iv).getVisibility());
        ShopDetailsActivity details = open(ShopDetailsActivity.class, 103L);
        waitFor("details", () -> details.findViewById(R.id.nogame).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.pan).getVisibility());

        open(ShopIndexActivity.class, 999L);
        // An unknown id gives the same HUD message on the storefront and on the profile.
        waitFor("unknown shop", () -> hud().contains("门店不存在"));
        ShopDetailsActivity unknown = open(ShopDetailsActivity.class, 999L);
        waitFor("unknown shop details", () -> hud().contains("门店不存在"));
        click(unknown, R.id.code);
        // Tapping the QR button on an unknown shop brings the message again.
        assertTrue(hud(), hud().contains("门店不存在"));
    }

    @Test
    public void followAndUnfollowNeedLoginAndCountFans() {
        ShopIndexActivity shop = shopFromHome();
        click(shop, R.id.attentionshop_iv);
        // Following while logged out opens the login screen instead.
        DialogLoginActivity loginScreen = follow(shop, DialogLoginActivity.class);
        type(loginScreen, R.id.name_et, MOBILE);
        type(loginScreen, R.id.pwd_et, PASSWORD);
        click(loginScreen, R.id.login_but);
        waitFor("login", () -> !Member.isNull());

        // Tapped again after login, since the first tap only led to the login screen.
        click(shop, R.id.attentionshop_iv);
        // On the storefront icon_att marks a followed shop and icon_no_att an unfollowed one; the
        // profile uses icon_iscoll and icon_nocoll.
        waitFor("followed", () -> drawn(shop, R.id.attentionshop_iv) == R.drawable.icon_att);
        assertTrue(hud(), hud().contains("关注成功！"));

        click(shop, R.id.shop_del);
        ShopDetailsActivity details = follow(shop, ShopDetailsActivity.class);
        waitFor("details", () -> text(details, R.id.shopname_tv).length() > 0);
        // Following makes the count 57 and unfollowing brings it back to 56, one per action.
        assertEquals("粉丝数:57", text(details, R.id.fans_tv));
        assertEquals(R.drawable.icon_iscoll, drawn(details, R.id.attentionshop_iv));
        click(details, R.id.attention);
        waitFor("unfollowed", () -> drawn(details, R.id.attentionshop_iv) == R.drawable.icon_nocoll);
        assertEquals("粉丝数:56", text(details, R.id.fans_tv));

        // Unfollowing on the storefront too.
        click(shop, R.id.attentionshop_iv);
        waitFor("unfollowed on the storefront", () -> drawn(shop, R.id.attentionshop_iv) == R.drawable.icon_no_att);
    }

    @Test
    public void shopProfileShowsContactAndQrCode() throws Exception {
        ShopIndexActivity shop = shopFromHome();
        click(shop, R.id.shop_del);
        ShopDetailsActivity details = follow(shop, ShopDetailsActivity.class);
        waitFor("details", () -> text(details, R.id.shopname_tv).length() > 0);
        assertEquals("邻里便利店", text(details, R.id.shopname_tv));
        // The count 3 matches the three products in the storefront grid.
        assertEquals("粉丝数:56", text(details, R.id.fans_tv));
        assertEquals("3", text(details, R.id.product_count));
        assertEquals("0755-86001102", text(details, R.id.mobile));
        assertEquals("王店长", text(details, R.id.owner_tv));
        assertEquals("24小时营业", text(details, R.id.board_content_tv));
        // pan is shown and gua hidden, unlike shop 103, where pan is hidden too.
        assertEquals(View.VISIBLE, details.findViewById(R.id.pan).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.gua).getVisibility());
        // The profile image and the dialog below both decode to "shopid102".
        assertEquals("shopid102", qr(((ImageView) details.findViewById(R.id.qrcode_iv)).getDrawable()));

        click(details, R.id.code);
        // The QR dialog is the latest dialog shown, read through its decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("店铺二维码 | 邻里便利店 | 深圳市南山区高新南一道3号 | 扫一扫二维码，关注本店 | ", screen(dialog));
        assertEquals("shopid102", qr(((ImageView) dialog.findViewById(R.id.secondcode)).getDrawable()));

        click(details, R.id.btn_call);
        assertEquals("tel:0755-86001102", shadowOf(details).getNextStartedActivity().getDataString());
        click(details, R.id.all_goods);
        AllGoodsActivity all = follow(details, AllGoodsActivity.class);
        // From the profile, the all-goods list holds all three products.
        waitFor("all goods", () -> all.adapter.getCount() == 3);
    }

    @Test
    public void allGoodsFilterByCategoryAndSort() {
        ShopIndexActivity shop = shopFromHome();
        click(shop, R.id.category_iv);
        ListView cats = popup().getContentView().findViewById(R.id.cat_lv);
        // The category popup lists the all-goods row first, then three categories.
        assertEquals("全部商品 | \n零食 | \n饮料 | \n日用 | \n", cells(shop, cats.getAdapter()));
        // Row 2 is the second category, which opens the goods list filtered to one product.
        pick(2);
        AllGoodsActivity all = follow(shop, AllGoodsActivity.class);
        waitFor("category 饮料", () -> all.adapter.getCount() == 1);
        assertTrue(cells(all, all.adapter).contains("矿泉水整箱(24瓶)  550ml*24 | ￥36.00"));

        click(all, R.id.category_iv);
        // Row 0 brings back all three products.
        pick(0);
        waitFor("all categories", () -> all.adapter.getCount() == 3);
        click(all, R.id.price_rt);
        // First tap sorts by price ascending: 25.80, 29.90, 36.00.
        waitFor("price up", () -> names(all.adapter).equals("进口薯片组合装,抽纸10包装,矿泉水整箱(24瓶),"));
        click(all, R.id.price_rt);
        // A second tap on the same button reverses the order.
        waitFor("price down", () -> names(all.adapter).equals("矿泉水整箱(24瓶),抽纸10包装,进口薯片组合装,"));
        click(all, R.id.salesvol_rt);
        // Sorting by sales goes ascending: 12, 40, 75 sold.
        waitFor("sales up", () -> names(all.adapter).equals("抽纸10包装,进口薯片组合装,矿泉水整箱(24瓶),"));

        GridView gv = all.findViewById(R.id.load_more_grid_view);
        // Position 0 is the first product of the sales order, id 2007; unlike the storefront grid,
        // no header row comes first.
        gv.performItemClick(null, 0, 0);
        assertEquals(2007L, follow(all, NewProductInfoActivity.class).getIntent().getLongExtra("0", 0));
    }

    @Test
    public void searchInsideTheShop() {
        ShopIndexActivity shop = shopFromHome();
        click(shop, R.id.gosearch);
        SearchShopGoodsActivity search = follow(shop, SearchShopGoodsActivity.class);
        click(search, R.id.quit_bt);
        assertEquals("请输入关键字！", ShadowToast.getTextOfLatestToast());
        // With an empty keyword only a toast appears and no screen starts.
        assertNull(shadowOf(search).getNextStartedActivity());

        type(search, R.id.search_et, "水");
        click(search, R.id.quit_bt);
        // With a keyword the search screen finishes itself and hands the keyword to the goods
        // list, which shows it in its own field.
        assertTrue(search.isFinishing());
        AllGoodsActivity all = follow(search, AllGoodsActivity.class);
        waitFor("found", () -> all.adapter.getCount() == 1);
        assertEquals("矿泉水整箱(24瓶),", names(all.adapter));
        assertEquals("水", text(all, R.id.search_et));

        // A new search from the result screen: nothing found shows the empty page.
        EditText et = all.findViewById(R.id.search_et);
        et.setText("蛋糕");
        // Runs the field's editor action as the keyboard's search key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("nothing found", () -> all.findViewById(R.id.nodata_page).getVisibility() == View.VISIBLE);
        assertEquals("没找到该类商品!", text(all, R.id.nodata_tv));
        // An empty result clears the list as well as showing the empty page.
        assertEquals(0, all.adapter.getCount());
    }

    @Test
    public void shopOnTheMap() {
        ShopIndexActivity shop = shopFromHome();
        click(shop, R.id.addre_tv);
        ShopAddressMapActivity map = follow(shop, ShopAddressMapActivity.class);
        MapView mv = map.findViewById(R.id.bmapView);
        // The map opens centred on the shop, 22.5368, 113.9301.
        LatLng at = mv.getMap().getMapStatus().target;
        assertEquals(22.5368, at.latitude, 1e-9);
        assertEquals(113.9301, at.longitude, 1e-9);

        click(map, R.id.location);
        // The location button moves the centre to 22.540, 113.934; the wait compares exact values.
        waitFor("my location", () -> mv.getMap().getMapStatus().target.latitude == 22.540);
        assertEquals(113.934, mv.getMap().getMapStatus().target.longitude, 1e-9);
    }

    /** Opens the in-store payment of the storefront as a logged-in user and enters the amount. */
    static PreferentialPayActivity payScreen(String amount) {
        // Logged in first, so the button opens payment and not the login screen.
        login();
        ShopIndexActivity shop = shopFromHome();
        click(shop, R.id.yhmd_btn);
        PreferentialPayActivity pay = follow(shop, PreferentialPayActivity.class);
        // Waits for the offer so the amount is priced against the loaded rule.
        waitFor("offer", () -> text(pay, R.id.desc_tv).length() > 0);
        type(pay, R.id.moeny_et, amount);
        return pay;
    }

    /** The charge the result screen handed to the payment service. */
    static Intent charge(PreferentialResultActivity result) {
        click(result, R.id.pay_bt);
        // peek leaves the intent in place, so the next line still gets it.
        waitFor("charge", () -> shadowOf(result).peekNextStartedActivity() != null);
        Intent req = shadowOf(result).getNextStartedActivity();
        assertEquals("com.callerex.member.wxapi.WXPayEntryActivity", req.getComponent().getClassName());
        return req;
    }

    @Test
    public void payInStoreWithTheShopsDiscount() throws Exception {
        PreferentialPayActivity pay = payScreen("250");
        assertEquals("每满100.0减10.0", text(pay, R.id.desc_tv));
        assertEquals("每满100减10", text(pay, R.id.notice_tv));
        // 250 under "every 100 less 10" holds two full hundreds: 20 off, 250 − 20 = 230.00.
        waitFor("payment", () -> text(pay, R.id.actual_tv).equals("￥230.00"));
        assertEquals("节约了:20.0元", text(pay, R.id.save_tv));
        click(pay, R.id.notparticipate_cb);
        settle(); // each change asks the server anew, and the answers may cross
        // A lone point is typed first, so the field passes through a value that is no number.
        type(pay, R.id.notparticipate_et, ".");
        settle();
        type(pay, R.id.notparticipate_et, "60");
        // Excluding 60 leaves 190 eligible, one full hundred: 10 off, 250 − 10 = 240.00.
        waitFor("payment without the excluded part", () -> text(pay, R.id.actual_tv).equals("￥240.00"));
        assertEquals("节约了:10.0元", text(pay, R.id.save_tv));

        click(pay, R.id.pay_bt);
        PreferentialResultActivity result = follow(pay, PreferentialResultActivity.class);
        assertEquals("收款门店：邻里便利店", text(result, R.id.shop_tv));
        // The result screen takes the final sum from the pay screen.
        assertEquals("240.00 ", text(result, R.id.balance_tv));
        Intent req = charge(result);
        JSONObject ch = new JSONObject(req.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));
        // The charge is in hundredths: 240.00 × 100 = 24000.
        assertEquals(24000, ch.getInt("amount"));
        // With no payment radio chosen, the channel is WX.
        assertEquals("WX", ch.getString("channel"));

        // The payment stand-in answers unpaid.
        PaymentActivity service = Robolectric.buildActivity(PaymentActivity.class, req).setup().get();
        // setup runs the payment activity through create, start and resume; its result code and
        // intent then reach the result screen as that activity's result.
        shadowOf(result).receiveResult(req, shadowOf(service).getResultCode(), shadowOf(service).getResultIntent());
        PaymentResultActivity done = follow(result, PaymentResultActivity.class);
        assertEquals("支付取消", text(done, R.id.flag_tv));
        assertEquals("订单金额：240.00 ", text(done, R.id.desc_tv));
        // A cancelled payment shows no order number.
        assertEquals(View.GONE, done.findViewById(R.id.num_tv).getVisibility());
        click(done, R.id.goshop_but);
        // The button leads back to shop 102's storefront.
        assertEquals(102L, follow(done, ShopIndexActivity.class).getIntent().getLongExtra("0", 0));
    }

    @Test
    public void paidInStorePaymentCompletesTheOrder() throws Exception {
        PreferentialPayActivity pay = payScreen("150");
        // 150 holds one full hundred: 10 off, 150 − 10 = 140.00.
        waitFor("payment", () -> text(pay, R.id.actual_tv).equals("￥140.00"));
        click(pay, R.id.pay_bt);
        PreferentialResultActivity result = follow(pay, PreferentialResultActivity.class);
        // The radio picks a channel other than the default, which the order detail names later.
        click(result, R.id.zfb_radio);
        Intent req = charge(result);
        JSONObject ch = new JSONObject(req.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE"));

        // Test code plays the payment service: it notifies the backend and answers paid.
        HttpURLConnection c = (HttpURLConnection) new URL(ConstantApis.HOST + "webhooks").openConnection();
        // A request body makes the connection send a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The body carries only the id of the captured charge.
            out.write(("{\"id\":\"" + ch.getString("id") + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request and expects the backend to accept it.
        assertEquals(200, c.getResponseCode());
        shadowOf(result).receiveResult(req, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        PaymentResultActivity done = follow(result, PaymentResultActivity.class);
        assertEquals("支付成功", text(done, R.id.flag_tv));
        // The order number shown comes from the charge's orderNo.
        assertEquals("订单编号：" + ch.getLong("orderNo"), text(done, R.id.num_tv));
        click(done, R.id.goorder_but);
        PreferentialOrderDetailActivity order = follow(done, PreferentialOrderDetailActivity.class);
        // Waits for the order detail to load and report the completed state.
        waitFor("order", () -> text(order, R.id.state_tv).equals("已完成"));
        assertEquals("支付宝支付", text(order, R.id.dsfzf_tv));
        assertEquals("￥140.00 ", text(order, R.id.dsf_tv));
    }

    @Test
    public void inStorePaymentNeedsLoginAndAnAmount() {
        ShopIndexActivity shop = shopFromHome();
        click(shop, R.id.yhmd_btn);
        // Logged out, the payment button also leads to login.
        follow(shop, DialogLoginActivity.class);
        login();
        click(shop, R.id.yhmd_btn);
        PreferentialPayActivity pay = follow(shop, PreferentialPayActivity.class);
        waitFor("offer", () -> text(pay, R.id.desc_tv).length() > 0);
        ((LXHeadView) pay.findViewById(R.id.header)).rightText().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The help dialog is a DialogFragment found by its tag.
        Dialog help = ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("dialogFragment")).getDialog();
        assertEquals("优惠说明 | 关闭 | 1.优惠买单仅限到店支付\n\n2.其他优惠活动请咨询店家 | 我知道了 | ", screen(help.getWindow().getDecorView()));
        help.findViewById(R.id.close_but).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing removes the fragment once the looper has run.
        assertNull(pay.getSupportFragmentManager().findFragmentByTag("dialogFragment"));

        click(pay, R.id.pay_bt);
        // An empty amount is refused with a toast.
        assertEquals("请输入正确的消费金额", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.moeny_et, "0");
        waitFor("payment", () -> text(pay, R.id.actual_tv).equals("￥0.00"));
        // Cleared so the next check cannot pass on the earlier toast.
        ShadowToast.reset();
        click(pay, R.id.pay_bt);
        assertEquals("请输入正确的消费金额", ShadowToast.getTextOfLatestToast());
        // An amount of 0 is refused the same way and starts no screen.
        assertNull(shadowOf(pay).getNextStartedActivity());

        // keyed as a keyboard edits the field: a point first stays, as does one a deletion leaves first
        EditText amount = pay.findViewById(R.id.moeny_et);
        // Edits go through the Editable, as a keyboard's do, not through type().
        amount.setText("");
        amount.getText().append(".");
        settle();
        // A lone point is kept, not cleared or rewritten.
        assertEquals(".", amount.getText().toString());
        amount.getText().append("5");
        waitFor("payment", () -> text(pay, R.id.actual_tv).equals("￥0.50"));
        // "1" in front turns ".5" into "1.5": 1.50.
        amount.getText().insert(0, "1");
        waitFor("payment", () -> text(pay, R.id.actual_tv).equals("￥1.50"));
        // The cursor sits after the "1", where a backspace would remove it.
        amount.setSelection(1);
        amount.getText().delete(0, 1);
        // Deleting the "1" leaves ".5" again, so the point stays first and the sum is 0.50.
        waitFor("payment", () -> text(pay, R.id.actual_tv).equals("￥0.50"));

        // an excluded part over the total: the screen keeps its last sum, the charge is refused by the same rule
        type(pay, R.id.moeny_et, "300");
        click(pay, R.id.notparticipate_cb);
        settle();
        type(pay, R.id.notparticipate_et, "400");
        settle();
        click(pay, R.id.pay_bt);
        PreferentialResultActivity result = follow(pay, PreferentialResultActivity.class);
        // The charge request for 300 with 400 excluded carries the refusal message in its CHARGE
        // extra.
        assertTrue(charge(result).getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains("不参与优惠金额不能大于消费总额"));
    }
}
