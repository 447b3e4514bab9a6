/*
 * Robolectric tests that drive the member app's account screens against a backend running in the
 * same JVM. Each test checks toasts, HUD text, views, preferences and the backend's store. Every
 * step that reaches the server is synchronised by polling the replies the app logs under the tag
 * MIR: submit waits for any new reply, and awaitReply waits for the next reply containing a given
 * text, keeping a cursor in seen. home() must run before backToMe(), since it keeps the
 * MainActivity controller in main.
 */
package com.callerex.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.mbaas.oss.OSSClient;
import com.callerex.member.application.App;
import com.callerex.member.common.Member;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.view.activity.DialogLoginActivity;
import com.callerex.member.view.activity.ForgetPwdActivity;
import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.activity.NewRegistActivity;
import com.callerex.member.view.activity.RegistStep1Activity;
import com.callerex.member.view.activity.RegistStep2Activity;
import com.callerex.member.view.activity.RegistStep3Activity;
import com.callerex.member.view.activity.SatrtActivity;
import com.callerex.member.view.activity.my.PlayIntegralActivity;
import com.callerex.member.view.activity.my.UpdateInfoActivity;
import com.callerex.member.widget.header.LXHeadView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Log in, auto-login, register (both flows), reset password, log out, profile and avatar, daily sign-in. */
public class AccountJobsTest extends JobTest {
    /**
     * A number with no account in the seeded store: logging in with it is refused, and both
     * registration tests create it.
     */
    private static final String NEW_MOBILE = "13600000000";
    /**
     * Controller of the MainActivity built by home(); backToMe() pauses and resumes it, so it must
     * be set first.
     */
    private ActivityController<MainActivity> main;
    /**
     * Index in replies() just past the last reply awaitReply matched; JUnit makes a new instance
     * per test, so it starts at 0 each time.
     */
    private int seen;

    @Test
    public void logInFromTheMeTabShowsTheMember() {
        MainActivity m = me();
        assertTrue(m.findViewById(R.id.islogin_rl).isShown());
        assertEquals("小明", text(m, R.id.username_tv));
        assertEquals("880001", text(m, R.id.yqm_tv));
        assertEquals("积    分：500", text(m, R.id.point_tv));
        assertEquals("200.00", text(m, R.id.makemoney_tv));
        // With a member logged in, the Me tab header's right text reads 注销 (log out), the control
        // logOutFromTheMeTab taps.
        assertEquals("注销", meHeader(m).getText().toString());
    }

    @Test
    public void loginRefusalsShowTheServersMessageAndRepeatedOnesOfferAReset() {
        DialogLoginActivity login = open(DialogLoginActivity.class);
        // Plain click rather than submit: submit waits for a new backend reply, and an empty form
        // is expected to stop at this toast.
        click(login, R.id.login_but);
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        submit(login, NEW_MOBILE, PASSWORD);
        assertEquals("该账号不存在", ShadowToast.getTextOfLatestToast());
        submit(login, MOBILE, "000000");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        submit(login, MOBILE, "000001");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // After two wrong-password toasts for MOBILE, one more wrong password must open
        // ForgetPwdActivity with the number filled in, while the login screen stays open.
        submit(login, MOBILE, "000002");
        ForgetPwdActivity reset = follow(login, ForgetPwdActivity.class);
        assertEquals(MOBILE, text(reset, R.id.user_et));
        assertTrue(Member.isNull());
        assertFalse(login.isFinishing());
    }

    @Test
    public void homeLogsInSilentlyWithTheStoredAccount() {
        // Member is cleared after login(), so a member present after home() can only come from the
        // app's silent log-in.
        login();
        Member.setMember(null);
        MainActivity m = home();
        waitFor("auto-login", () -> !Member.isNull());
        tab(m, 4);
        assertEquals("小明", text(m, R.id.username_tv));
        assertEquals("880001", text(m, R.id.yqm_tv));
    }

