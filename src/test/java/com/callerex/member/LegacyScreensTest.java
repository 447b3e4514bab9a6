/*
 * Opens older screens directly with the positional extras they read, drives them against the
 * in-process backend, and compares the texts they render with the backend's seeded data. The
 * helpers below turn adapter rows into one line of visible text each, switch pager tabs, and
 * attach a lone fragment to a bare activity. Each test starts from the state JobTest resets before
 * it, so logins and backend changes never carry over between tests. Every check that depends on an
 * answer from the backend is preceded by waitFor, because the answers arrive on other threads and
 * are only handled when the main looper runs.
 */
package com.callerex.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.callerex.member.common.Member;
import com.callerex.member.view.activity.LoginActivity;
import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.activity.RegistActivity;
import com.callerex.member.view.activity.Indiana.IndianaProductActivity;
import com.callerex.member.view.activity.Indiana.NewIndianaProductActivity;
import com.callerex.member.view.activity.bustling.RareProductListActivity;
import com.callerex.member.view.activity.my.MyOrderActivity;
import com.callerex.member.view.activity.my.OrderInfoActivity;
import com.callerex.member.view.activity.my.SalesVolumeActivity;
import com.callerex.member.view.activity.my.SettingPictureActivity;
import com.callerex.member.view.activity.my.WithdrawalsActivity2;
import com.callerex.member.view.activity.my.WithdrawalsListActivity;
import com.callerex.member.view.activity.order.ConfirmOrderActivity;
import com.callerex.member.view.activity.order.OrderActivity;
import com.callerex.member.view.activity.order.OrderDetailsActivity;
import com.callerex.member.view.activity.product.ProductCategoryActivity;
import com.callerex.member.view.activity.product.ProductImageActivity;
import com.callerex.member.view.activity.product.ProductInfoActivity;
import com.callerex.member.view.activity.product.ProductListActivity;
import com.callerex.member.view.activity.shop.MoreShopInfoActivity;
import com.callerex.member.view.activity.shop.NewShopDetailsActivity;
import com.callerex.member.view.activity.shop.NewShopInfoActivity;
import com.callerex.member.view.activity.shop.SearchShopGoodsActivity;
import com.callerex.member.view.activity.shop.ShopCategoryActivity;
import com.callerex.member.view.activity.shop.ShopInfoActivity;
import com.callerex.member.view.activity.shop.ShopListActivity;
import com.callerex.member.view.activity.shop.ShopProductActivity;
import com.callerex.member.view.fragment.DuoBaoFragment;
import com.callerex.member.view.fragment.FollowProductrFragment;
import com.callerex.member.view.fragment.IndianaWaitFragment;
import com.callerex.member.view.fragment.WelcomeFragment3;
import com.callerex.member.widget.pullrefresh.PullToRefreshListView;
import com.callerex.member.widget.smarttablaout.SmartTabLayout;
import com.taltavel.api.base.DProduct;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Older screens nothing in the running app starts, opened by their intents as their code reads them. */
public class LegacyScreensTest extends JobTest {

