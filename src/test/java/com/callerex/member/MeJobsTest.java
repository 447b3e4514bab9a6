/*
 * Robolectric scenarios for the fifth tab of MainActivity and the screens it leads to: followed
 * shops, products and discoveries, the points shop, the wallet and withdrawals with their
 * accounts, coupons and gifting, the team, messages, sharing and the about page. A scenario logs
 * in through the shared base class, starts MainActivity through me() or meIn(), taps through
 * screens and asserts the texts the adapters and views show. The field main keeps the controller
 * of the last started MainActivity, so a scenario can pause and resume it and see what reloads.
 * Some scenarios seed or check the backend directly with post(), and push() delivers a push
 * broadcast as the push SDK would.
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
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.*;

import com.callerex.member.application.App;
import com.callerex.member.common.Member;
import com.callerex.member.util.ACache;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.activity.bustling.RareProductInfoActivity;
import com.callerex.member.view.activity.my.*;
import com.callerex.member.view.activity.order.OrderDetailsActivity;
import com.callerex.member.view.activity.product.NewProductInfoActivity;
import com.callerex.member.view.activity.product.ProductIntegralActivity;
import com.callerex.member.view.activity.shop.ShopIndexActivity;
import com.callerex.member.widget.header.LXHeadView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.taltavel.api.ConstantApis;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab (tab 4, 我的) and the screens it leads to. */
public class MeJobsTest extends JobTest {
    /**
     * Set by each me() call; pause().resume() on it replays the lifecycle so the tab rereads its
     * figures and message count.
     */
    private ActivityController<MainActivity> main;

    /** Starts the main screen (guide seen) and taps the fifth tab. */
    MainActivity me() {
        // The flag is set before the activity is built, so onCreate already reads it.
        PreferenceUtils.setPrefInt(App.mContext, "isfirst", 1);
        // setup() takes the activity through create, start, resume and visible; idle then runs the
        // work the tab switch posts.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabHost) main.get().findViewById(R.id.tabHost)).setCurrentTab(4);
        idle();
        return main.get();
    }

    /** Logs in as the seeded user and opens the Me tab, its figures loaded. */
    MainActivity meIn() {
        login();
        MainActivity m = me();
        // The earnings field reads 0.00 until the figures arrive, so any other value means they
        // are loaded.
        waitFor("figures", () -> !text(m, R.id.makemoney_tv).equals("0.00"));
        return m;
    }

    /**
     * Unlike a click from the base class, this taps any view, including ones in rows or dialogs
     * not attached to an activity, then runs the posted work.
     */
    static void tap(View v) {
        v.performClick();
        idle();
    }

