/*
 * Walks the group-buy tab through the hot and winners lists, a period's detail page, the quantity
 * sheet, the order page, payment from balance or at the counter, the draw's formula, the records
 * pager and prize claims with an address. The helpers build on one another. duobaoTab reaches the
 * tab, period opens a hot-list row and shown waits for its data, buy and order drive the quantity
 * sheet into the order page, and counter and pay take an order through the payment activity. List
 * rows are read through each adapter rather than on-screen children, so lists that were never laid
 * out still yield text. Header rows are skipped by index offset.
 */
package com.callerex.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.callerex.member.application.App;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.activity.SatrtActivity;
import com.callerex.member.view.activity.Indiana.IndianaAddressActivity;
import com.callerex.member.view.activity.Indiana.IndianaAddressInfoAcivity;
import com.callerex.member.view.activity.Indiana.IndianaCalculateActivity;
import com.callerex.member.view.activity.Indiana.IndianaConfirmOrderActivity;
import com.callerex.member.view.activity.Indiana.IndianaCounterActivity;
import com.callerex.member.view.activity.Indiana.IndianaMagazineActivity;
import com.callerex.member.view.activity.Indiana.IndianaNewOrderActivity;
import com.callerex.member.view.activity.Indiana.IndianaPayResultActivity;
import com.callerex.member.view.activity.Indiana.IndianaRuleActivity;
import com.callerex.member.view.activity.Indiana.IndiannaGetDetailActivity;
import com.callerex.member.view.activity.Indiana.MyIndianaActivity;
import com.callerex.member.view.activity.Indiana.NewIndianaProductActivity;
import com.callerex.member.widget.header.LXHeadView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.pingplusplus.android.PaymentActivity;
import com.taltavel.api.ConstantApis;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The group-buy ("惠夺宝") tab, a period's page, buying shares, the draw, records and prize claims. */
public class DuobaoJobsTest extends JobTest {

    /** Launcher to the group-buy tab. */
    private static MainActivity duobaoTab() {
        // Marks the first run as done so the splash screen goes to MainActivity after its 3 s
        // wait.
        PreferenceUtils.setPrefInt(App.mContext, "isfirst", 1);
        SatrtActivity start = open(SatrtActivity.class);
        later(3000);
        MainActivity main = follow(start, MainActivity.class);
        // Robolectric's TabHost shadow keeps the indicators off the TabWidget: switch as a tab click does.
        ((FragmentTabHost) main.findViewById(R.id.tabHost)).setCurrentTab(2);
        // later(100) gives the new tab's fragment time to be created, so tab() can find it by tag
        // "2".
        later(100);
        return main;
    }