    @Test
    public void registerWithTheCodeOfTheSmsService() {
        DialogLoginActivity login = open(DialogLoginActivity.class);
        click(login, R.id.regist_but);
        // The register button first fetches the verify-code setting; without the change made in
        // registerWithTheCodeOfTheServer the value is MOB, which leads to the three-step flow.
        awaitReply("\"value\":\"MOB\"");
        RegistStep1Activity step1 = follow(login, RegistStep1Activity.class);
        type(step1, R.id.phone_et, NEW_MOBILE);
        click(step1, R.id.bt);
        confirm();
        RegistStep2Activity step2 = follow(step1, RegistStep2Activity.class);
        assertEquals(NEW_MOBILE, text(step2, R.id.phone_tv));
        type(step2, R.id.code_et, "x");
        click(step2, R.id.button);
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
        // The code is the last space-separated word of the first SMSSDK log message, e.g. a
        // message ending in ' 5821' yields 5821.
        String sms = ShadowLog.getLogsForTag("SMSSDK").get(0).msg;
        type(step2, R.id.code_et, sms.substring(sms.lastIndexOf(' ') + 1));
        click(step2, R.id.button);
        RegistStep3Activity step3 = follow(step2, RegistStep3Activity.class);
        type(step3, R.id.nick_et, "新人");
        type(step3, R.id.pwd_et, "pw1234");
        click(step3, R.id.woman_iv);
        click(step3, R.id.submit);
        awaitReply("注册成功");
        assertTrue(step3.isFinishing());
        DialogLoginActivity again = submit(open(DialogLoginActivity.class), NEW_MOBILE, "pw1234");
        waitFor("login", again::isFinishing);
        assertEquals("新人", Member.getInstance().getNick());
        assertEquals("http://img.example/user/woman.png", Member.getInstance().getAvatar());
        // No address is typed in any step, yet the store must hold one for the new user.
        assertEquals("广东省深圳市南山区科技园路1号", user(NEW_MOBILE).get("address").getAsString());
    }

    @Test
    public void registerWithTheCodeOfTheServer() throws Exception {
        Object db = store();
        // The store's methods are invoked reflectively rather than through a cast; verifycode
        // SERVER makes the register button open NewRegistActivity instead of RegistStep1Activity.
        Object defaults = db.getClass().getMethod("getAsJsonObject", String.class).invoke(db, "defaults");
        defaults.getClass().getMethod("addProperty", String.class, String.class).invoke(defaults, "verifycode", "SERVER");
        DialogLoginActivity login = open(DialogLoginActivity.class);
        click(login, R.id.regist_but);
        awaitReply("\"value\":\"SERVER\"");
        NewRegistActivity regist = follow(login, NewRegistActivity.class);
        // MOBILE already has an account, so requesting a code is refused with 该手机号已注册 (already
        // registered), both in the reply and in the HUD.
        type(regist, R.id.mobile, MOBILE);
        click(regist, R.id.getcode);
        awaitReply("该手机号已注册");
        assertTrue(hud().contains("该手机号已注册"));
        type(regist, R.id.mobile, NEW_MOBILE);
        click(regist, R.id.getcode);
        String code = sms(NEW_MOBILE);
        type(regist, R.id.checkcode, code);
        type(regist, R.id.nick, "新人");
        type(regist, R.id.pwd, "pw1234");
        // 880002 is entered as the invitation code; the last assertion expects it to make the
        // other seeded user the new user's recommender.
        type(regist, R.id.yqm_et, "880002");
        click(regist, R.id.goregist);
        awaitReply("注册成功");
        assertTrue(regist.isFinishing());
        assertTrue(login.isFinishing());
        submit(open(DialogLoginActivity.class), NEW_MOBILE, "pw1234");
        waitFor("login", () -> !Member.isNull());
        assertEquals("新人", Member.getInstance().getNick());
        assertEquals(user("13900000000").get("user_id"), user(NEW_MOBILE).get("recommender"));
    }

