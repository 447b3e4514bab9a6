/*
 * Robolectric scenarios that drive the app's shop and platform lotteries, its paid ad reading and
 * its discovery articles against the in-process backend, asserting what each screen shows. Each
 * scenario logs in or stays a guest, opens a screen, waits for its asynchronous loads, taps views
 * and follows the activity each tap starts. The static helpers at the bottom navigate
 * MainActivity's earn tab, read the latest dialog or popup, rub scratch cards with synthetic
 * touches and spin the wheel. The backend's random source is shared state: dice reseeds it, so it
 * must run after any loading and before the request whose outcome a scenario asserts.
 */
package com.callerex.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.activity.bustling.MakeMoneyActivity;
import com.callerex.member.view.activity.bustling.RareProductInfoActivity;
import com.callerex.member.view.activity.luckdraw.PlatFormListActivity;
import com.callerex.member.view.activity.luckdraw.PlatFormScratchActivity;
import com.callerex.member.view.activity.luckdraw.PlatFormTurntableActivity;
import com.callerex.member.view.activity.luckdraw.ScratchActivity;
import com.callerex.member.view.activity.luckdraw.TurntableActivity;
import com.callerex.member.view.activity.my.PlayIntegralActivity;
import com.callerex.member.view.activity.shop.ShopDetailsActivity;
import com.callerex.member.view.activity.shop.ShopIndexActivity;
import com.callerex.member.widget.LuckyPanView;
import com.callerex.member.widget.gold.FlakeView;
import com.callerex.member.widget.smarttablaout.SmartTabLayout;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.umeng.socialize.controller.UMServiceFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/** Shop and platform lotteries, reading sponsored posts, discovery articles. */
public class LotteryJobsTest extends JobTest {
    /** Seeds of the backend's dice: WIN rolls 0.045 first (the first prize of a lottery), MISS 0.728 then 0.683. */
    static final long WIN = 5551212L, MISS = 42L;

    /**
     * The lottery icon only turns visible once the shop's info has loaded, so clicking it earlier
     * would find nothing to start the scratch screen.
     */
    @Test
    public void shopScratchCardFromTheShop() throws Exception {
        login();
        ShopIndexActivity shop = open(ShopIndexActivity.class, 101L);
        waitFor("shop info", () -> shop.findViewById(R.id.lottery_iv).getVisibility() == View.VISIBLE);
        click(shop, R.id.lottery_iv);
        ScratchActivity s = follow(shop, ScratchActivity.class);
        waitFor("prizes", () -> screen(s.getWindow().getDecorView()).contains("海鲜炒饭一份"));
        assertTrue(text(s, R.id.shopname).contains("椰风海鲜餐厅"));
        // Seeding right before the draw request makes that draw take the WIN roll, so the prize
        // asserted below is the lottery's first one.
        dice(WIN);
        click(s, R.id.doscratch_tv);
        // The counter under the card changes once the draw has arrived; rubbing before then would
        // uncover a blank card.
        waitFor("draw", () -> text(s, R.id.again_btn).equals("剩余抽奖次数(1)"));
        scratch(s.findViewById(R.id.lottery_myview));
        // The expected string is the dialog's texts as screen renders them: title, message and
        // button.
        assertEquals("温馨提示 | 恭喜抽中:海鲜炒饭一份! | 确定 | ", dialog());
    }

    /**
     * The first opening is a guest's, which is sent to the login screen; the same screen then
     * opens again after login with the same extras.
     */
    @Test
    public void shopScratchCardMissesAndRunsOut() throws Exception {
        ScratchActivity guest = open(ScratchActivity.class, "SL101", 101L, "椰风海鲜餐厅");
        assertEquals(DialogLoginActivity.class.getName(), next(guest));
        login();
        ScratchActivity s = open(ScratchActivity.class, "SL101", 101L, "椰风海鲜餐厅");
        // With MISS the two draws of this scenario both roll above the first prize, so both miss.
        dice(MISS);
        click(s, R.id.doscratch_tv);
        waitFor("draw", () -> text(s, R.id.again_btn).equals("剩余抽奖次数(1)"));
        // Asking for another draw while the current card is still covered brings a reminder
        // instead of a draw; confirming it moves on to the second draw.
        click(s, R.id.again_btn);
        assertTrue(dialog().contains("这次的抽奖结果还没刮开哦"));
        confirm();
        waitFor("second draw", () -> text(s, R.id.again_btn).equals("加油,最后一次抽奖机会了！"));
        scratch(s.findViewById(R.id.lottery_myview));
        // A miss is reported by toast, not by a dialog.
        assertEquals("真可惜，就差那么一点呢！", ShadowToast.getTextOfLatestToast());
        // A third request is refused by the backend: the button reports the day's draws used up
        // and the card is hidden.
        click(s, R.id.again_btn);
        waitFor("refused draw", () -> text(s, R.id.doscratch_tv).equals("今日抽奖次数用完"));
        assertEquals(View.GONE, s.findViewById(R.id.lottery_myview).getVisibility());
    }