    private static View tab(MainActivity main) {
        // The tab's fragment is looked up by its tag "2". Before the tab has been switched to,
        // findFragmentByTag returns null and getView throws.
        return main.getSupportFragmentManager().findFragmentByTag("2").getView();
    }

    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        ListAdapter a = list.getAdapter();
        // The loop runs from just after the headers to just before the footers, since the adapter
        // counts both; with 1 header, 3 items and 0 footers, i goes from 1 to 3. A null adapter
        // gives an empty string, which loaded treats as not loaded yet.
        for (int i = list.getHeaderViewsCount(); a != null && i < a.getCount() - list.getFooterViewsCount(); i++) {
            // Each row is built fresh with a null convertView and flattened by screen, one line
            // per row.
            sb.append(screen(a.getView(i, null, list))).append('\n');
        }
        return sb.toString();
    }

    private static ListView loaded(View root, int id) {
        ListView list = root.findViewById(id);
        // A non-empty result means at least one data row exists, not just headers or footers.
        waitFor("list " + id, () -> !rows(list).isEmpty());
        return list;
    }

    /** Row i of a list as its adapter builds it (with the row's own click listeners). */
    private static View row(ListView list, int i) {
        // i is a data index, and adding the header count turns it into an adapter position. The
        // view is built fresh, so its own click listeners are the adapter's, not those of a row on
        // screen.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    private static void clickRow(ListView list, int i) {
        // Passes the adapter position as both position and id, so the OnItemClickListener gets the
        // same values a tap at that row would give.
        int at = i + list.getHeaderViewsCount();
        list.performItemClick(row(list, i), at, at);
        // later(10) lets the click's started activity or posted work settle before the caller
        // follows it.
        later(10);
    }

    private static void clickIn(View v, int id) {
        v.findViewById(id).performClick();
        later(10);
    }

    private static String dialog(FragmentActivity a, String tag) {
        // Waits until a fragment with this tag is added, then flattens the whole dialog window. A
        // non-dialog fragment under the same tag would fail the cast.
        waitFor(tag, () -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return screen(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView());
    }

    /** Opens the hot list's row i from the group-buy tab and waits for the period's details. */
    private static NewIndianaProductActivity period(MainActivity main, int i) {
        clickRow(loaded(tab(main), R.id.indiana_hot_listview), i);
        return shown(follow(main, NewIndianaProductActivity.class));
    }

    private static NewIndianaProductActivity shown(NewIndianaProductActivity p) {
        // Waits for both the page's response field and at least one participant row, so neither is
        // read at its default.
        waitFor("period", () -> p.response != null && !rows(p.findViewById(R.id.listview)).isEmpty());
        return p;
    }

    /** The quantity sheet of a period: enters the count and confirms it. */
    private static void buy(NewIndianaProductActivity p, String count) {
        click(p, R.id.buy_but);
        // The quantity sheet is a PopupWindow, read from the last popup the application shadow
        // recorded.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) sheet.findViewById(R.id.nums_et)).setText(count);
        // With an empty or too large count the sheet reports a message and no order page opens;
        // order then fails in follow.
        clickIn(sheet, R.id.dialog_buy_but);
    }

    private static IndianaNewOrderActivity order(NewIndianaProductActivity p, String count) {
        buy(p, count);
        IndianaNewOrderActivity o = follow(p, IndianaNewOrderActivity.class);
        // pay_balance shows 0.00 until the order info loads, so waiting for a change avoids
        // reading the default.
        waitFor("pay info", () -> !text(o, R.id.pay_balance).equals("0.00"));
        return o;
    }

    private static MyIndianaActivity myRecords(MainActivity main) {
        ((LXHeadView) tab(main).findViewById(R.id.header)).rightText().performClick();
        // later(10) lets the header click start MyIndianaActivity before follow checks for it.
        later(10);
        return follow(main, MyIndianaActivity.class);
    }

    /** The page shown by the records screen's ViewPager, once its list has loaded. */
    private static ListView records(MyIndianaActivity my, int page) {
        ViewPager pager = my.findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        // Waits briefly so the selected page's fragment has a view before getPage(page).getView()
        // is read.
        later(10);
        return loaded(((FragmentStatePagerItemAdapter) pager.getAdapter()).getPage(page).getView(), R.id.listview);
    }

    @Test
    public void browseHotAndNewItemsAndWinners() {
        // The winners line and the three hot periods come from the backend's data, each shown with
        // its total and remaining share counts.
        View root = tab(duobaoTab());
        assertEquals("恭喜 小明 会员勇夺第1期 运动手环 | \n", rows(loaded(root, R.id.indiana_ad_lv)));
        assertEquals("智能手机 64G | 共需10人次 | 还需7人次 | \n电饭煲 4L | 共需20人次 | 还需18人次 | \n运动手环 | 共需5人次 | 还需5人次 | \n",
                rows(loaded(root, R.id.indiana_hot_listview)));
        ((RadioGroup) root.findViewById(R.id.duobao_rg)).getChildAt(1).performClick();
        later(10);
        // the sold-out period's successor is the newest
        waitFor("newest first", () -> rows(root.findViewById(R.id.indiana_hot_listview)).startsWith("运动手环 | 共需5人次"));
    }

    @Test
    public void viewAPeriodWithParticipantsMyNumbersAndPictures() {
        // This member holds shares in hot period 0, so the page shows their participation and the
        // number dialog.
        loginAs("13900000000", "654321");
        NewIndianaProductActivity p = period(duobaoTab(), 0);
        String shown = screen(p.getWindow().getDecorView());
        assertTrue(shown, shown.contains("进行中 | 智能手机 64G | 一元夺好礼，手机带回家 | 总需10人次 | 距离揭晓还需7次 | 查看我的夺宝号"));
        assertTrue(shown, shown.contains("参与3人次"));
        // Participant rows end in a time; the regex removes everything from the first four-digit
        // run to the row's end, leaving the name and share count.
        assertEquals("小红 | 参与 3 人次 | ", rows(p.findViewById(R.id.listview)).replaceAll("\\d{4}-.* \\| \n", ""));
        click(p, R.id.indiana_num_detail);
        // The dialog lists one number per share held, so 3 shares give 3 numbers.
        assertEquals("我的夺宝号 | 10000001 | 10000002 | 10000003 | 关闭 | ", dialog(p, "DuobaoDialog"));
        click(p, R.id.details_rl);
        IndianaMagazineActivity pics = follow(p, IndianaMagazineActivity.class);
        ListView magazine = pics.findViewById(R.id.indiana_lv);
        waitFor("pictures", () -> magazine.getAdapter() != null);
        // The product's picture page lists two images.
        assertEquals(2, magazine.getAdapter().getCount());
    }

    @Test
    public void buySharesPaidFromBalance() {
        login();
        NewIndianaProductActivity p = period(duobaoTab(), 0);
        // Buys 2 of the 7 remaining shares.
        IndianaNewOrderActivity order = order(p, "2");
        assertEquals("200.00", text(order, R.id.pay_balance));
        click(order, R.id.hwcpay_rl);
        // checkBox is the agreement box, and the total due is 0.00 once the balance covers it.
        click(order, R.id.checkBox);
        assertEquals("实际付款:￥0.00", text(order, R.id.surplus_tv));
        click(order, R.id.submit_but);
        waitFor("paid", () -> shadowOf(order).peekNextStartedActivity() != null);
        IndianaPayResultActivity res = follow(order, IndianaPayResultActivity.class);
        assertEquals("支付成功 | 支付成功 | 恭喜你获得2个夺宝号 | 夺宝详情 | 返回首页 | ", screen(res.getWindow().getDecorView()));
        click(res, R.id.duobao_detail_btn);
        NewIndianaProductActivity again = shown(follow(res, NewIndianaProductActivity.class));
        String shown = screen(again.getWindow().getDecorView());
        // After paying, the period needs 5 more shares (7 minus 2), and the buyer's row leads the
        // participants.
        assertTrue(shown, shown.contains("距离揭晓还需5次") && shown.contains("参与2人次"));
        assertTrue(rows(again.findViewById(R.id.listview)).startsWith("小明 | 参与 2 人次"));
    }

    @Test
    public void buyingChecksLoginQuantityAgreementAndStock() {
        NewIndianaProductActivity p = period(duobaoTab(), 0);
        click(p, R.id.buy_but);
        // Signed out, the buy button opens the login dialog; after login the period page is still
        // open for buy.
        follow(p, DialogLoginActivity.class);
        login();
        buy(p, "");
        assertTrue(hud().contains("请输入你要参加的夺宝次数"));
        // Eight is more than the 7 remaining, so the sheet refuses it.
        buy(p, "8");
        assertTrue(hud().contains("购买的数量超出剩余数量"));
        // Seven is exactly the remaining count, so the order page opens.
        IndianaNewOrderActivity first = order(p, "7");
        // Submitting without the agreement box checked only raises a toast.
        click(first, R.id.submit_but);
        assertEquals("请确定您已阅读并同意《惠夺宝用户服务协议》", ShadowToast.getTextOfLatestToast());
        // A second order for the same 7 shares opens as well, so stock is only checked when
        // paying, as the first order's refusal below shows.
        IndianaNewOrderActivity second = order(p, "7");
        click(second, R.id.hwcpay_rl);
        click(second, R.id.checkBox);
        click(second, R.id.submit_but);
        waitFor("paid", () -> shadowOf(second).peekNextStartedActivity() != null);
        // the period sold out in the meantime: the first order is refused
        click(first, R.id.hwcpay_rl);
        click(first, R.id.checkBox);
        click(first, R.id.submit_but);
        waitFor("refused", () -> "本期夺宝已结束".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRemainderIsPaidOnlineAtTheCounter() throws Exception {
        login();
        NewIndianaProductActivity p = period(duobaoTab(), 0);
        // Five shares with the balance option off leave an online remainder of 4.50.
        IndianaNewOrderActivity order = order(p, "5");
        click(order, R.id.adpay_rl);
        assertEquals("实际付款:￥4.50", text(order, R.id.surplus_tv).trim());
        click(order, R.id.agreement_tv);
        IndianaRuleActivity rule = follow(order, IndianaRuleActivity.class);
        assertEquals("惠夺宝用户服务协议 | ", screen(rule.getWindow().getDecorView()));
        // The agreement page's WebView is given a URL ending in duobao_protocal.html; the shadow
        // records the last URL loaded.
        assertTrue(shadowOf((WebView) rule.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("duobao_protocal.html"));
        // The order page stays beneath the rule page, so its checkbox can still be clicked.
        click(order, R.id.checkBox);
        IndianaCounterActivity counter = counter(order);
        assertEquals("4.50", text(counter, R.id.balance_tv));
        click(counter, R.id.zfb_radio);
        assertEquals("支付取消 | 支付取消 | 返回首页 | ", screen(pay(counter, false).getWindow().getDecorView()));
        // unpaid: no share was taken
        IndianaNewOrderActivity next = order(p, "3");
        click(next, R.id.checkBox);
        IndianaCounterActivity again = counter(next);
        // The counter starts with the WX radio checked.
        assertTrue(((RadioButton) again.findViewById(R.id.wx_radio)).isChecked());
        click(again, R.id.pay_bt);
        waitFor("charge", () -> shadowOf(again).peekNextStartedActivity() != null);
        // The charge extra is JSON, and its channel field shows which payment radio was used.
        assertEquals("WX", new JSONObject(shadowOf(again).getNextStartedActivity().getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getString("channel"));
        IndianaPayResultActivity paid = pay(again, true);
        assertEquals("支付成功 | 支付成功 | 恭喜你获得3个夺宝号 | 夺宝详情 | 返回首页 | ", screen(paid.getWindow().getDecorView()));
    }

    private static IndianaCounterActivity counter(IndianaNewOrderActivity order) {
        click(order, R.id.submit_but);
        // Waits until a start is recorded; follow then asserts that it is the counter screen.
        waitFor("order", () -> shadowOf(order).peekNextStartedActivity() != null);
        return follow(order, IndianaCounterActivity.class);
    }

    /** Pays at the counter; the payment stand-in answers unpaid, unless the test plays a paid payment service. */
    private static IndianaPayResultActivity pay(IndianaCounterActivity counter, boolean paid) throws Exception {
        click(counter, R.id.pay_bt);
        waitFor("charge", () -> shadowOf(counter).peekNextStartedActivity() != null);
        // The charge intent the app built is taken off the started list and used to run the
        // payment activity by hand.
        Intent charge = shadowOf(counter).getNextStartedActivity();
        // setup runs the activity's create, start and resume; whatever result it has set by then
        // is its answer.
        Activity service = Robolectric.buildActivity(PaymentActivity.class, charge).setup().get();
        Intent answer = shadowOf(service).getResultIntent();
        if (paid) {
            // For a paid answer, the charge's id is first posted to the backend's webhooks path,
            // and the request must return 200.
            String id = new JSONObject(charge.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getString("id");
            HttpURLConnection c = (HttpURLConnection) new URL(ConstantApis.HOST + "webhooks").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("{\"id\":\"" + id + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
            // The answer's pay_result of success replaces the payment activity's own result data.
            answer = new Intent().putExtra("pay_result", "success");
        }
        // receiveResult delivers the charge intent, the payment activity's result code and the
        // chosen data to the counter's onActivityResult.
        shadowOf(counter).receiveResult(charge, shadowOf(service).getResultCode(), answer);
        waitFor("pay result", () -> shadowOf(counter).peekNextStartedActivity() != null);
        return follow(counter, IndianaPayResultActivity.class);
    }

    @Test
    public void winningNumberFollowsTheShownRule() {
        login();
        // Row 1 of all records is the finished period whose draw is checked.
        ListView records = records(myRecords(duobaoTab()), 0);
        String won = screen(row(records, 1));
        clickIn(row(records, 1), R.id.cal_tv);
        // The list's context is the MyIndianaActivity hosting the pager fragment, and that
        // activity is what starts the calculator.
        IndianaCalculateActivity calc = follow((Activity) records.getContext(), IndianaCalculateActivity.class);
        waitFor("formula", () -> !text(calc, R.id.indiana_lucky_number).isEmpty());
        long base = Long.parseLong(text(calc, R.id.indiana_fixation_num)), sum = Long.parseLong(text(calc, R.id.indiana_num_time));
        long times = Long.parseLong(text(calc, R.id.indiana_need_people)), lucky = Long.parseLong(text(calc, R.id.indiana_lucky_number));
        long rowSum = 0;
        String[] lines = rows(calc.findViewById(R.id.indiana_lv)).split("\n");
        for (String line : lines) {
            // Each formula row ends in "->digits | "; the regex keeps those digits, and they are
            // added to rowSum.
            rowSum += Long.parseLong(line.replaceAll(".*->(\\d+) \\| $", "$1"));
        }
        assertEquals(2, lines.length);
        assertEquals(rowSum, sum);
        // The draw rule: lucky = base + sum % times. For example, base 10000001, sum 17 and times
        // 5 give 17 % 5 = 2 and lucky 10000003.
        assertEquals(sum % times, Long.parseLong(text(calc, R.id.indiana_change_num)));
        assertEquals(base + sum % times, lucky);
        // The record row that was read before opening the calculator must name the same period and
        // lucky number.
        assertTrue(won, won.contains("第" + text(calc, R.id.indiana_period_num) + "期"));
        assertTrue(won, won.contains("幸运号码： | " + lucky + " | "));
    }

    @Test
    public void myRecordsAndWinningRecords() {
        MainActivity main = duobaoTab();
        ((LXHeadView) tab(main).findViewById(R.id.header)).rightText().performClick();
        follow(main, DialogLoginActivity.class);
        login();
        MyIndianaActivity my = myRecords(main);
        String all = rows(records(my, 0));
        assertTrue(all, all.startsWith("电饭煲 4L | 第1期 | 进行中 | 参与 2 人次 | 计算详情 | 查看夺宝号 | \n运动手环 | 第1期 | 夺宝成功 | 参与 5 人次 | 幸运号码： | 1000000"));
        ListView won = records(my, 1);
        String wins = rows(won);
        // The winning number is 1000000 followed by one digit; the last digit is left open.
        assertTrue(wins, wins.matches("运动手环 \\| 第1期 \\| 夺宝成功 \\| 参与 5 人次 \\| 幸运号码： \\| 1000000\\d \\| 领奖去 \\| .*\n"));
        clickIn(row(records(my, 0), 0), R.id.more_tv);
        // The in-progress record holds 2 shares, so its dialog lists 2 numbers.
        assertEquals("我的夺宝号 | 10000001 | 10000002 | 关闭 | ", dialog(my, "DuobaoDialog"));
        clickIn(row(won, 0), R.id.item_rl);
        NewIndianaProductActivity p = shown(follow(my, NewIndianaProductActivity.class));
        later(10);
        String shown = screen(p.getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("商品详情 | 分享 | 夺宝成功 | 运动手环 | 心率监测，超长续航 | 总需5人次 | 已满 | 恭喜您，本期夺宝成功！ | 本期参与： | 5人次 | 幸运号码："));
        // The winning number is cut out of the records row and must also appear on the detail
        // page, which ends with the claim button.
        assertTrue(shown, shown.contains(wins.replaceAll(".*(1000000\\d).*\n", "$1")) && shown.endsWith("领奖去 | "));
    }

    @Test
    public void noRecordsShowTheEmptyPages() {
        // A member with no records, so both pages show their empty state.
        loginAs("13700000000", "111111");
        MyIndianaActivity my = myRecords(duobaoTab());
        ViewPager pager = my.findViewById(R.id.viewpager);
        for (int page = 0; page < 2; page++) {
            pager.setCurrentItem(page);
            View v = ((FragmentStatePagerItemAdapter) pager.getAdapter()).getPage(page).getView();
            // Each page is waited on separately, because each loads once its fragment has a view.
            waitFor("empty page", () -> v.findViewById(R.id.nodata_page).getVisibility() == View.VISIBLE);
            assertEquals(page == 0 ? "暂无夺宝记录…" : "离人品爆发还有一步之遥，再试试吧", ((TextView) v.findViewById(R.id.nodata_tv)).getText().toString());
        }
    }

    @Test
    public void claimAPrizeWithAnAddressAndTrackIt() {
        login();
        MyIndianaActivity my = myRecords(duobaoTab());
        ListView won = records(my, 1);
        // The win row's button opens the address list for the claim.
        clickIn(row(won, 0), R.id.button);
        IndianaAddressActivity addresses = follow(my, IndianaAddressActivity.class);
        ListView list = loaded(addresses.getWindow().getDecorView(), R.id.listview);
        clickRow(list, 0);
        IndianaConfirmOrderActivity confirm = follow(addresses, IndianaConfirmOrderActivity.class);
        waitFor("note", () -> !text(confirm, R.id.note).isEmpty());
        // Takes the digits after the winning-number label in the note, so the later checks don't
        // depend on which number was drawn.
        String code = text(confirm, R.id.note).replaceAll(".*幸运号码(\\d+).*", "$1");
        assertEquals("恭喜您在第1期「运动手环」中奖，幸运号码" + code + "。请确认收货地址，我们将尽快为您发货。", text(confirm, R.id.note));
        assertEquals("张小明", text(confirm, R.id.name_tv));
        click(confirm, R.id.confirm_btn);
        waitFor("claimed", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        IndiannaGetDetailActivity detail = follow(confirm, IndiannaGetDetailActivity.class);
        waitFor("detail", () -> !text(detail, R.id.address_tv).isEmpty());
        // The detail page joins name and phone with eight spaces.
        assertEquals("张小明        13800000000", text(detail, R.id.name_and_phone_tv));
        assertEquals("深圳市南山区科技园南路88号2栋301", text(detail, R.id.address_tv));
        assertEquals("幸运号码：" + code, text(detail, R.id.win_code_tv));
        assertEquals("未发货", text(detail, R.id.delivery_des));
        // Confirming the claim finishes both the address list and the confirmation page.
        assertTrue(addresses.isFinishing() && confirm.isFinishing());
        // the winning record now leads to the claim's progress
        waitFor("claimed row", () -> rows(won).contains(" | 兑奖详情 | "));
        clickIn(row(won, 0), R.id.button);
        IndiannaGetDetailActivity again = follow(my, IndiannaGetDetailActivity.class);
        waitFor("detail", () -> "未发货".equals(text(again, R.id.delivery_des)));
    }

    @Test
    public void aNewAddressNeedsEveryField() {
        login();
        MyIndianaActivity my = myRecords(duobaoTab());
        clickIn(row(records(my, 1), 0), R.id.button);
        IndianaAddressActivity addresses = follow(my, IndianaAddressActivity.class);
        ListView list = loaded(addresses.getWindow().getDecorView(), R.id.listview);
        click(addresses, R.id.add_rl);
        IndianaAddressInfoAcivity form = follow(addresses, IndianaAddressInfoAcivity.class);
        // A new address starts marked as default.
        assertTrue(((RadioButton) form.findViewById(R.id.isdefault_rb)).isChecked());
        LXHeadView save = form.findViewById(R.id.header);
        type(form, R.id.name, "李四");
        type(form, R.id.address, "深圳市福田区福华路1号");
        // The phone field is still empty, so saving shows a HUD message and the form stays open.
        save.rightText().performClick();
        assertTrue(hud().contains("请填写完收货信息"));
        type(form, R.id.phone, "13600000000");
        save.rightText().performClick();
        // With all three fields filled, saving finishes the form.
        waitFor("saved", form::isFinishing);
        // back on the list: it reloads when it comes to the front again
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(addresses);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(addresses);
        waitFor("new address", () -> rows(list).contains("联系人：李四"));
    }
}