    @Test
    public void resetAForgottenPasswordAndLogInWithIt() {
        DialogLoginActivity login = open(DialogLoginActivity.class);
        click(login, R.id.forget_but);
        ForgetPwdActivity reset = follow(login, ForgetPwdActivity.class);
        type(reset, R.id.user_et, MOBILE);
        click(reset, R.id.getcode);
        type(reset, R.id.checkcode, sms(MOBILE));
        type(reset, R.id.pwd_et, "abc123");
        assertEquals("重置密码", text(reset, R.id.show_login));
        click(reset, R.id.show_login);
        awaitReply("密码重置成功");
        // Only the reset screen closes, so the same login screen serves both attempts below, and
        // the old PASSWORD must now be refused.
        assertTrue(reset.isFinishing());
        assertFalse(login.isFinishing());
        submit(login, MOBILE, PASSWORD);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        submit(login, MOBILE, "abc123");
        waitFor("login", login::isFinishing);
        assertEquals("小明", Member.getInstance().getNick());
    }

    @Test
    public void resetRefusesUnknownPhonesAndWrongCodes() {
        ForgetPwdActivity reset = open(ForgetPwdActivity.class);
        type(reset, R.id.user_et, NEW_MOBILE);
        click(reset, R.id.getcode);
        // The reply calls the number free to register (该手机号可以注册), while the HUD words it as not
        // yet registered.
        awaitReply("该手机号可以注册");
        assertTrue(hud().contains("该手机号还未注册"));
        type(reset, R.id.user_et, MOBILE);
        click(reset, R.id.getcode);
        String code = sms(MOBILE);
        // Picks a code sure to be wrong: 4321 when the real code is 1234, otherwise 1234; e.g. a
        // real 5821 gives 1234.
        type(reset, R.id.checkcode, code.equals("1234") ? "4321" : "1234");
        type(reset, R.id.pwd_et, "abc123");
        click(reset, R.id.show_login);
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
    }

    @Test
    public void logOutFromTheMeTab() {
        MainActivity m = me();
        meHeader(m).performClick();
        confirm();
        assertTrue(Member.isNull());
        assertTrue(m.findViewById(R.id.nologin_rl).isShown());
        assertFalse(m.findViewById(R.id.islogin_rl).isShown());
        assertEquals("0.00", text(m, R.id.makemoney_tv));
        // The default ? separates a stored empty password from a missing key: log-out must
        // overwrite pwd with an empty string.
        assertEquals("", PreferenceUtils.getPrefString(App.mContext, "pwd", "?"));
        // A fresh start after log-out must not log in silently, yet the login screen still fills
        // in the last mobile.
        home();
        assertTrue(Member.isNull());
        assertEquals(MOBILE, text(open(DialogLoginActivity.class), R.id.name_et));
    }

    @Test
    public void editTheProfileWithANewAvatar() throws Exception {
        // Deleting the object file first means a non-empty file later can only come from this
        // run's upload.
        File uploaded = OSSClient.objectFile("hwcimg", "user/FACE_10001.jpg");
        uploaded.delete();
        MainActivity m = me();
        click(m, R.id.my_data_rl);
        UpdateInfoActivity info = follow(m, UpdateInfoActivity.class);
        awaitReply("\"userInfo\"");
        assertEquals("张小明", text(info, R.id.realname_et));
        assertTrue(((CompoundButton) info.findViewById(R.id.boy_rb)).isChecked()); // the seed's 男, kept as it is
        type(info, R.id.user_et, "明明");
        type(info, R.id.email_et, "ming@example.com");
        click(info, R.id.birthday_tv);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 is May and the birthday reads 1992-5-20 on
        // the second visit.
        date.updateDate(1992, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(info, R.id.imageView3);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.album_but).performClick();
        File picked = File.createTempFile("picked", ".jpg");
        picked.deleteOnExit();
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // The picker's own intent is answered with RESULT_OK and the temp file's URI, as if the
        // user had chosen it.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor("upload", () -> hud().contains("上传成功"));
        assertTrue(uploaded.length() > 0);
        save(info);
        awaitReply("修改成功");
        // isFinishing is checked only after later(2000), since the screen is expected to close
        // some time after the success reply.
        later(2000);
        assertTrue(info.isFinishing());
        backToMe();
        assertEquals("明明", text(m, R.id.username_tv));
        click(m, R.id.my_data_rl);
        UpdateInfoActivity again = follow(m, UpdateInfoActivity.class);
        awaitReply("\"userInfo\"");
        assertEquals("1992-5-20", text(again, R.id.birthday_tv));
        // The phone was not typed in this test, so the stored number must survive the save
        // unchanged.
        assertEquals("13812345678", text(again, R.id.phone_et));
        assertTrue(((CompoundButton) again.findViewById(R.id.boy_rb)).isChecked());
        // The stored avatar URL ends in the object key user/FACE_10001.jpg that the upload wrote.
        assertEquals("http://img.example/user/FACE_10001.jpg", user(MOBILE).get("avatar").getAsString());
    }