    /**
     * The wheel is reached through the shop's details page, whose games row appears only after
     * that page has loaded.
     */
    @Test
    public void shopWheelFromTheShopProfile() throws Exception {
        login();
        ShopIndexActivity shop = open(ShopIndexActivity.class, 102L);
        waitFor("shop info", () -> shop.findViewById(R.id.lottery_iv).getVisibility() == View.VISIBLE);
        click(shop, R.id.shop_del);
        ShopDetailsActivity details = follow(shop, ShopDetailsActivity.class);
        waitFor("games", () -> details.findViewById(R.id.pan).getVisibility() == View.VISIBLE);
        click(details, R.id.pan);
        TurntableActivity t = follow(details, TurntableActivity.class);
        spin(t, WIN);
        // The WIN roll lands on this wheel's first prize, which is offered for claiming;
        // confirming sends the claim.
        assertEquals("恭喜抽中:20元购物券是否领取? | 取消 | 确定 | ", dialog());
        confirm();
        waitFor("claim", () -> dialog().contains("领取成功!"));
    }

    @Test
    public void platformLotteriesFromTheirList() throws Exception {
        login();
        PlayIntegralActivity play = open(PlayIntegralActivity.class);
        click(play, R.id.shop_tv);
        PlatFormListActivity list = follow(play, PlatFormListActivity.class);
        list.onWindowFocusChanged(true); // as the window manager does; Robolectric's does not
        ListView lv = list.findViewById(R.id.listview);
        // The list is ready when its adapter holds all three lotteries.
        waitFor("lotteries", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        // The seed goes in before the card screen opens, so whichever draw that screen asks for
        // takes the WIN roll.
        dice(WIN);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        PlatFormScratchActivity s = follow(list, PlatFormScratchActivity.class);
        // Rubbing repeats until any dialog shows, since a card rubbed before its draw arrives
        // shows nothing.
        scratchFor("result", s.findViewById(R.id.lottery_myview), () -> !dialog().isEmpty());
        assertEquals("恭喜中奖:50元代金券是否领取? | 取消 | 确定 | ", dialog());
        confirm();
        waitFor("claim", () -> dialog().contains("领取成功!"));

        // The list activity is still alive, so its second row opens the wheel lottery; spin
        // reseeds with WIN, so this draw also lands on its first prize.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        PlatFormTurntableActivity t = follow(list, PlatFormTurntableActivity.class);
        spin(t, WIN);
        assertEquals("恭喜抽中:30元代金券是否领取? | 取消 | 确定 | ", dialog());
    }

    @Test
    public void platformLotteryEnded() throws Exception {
        login();
        PlatFormScratchActivity ended = open(PlatFormScratchActivity.class, "PL003");
        // An ended lottery answers the rub with a toast and leaves the retry button showing.
        scratchFor("ended", ended.findViewById(R.id.lottery_myview), () -> "该抽奖活动已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, ended.findViewById(R.id.again_btn).getVisibility());

        // PL999 has no prizes, so both the scratch and the wheel screens report that with a
        // dialog.
        open(PlatFormScratchActivity.class, "PL999");
        waitFor("no scratch card", () -> dialog().contains("暂无奖品数据"));
        // Without dismissing, dialog() would still read this showing dialog and the next wait
        // would pass before the wheel screen had said anything.
        ShadowDialog.getLatestDialog().dismiss();
        open(PlatFormTurntableActivity.class, "PL999");
        waitFor("no wheel", () -> dialog().contains("暂无奖品数据"));
    }

    @Test
    public void earnMoneyByReadingAnAd() throws Exception {
        // The provider records each data source a MediaPlayer is given and answers with default
        // media info, since ArrayList.add returns true.
        List<DataSource> sounds = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> sounds.add(source) ? new ShadowMediaPlayer.MediaInfo() : null);
        login();
        MainActivity main = open(MainActivity.class);
        MakeMoneyActivity m = openAd(main, 1);
        assertEquals("邻里便利店新品上架", text(m, R.id.title_iv));
        click(m, R.id.pb_rl);
        // Tapping before the reading time has run does nothing: no popup is shown.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        later(10000);
        assertEquals("立即领取", text(m, R.id.receive_tv));
        // The seed fixes the reward amount, here 0.24元.
        dice(WIN);
        click(m, R.id.pb_rl);
        PopupWindow pop = waitForPopup();
        assertEquals("0.24元", ((TextView) pop.getContentView().findViewById(R.id.tv_money)).getText().toString());
        // The popup's gold animation is its container's first child.
        assertTrue(((ViewGroup) pop.getContentView().findViewById(R.id.container)).getChildAt(0) instanceof FlakeView);
        // Exactly one sound is played, the shake clip from the app's raw resources.
        assertEquals(Arrays.asList(DataSource.toDataSource("android.resource://com.callerex.member/" + R.raw.shake)), sounds);
        waitFor("earned", () -> text(m, R.id.receive_tv).equals("已领取"));
        // The popup closes by itself, with no tap from the scenario.
        waitFor("the gold closes itself", () -> !pop.isShowing());
    }

    /**
     * A guest's claim leads to login; after login the third ad is already earned and the first one
     * has no money left.
     */
    @Test
    public void earnRefusedWhenSpentOrDone() throws Exception {
        MainActivity main = open(MainActivity.class);
        MakeMoneyActivity guest = openAd(main, 0);
        later(10000);
        click(guest, R.id.pb_rl);
        assertEquals(DialogLoginActivity.class.getName(), next(guest));
        login();
        MakeMoneyActivity done = openAd(open(MainActivity.class), 2);
        waitFor("already earned", () -> text(done, R.id.receive_tv).equals("已领取"));
        MakeMoneyActivity spent = openAd(open(MainActivity.class), 0);
        later(10000);
        click(spent, R.id.pb_rl);
        PopupWindow pop = waitForPopup();
        assertTrue(screen(pop.getContentView()).contains("手慢了，红包已被领光"));
        assertEquals("已被领光", text(spent, R.id.receive_tv));
    }

    @Test
    public void followADiscoveryArticle() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        RareProductInfoActivity r = openArticle(main);
        assertEquals("夏季穿搭小技巧", text(r, R.id.title_iv));
        click(r, R.id.wxshare_iv);
        // The UMeng service registered under that descriptor keeps the media to share in its
        // shareMedia field; its url is checked to be the article's picture.
        Object picture = ReflectionHelpers.getField(UMServiceFactory.getUMSocialService("com.umeng.share"), "shareMedia");
        assertTrue(ReflectionHelpers.<String>getField(picture, "url").endsWith("/img/d4003.jpg"));
        assertEquals("关注", text(r, R.id.attention_tv));
        // The same control follows and, tapped again, unfollows.
        click(r, R.id.attention_rl);
        waitFor("followed", () -> text(r, R.id.attention_tv).equals("已关注"));
        click(r, R.id.attention_rl);
        waitFor("unfollowed", () -> text(r, R.id.attention_tv).equals("关注"));
    }