    /** Taps 确定 in the confirm dialog shown last. */
    static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
    }

    static Dialog dialog(FragmentActivity a, String tag) {
        // Reads the dialog a DialogFragment shows under the given tag.
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    static void headerRight(Activity a) {
        tap(((LXHeadView) a.findViewById(R.id.header)).rightText());
    }

    /** Taps the view and opens the screen it starts. */
    static <T extends Activity> T go(Activity from, int id, Class<T> cls) {
        click(from, id);
        return follow(from, cls);
    }

    /**
     * Consumes the next started intent and fails unless it targets the expected class.
     */
    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Opens the screen started last, keeping its controller (to pause or destroy it as Android does). */
    static <T extends Activity> ActivityController<T> start(Activity from, Class<T> cls) {
        // Building with the started intent keeps its extras, and the returned controller lets a
        // scenario pause, resume or destroy the screen later.
        ActivityController<T> c = Robolectric.buildActivity(cls, next(from, cls)).setup();
        idle();
        return c;
    }

    static AdapterView<?> list(Activity a) {
        return a.findViewById(R.id.listview);
    }

    /** The list's own adapter, without the load-more footer. */
    static Adapter items(AdapterView<?> v) {
        Adapter a = v.getAdapter();
        // Unwraps a wrapped adapter; any other adapter, or a null, is returned as it is.
        return a instanceof WrapperListAdapter ? ((WrapperListAdapter) a).getWrappedAdapter() : a;
    }

    static int count(AdapterView<?> v) {
        // -1 means no adapter yet, distinct from a loaded empty list, so a wait for 0 rows passes
        // only after loading.
        return items(v) == null ? -1 : items(v).getCount();
    }

    /** The texts of the rows as the adapter draws them, a row a line. */
    static String rows(AdapterView<?> v) {
        StringBuilder sb = new StringBuilder();
        // Each row is rendered anew with no convert view, so the text does not depend on which
        // rows are on screen or scrolled.
        for (int i = 0; i < count(v); i++) sb.append(screen(items(v).getView(i, null, v))).append("\n");
        return sb.toString();
    }

    /** Rows of a statement without date and time (they follow the time zone). */
    static String statement(AdapterView<?> v) {
        // Strips each "month-day | hour:minute | " pair, e.g. "05-01 | 10:00 | 微信充值 | +236.00  | "
        // becomes "微信充值 | +236.00  | ".
        return rows(v).replaceAll("[0-9]+-[0-9]+ \\| [0-9]+:[0-9]+ \\| ", "");
    }

    /** Posts to the backend as the app does and returns its reply. */
    static JSONObject post(String op, String json) throws Exception {
        // The backend operation name is appended to the app's host constant; setDoOutput makes
        // HttpURLConnection send a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(ConstantApis.HOST + op).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // Bodies are written with single quotes so they read easily in Java; each is turned
            // into a double quote before sending, so a value must not itself contain one.
            out.write(json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes Scanner return the whole reply as one token, parsed as a
            // single JSON object.
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** Sends the GeTui payload broadcast receiver.PushReceiver receives: a message to keep. */
    static void push(int type, String title, String sendTime) {
        // The message body is the title followed by 内容, which is what the message rows show.
        String json = "{'type':" + type + ",'title':'" + title + "','msgbody':'" + title + "内容','sendTime':'" + sendTime
                + "','tag':1,'issave':true,'paramet':{}}";
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.igexin.sdk.action.member")
                .putExtra("action", 10001).putExtra("payload", json.replace('\'', '"').getBytes(StandardCharsets.UTF_8)));
        // idle lets the broadcast reach its receiver before the scenario reads counts.
        idle();
    }

    /**
     * A guest sees the not-logged-in panel and is sent to login by the coupon row; after login and
     * one pushed message, the resume reloads the seeded user's figures and a count of one message.
     */
    @Test
    public void dashboardShowsTheMembersFiguresAndUnreadMessages() {
        MainActivity m = me();
        assertTrue(m.findViewById(R.id.nologin_rl).isShown());
        go(m, R.id.coupon_rl, DialogLoginActivity.class);
        login();
        push(0, "平台通知", "2024-05-01 10:00:00");
        main.pause().resume();
        waitFor("figures", () -> text(m, R.id.makemoney_tv).equals("200.00"));
        assertEquals("30.00", text(m, R.id.rebate_tv));
        assertEquals("2", text(m, R.id.coupon_tv));
        assertEquals("积    分：500", text(m, R.id.point_tv));
        assertEquals("1条", text(m, R.id.msg_tv));
        assertTrue(m.findViewById(R.id.my_team_rl).isShown());
    }

    /**
     * A second seeded account: its figures load with no coupons, and both the team row and the
     * wallet's rebate row stay hidden.
     */
    @Test
    public void teamAndRebateRowsOnlyForVip05() {
        loginAs("13900000000", "654321");
        MainActivity m = me();
        waitFor("figures", () -> text(m, R.id.makemoney_tv).equals("50.00"));
        assertEquals("0", text(m, R.id.coupon_tv));
        assertFalse(m.findViewById(R.id.my_team_rl).isShown());
        assertFalse(go(m, R.id.wallet_rl, WalletActivity.class).findViewById(R.id.wallet_fanli).isShown());
    }

    /**
     * Follows are made directly on the backend, so each list must show exactly one row, and
     * tapping it starts the detail screen with the followed id.
     */
    @Test
    public void followedShopsProductsAndDiscoveries() throws Exception {
        MainActivity m = meIn();
        post("attentionShop", "{'user_id_by':10001,'shop_id':102}");
        post("updateCollection", "{'user_id_by':10001,'cat':'PRODUCT','content_id':2002,'shop_id':101}");
        post("updateCollection", "{'user_id_by':10001,'cat':'TOPIC','content_id':4001}");
        FollowShopActivity shops = go(m, R.id.my_shop_rl, FollowShopActivity.class);
        waitFor("shops", () -> count(list(shops)) == 1);
        assertEquals("邻里便利店 | \n", rows(list(shops)));
        list(shops).performItemClick(null, 0, 0);
        assertEquals(102L, next(shops, ShopIndexActivity.class).getLongExtra("0", 0));

        FollowDiascoveriesActivity found = go(m, R.id.my_discover_rl, FollowDiascoveriesActivity.class);
        waitFor("discoveries", () -> count(list(found)) == 1);
        assertTrue(rows(list(found)), rows(list(found)).contains("南山十大海鲜餐厅探店"));
        list(found).performItemClick(null, 0, 0);
        assertEquals(4001L, next(found, RareProductInfoActivity.class).getLongExtra("id", 0));

        FollowProductActivity goods = go(m, R.id.my_goods_rl, FollowProductActivity.class);
        waitFor("products", () -> count(list(goods)) == 1);
        assertEquals("蒜蓉粉丝扇贝 | ￥39.90  | ￥48.0 | \n", rows(list(goods)));
        list(goods).performItemClick(null, 0, 0);
        assertEquals(2002L, next(goods, NewProductInfoActivity.class).getLongExtra("0", 0));
        // The delete icon is tapped on a freshly rendered row; its confirm dialog is found by the
        // fragment tag, and the backend then lists no followed products.
        tap(items(list(goods)).getView(0, null, list(goods)).findViewById(R.id.delete_iv));
        tap(dialog(goods, "rabbitdialogFragment").findViewById(R.id.right_button));
        waitFor("removed", () -> goods.findViewById(R.id.nodata_page).isShown());
        assertEquals("没有关注过商品呢!", text(goods, R.id.nodata_tv));
        assertEquals(0, post("searchCollectionProducts", "{'user_id_by':10001}").getJSONArray("products").length());
    }

    /** Buys the prize on its page: the server validates, the user confirms. */
    static void exchange(ProductIntegralActivity prize, String name) {
        // The prize page asks the backend first; only a validated exchange raises the confirm
        // message, which confirm() accepts.
        waitFor("prize", () -> text(prize, R.id.name_tv).equals(name));
        click(prize, R.id.buy_bt);
        waitFor("validated", () -> hud().contains("是否确定兑换这件商品"));
        confirm();
    }

    @Test
    public void redeemPrizesWithPoints() {
        MainActivity m = meIn();
        PlayIntegralActivity centre = go(m, R.id.my_integral_rl, PlayIntegralActivity.class);
        waitFor("prizes", () -> count(centre.findViewById(R.id.gridview)) == 4);
        // The profile update screen is only opened and checked to start; the scenario keeps using
        // the points centre.
        go(centre, R.id.update_info_tv, UpdateInfoActivity.class);
        PointShopActivity shop = go(centre, R.id.point_shop_tv, PointShopActivity.class);
        AdapterView<?> prizes = shop.findViewById(R.id.gridview);
        waitFor("point shop", () -> count(prizes) == 4);
        assertTrue(rows(prizes), rows(prizes).startsWith("精美保温杯 | 300积分 | \n10元代金券 | 100积分 | "));

        prizes.performItemClick(null, 1, 1);
        ProductIntegralActivity coupon = follow(shop, ProductIntegralActivity.class);
        exchange(coupon, "10元代金券");
        // Starting from 500 points, the 100-point coupon leaves 400.
        assertEquals("现在兑换只需100.0积分", text(coupon, R.id.point_tv));
        waitFor("exchanged", () -> hud().contains("兑换成功"));
        assertEquals(400.0, Member.getInstance().getPoint(), 0);

        // Goods are exchanged once the user has picked the delivery address.
        prizes.performItemClick(null, 0, 0);
        ProductIntegralActivity cup = follow(shop, ProductIntegralActivity.class);
        exchange(cup, "精美保温杯");
        // The goods prize starts the address chooser for a result; Robolectric does not carry a
        // result back, so the chooser is opened with that intent and its result fed to the prize
        // page by hand.
        Intent pick = shadowOf(cup).getNextStartedActivityForResult().intent;
        AddressActivity addresses = open(AddressActivity.class, pick);
        waitFor("addresses", () -> count(list(addresses)) == 1);
        list(addresses).performItemClick(null, 0, 0);
        shadowOf(cup).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        waitFor("exchanged", () -> hud().contains("兑换成功"));
        // 400 points minus the 300-point cup leaves 100.
        assertEquals(100.0, Member.getInstance().getPoint(), 0);

        // The points shop header's right text opens the exchange history, newest first.
        headerRight(shop);
        PointHistoryActivity history = follow(shop, PointHistoryActivity.class);
        waitFor("history", () -> count(list(history)) == 2);
        assertEquals("精美保温杯 | x1 | 300.0积分 | \n10元代金券 | x1 | 100.0积分 | \n",
                rows(list(history)).replaceAll("兑换时间：[-0-9 :]+ \\| ", ""));
    }

    /**
     * A prize costing more than the 500 points held is refused and the points stay as they were.
     */
    @Test
    public void exchangeNeedsEnoughPoints() {
        meIn();
        ProductIntegralActivity earphones = open(ProductIntegralActivity.class, "PP003");
        waitFor("prize", () -> text(earphones, R.id.name_tv).equals("蓝牙耳机"));
        click(earphones, R.id.buy_bt);
        waitFor("refused", () -> hud().contains("积分不足"));
        assertEquals(500.0, Member.getInstance().getPoint(), 0);
    }

    @Test
    public void walletShowsBalancesAndStatements() {
        MainActivity m = meIn();
        WalletActivity w = go(m, R.id.wallet_rl, WalletActivity.class);
        waitFor("statement", () -> count(list(w)) == 3);
        assertEquals("200.00", text(w, R.id.wallet_money));
        assertEquals("30.00", text(w, R.id.wallet_hui));
        assertEquals("2", text(w, R.id.wallet_ticket));
        // The balance of 200.00 agrees with the statement: a top-up of 236.00 less a purchase of
        // 36.00; the ad earnings of 30.00 are counted apart.
        assertEquals("阅读广告: 椰风海鲜餐厅开业酬宾 | +30.00  | \n购物消费: 邻里便利店 | -36.00  | \n微信充值 | +236.00  | \n",
                statement(list(w)));
        MakeMoneyActivity ads = go(w, R.id.hui_rl, MakeMoneyActivity.class);
        waitFor("ad earnings", () -> count(list(ads)) == 1 && text(ads, R.id.wallet_hui).equals("30.00"));
        CashDetailActivity cash = go(w, R.id.wallet_cash, CashDetailActivity.class);
        waitFor("balance items", () -> count(list(cash)) == 2);
        assertEquals("购物消费: 邻里便利店 | -36.00  | \n微信充值 | +236.00  | \n", statement(list(cash)));
        TransactionRecordActivity trades = go(w, R.id.transaction_record_rl, TransactionRecordActivity.class);
        waitFor("purchases", () -> count(list(trades)) == 1);
        // The purchase row's detail area opens that order, identified by its id extra.
        items(list(trades)).getView(0, null, list(trades)).findViewById(R.id.des_rl).performClick();
        assertEquals(60002L, next(trades, OrderDetailsActivity.class).getLongExtra("0", 0));
        RebateActivity rebates = go(w, R.id.wallet_fanli, RebateActivity.class);
        waitFor("no rebates", () -> rebates.findViewById(R.id.nodata_rl).isShown());
        assertEquals("0.00", text(rebates, R.id.rebate_tv));
    }

    /** Wallet, 提现, then the header's 提现: the withdraw form; applies[0] gets the list screen. */
    WithdrawalsActivity2 withdrawForm(ActivityController<?>[] applies) {
        MainActivity m = meIn();
        WalletActivity w = go(m, R.id.wallet_rl, WalletActivity.class);
        click(w, R.id.withdraw_record);
        // The list screen is kept by its controller so a scenario can pause and resume it after an
        // application.
        applies[0] = start(w, NewWithdrawalsActivity.class);
        Activity list = (Activity) applies[0].get();
        waitFor("no applies and the balance", () -> list.findViewById(R.id.nodata_rl).isShown()
                && org.robolectric.util.ReflectionHelpers.getField(list, "cash") != null);
        headerRight(list);
        WithdrawalsActivity2 form = follow(list, WithdrawalsActivity2.class);
        waitFor("default account", () -> text(form, R.id.pay_account_tv).equals("wx_xiaoming"));
        return form;
    }

    @Test
    public void withdrawCashToTheDefaultAccount() throws Exception {
        ActivityController<?>[] applies = new ActivityController<?>[1];
        WithdrawalsActivity2 form = withdrawForm(applies);
        Activity list = (Activity) applies[0].get();
        assertEquals("0.00", text(list, R.id.not_account_money));
        assertEquals("微信账号", text(form, R.id.pay_way_tv));
        // The amount hint shows the available balance.
        assertEquals("可提现金额:200.00 ", ((EditText) form.findViewById(R.id.amount_et)).getHint().toString());
        type(form, R.id.amount_et, "50.5");
        click(form, R.id.submit_but);
        waitFor("applied", form::isFinishing);
        assertEquals("提现申请成功，等待审核", ShadowToast.getTextOfLatestToast());
        // Resuming the list makes it reload, so the new application and the pending 50.50 show.
        applies[0].pause().resume();
        waitFor("apply listed", () -> count(list(list)) == 1 && text(list, R.id.not_account_money).equals("50.50"));
        assertTrue(rows(list(list)), rows(list(list)).contains("+50.50  | 等待审核"));
        // The backend has taken the request out of the available balance: 200.00 − 50.50 = 149.50.
        assertEquals("149.50", post("getMemberInfos", "{'user_id_by':10001,'entities':['ACCOUNT_AVAILABLE_BALANCE']}")
                .getJSONObject("params").getString("ACCOUNT_AVAILABLE_BALANCE"));
    }

    @Test
    public void withdrawAmountMustBeBetweenOneAndTheBalance() {
        WithdrawalsActivity2 form = withdrawForm(new ActivityController<?>[1]);
        // The bounds are checked in order: no amount, under 1 yuan, then more than the 200.00
        // balance.
        click(form, R.id.submit_but);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(form, R.id.amount_et, "0.5");
        click(form, R.id.submit_but);
        assertEquals("提现金额必须大于等于1元", ShadowToast.getTextOfLatestToast());
        type(form, R.id.amount_et, "200.01");
        click(form, R.id.submit_but);
        assertEquals("最大可提现:200.00 ", ShadowToast.getTextOfLatestToast());
        EditText amount = form.findViewById(R.id.amount_et);
        amount.setText("1.23");
        amount.setSelection(4);
        // A third decimal digit is refused as typed, so 1.23 stays 1.23.
        amount.getText().insert(4, "4");
        assertEquals("1.23", text(form, R.id.amount_et));
        // keyed as a keyboard edits the field: a point first stays, as does one a deletion leaves first
        amount.setText("");
        amount.getText().append(".");
        assertEquals(".", text(form, R.id.amount_et));
        // A lone point counts as no amount at submit.
        click(form, R.id.submit_but);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("10.5");
        amount.setSelection(2);
        // Deleting "10" from "10.5" leaves ".5"; the leading point is kept.
        amount.getText().delete(0, 2);
        assertEquals(".5", text(form, R.id.amount_et));
        // None of these submissions was accepted, so the form is still open.
        assertFalse(form.isFinishing());
    }

    /**
     * A user without any withdraw account is offered to add one; backing out of the add screen
     * closes the form as well.
     */
    @Test
    public void withdrawWithoutAnAccountOffersToAddOne() {
        loginAs("13900000000", "654321");
        WithdrawalsActivity2 form = open(WithdrawalsActivity2.class, "50.00");
        waitFor("offer", () -> form.getSupportFragmentManager().findFragmentByTag("rabbitdialogFragment") != null);
        assertTrue(screen(dialog(form, "rabbitdialogFragment").getWindow().getDecorView()).contains("当前没有提现账号，是否添加？"));
        tap(dialog(form, "rabbitdialogFragment").findViewById(R.id.right_button));
        follow(form, AddAccountActivity.class).onBackPressed();
        assertTrue(form.isFinishing());
    }

    /** Opens the account chooser of the withdraw form and returns its dialog's view. */
    static View chooser(WithdrawalsActivity2 form) {
        click(form, R.id.tzh_ll);
        // The account chooser is a DialogFragment under the tag TixianDialog, shown only after its
        // accounts have loaded.
        waitFor("accounts", () -> form.getSupportFragmentManager().findFragmentByTag("TixianDialog") != null);
        return dialog(form, "TixianDialog").getWindow().getDecorView();
    }

    static View row(View chooser, int i) {
        AdapterView<?> l = chooser.findViewById(R.id.list_view);
        // Renders the row anew from the chooser's adapter, so its buttons can be tapped.
        return l.getAdapter().getView(i, null, l);
    }

    /** Saves the account form; Android then destroys the finished screen. */
    static void save(ActivityController<AddAccountActivity> form) {
        click(form.get(), R.id.save);
        waitFor("saved", form.get()::isFinishing);
        // destroy is needed because Robolectric does not destroy a finishing activity by itself.
        form.destroy();
    }

    @Test
    public void withdrawAccountsAddChooseEditAndDelete() throws Exception {
        WithdrawalsActivity2 form = withdrawForm(new ActivityController<?>[1]);
        tap(chooser(form).findViewById(R.id.add_account_rl));
        ActivityController<AddAccountActivity> adding = start(form, AddAccountActivity.class);
        AddAccountActivity add = adding.get();
        // An empty form is refused with a toast before anything is sent.
        click(add, R.id.save);
        assertEquals("请确认填写完整", ShadowToast.getTextOfLatestToast());
        type(add, R.id.name_et, "张小明");
        type(add, R.id.mobile_et, MOBILE);
        click(add, R.id.alipay_rb);
        type(add, R.id.account_et, "ming@alipay");
        click(add, R.id.default_cb);
        save(adding);
        // The new account was marked default, so the withdraw form switches to it.
        waitFor("new default", () -> text(form, R.id.pay_account_tv).equals("ming@alipay"));
        assertEquals("支付宝账号", text(form, R.id.pay_way_tv));

        // Choosing row 0 in the chooser switches the form back to the WeChat account.
        tap(row(chooser(form), 0).findViewById(R.id.item_rl));
        assertEquals("wx_xiaoming", text(form, R.id.pay_account_tv));

        View accounts = chooser(form);
        // The chooser's edit toggle must be on before a row's edit or delete buttons act.
        accounts.findViewById(R.id.edit_tv).performClick();
        tap(row(accounts, 1).findViewById(R.id.edit_tv));
        ActivityController<AddAccountActivity> editing = start(form, AddAccountActivity.class);
        assertEquals("ming@alipay", text(editing.get(), R.id.account_et));
        type(editing.get(), R.id.account_et, "xiaoming@alipay");
        save(editing);
        waitFor("edited default", () -> text(form, R.id.pay_account_tv).equals("xiaoming@alipay"));

        // Deleting the shown default account leaves the other one as the default.
        accounts = chooser(form);
        accounts.findViewById(R.id.edit_tv).performClick();
        row(accounts, 1).findViewById(R.id.del_tv).performClick();
        waitFor("deleted", () -> text(form, R.id.pay_account_tv).equals("wx_xiaoming"));
        // The backend is left with one account after the deletion.
        assertEquals(1, post("searchWithdrawAccntsWithUser", "{'user_id_by':10001}").getJSONArray("entities").length());
    }

    static AdapterView<?> tab(DiscountActivity d, int i) {
        ViewPager pager = d.findViewById(R.id.viewpager);
        // The page must be selected and the posted work run before its fragment's list exists.
        pager.setCurrentItem(i);
        idle();
        return ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(i).getView().findViewById(R.id.listview);
    }

    /** Taps the coupon's give button and gives it to the mobile. */
    static void give(DiscountInfoActivity info, String mobile) {
        click(info, R.id.footer_rl);
        // The give button opens the dialog, so the latest dialog is that one.
        Dialog give = ShadowDialog.getLatestDialog();
        ((EditText) give.findViewById(R.id.mobile_et)).setText(mobile);
        give.findViewById(R.id.dialog_ok).performClick();
    }

    @Test
    public void couponsByStateAndGivingOneToAFriend() throws Exception {
        MainActivity m = meIn();
        DiscountActivity coupons = go(m, R.id.coupon_rl, DiscountActivity.class);
        AdapterView<?> unused = tab(coupons, 0);
        waitFor("unused", () -> count(unused) == 2);
        // Each coupon's rows show value, minimum spend, where it applies and validity dates.
        assertEquals("优惠券： | ￥10 | 满50.0以上使用 | 仅可用于全平台 | 有效期：2024-01-01\t至\t2030-12-31 | \n"
                + "优惠券： | ￥20 | 满100.0以上使用 | 仅可用于椰风海鲜餐厅 | 有效期：2024-01-01\t至\t2030-12-31 | \n", rows(unused));
        AdapterView<?> used = tab(coupons, 1);
        waitFor("used", () -> count(used) == 1);
        assertTrue(rows(used).contains("￥5 | 仅可用于邻里便利店"));
        AdapterView<?> expired = tab(coupons, 2);
        waitFor("expired", () -> count(expired) == 1);
        assertTrue(rows(expired).contains("￥15 | 满80.0以上使用"));

        unused.performItemClick(null, 0, 0);
        DiscountInfoActivity info = follow(coupons, DiscountInfoActivity.class);
        waitFor("coupon", () -> text(info, R.id.state_tv).equals("转赠"));
        assertEquals("使用店铺：全平台", text(info, R.id.shop_name_tv));
        assertEquals("4、满50.0可使用", text(info, R.id.rule_tv));
        assertEquals("价值：￥10.00 ", text(info, R.id.price_tv));
        // The coupon's QR image, decoded by ShopJobsTest.qr, holds the text asserted here.
        assertEquals("10001@C900001", ShopJobsTest.qr(((ImageView) info.findViewById(R.id.qrcode_iv)).getDrawable()));
        give(info, "13900000000");
        // The backend names the receiver before the gift is confirmed.
        waitFor("receiver", () -> hud().contains("[小红]将收到您赠送的优惠券!"));
        confirm();
        waitFor("given", () -> text(info, R.id.state_tv).equals("已使用"));
        // The gift moved the coupon into the receiving user's list (user 10002), and the given
        // coupon now reads as used.
        assertTrue(post("getMyPrizeList", "{'user_id_by':10002,'status':'I'}").toString().contains("全平台10元券"));
        click(info, R.id.footer_rl);
        assertTrue(hud().contains("该优惠券已被使用"));
    }

    @Test
    public void couponGiftRefusals() {
        meIn();
        DiscountInfoActivity info = open(DiscountInfoActivity.class, "C900002", "I");
        waitFor("coupon", () -> text(info, R.id.state_tv).equals("转赠"));
        // An unknown mobile is rejected with a toast; the member's own mobile passes the name
        // lookup but is refused on confirm, and the coupon stays giftable.
        give(info, "13500000000");
        waitFor("unknown", () -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        give(info, MOBILE);
        waitFor("receiver", () -> hud().contains("[小明]将收到您赠送的优惠券!"));
        confirm();
        waitFor("refused", () -> hud().contains("不能赠送给自己"));
        assertEquals("转赠", text(info, R.id.state_tv));

        // An expired coupon and one the backend does not know both answer the give button with
        // their state instead of the gift dialog.
        DiscountInfoActivity old = open(DiscountInfoActivity.class, "C900004", "E");
        waitFor("expired", () -> text(old, R.id.state_tv).equals("已过期"));
        click(old, R.id.footer_rl);
        assertTrue(hud().contains("该优惠券已过期"));

        DiscountInfoActivity none = open(DiscountInfoActivity.class, "C999999", "I");
        waitFor("missing", () -> hud().contains("礼券不存在"));
        click(none, R.id.footer_rl);
        assertTrue(hud().contains("礼券不存在"));
    }

    static AdapterView<?> teamList(TeamActivity t) {
        // The team lists live in a fragment inside the container, so the list is found through
        // that fragment's view.
        return t.getSupportFragmentManager().findFragmentById(R.id.myteam_container).getView().findViewById(R.id.listview);
    }

    @Test
    public void myTeamAndItsShops() {
        MainActivity m = meIn();
        TeamActivity team = go(m, R.id.my_team_rl, TeamActivity.class);
        // The profit figures load together with the member count: 12.50 in all, none paid out,
        // 12.50 left.
        waitFor("profit", () -> text(team, R.id.member_count).equals("1"));
        assertEquals("12.50 ", text(team, R.id.rebate_tl));
        assertEquals("0.00", text(team, R.id.rebate));
        assertEquals("12.50 ", text(team, R.id.rebate_left));
        waitFor("members", () -> count(teamList(team)) == 1);
        assertTrue(rows(teamList(team)), rows(teamList(team)).startsWith("昵称：小红 | 手机：13900000000 | 加入时间："));
        // The search filters the current list; a name that no member has empties it.
        type(team, R.id.search_et, "阿强");
        click(team, R.id.search_tv);
        waitFor("no such member", () -> count(teamList(team)) == 0);

        ((RadioButton) ((RadioGroup) team.findViewById(R.id.myteam_rg)).getChildAt(1)).setChecked(true);
        idle();
        waitFor("shops", () -> count(teamList(team)) == 1);
        assertEquals("店铺：邻里便利店 | 手机：0755-86001102 | 地址：深圳市南山区高新南一道3号 | 返利 | 0 | \n", rows(teamList(team)));
        type(team, R.id.search_et, "海鲜");
        click(team, R.id.search_tv);
        waitFor("no such shop", () -> count(teamList(team)) == 0);
    }

    @Test
    public void shareTheApp() {
        MainActivity m = me();
        ShareActivity share = go(m, R.id.my_share_rl, ShareActivity.class);
        assertEquals("扫码分享吧~ ", text(share, R.id.title_iv));
        click(share, R.id.wxshare_tv);
        // The share attempt ends with the failure toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Two platform messages and one promotion are pushed before the tab opens, so the centre
     * counts them by type and shows no count for the third kind.
     */
    @Test
    public void readMessagesByTypeAndClearThem() {
        login();
        push(0, "平台通知一", "2024-05-01 10:00:00");
        push(0, "平台通知二", "2024-05-02 10:00:00");
        push(1, "促销快讯", "2024-05-03 10:00:00");
        MainActivity m = me();
        assertEquals("3条", text(m, R.id.msg_tv));
        MessageActivity centre = go(m, R.id.my_message_rl, MessageActivity.class);
        assertEquals("2", text(centre, R.id.hwcnum_tv));
        assertEquals("1", text(centre, R.id.cxnum_tv));
        assertFalse(centre.findViewById(R.id.xdnum_tv).isShown());

        MessageCommonActivity platform = go(centre, R.id.recommend_rl, MessageCommonActivity.class);
        assertTrue(screen(platform.findViewById(R.id.header)).contains("平台消息"));
        AdapterView<?> msgs = platform.findViewById(R.id.message_lv);
        assertEquals(2, count(msgs));
        // The platform list shows the newest message first.
        assertTrue(rows(msgs), rows(msgs).startsWith("平台通知二 | 平台通知二内容"));
        main.pause().resume();
        // After the platform list was viewed, only the promotion still counts as unread.
        assertEquals("1条", text(m, R.id.msg_tv));
        headerRight(platform);
        confirm();
        // Clearing the platform list empties it and shows the empty page; the centre's clear then
        // removes the counts of every type.
        assertEquals("暂无消息~", text(platform, R.id.nodata_tv));
        assertTrue(platform.findViewById(R.id.nodata_page).isShown());
        assertEquals(0, count(msgs));

        headerRight(centre);
        confirm();
        assertTrue(hud().contains("消息已清空"));
        assertFalse(centre.findViewById(R.id.hwcnum_tv).isShown());
        assertFalse(centre.findViewById(R.id.cxnum_tv).isShown());
    }

    @Test
    public void aboutClearsCacheChecksUpdateAndTakesFeedback() {
        MainActivity m = me();
        AboutActivity about = go(m, R.id.my_about_rl, AboutActivity.class);
        // A cache entry is stored first so its removal by the clear action can be checked.
        ACache.get(about).put("k", "v", 3600);
        click(about, R.id.huancun_rl);
        confirm();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertNull(ACache.get(about).getAsString("k"));
        click(about, R.id.banben_rl);
        assertEquals("当前已经是最新版本了", ShadowToast.getTextOfLatestToast());
        IntroductionActivity intro = go(about, R.id.gongn_rl, IntroductionActivity.class);
        assertEquals(3, ((ViewPager) intro.findViewById(R.id.viewpager)).getAdapter().getCount());

        ComplaintActivity complaint = go(about, R.id.tousu_rl, ComplaintActivity.class);
        // Advice of spaces only counts as empty.
        type(complaint, R.id.advice_et, "   ");
        click(complaint, R.id.submit);
        assertEquals("建议不允许为空~", ShadowToast.getTextOfLatestToast());
        type(complaint, R.id.advice_et, "希望增加夜间配送");
        click(complaint, R.id.submit);
        waitFor("sent", complaint::isFinishing);
        assertEquals("提交成功,感谢你的建议!", ShadowToast.getTextOfLatestToast());
    }
}