    @Test
    public void profileFiltersTheNicknameAndChecksTheContacts() {
        MainActivity m = me();
        click(m, R.id.my_data_rl);
        UpdateInfoActivity info = follow(m, UpdateInfoActivity.class);
        awaitReply("\"userInfo\"");
        EditText nick = info.findViewById(R.id.user_et);
        nick.setSelection(nick.length());
        // Inserting ! at the end leaves the text unchanged, so the nickname field filters that
        // character out.
        nick.getText().insert(nick.length(), "!");
        assertEquals("小明", nick.getText().toString());
        type(info, R.id.email_et, "ming@");
        save(info);
        assertTrue(hud().contains("请输入正确的邮箱"));
        // With the email cleared, the next save is expected to report the phone number instead.
        type(info, R.id.email_et, "");
        type(info, R.id.phone_et, "12345");
        save(info);
        assertTrue(hud().contains("请输入正确的联系号码"));
        type(info, R.id.user_et, "");
        save(info);
        assertTrue(hud().contains("昵称不能为空"));
        assertEquals("xiaoming@example.com", user(MOBILE).get("email").getAsString());
    }

    @Test
    public void signInForPointsOnTheMeTabOnceADay() {
        MainActivity m = me();
        click(m, R.id.my_integral_rl);
        PlayIntegralActivity points = follow(m, PlayIntegralActivity.class);
        awaitReply("操作成功\",\"point\"");
        assertEquals("500", text(points, R.id.point_tv));
        backToMe();
        assertTrue(m.findViewById(R.id.point_bt).isEnabled());
        click(m, R.id.point_bt);
        waitFor("sign-in", () -> !m.findViewById(R.id.point_bt).isEnabled());
        assertTrue(hud().contains("签到成功，获得5积分"));
        assertEquals("积    分：505", text(m, R.id.point_tv));
        click(m, R.id.my_integral_rl);
        PlayIntegralActivity again = follow(m, PlayIntegralActivity.class);
        assertFalse(again.findViewById(R.id.see_bt).isEnabled());
        assertEquals("本日已签到", text(again, R.id.see_bt));
        assertEquals("505", text(again, R.id.point_tv));
    }

    @Test
    public void signInOnThePointsScreenHoldsForTheDay() {
        MainActivity m = me();
        click(m, R.id.my_integral_rl);
        PlayIntegralActivity points = follow(m, PlayIntegralActivity.class);
        awaitReply("操作成功\",\"point\"");
        click(points, R.id.see_bt);
        waitFor("sign-in", () -> text(points, R.id.see_bt).equals("本日已签到"));
        assertEquals("505", text(points, R.id.point_tv));
        backToMe();
        // Logging out and back in must not reset the day's sign-in: the Me tab button stays
        // disabled at 505 points, which is 500 plus the 5 earned.
        meHeader(m).performClick();
        confirm();
        logIn(m);
        assertFalse(m.findViewById(R.id.point_bt).isEnabled());
        assertEquals("积    分：505", text(m, R.id.point_tv));
    }

    /** Starts the app (guide already seen) and lands on the home tab. */
    private MainActivity home() {
        PreferenceUtils.setPrefInt(App.mContext, "isfirst", 1);
        SatrtActivity start = open(SatrtActivity.class);
        // later(3000) lets the start screen's delay run out; the intent it then starts is read
        // just below.
        later(3000);
        // MainActivity is built from the start screen's own intent, and setup() takes it through
        // create, start and resume; the controller stays in main for backToMe.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        idle();
        return main.get();
    }

    /** Home, the Me tab, log in there as the seeded user and come back to the tab. */
    private MainActivity me() {
        MainActivity m = home();
        tab(m, 4);
        logIn(m);
        return m;
    }