    /**
     * A second opening of an article already followed shows 关注 again, yet the backend refuses to
     * follow it twice.
     */
    @Test
    public void followNeedsLoginAndIsNotDoubled() throws Exception {
        RareProductInfoActivity guest = openArticle(open(MainActivity.class));
        click(guest, R.id.attention_rl);
        assertEquals(DialogLoginActivity.class.getName(), next(guest));
        login();
        MainActivity main = open(MainActivity.class);
        RareProductInfoActivity r = openArticle(main);
        click(r, R.id.attention_rl);
        waitFor("followed", () -> text(r, R.id.attention_tv).equals("已关注"));
        RareProductInfoActivity again = openArticle(main);
        click(again, R.id.attention_rl);
        waitFor("refused", () -> dialog().contains("您已收藏过了"));
        assertEquals("关注", text(again, R.id.attention_tv));
    }

    /** Tab 3 (what a tab click does: Robolectric's TabHost keeps its indicators unclickable). */
    static void earnTab(MainActivity main) {
        ((FragmentTabHost) main.findViewById(R.id.tabHost)).setCurrentTab(3);
        // Lets the work posted by the tab switch run before its pages are read.
        later(100);
    }

    /**
     * Opens the ad at the given row of the earn tab's first page; the position serves as both row
     * index and id.
     */
    static MakeMoneyActivity openAd(MainActivity main, int position) {
        earnTab(main);
        ListView lv = page(main, 0);
        // The list's adapter is wrapped, so the three ads are counted on the inner adapter,
        // leaving out any footer rows.
        waitFor("ads", () -> lv.getAdapter() != null && ((WrapperListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() == 3);
        // getChildAt needs the row laid out, which holds for the first three rows here.
        lv.performItemClick(lv.getChildAt(position), position, position);
        return follow(main, MakeMoneyActivity.class);
    }

    /**
     * Switches to the earn tab's second page through its SmartTabLayout tab and opens its first
     * article.
     */
    static RareProductInfoActivity openArticle(MainActivity main) {
        earnTab(main);
        ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(1).performClick();
        later(100);
        ListView lv = page(main, 1);
        waitFor("articles", () -> lv.getAdapter() != null && ((WrapperListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() == 3);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        return follow(main, RareProductInfoActivity.class);
    }

    /** The list of page 0 (惠赚钱) or 1 (发现) of the earn tab. */
    static ListView page(MainActivity main, int page) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Reaches the list through the pager's adapter page rather than by id on the activity,
        // since both pages hold a view with the same id.
        return ((FragmentStatePagerItemAdapter) pager.getAdapter()).getPage(page).getView().findViewById(R.id.listview);
    }

    /** Starts the wheel, stops it once it turns, and waits for it to settle and tell the result. */
    static void spin(Activity t, long seed) throws Exception {
        LuckyPanView pan = t.findViewById(R.id.luckypan);
        // Waits until the loading dialog for the prizes is gone, so the seed below is not consumed
        // by loading.
        waitFor("prizes", () -> !dialog().contains("获取奖品"));
        dice(seed);
        click(t, R.id.start_btn);
        // The second tap must come while the wheel turns; it is the stop, and the three seconds
        // after it let the wheel settle and show its result.
        waitFor("spin", pan::isStart);
        later(1000);
        click(t, R.id.start_btn);
        later(3000);
    }

    static String next(Activity from) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call reads
        // the next start in order.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    static PopupWindow waitForPopup() {
        waitFor("popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives "" when no dialog exists or the latest one is hidden, so callers can test isEmpty
        // or contains without a null check.
        return d == null || !d.isShowing() ? "" : screen(d.getWindow().getDecorView());
    }

    static void confirm() {
        // Always taps the confirm button of the newest dialog, whatever screen it belongs to.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        later(100);
    }

    /** Seeds the backend's dice, so that its draws and rewards are known. */
    static void dice(long seed) throws Exception {
        // RND is a static field of Backend, read by reflection with a null receiver; reseeding
        // replays the same sequence of rolls from its start.
        Field f = Backend.class.getDeclaredField("RND");
        f.setAccessible(true);
        ((Random) f.get(null)).setSeed(seed);
    }

    /** Rubs the card until the result shows: one rubbed before the draw arrives is blank, and the draw coats it anew. */
    static void scratchFor(String what, View card, Callable<Boolean> shown) {
        // Each poll of the wait rubs the card once more before checking the condition.
        waitFor(what, () -> {
            scratch(card);
            return shown.call();
        });
    }

    /** Rubs the whole card, row by row, through its frame, so that whatever lies over the card takes the touches. */
    static void scratch(View card) {
        // Touches go to the parent so any overlay above the card gets them first; getLeft and
        // getTop are in the parent's coordinates, matching the events.
        View frame = (View) card.getParent();
        // A one-pixel inset keeps every touch inside the card; for a 160×80 card, w is 158 and h
        // 78.
        int l = card.getLeft() + 1, top = card.getTop() + 1, w = card.getWidth() - 2, h = card.getHeight() - 2;
        // All events share one timestamp, which is enough for views that read only positions.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, l, top, 0));
        // Rows step by h/8 and columns by w/16: for the 158×78 example both steps are 9, giving 9
        // rows (y 0 to 72) of 18 touches (x 0 to 153).
        for (int y = 0; y <= h; y += h / 8) {
            for (int x = 0; x <= w; x += w / 16) {
                frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, l + x, top + y, 0));
            }
        }
        // Lifting at the start point ends the gesture, so the card can judge how much was rubbed.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, l, top, 0));
        later(100);
    }
}
