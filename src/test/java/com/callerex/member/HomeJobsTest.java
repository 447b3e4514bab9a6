/*
 * Covers the home side of the app: the service-area check and city chooser, the home feed with
 * banners, menu, product grid and cart badge, search with hot words and history, QR decoding of
 * shop codes and links, categories, and nearby shops. Location comes from location.* system
 * properties set by device. resetLocation clears the static Mlocation and shopcareNum before each
 * test, and clearDevice removes the properties afterwards, so one test's position does not carry
 * over. Lists are read through their adapters with header/footer wrappers removed, screens started
 * for result are answered through back, and frames replaces idle wherever a pull-to-refresh
 * animation is running.
 */
package com.callerex.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.WrapperListAdapter;

import com.callerex.member.common.Constant;
import com.callerex.member.common.Mlocation;
import com.callerex.member.util.BitmapUtil;
import com.callerex.member.view.activity.CaptureActivity;
import com.callerex.member.view.activity.CaptureResultActivity;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.activity.SearchActivity;
import com.callerex.member.view.activity.luckdraw.PlatFormScratchActivity;
import com.callerex.member.view.activity.luckdraw.PlatFormTurntableActivity;
import com.callerex.member.view.activity.my.FollowShopActivity;
import com.callerex.member.view.activity.my.LocationAddressActivity;
import com.callerex.member.view.activity.my.MessageActivity;
import com.callerex.member.view.activity.my.ShareActivity;
import com.callerex.member.view.activity.product.HotProductListActivity;
import com.callerex.member.view.activity.product.NewProductCategoryActivity;
import com.callerex.member.view.activity.product.NewProductInfoActivity;
import com.callerex.member.view.activity.shop.ShopIndexActivity;
import com.callerex.member.view.activity.shop.ShopListActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Location, home feed, banners, hot lists, search, QR scan, categories, nearby shops. */
public class HomeJobsTest extends JobTest {

    @Before
    public void resetLocation() {
        // Mlocation and shopcareNum are static and would otherwise keep values from the previous
        // test.
        Mlocation.setMlocation(null);
        Constant.shopcareNum = null;
    }

    @After
    public void clearDevice() {
        // Clears all four keys whether or not the test set them; clearing an absent property does
        // nothing.
        for (String k : new String[]{"lat", "lng", "city", "district"}) {
            System.clearProperty("location." + k);
        }
    }

    /** Puts the device (the location stand-in) at a point. */
    static void device(String lat, String lng, String city, String district) {
        // All four values are strings, because system properties hold only strings.
        System.setProperty("location.lat", lat);
        System.setProperty("location.lng", lng);
        System.setProperty("location.city", city);
        System.setProperty("location.district", district);
    }

    static Adapter adapter(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        // ListView wraps its adapter when it has headers or footers; the wrapped adapter holds
        // only data rows, so counts and positions here leave headers out.
        return a instanceof WrapperListAdapter ? ((WrapperListAdapter) a).getWrappedAdapter() : a;
    }

    static int count(AdapterView<?> list) {
        // A list with no adapter yet counts as 0, so waits on count > 0 keep polling until loading
        // sets one.
        return list.getAdapter() == null ? 0 : adapter(list).getCount();
    }