    /** The rows of a list as its adapter draws them, one line each. */
    static String rows(AdapterView<?> list) {
        // AdapterView<?> only exposes an Adapter, so the cast is needed to reach getView; a list
        // with no adapter yet yields "" because the loop guard checks for null.
        ListAdapter ad = (ListAdapter) list.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; ad != null && i < ad.getCount(); i++) {
            // Each row is built fresh by passing a null convertView and then flattened with
            // screen(). Null items are skipped, and every row ends in "\n", so two rows read as "A
            // | \nB | \n".
            if (ad.getItem(i) != null) sb.append(screen(ad.getView(i, null, list))).append("\n");
        }
        return sb.toString();
    }

    /** Taps a tab of the screen's tab strip and returns the page it shows. */
    static Fragment page(FragmentActivity a, int tab) {
        ((SmartTabLayout) a.findViewById(R.id.viewpagertab)).getTabAt(tab).performClick();
        // Idling lets the click's page switch create the fragment before the lookup; without it
        // the lookup can return null.
        shadowOf(Looper.getMainLooper()).idle();
        // Uses the "android:switcher:<pager id>:<position>" tag that FragmentPagerAdapter gives
        // the pages it adds. A page not yet created comes back null, and callers that chain
        // getView() on it then fail.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
    }

    static ListView orders(FragmentActivity a, int tab) {
        // The order list sits inside a pull-to-refresh wrapper on each tab page, so the inner
        // ListView is unwrapped here.
        return page(a, tab).getView().<PullToRefreshListView>findViewById(R.id.all_order_refres).getRefreshableView();
    }

    static FragmentActivity host(Fragment f) {
        // Starts a plain FragmentActivity so a fragment can be tested outside the screen that
        // normally holds it.
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
        // Runs the commit now, so the fragment's view exists when this method returns rather than
        // only after a later looper pass.
        a.getSupportFragmentManager().executePendingTransactions();
        // Runs main-thread work the fragment queued while it was being attached.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void sellerSalesOrdersAndInvitationCodes() {
        // Logs in as a second seeded account, not MOBILE, so the sales and invitation-code screens
        // have data to show.
        loginAs("13700000000", "111111");
        MyOrderActivity a = open(MyOrderActivity.class);
        ListView orders = page(a, 0).getView().findViewById(R.id.listview);
        // Waits for order 60003, which is the first row; the full comparison below only runs once
        // the list holds that row.
        waitFor("sales orders", () -> rows(orders).contains("订单编号：60003"));
        assertEquals("椰风海鲜餐厅 | ￥158.00  | 订单编号：60003 | 优惠码：52013147 | 商品： | 清蒸石斑鱼\t,鲜榨椰汁\t | 销售： | 阿强 | "
                + "2016-05-20 19:00:00\t\t合计 ￥158.00  | \n椰风海鲜餐厅 | ￥61.00  | 订单编号：60001 | 优惠码：52013145 | 商品： | 海鲜炒饭\t | 销售： | 椰风海鲜餐厅 | "
                + "2024-05-10 13:00:00\t\t合计 ￥61.00  | \n", rows(orders));
        // Item position 1 opens order 60003, the first adapter row, as the next assertions
        // confirm.
        orders.performItemClick(null, 1, 0);
        OrderInfoActivity info = follow(a, OrderInfoActivity.class);
        assertEquals("订单号：60003", text(info, R.id.ordernum));
        assertEquals("门    店：椰风海鲜餐厅", text(info, R.id.name));
        assertEquals("清蒸石斑鱼 | 数量  1 | ￥ 128.00  | \n鲜榨椰汁 | 数量  2 | ￥ 15.00  | \n", rows(info.findViewById(R.id.listview)));

        ListView codes = page(a, 1).getView().findViewById(R.id.listview);
        waitFor("invitation codes", () -> rows(codes).length() > 0);
        assertEquals("优惠码：52013147 | 邀请人：小红 | 邀请人号码：13900000000 | 开始时间：2016-05-20 18:00:00 | 结束时间：2016-05-27 18:00:00 | \n", rows(codes));
    }

    @Test
    public void sellerSalesVolume() {
        loginAs("13700000000", "111111");
        SalesVolumeActivity a = open(SalesVolumeActivity.class);
        // The layout starts with "0.00", and an answered zero shows as "0.0" (see today's total
        // below). Waiting for both fields to leave "0.00" therefore means both answers have been
        // handled.
        waitFor("sales totals", () -> !text(a, R.id.allamount_tv).equals("0.00") && !text(a, R.id.todayamount_tv).equals("0.00"));
        assertEquals("219.0", text(a, R.id.allamount_tv));
        assertEquals("0.0", text(a, R.id.todayamount_tv));
        ListView days = a.findViewById(R.id.listview);
        waitFor("daily sales", () -> days.getAdapter() != null);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Eight daily rows, the last one for today's date with sales of 0.0.
        assertEquals(8, days.getAdapter().getCount());
        assertTrue(rows(days), rows(days).endsWith(today + " | 销售额： | 0.0 | \n"));
    }

    @Test
    public void oldShopHomeLeadsToOldProductPageAndPictures() {
        // The 101L extra goes under key "0", which the shop screen reads as its id.
        MoreShopInfoActivity shop = open(MoreShopInfoActivity.class, 101L);
        GridView grid = page(shop, 0).getView().findViewById(R.id.gridview);
        waitFor("shop products", () -> grid.getAdapter() != null);
        assertEquals("椰风海鲜餐厅 | ", screen(shop.findViewById(R.id.header)));
        assertEquals("海鲜炒饭 | ￥28.00  | \n蒜蓉粉丝扇贝 | ￥48.00  | \n鲜榨椰汁 | ￥15.00  | \n清蒸石斑鱼 | ￥128.00  | \n", rows(grid));
        grid.performItemClick(null, 0, 0);
        ProductInfoActivity p = follow(shop, ProductInfoActivity.class);
        // The full screen text is compared only after both the name and the address are filled in.
        waitFor("product", () -> text(p, R.id.name_tv).length() > 0 && text(p, R.id.loc_tv).length() > 0);
        assertEquals("海鲜炒饭 | 虾仁鱿鱼，份量足 | ￥28.00  | 已售230件 | 关注 | 店铺地址： | 深圳市南山区科技园南路12号 | 查看图文详情 | > | 产地 | 深圳 | 规格 | 标准 | "
                + "联系卖家 | 进入店铺 | 立即购买 | 海鲜炒饭 | 分享 | ", screen(p.getWindow().getDecorView()));
        click(p, R.id.more_product_info);
        ProductImageActivity pics = follow(p, ProductImageActivity.class);
        waitFor("pictures", () -> pics.<ListView>findViewById(R.id.listview).getAdapter() != null);
        assertEquals(2, pics.<ListView>findViewById(R.id.listview).getAdapter().getCount());

        // buying a suite product: the picked suite goes on to the checkout
        login();
        // Position 3 is 清蒸石斑鱼, the fourth row of the grid asserted above.
        grid.performItemClick(null, 3, 3);
        ProductInfoActivity fish = follow(shop, ProductInfoActivity.class);
        waitFor("product", () -> text(fish, R.id.name_tv).equals("清蒸石斑鱼"));
        click(fish, R.id.buy_tv);
        // Tapping buy opens a suite picker dialog; the test waits until it is showing before using
        // it.
        waitFor("suites", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        ((GridView) find(d.getWindow().getDecorView(), GridView.class::isInstance)).performItemClick(null, 1, 0);
        d.findViewById(R.id.submit_but).performClick();
        ConfirmOrderActivity c = follow(fish, ConfirmOrderActivity.class);
        waitFor("checkout", () -> text(c, R.id.zje_tv).contains("￥128.00"));
        assertEquals("小份(1斤)", ((DProduct) c.getIntent().getSerializableExtra("1")).getPsuite().getDescript());
    }

    @Test
    public void oldCategoryHome() {
        ProductCategoryActivity a = open(ProductCategoryActivity.class);
        AdapterView<?> hot = a.findViewById(R.id.listview);
        GridView cats = a.findViewById(R.id.gridview);
        waitFor("hot products and categories", () -> hot.getAdapter() != null && cats.getAdapter() != null);
        assertEquals("海鲜炒饭 | ￥28.00  | \n蒜蓉粉丝扇贝 | ￥48.00  | \n鲜榨椰汁 | ￥15.00  | \n矿泉水整箱(24瓶) | ￥36.00  | \n纯棉短袖T恤 | ￥79.00  | \n"
                + "清蒸石斑鱼 | ￥128.00  | \n进口薯片组合装 | ￥25.80  | \n草莓奶油蛋糕 | ￥168.00  | \n修身牛仔裤 | ￥159.00  | \n红玫瑰花束(11枝) | ￥199.00  | \n", rows(hot));
        assertEquals("美食 | \n超市便利 | \n鲜花蛋糕 | \n服饰 | \n", rows(cats));
        // Position 1 is 超市便利, and it starts the shop list with category id 2 under key "0".
        cats.performItemClick(null, 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2L, next.getLongExtra("0", 0));
    }

    @Test
    public void oldTabbedShopPageShowsTheSeller() {
        NewShopInfoActivity a = open(NewShopInfoActivity.class, 101L);
        // Tab 2 is the seller page. Its shop name field is looked up on the activity, so the wait
        // below tracks the answer that fills the seller page.
        View seller = page(a, 2).getView();
        waitFor("seller", () -> text(a, R.id.shopname_tv).length() > 0);
        assertEquals("椰风海鲜餐厅 | 粉丝数:128 | 店主 | 陈老板 | 电话 | 0755-86001101 | 地址 | 深圳市南山区科技园南路12号 | 商品数 | 4 | 店铺二维码 | 店铺活动 | ",
                screen(seller));
        click(a, R.id.search_tv);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchShopGoodsActivity.class.getName(), next.getComponent().getClassName());
        // The search screen receives the same shop id, 101, under key "0".
        assertEquals(101L, next.getLongExtra("0", 0));
    }

    @Test
    public void oldShopProfileAsksForItsFixedShop() {
        NewShopDetailsActivity a = open(NewShopDetailsActivity.class);
        // Opened without extras, this screen asks for a shop the backend does not hold, and the
        // reply appears in the HUD dialog.
        waitFor("reply", () -> hud().contains("门店不存在"));
    }

    @Test
    public void oldOrderTabs() {
        login();
        // The 0 is the screen's single positional extra, passed under key "0".
        OrderActivity a = open(OrderActivity.class, 0);
        ListView all = orders(a, 0);
        waitFor("all orders", () -> rows(all).contains("邻里便利店"));
        assertEquals("椰风海鲜餐厅 | 已发货 | 创建时间：2024-05-10 12:30:00 | 海鲜炒饭 | ￥28.00  | x2 | 共2件商品  合计：￥66.00  | \n"
                + "邻里便利店 | 交易完成 | 创建时间：2024-04-20 18:00:00 | 矿泉水整箱(24瓶) | ￥36.00  | x1 | 共1件商品  合计：￥36.00  | \n", rows(all));
        // Tab 3 lists only the shipped (已发货) order out of the two shown on tab 0.
        ListView toReceive = orders(a, 3);
        waitFor("orders to receive", () -> rows(toReceive).length() > 0);
        assertEquals("椰风海鲜餐厅 | 已发货 | 创建时间：2024-05-10 12:30:00 | 海鲜炒饭 | ￥28.00  | x2 | 共2件商品  合计：￥66.00  | \n", rows(toReceive));
        toReceive.performItemClick(null, 0, 0);
        // The order detail screen gets the id 60001 of the tapped row under key "0".
        assertEquals(60001L, follow(a, OrderDetailsActivity.class).getIntent().getLongExtra("0", 0));
    }

    @Test
    public void withdrawalHistory() {
        login();
        // The "200.00" extra is the balance passed under key "0".
        WithdrawalsActivity2 w = open(WithdrawalsActivity2.class, "200.00");
        waitFor("account", () -> text(w, R.id.pay_account_tv).length() > 0);
        type(w, R.id.amount_et, "50");
        click(w, R.id.submit_but);
        // A successful application finishes the screen, so isFinishing marks when the backend
        // accepted it.
        waitFor("applied", w::isFinishing);
        WithdrawalsListActivity a = open(WithdrawalsListActivity.class);
        // Lets delayed main-thread work queued when the history screen opened run before the list
        // is read.
        later(500);
        ListView list = a.<PullToRefreshListView>findViewById(R.id.withd_refres).getRefreshableView();
        waitFor("history", () -> rows(list).length() > 0);
        // The application time varies from run to run, so only its characters are matched, while
        // the amount and the pending state are fixed.
        assertTrue(rows(list), rows(list).matches("提现 \\| [-0-9: ]+ \\| \\+50\\.00  \\| 等待审核 \\| \n"));
    }

    @Test
    public void oldLoginScreen() {
        LoginActivity a = open(LoginActivity.class);
        type(a, R.id.user_et, MOBILE);
        // A wrong password makes the backend reply with an error that is shown as a toast.
        type(a, R.id.pwd_et, "000000");
        click(a, R.id.login_but);
        waitFor("wrong password", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.pwd_et, PASSWORD);
        click(a, R.id.login_but);
        waitFor("login", () -> !Member.isNull());
        follow(a, MainActivity.class);

        // Clears the logged-in member only. The reopened login screen still fills in the last
        // mobile number and logs in by itself.
        Member.setMember(null);
        LoginActivity again = open(LoginActivity.class);
        assertEquals(MOBILE, text(again, R.id.user_et));
        waitFor("automatic login", () -> !Member.isNull());
        follow(again, MainActivity.class);
    }

    @Test
    public void settingPictureTakesOneFromTheAlbum() {
        SettingPictureActivity a = open(SettingPictureActivity.class);
        click(a, R.id.resetphoto_tv);
        // Tapping the photo text shows a popup menu that offers the album as a source.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.album_but).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        // Answers the album pick with a file URI, standing in for the gallery returning a chosen
        // image.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/me.jpg")));
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen file's path appears in the HUD dialog.
        assertTrue(hud(), hud().contains("/sdcard/DCIM/me.jpg"));
    }

    @Test
    public void oldDuobaoTabLeadsToOldDuobaoDetail() {
        // Hosts the duobao tab on its own, so its lists load without the main screen around it.
        FragmentActivity host = host(new DuoBaoFragment());
        ListView hot = host.findViewById(R.id.indiana_hot_listview);
        waitFor("duobao products", () -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);
        assertEquals("运动手环 | 共需5人次 | 还需5人次 | \n智能手机 64G | 共需10人次 | 还需7人次 | \n电饭煲 4L | 共需20人次 | 还需18人次 | \n", rows(hot));
        String won = rows(host.findViewById(R.id.indiana_ad_lv));
        assertEquals("恭喜 小明 会员勇夺第1期 运动手环 | \n", won);
        // Tapping the second product starts the newer detail screen, which is checked by its class
        // only.
        hot.performItemClick(null, 1, 1);
        assertEquals(NewIndianaProductActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // The old detail screen reads the product the list left on the bus.
        IndianaProductActivity d = open(IndianaProductActivity.class);
        // Waits until the product text left by the list tap has reached the old detail screen.
        waitFor("duobao product", () -> screen(d.getWindow().getDecorView()).contains("智能手机 64G"));
        assertEquals("商品详情 | 分享 | 进行中 | 智能手机 64G | 一元夺好礼，手机带回家 | 总需10人次 | 距离揭晓还需7次 | 您还没有参与本期夺宝哦 | 图文详情 | > | 参与记录 | 立即参与 | ",
                screen(d.getWindow().getDecorView()));
    }

    @Test
    public void placeholderScreensOpen() {
        // Each of these screens must open without finishing itself during setup.
        for (Class<? extends Activity> c : Arrays.asList(com.callerex.member.view.activity.product.OrderActivity.class, ProductListActivity.class,
                ShopCategoryActivity.class, ShopProductActivity.class, RareProductListActivity.class, RegistActivity.class)) {
            assertFalse(c.getName(), open(c).isFinishing());
        }
        ShopInfoActivity s = open(ShopInfoActivity.class);
        // The tab strip shows just the two tab titles.
        assertEquals("店铺首页 | 所有商品 | ", screen(s.findViewById(R.id.viewpagertab)));
        assertNotNull(page(s, 1).getView());
        // Each fragment must create a view when hosted on its own.
        for (Fragment f : Arrays.asList(new WelcomeFragment3(), new IndianaWaitFragment(), new FollowProductrFragment())) {
            host(f);
            assertNotNull(f.getClass().getName(), f.getView());
        }
    }
}
