package com.callerex.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.util.UtilActivity;
import com.callerex.member.view.activity.DialogLoginActivity;

import java.io.Serializable;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

import com.umeng.update.UmengUpdateAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the job tests: the backend stand-in runs in-process on a free port (one per JVM, its
 * store reset before each test), and the app's base-URL setting points at it.
 */
@RunWith(JobTest.Runner.class)
@Config(shadows = JobTest.TextToast.class)
public abstract class JobTest {
    public static final String MOBILE = "13800000000";
    public static final String PASSWORD = "123456";

    /**
     * Starts the backend before any app class reads the base URL, and keeps its classes out of the
     * sandbox so that the tests reset the very store the server answers from.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws Exception {
            super(testClass);
            synchronized (Runner.class) {
                if (System.getProperty("api.host") == null) {
                    System.setProperty("api.host", "http://127.0.0.1:" + Backend.start(0) + "/Service/");
                }
            }
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("backend").build();
        }
    }

    /**
     * A text toast has its text view, as on a device for the app's target SDK (ToastUtil reuses it);
     * Robolectric's has none.
     */
    @Implements(Toast.class)
    public static class TextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            toast.setView(new TextView(context));
            return toast;
        }
    }

    @Before
    public void resetState() {
        Backend.reset();
        // What a new process would start without: screens of earlier tests stay subscribed and stacked.
        Member.setMember(null);
        Constant.gm = null;
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ((List<?>) ReflectionHelpers.getStaticField(UtilActivity.class, "activities")).clear();
        UmengUpdateAgent.setUpdateListener(null);
        if (Boolean.getBoolean("showLog")) {
            ShadowLog.stream = System.out;
        }
    }

    /**
     * Runs the main looper until the condition holds (the backend answers on other threads) and
     * every request the app has logged so far has had its answer handled, or 3 s have passed
     * since the condition first held (a failed request logs no answer).
     */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        long held = 0;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    held = held == 0 ? System.currentTimeMillis() : held;
                    if (logged("Response--") >= logged("Request--") || System.currentTimeMillis() - held > 3000) {
                        return;
                    }
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until every request the app has logged so far has had its answer handled. */
    public static void settle() {
        waitFor("every answer", () -> true);
    }

    private static long logged(String prefix) {
        return ShadowLog.getLogsForTag("MIR").stream().filter(l -> l.msg.startsWith(prefix)).count();
    }

    /** Lets delayed main-thread work (timers, splash delays) run. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts a screen with its extras under the positional keys "0", "1"... that goTo uses. */
    public static <T extends Activity> T open(Class<T> cls, Serializable... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i++) {
            intent.putExtra(String.valueOf(i), extras[i]);
        }
        return open(cls, intent);
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Opens the screen the given one started last, checking that it is the expected one. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The visible texts of a screen, in layout order. */
    public static String screen(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The first view in v's tree that p accepts. */
    public static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = find(((ViewGroup) v).getChildAt(i), p);
            if (t != null) return t;
        }
        return null;
    }

    /** Logs in as the seeded user through the login screen, as a user does. */
    public static void login() {
        loginAs(MOBILE, PASSWORD);
    }

    public static void loginAs(String mobile, String pwd) {
        DialogLoginActivity a = open(DialogLoginActivity.class);
        type(a, R.id.name_et, mobile);
        type(a, R.id.pwd_et, pwd);
        click(a, R.id.login_but);
        waitFor("login", () -> !Member.isNull());
    }

    /** The texts of the dialog shown last (the app's HUD messages among them). */
    public static String hud() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : screen(d.getWindow().getDecorView());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