    /** The texts of all rows of a list or grid. */
    static String rows(AdapterView<?> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count(list); i++) {
            // Row texts are joined with no separator of their own; the " | " separators in
            // expected strings come from screen.
            sb.append(screen(adapter(list).getView(i, null, list)));
        }
        return sb.toString();
    }

    /** Taps a row of a list or grid as a user does. */
    static void tap(AdapterView<?> list, int pos) {
        // Prefers the row's on-screen child, so its real view receives the click; a row that is
        // not shown is built from the adapter instead.
        View row = list.getChildAt(pos - list.getFirstVisiblePosition());
        if (row == null) {
            row = list.getAdapter().getView(pos, null, list);
        }
        // pos and the item id are taken from the list's own adapter, which agrees with the
        // unwrapped one only when the list has no headers.
        list.performItemClick(row, pos, list.getAdapter().getItemId(pos));
        // Running the main looper until idle means the click's effects are complete when tap
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Like waitFor, but steps the clock frame by frame: idle() would spin on the pull-to-refresh animation. */
    static void frames(String what, Callable<Boolean> condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The wait is capped by 15 s of real time, checked before each step.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
                // Each step advances the Robolectric clock by 16 ms, roughly one frame, and runs
                // at most 50 queued tasks, so a task that reposts itself cannot stall the loop.
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                for (int i = 0; i < 50 && !looper.isIdle(); i++) {
                    looper.runOneTask();
                }
                // A short real sleep gives work on other threads time to progress between frames.
                Thread.sleep(5);
            }
        } catch (Exception e) {
            // Exceptions from the condition or the sleep are wrapped with the description; the
            // timeout's AssertionError is an Error, so it passes through unwrapped.
            throw new AssertionError(what, e);
        }
    }

    static ActivityController<MainActivity> main() {
        // setup runs create, start, resume and visible, and idle then runs whatever those
        // callbacks posted.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** Opens the app's home tab and waits for its feed (products, and banners with the menu). */
    static ActivityController<MainActivity> home() {
        ActivityController<MainActivity> c = main();
        AdapterView<?> products = c.get().findViewById(R.id.load_more_grid_view);
        AdapterView<?> menu = c.get().findViewById(R.id.gridview);
        // Both the product grid and the menu must have rows; the banners are not waited on here.
        waitFor("home feed", () -> count(products) > 0 && count(menu) > 0);
        return c;
    }

    /** Hands the result of a screen started for result back to the screen that started it. */
    static void back(Activity from, Intent started, Activity done) {
        // The finished screen must already have called finish. Its result code and intent are then
        // delivered to from's onActivityResult together with the original request intent.
        assertTrue(done.isFinishing());
        shadowOf(from).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void outsideTheServiceAreaTheUserChoosesACity() {
        // A position in Beijing is outside the served districts, so MainActivity starts the city
        // chooser for a result.
        device("39.915", "116.404", "北京市", "东城区");
        MainActivity main = main().get();
        waitFor("service area check", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).peekNextStartedActivity();
        LocationAddressActivity choose = follow(main, LocationAddressActivity.class);
        AdapterView<?> cities = choose.findViewById(R.id.city_selector);
        waitFor("served cities", () -> count(cities) > 0);
        assertEquals("东城区", text(choose, R.id.location_city_tv));
        assertEquals("南山区 | 福田区 | 罗湖区 | ", rows(cities));

        // Row 1 of the three served districts is chosen; once it is handed back, the home feed
        // loads for that district with 11 products.
        tap(cities, 1);
        back(main, started, choose);
        AdapterView<?> products = main.findViewById(R.id.load_more_grid_view);
        waitFor("home products", () -> count(products) > 0);
        assertEquals("福田区", text(main, R.id.city_tv));
        assertEquals(11, count(products));
    }

    @Test
    public void withoutAFixTheUserCannotLeaveTheCityChooserUntilRelocated() {
        // A latitude of Double.MIN_VALUE with empty names gets no usable location, so the chooser
        // refuses back with a toast.
        device(String.valueOf(Double.MIN_VALUE), "0", "", "");
        MainActivity main = main().get();
        waitFor("service area check", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent started = shadowOf(main).peekNextStartedActivity();
        LocationAddressActivity choose = follow(main, LocationAddressActivity.class);
        choose.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(choose.isFinishing());
        assertEquals("请先设置位置", ShadowToast.getTextOfLatestToast());

        // The device is moved before relocating, so the retry succeeds and the chooser finishes by
        // itself.
        device("22.548", "114.131", "深圳市", "罗湖区");
        click(choose, R.id.restLocation_tv);
        waitFor("relocated", choose::isFinishing);
        assertEquals("重新定位成功", ShadowToast.getTextOfLatestToast());
        back(main, started, choose);
        assertEquals("罗湖区", text(main, R.id.city_tv));
        AdapterView<?> products = main.findViewById(R.id.load_more_grid_view);
        waitFor("home products", () -> count(products) > 0);
    }

    @Test
    public void homeFeedShowsBannersMenuAndNearbyProductsAndTheCartBadge() {
        login();
        ActivityController<MainActivity> c = home();
        MainActivity main = c.get();
        AdapterView<?> products = main.findViewById(R.id.load_more_grid_view);
        // The indicator row has one dot per banner, 6 in all.
        assertEquals(6, ((LinearLayout) main.findViewById(R.id.ovalLayout)).getChildCount());
        assertEquals(4, count((AdapterView<?>) main.findViewById(R.id.gridview)));
        String first = screen(adapter(products).getView(0, null, products));
        assertTrue(first, first.startsWith("清蒸石斑鱼  现捞现蒸，肉质鲜嫩 | ￥128.00  | 0.1公里 | 浏览  | 168"));
        ImageView cart = main.findViewById(R.id.shopcar_iv);
        // getCreatedFromResId shows which drawable was set; the plain cart icon means no badge
        // yet.
        assertEquals(R.drawable.icon_gouwuche, shadowOf(cart.getDrawable()).getCreatedFromResId());

        // Product 2002 sits at row 3. Pausing main mimics it going behind the product page, and
        // the later resume brings it back to update the badge.
        tap(products, 3);
        c.pause();
        NewProductInfoActivity product = follow(main, NewProductInfoActivity.class);
        assertEquals(2002L, product.getIntent().getSerializableExtra("0"));
        waitFor("product", () -> screen(product.getWindow().getDecorView()).contains("蒜蓉粉丝扇贝"));
        click(product, R.id.addcar_rl);
        waitFor("added", () -> "加入购物车成功~".equals(ShadowToast.getTextOfLatestToast()));
        c.resume();
        waitFor("cart badge", () -> shadowOf(cart.getDrawable()).getCreatedFromResId() != R.drawable.icon_gouwuche);

        PtrFrameLayout pull = main.findViewById(R.id.load_more_grid_view_ptr_frame);
        // autoRefresh starts the pull animation, which is why frames is used instead of idle. The
        // wait ends when row 1 no longer ends with the old count 360 and the content has slid back
        // to top 0.
        pull.autoRefresh();
        frames("pull to refresh", () -> !screen(adapter(products).getView(1, null, products)).endsWith("浏览  | 360 | ")
                && !pull.isRefreshing() && pull.getContentView().getTop() == 0);
    }

    @Test
    public void eachBannerKindOpensItsPage() {
        MainActivity main = home().get();
        AdapterView<?> banners = main.findViewById(R.id.image_wall_gallery);
        // the backend serves no pictures: the banner shows the plain placeholder
        waitFor("banner placeholder", () -> banners.getChildCount() > 0 && ((ImageView) banners.getChildAt(0)).getDrawable() != null);
        // One page per banner, in order. extras holds each banner's expected extra "0", or null
        // where none is checked.
        List<Class<? extends Activity>> pages = Arrays.asList(ShareActivity.class, PlatFormTurntableActivity.class, PlatFormScratchActivity.class,
                HotProductListActivity.class, ShopIndexActivity.class, MessageActivity.class);
        Object[] extras = {null, "PL002", "PL001", "海鲜", 102L, null};
        for (int i = 0; i < pages.size(); i++) {
            tap(banners, i);
            Intent next = shadowOf(main).peekNextStartedActivity();
            if (extras[i] != null) {
                assertEquals(extras[i], next.getSerializableExtra("0"));
            }
            follow(main, pages.get(i));
        }
        // Banner 0 is tapped again only to read its URL in extra "3", without following it.
        tap(banners, 0);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("3").endsWith("/page/spring.html"));
    }

    @Test
    public void menuOpensAThemedProductList() {
        MainActivity main = home().get();
        tap(main.findViewById(R.id.gridview), 0);
        HotProductListActivity hot = follow(main, HotProductListActivity.class);
        AdapterView<?> grid = hot.findViewById(R.id.gridview);
        waitFor("hot products", () -> count(grid) > 0);
        assertTrue(screen(hot.getWindow().getDecorView()).startsWith("海鲜美食 | "));
        assertEquals(4, count(grid));
        tap(grid, 2);
        NewProductInfoActivity product = follow(hot, NewProductInfoActivity.class);
        assertEquals(2003L, product.getIntent().getSerializableExtra("0"));
        // The hot list passes the product's name as extra "2" alongside its id in extra "0".
        assertEquals("海鲜炒饭", product.getIntent().getStringExtra("2"));

        // Opening the cart while signed out leads to the login dialog.
        click(hot, R.id.shopcar_rl);
        follow(hot, DialogLoginActivity.class);
    }

    @Test
    public void searchUsesHotWordsHistoryAndPagedResults() {
        MainActivity main = home().get();
        click(main, R.id.head_rl);
        SearchActivity search = follow(main, SearchActivity.class);
        AdapterView<?> hot = search.findViewById(R.id.hot_search_gv);
        waitFor("hot words", () -> count(hot) > 0);
        assertEquals("海鲜 | 蛋糕 | 矿泉水 | T恤 | 鲜花 | ", rows(hot));
        type(search, R.id.search_et, "饮料");
        // quit_bt is the button that runs the search.
        click(search, R.id.quit_bt);
        AdapterView<?> results = search.findViewById(R.id.listview);
        waitFor("results", () -> count(results) > 0);
        assertTrue(rows(results), rows(results).matches("鲜榨椰汁 \\|.*矿泉水整箱\\(24瓶\\) \\|.*"));
        assertEquals(2, count(results));
        tap(results, 1);
        assertEquals(2006L, follow(search, NewProductInfoActivity.class).getIntent().getSerializableExtra("0"));

        // A fresh SearchActivity reads the saved history, and the searched word now also appears
        // among the hot words.
        SearchActivity again = open(SearchActivity.class);
        AdapterView<?> hot2 = again.findViewById(R.id.hot_search_gv);
        waitFor("hot words", () -> count(hot2) > 0);
        assertTrue(rows(hot2).contains("饮料"));
        AdapterView<?> history = again.findViewById(R.id.history_listview);
        assertEquals("饮料 | ", rows(history));
        // Tapping a history entry fills the field and runs that search again.
        tap(history, 0);
        AdapterView<?> results2 = again.findViewById(R.id.listview);
        waitFor("results", () -> count(results2) == 2);
        assertEquals("饮料", text(again, R.id.search_et));

        // empty_tv clears the history: the list's adapter is dropped at once, and a new screen
        // finds no entries.
        click(again, R.id.empty_tv);
        assertNull(history.getAdapter());
        assertEquals(0, count(open(SearchActivity.class).findViewById(R.id.history_listview)));
    }

    @Test
    public void searchRules() {
        SearchActivity search = open(SearchActivity.class);
        type(search, R.id.search_et, "火星");
        click(search, R.id.quit_bt);
        waitFor("nothing found", () -> search.findViewById(R.id.nodata_page).getVisibility() == View.VISIBLE);
        assertEquals("暂无您要搜索的商品!", text(search, R.id.nodata_tv));
        // An empty query adds nothing to the history, and searching the same word twice keeps a
        // single entry.
        type(search, R.id.search_et, "");
        click(search, R.id.quit_bt);
        type(search, R.id.search_et, "火星");
        click(search, R.id.quit_bt);
        assertEquals("火星 | ", rows(open(SearchActivity.class).findViewById(R.id.history_listview)));
    }

    @Test
    public void scanningAShopCodeFollowsAndOpensTheShop() {
        login();
        MainActivity main = home().get();
        click(main, R.id.zxing_iv);
        CaptureActivity capture = follow(main, CaptureActivity.class);
        // decode returns whether the bitmap held a readable code; createImage builds a code image
        // from the given text.
        assertTrue(capture.decode(BitmapUtil.createImage("shopid102", 360)));
        waitFor("shop opened", capture::isFinishing);
        assertEquals("店铺关注成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(102L, follow(capture, ShopIndexActivity.class).getIntent().getSerializableExtra("0"));
        FollowShopActivity followed = open(FollowShopActivity.class);
        AdapterView<?> shops = followed.findViewById(R.id.listview);
        waitFor("followed shops", () -> count(shops) > 0);
        assertEquals("邻里便利店 | ", rows(shops));

        // Scanning the same shop code again still opens the shop, but the toast reports it is
        // already followed.
        CaptureActivity again = open(CaptureActivity.class);
        again.decode(BitmapUtil.createImage("shopid102", 360));
        waitFor("shop opened", again::isFinishing);
        assertEquals("您已关注该门店", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanRules() {
        CaptureActivity capture = open(CaptureActivity.class);
        // A blank bitmap holds no code, so decode returns false.
        assertFalse(capture.decode(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        capture.decode(BitmapUtil.createImage("shopid102", 360));
        // Signed out, a shop code shows a login dialog and the scanner stays open.
        assertTrue(screen(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先登录"));
        assertFalse(capture.isFinishing());

        // An http or https text opens the result page as a web address, and its button launches
        // ACTION_VIEW with that link.
        capture.decode(BitmapUtil.createImage("http://example.com/a", 360));
        CaptureResultActivity link = follow(capture, CaptureResultActivity.class);
        assertEquals("网页地址：http://example.com/a", text(link, R.id.result_tv));
        click(link, R.id.do_bt);
        Intent browser = shadowOf(link).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com/a", browser.getDataString());
        capture.decode(BitmapUtil.createImage("https://example.com/a", 360));
        assertEquals("网页地址：https://example.com/a", text(follow(capture, CaptureResultActivity.class), R.id.result_tv));

        CaptureActivity capture2 = open(CaptureActivity.class);
        capture2.decode(BitmapUtil.createImage("shopid:105", 360)); // not a shop code: "shopid" and digits only
        // Plain text gets a copy button, which puts the exact text on the clipboard.
        CaptureResultActivity text = follow(capture2, CaptureResultActivity.class);
        assertEquals("复制文本", text(text, R.id.do_bt));
        click(text, R.id.do_bt);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("shopid:105", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void categoriesFromTheEmptyFollowList() {
        login();
        FollowShopActivity followed = open(FollowShopActivity.class);
        // the only way in: the empty page's button, which the code keeps invisible
        waitFor("empty follow list", () -> followed.findViewById(R.id.nodata_page).getVisibility() == View.VISIBLE);
        click(followed, R.id.nodata_but);
        NewProductCategoryActivity cats = follow(followed, NewProductCategoryActivity.class);
        AdapterView<?> promos = cats.findViewById(R.id.hot_gridview);
        AdapterView<?> grid = cats.findViewById(R.id.gridview);
        waitFor("categories", () -> count(promos) > 0 && count(grid) > 0);
        // The promotions grid holds 4 entries, and promotion 1 opens a themed product list.
        assertEquals(4, count(promos));
        assertEquals("美食 | 超市便利 | 鲜花蛋糕 | 服饰 | ", rows(grid));

        tap(promos, 1);
        HotProductListActivity hot = follow(cats, HotProductListActivity.class);
        AdapterView<?> products = hot.findViewById(R.id.gridview);
        waitFor("promoted products", () -> count(products) > 0);
        assertTrue(screen(hot.getWindow().getDecorView()).startsWith("生日蛋糕 | "));
        assertTrue(rows(products).startsWith("草莓奶油蛋糕"));

        tap(grid, 1);
        ShopListActivity list = follow(cats, ShopListActivity.class);
        // Grid row 1 passes category id 2 in extra "0".
        assertEquals(2L, list.getIntent().getSerializableExtra("0"));
        assertTrue(screen(list.getWindow().getDecorView()).startsWith("超市便利 | "));
        // The shop list loads when its window gains focus, so the test calls onWindowFocusChanged
        // itself.
        list.onWindowFocusChanged(true);
        AdapterView<?> shops = list.findViewById(R.id.listview);
        waitFor("the category's shops", () -> count(shops) > 0);
        assertEquals("邻里便利店 | ", rows(shops));
        // The first shop row handles its own click, so the child's performClick opens the shop.
        shops.getChildAt(0).performClick();
        assertEquals(102L, follow(list, ShopIndexActivity.class).getIntent().getSerializableExtra("0"));
    }

    @Test
    public void nearbyShopsByKeywordAndCategory() {
        MainActivity main = home().get();
        ((TabHost) main.findViewById(R.id.tabHost)).setCurrentTab(1);
        // Idling lets the nearby tab's fragment create its list before the wait begins.
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> shops = main.findViewById(R.id.listview);
        waitFor("nearby shops", () -> count(shops) > 0);
        assertEquals("椰风海鲜餐厅 | 邻里便利店 | 花语蛋糕坊 | 潮衣铺 | ", rows(shops));

        type(main, R.id.search_et, "蛋糕");
        click(main, R.id.search_but);
        // A keyword search narrows the four nearby shops to one.
        waitFor("keyword", () -> count(shops) == 1);
        assertEquals("花语蛋糕坊 | ", rows(shops));
        shops.getChildAt(0).performClick();
        assertEquals(103L, follow(main, ShopIndexActivity.class).getIntent().getSerializableExtra("0"));

        type(main, R.id.search_et, "");
        // An empty keyword only raises a toast and starts no search.
        click(main, R.id.search_but);
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        click(main, R.id.select_tv);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AdapterView<?> cats = pop.getContentView().findViewById(R.id.cat_gridview);
        assertEquals("全部 | 美食 | 超市便利 | 鲜花蛋糕 | 服饰 | ", rows(cats));
        // Picking category 2 filters by category alone, because the keyword field is empty and
        // shows the chosen name.
        tap(cats, 2);
        waitFor("category", () -> rows(shops).equals("邻里便利店 | "));
        assertEquals("超市便利", text(main, R.id.select_tv));

        // Keyword and category combine: the keyword finds no convenience store, so the empty page
        // shows and the list is empty.
        type(main, R.id.search_et, "蛋糕");
        click(main, R.id.search_but);
        waitFor("no shop", () -> main.findViewById(R.id.nodata_page).getVisibility() == View.VISIBLE);
        assertEquals(0, count(shops));

        click(main, R.id.select_tv);
        // Row 0, all categories, keeps the keyword and finds the one matching shop again.
        tap(cats, 0);
        waitFor("all categories with the keyword", () -> rows(shops).equals("花语蛋糕坊 | "));
        PtrFrameLayout pull = main.findViewById(R.id.load_more_list_view_ptr_frame);
        pull.autoRefresh();
        // Waits first for the refresh to start and then for it to end with the content back at the
        // top; the list must be unchanged afterwards.
        frames("refreshing", pull::isRefreshing);
        frames("refreshed", () -> !pull.isRefreshing() && pull.getContentView().getTop() == 0);
        assertEquals("花语蛋糕坊 | ", rows(shops));
    }
}
