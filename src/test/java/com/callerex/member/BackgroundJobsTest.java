/*
 * Drives the main screen's five tabs and its double-back exit, feeds push broadcasts to the app's
 * receiver, and runs the watchdog service's restart check, all under Robolectric with the helpers
 * inherited from JobTest. push sends a broadcast carrying the receiver's action and then lets
 * queued work run, so tapped can afterwards find the notification that was posted, by its title.
 * tapped returns the Intent wrapped in that notification's PendingIntent without firing it. Static
 * app state such as Constant.bindAlias and App.mContext is shared across tests, which is why some
 * tests set it before relying on it.
 */
package com.callerex.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.WrapperListAdapter;

import com.callerex.member.application.App;
import com.callerex.member.common.Constant;
import com.callerex.member.service.CheckService;
import com.callerex.member.util.CacheDataUtil;
import com.callerex.member.util.GeTuiUtil;
import com.callerex.member.util.NotificationUtil;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.activity.SatrtActivity;
import com.callerex.member.view.activity.my.MessageActivity;
import com.callerex.member.view.activity.order.OrderDetailsActivity;
import com.callerex.member.view.activity.product.HotProductListActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/** The five tabs and exit, the push receiver and the watchdog service. */
@Config(shadows = {BackgroundJobsTest.RealTabHost.class, BackgroundJobsTest.RealTabSpec.class})
public class BackgroundJobsTest extends JobTest {
    /** Robolectric's own TabHost keeps the indicators off the TabWidget, so they could not be clicked: run Android's. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    // Paired with RealTabHost in the class's @Config; because it declares no methods, TabSpec runs
    // its framework code rather than Robolectric's replacement.
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** Sends the push service's broadcast to the app's receiver. */
    private static void push(Intent extras) {
        // setAction overwrites whatever action the Intent had and returns the same Intent, so
        // callers pass only the extras. The action must match the app's push receiver for the
        // broadcast to be delivered.
        App.mContext.sendBroadcast(extras.setAction("com.igexin.sdk.action.member"));
        // sendBroadcast only queues delivery; later(0) lets the receiver and any notification it
        // posts finish before the caller checks.
        later(0);
    }

    // Action code 10001 marks a payload push. The JSON travels as raw bytes from String.getBytes,
    // which uses the platform default charset.
    private static Intent payload(String json) {
        return new Intent().putExtra("action", 10001).putExtra("payload", json.getBytes());
    }