    /**
     * Taps the Me tab's sign-in link, logs in as MOBILE with PASSWORD, waits for the login screen
     * to close, then resumes MainActivity; home() must have run first.
     */
    private void logIn(MainActivity m) {
        click(m, R.id.sign_in_tv);
        DialogLoginActivity login = submit(follow(m, DialogLoginActivity.class), MOBILE, PASSWORD);
        waitFor("login", login::isFinishing);
        backToMe();
    }

    /** The screen above the home screen closed: the home screen resumes (the Me tab reloads its figures). */
    private void backToMe() {
        // Awaiting the reply containing POINT ties the reload to the backend and moves seen past
        // it, so later awaits skip it.
        main.pause().resume();
        awaitReply("\"POINT\"");
    }

    /** Robolectric's TabHost keeps the tab views out of its TabWidget: the user's tap is setCurrentTab. */
    private static void tab(MainActivity m, int i) {
        ((FragmentTabHost) m.findViewById(R.id.tabHost)).setCurrentTab(i);
        idle();
    }

    /** The Me tab's header (the home screen has a hidden one of the same id). */
    private static TextView meHeader(MainActivity m) {
        // findFragmentByTag gives null, and getView then throws, if no fragment tagged 4 has been
        // added.
        View tab = m.getSupportFragmentManager().findFragmentByTag("4").getView();
        return ((LXHeadView) tab.findViewById(R.id.header)).rightText();
    }

    /**
     * Counts the replies before typing, then waits for at least one more; it leaves seen as it is
     * and returns the same screen so calls can chain.
     */
    private static DialogLoginActivity submit(DialogLoginActivity login, String mobile, String pwd) {
        int replies = replies().length;
        type(login, R.id.name_et, mobile);
        type(login, R.id.pwd_et, pwd);
        click(login, R.id.login_but);
        waitFor("login reply", () -> replies().length > replies);
        return login;
    }

    /**
     * Taps the header's right text and only idles: callers await the success reply or check the
     * HUD themselves.
     */
    private static void save(UpdateInfoActivity info) {
        ((LXHeadView) info.findViewById(R.id.header)).rightText().performClick();
        idle();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        idle();
    }

    /** The bodies of the backend's replies the app received so far. */
    private static String[] replies() {
        return ShadowLog.getLogsForTag("MIR").stream().filter(l -> l.msg.startsWith("Response--")).map(l -> l.msg).toArray(String[]::new);
    }

    /** Waits for the next reply (after those already awaited) that contains part. */
    private void awaitReply(String part) {
        int[] at = {-1};
        waitFor("a reply with " + part, () -> {
            String[] r = replies();
            for (int i = seen; i < r.length; i++) {
                if (r[i].contains(part)) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Example: with seen 0 and matches at 1 and 2, the first call sets seen to 2, and an
        // identical second call then finds 2 and sets seen to 3.
        seen = at[0] + 1;
    }

    /** The code of the last SMS the backend sent to the phone, once the app has its reply. */
    private String sms(String mobile) {
        // Waiting on this reply first ensures the store already holds the SMS entry, and moves
        // seen past it.
        awaitReply("\"mobile\":\"" + mobile + "\"");
        return last("sms", mobile).get("code").getAsString();
    }

    private static JsonObject user(String mobile) {
        return last("users", mobile);
    }

    /** The last entry about the phone in a collection of the backend's store. */
    private static JsonObject last(String collection, String mobile) {
        JsonObject hit = null;
        // Reparses a fresh copy of the whole store on each call, so edits to the result never
        // reach the backend.
        for (JsonElement e : JsonParser.parseString(store().toString()).getAsJsonObject().getAsJsonArray(collection)) {
            // Each match replaces the last, so duplicates resolve to the latest entry and null
            // means none; every entry needs a mobile field for getAsString.
            hit = mobile.equals(e.getAsJsonObject().get("mobile").getAsString()) ? e.getAsJsonObject() : hit;
        }
        return hit;
    }

    /** The backend's store (its classes live outside the sandbox: read it as JSON text, change it by reflection). */
    private static Object store() {
        try {
            Field db = Backend.class.getDeclaredField("db");
            db.setAccessible(true);
            return db.get(null);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test as an AssertionError instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }
}