    /** The screen the notification with this title opens when tapped. */
    private static Intent tapped(String title) {
        // Looks through every notification the shadow NotificationManager has recorded; the first
        // one whose EXTRA_TITLE equals the given title is used.
        for (Notification n : shadowOf(NotificationUtil.mNotificationManager).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                // getSavedIntent gives the Intent that the contentIntent PendingIntent was built
                // from, which is the screen a tap would start.
                return shadowOf(n.contentIntent).getSavedIntent();
            }
        }
        // When no notification matches, the test fails here instead of returning null, so callers
        // can use the result directly.
        throw new AssertionError("no notification " + title);
    }

    @Test
    public void eachTabLoadsFromBackendAndBackTwiceExits() {
        login();
        // Presetting isfirst to 1 makes the splash screen lead to MainActivity after its 3 s wait,
        // and follow expects exactly that.
        PreferenceUtils.setPrefInt(App.mContext, "isfirst", 1);
        SatrtActivity start = open(SatrtActivity.class);
        later(3000);
        MainActivity main = follow(start, MainActivity.class);
        FragmentTabHost tabs = main.findViewById(R.id.tabHost);
        GridView products = main.findViewById(R.id.load_more_grid_view);
        // The grid's adapter is a header/footer WrapperListAdapter, so the wrapped adapter's count
        // is what shows that products arrived.
        waitFor("home products", () -> ((WrapperListAdapter) products.getAdapter()).getWrappedAdapter().getCount() > 0);
        String[] shows = {"椰风海鲜餐厅", "智能手机 64G", "南山十大海鲜餐厅探店", "积    分：500"};
        // Tabs 1 to 4 are each checked against one string: tab i must show shows[i - 1], so tab 3
        // must show the third entry. Tab 0 is checked through the home product grid instead.
        for (int i = 1; i < 5; i++) {
            tabs.getTabWidget().getChildTabViewAt(i).performClick();
            String expected = shows[i - 1];
            waitFor("tab " + i, () -> screen(main.findViewById(R.id.fragment)).contains(expected));
        }
        // While another tab is current, the home grid is hidden; clicking tab 0 must make it
        // visible again.
        assertFalse(products.isShown());
        tabs.getTabWidget().getChildTabViewAt(0).performClick();
        waitFor("home tab again", products::isShown);

        // A full back press (down then up) only shows the exit-hint toast and leaves the activity
        // running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second ACTION_DOWN alone, inside the hint's window, is enough to finish MainActivity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertFalse(Constant.bindAlias);
    }

    @Test
    public void pushedMessageIsSavedAndItsNotificationOpensTheMessages() {
        login();
        // Type 0 with issave true and activity 1001: the message is stored, and its notification
        // opens MessageActivity.
        push(payload("{\"type\":0,\"title\":\"平台通知\",\"msg\":\"新品上架\",\"tag\":2,\"activity\":1001,"
                + "\"issave\":true,\"sendTime\":\"2024-05-06 10:00:00\",\"paramet\":{}}"));
        Intent tapped = tapped("平台通知");
        assertEquals(MessageActivity.class.getName(), tapped.getComponent().getClassName());
        MessageActivity messages = open(MessageActivity.class, tapped);
        // The counter reads 1 after a single push, which shows the message was saved once.
        assertEquals("1", text(messages, R.id.hwcnum_tv));
    }

    @Test
    public void pushRoutesByItsCodes() {
        login();
        // With order 60002 open, a close action for that id can act on the visible order.
        OrderDetailsActivity order = open(OrderDetailsActivity.class, 60002L);
        waitFor("order", () -> screen(order.getWindow().getDecorView()).contains("邻里便利店"));
        // Activity 1008 with paramet action close and the open order's id shows a toast, and the
        // notification links to OrderDetailsActivity with id 60002 in extra "0".
        push(payload("{\"type\":1,\"title\":\"订单已提货\",\"msg\":\"60002\",\"tag\":2,\"activity\":1008,"
                + "\"paramet\":{\"action\":\"close\",\"id\":\"60002\"}}"));
        assertEquals("面提成功!", ShadowToast.getTextOfLatestToast());
        Intent details = tapped("订单已提货");
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(60002L, details.getLongExtra("0", -1));

        // Activity 1003 links to the hot list; paramet's key and title arrive as extras "0" and
        // "1".
        push(payload("{\"title\":\"海鲜特惠\",\"tag\":2,\"activity\":1003,\"paramet\":{\"key\":\"HOT\",\"title\":\"海鲜\"}}"));
        Intent list = tapped("海鲜特惠");
        assertEquals(HotProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("HOT", list.getStringExtra("0"));
        assertEquals("海鲜", list.getStringExtra("1"));

        CacheDataUtil cache = CacheDataUtil.getInstance(App.mContext);
        // Seeds an ItemCat entry (1440 as its lifetime argument) so that its removal by the tag-0
        // push can be seen.
        cache.saveString("ItemCat", "{}", 1440);
        // Tag 0 with no activity code clears the cached ItemCat entry, and its notification opens
        // the splash screen.
        push(payload("{\"title\":\"数据更新\",\"tag\":0,\"paramet\":{}}"));
        assertEquals(null, cache.getStringByKey("ItemCat"));
        assertEquals(SatrtActivity.class.getName(), tapped("数据更新").getComponent().getClassName());
    }

    @Test
    public void clientIdBindsTheAliasOfALoggedInMemberOnly() {
        // Action 10002 carries the client id assigned by the push service.
        Intent clientId = new Intent().putExtra("action", 10002).putExtra("clientid", "c1");
        // The flag is static and may still be true from another test, so it is reset first.
        Constant.bindAlias = false;
        push(clientId);
        // No member is signed in, so the client id must not bind an alias.
        assertFalse(Constant.bindAlias);
        login();
        GeTuiUtil.unbindAlias(App.mContext, "alias_" + MOBILE); // start from no alias, still signed in
        // An empty client id is ignored even while a member is signed in.
        push(new Intent().putExtra("action", 10002).putExtra("clientid", ""));
        assertFalse(Constant.bindAlias);
        push(clientId);
        assertTrue(Constant.bindAlias);
        // A true result from unbinding the mobile's alias confirms it had been bound, and it also
        // leaves no alias behind for later tests.
        assertTrue(GeTuiUtil.unbindAlias(App.mContext, "alias_" + MOBILE));
    }

    @Test
    public void watchdogStartsWithTheScreensAndAsksForRestartOnlyWhenAppIsNotInFront() {
        SatrtActivity start = open(SatrtActivity.class);
        // Opening the splash screen starts CheckService. The intent it was started with is reused
        // to build the service under test.
        Intent service = shadowOf(start.getApplication()).getNextStartedService();
        assertEquals(CheckService.class.getName(), service.getComponent().getClassName());
        ServiceController<CheckService> controller = Robolectric.buildService(CheckService.class, service).create();
        // handlerMail is private and read by reflection; sending it message 1 runs one tick at
        // once instead of waiting 5 s.
        Handler tick = ReflectionHelpers.getField(controller.get(), "handlerMail"); // its timer's 5 s tick
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(start, MainActivity.class);
        ActivityManager am = (ActivityManager) start.getSystemService(Context.ACTIVITY_SERVICE);
        // With MainActivity at the top of the only running task, the app counts as in front, so a
        // tick must not broadcast a restart.
        shadowOf(am).setTasks(Collections.singletonList(task));
        tick.sendEmptyMessage(1);
        later(100);
        assertEquals(0, restarts(start));
        // With an empty task list the app is not in front, and the tick broadcasts exactly one
        // restart request.
        shadowOf(am).setTasks(new ArrayList<>());
        tick.sendEmptyMessage(1);
        later(100);
        assertEquals(1, restarts(start));
        Intent again = shadowOf(start.getApplication()).getNextStartedActivity(); // by the restart receiver
        assertEquals(SatrtActivity.class.getName(), again.getComponent().getClassName());
        // The restart receiver adds FLAG_ACTIVITY_NEW_TASK, which the platform requires when an
        // activity is started from a non-activity context.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        controller.destroy();
    }

    // Counts the broadcasts recorded since the application started that carry the restart action
    // and start_code 1; an intent without start_code reads as 0 and is skipped.
    private static int restarts(Activity a) {
        int n = 0;
        for (Intent i : shadowOf(a.getApplication()).getBroadcastIntents()) {
            if ("com.callerex.member.RESOFTWARE_RECEIVER".equals(i.getAction()) && i.getIntExtra("start_code", 0) == 1) {
                n++;
            }
        }
        return n;
    }
}
