/*
 * Base for the app's FragmentActivity screens that fixes the start-up order: onCreate calls
 * prepare, the beforeOnCreate hook and setContentView, then the subclass's initView and
 * initListener, and afterwards starts push, analytics and CheckService. prepare creates the shared
 * gson, context and bitmapUtils and may prompt for network or send the GPS broadcast;
 * setContentView runs annotation injection and finds the header that the setBack variants need.
 * goTo and goToForResult pack their arguments into intent extras keyed by position. The progress
 * dialog is built once per activity, and onDestroy unregisters the activity, dismisses the dialog
 * and cancels any countdown.
 */
package com.callerex.member.view.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taltavel.log.UtilLog;
import com.callerex.member.R;
import com.callerex.member.anno.MirUtil;
import com.callerex.member.application.App;
import com.callerex.member.service.CheckService;
import com.callerex.member.util.DownTimer;
import com.callerex.member.util.NetUtils;
import com.callerex.member.util.ToastUtil;
import com.callerex.member.util.UtilActivity;
import com.callerex.member.widget.MirDialog;
import com.callerex.member.widget.header.LXHeadView;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

import org.json.JSONObject;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Assigned in onCreate only after setContentView, so it is still null inside prepare,
     * beforeOnCreate and setContentView.
     */
    protected String TAG = null;
    // 头布局
    protected LXHeadView header;
    /**
     * gson, context and bitmapUtils are created in prepare, the first step after super.onCreate,
     * so they can be used from beforeOnCreate onward.
     */
    public Gson gson;
    protected Context context;
    protected BitmapUtils bitmapUtils;
    // 晃动动画
    protected Animation shake;
    /**
     * Holds the timer most recently created by setDownTime; onDestroy cancels it if one was set.
     */
    protected DownTimer timer;
    //社交分享
    protected final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: prepare must come first because the later steps may use context, gson
        // or bitmapUtils, and setContentView must run before initView so the header and injected
        // views already exist.
        prepare();
        beforeOnCreate();
        setContentView();
        // Derived from the runtime subclass, so an activity class named ShopActivity gets the tag
        // "ShopActivity" and this log line records each screen creation.
        TAG = getClass().getSimpleName();
        UtilLog.e("", TAG);
        // Paired with removeActivity in onDestroy, so UtilActivity holds each activity only while
        // it is alive.
        UtilActivity.addActivity(this);
        // Loaded before initView so subclasses can already use the shake animation there.
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        // initView runs before initListener, so listener setup can rely on the views initView
        // prepared; the analytics call further down uses the context field set in prepare.
        initView();
        initListener();
        // 初始化个推
        PushManager.getInstance().initialize(getApplicationContext());
        // 友盟统计
        MobclickAgent.updateOnlineConfig(context);
        // String concatenation turns a failed getDeviceInfo, which returns null, into the text
        // "null" instead of throwing.
        System.out.println("----------" + getDeviceInfo(context));
        // Runs on every creation of any subclass; for a service that is already running, Android
        // only delivers another start request rather than creating a second instance.
        Intent intent = new Intent(BaseActivity.this, CheckService.class);
        startService(intent);
    }

    /**
     * Empty hook that runs after prepare and before setContentView.
     */
    public void beforeOnCreate() {
        // 子类实现
    }

    /**
     * Runs before any content is set, which requestWindowFeature needs: Android throws if a window
     * feature is requested after content has been added.
     */
    protected void prepare() {
        gson = new Gson();
        context = this;
        // 下面这行代码可限制点窗口外空白处可终止Activity
        setFinishOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // IOC(图片缓存)
        bitmapUtils = new BitmapUtils(context);
        // The same drawable is shown while an image loads and when loading fails.
        bitmapUtils.configDefaultLoadingImage(R.drawable.icon_defultbg);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon_defultbg);
        // Limits the shared share service to the WEIXIN, WEIXIN_CIRCLE and SMS platforms.
        mController
                .getConfig()
                .setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SMS);
        // Prompts only while the static isnetwork flag is still true; pressing cancel in that
        // dialog clears it, so later activities in the same process no longer prompt.
        if (!NetUtils.isNetworkConnected(context) && isnetwork) {
            BaseActivity.setNetworkMethod(context);
        }
        // Has no opt-out flag: every prepare in which GPS reads as off sends the broadcast again.
        if (!NetUtils.isGpsOPen(context)) {
            BaseActivity.openGPS(context);
        }
    }

    /**
     * Static, so the value is shared by all activities for the life of the process; only the
     * cancel button changes it, and nothing here sets it back to true.
     */
    private static boolean isnetwork = true;

    /**
     * Shows a two-button dialog on the given context; confirming opens system settings and
     * cancelling stops later network prompts from prepare.
     */
    public static void setNetworkMethod(final Context context) {
        new AlertDialog.Builder(context).setTitle("网络设置提示")
                .setMessage("网络还没连接上,是否立即设置?")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @SuppressWarnings("deprecation")
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = null;
                        // 判断手机系统的版本 即API大于10 就是3.0或以上版本
                        if (Build.VERSION.SDK_INT > 10) {
                            intent = new Intent(
                                    Settings.ACTION_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName component = new ComponentName(
                                    "com.android.settings",
                                    "com.android.settings.WirelessSettings");
                            intent.setComponent(component);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        // The confirm path leaves isnetwork true, so the prompt can appear again
                        // on the next activity created while the network is still down.
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Clearing the static flag here is what suppresses the check in prepare
                        // for all later activities.
                        isnetwork = false;
                    }
                }).show();
    }



    /*
     * 跳转到设置页面，跳转到的页面用户收到最终决定系统的gps要不要打开，并且不能用代码禁止掉
     */
    public static final void openGPS(Context contexnt) {
        // Targets the settings widget provider by class name, adds the ALTERNATIVE category and
        // the given data URI, and sends it as a broadcast through a PendingIntent.
        Intent GPSIntent = new Intent();
        GPSIntent.setClassName("com.android.settings",
                "com.android.settings.widget.SettingsAppWidgetProvider");
        GPSIntent.addCategory("android.intent.category.ALTERNATIVE");
        GPSIntent.setData(Uri.parse("custom:3"));
        try {
            // A CanceledException is only printed, so callers get no sign that the broadcast
            // failed.
            PendingIntent.getBroadcast(contexnt, 0, GPSIntent, 0).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * On every call the configuration is reset to defaults and pushed into the resources, so
     * values such as the font scale go back to 1 whatever the system setting is.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Called from onCreate right after initView.
     */
    abstract protected void initListener();

    /**
     * Called from onCreate after setContentView, so views found here exist.
     */
    abstract protected void initView();

    /**
     * Runs the xUtils annotation injection and MirUtil setup, then looks up R.id.header; a layout
     * without that id leaves header null, and every setBack variant then throws.
     */
    protected void setContentView() {
        // 把当前activity注解添加到MIr
        ViewUtils.inject(this);
        // MirUtil.init comes after ViewUtils.inject and before the header lookup.
        MirUtil.init(this);
        header = getView(R.id.header);
    }

    /**
     * 弹出toast框
     *
     * @param s
     */

    public void T(Object s) {
        ToastUtil.show(App.mContext, s);
    }

    /**
     * 获取当前时间
     */
    protected String getTime() {
        // Builds a new formatter per call and gives month-day hour:minute with no year.
        SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);//设置日期格式
        return df.format(new Date());
    }

    /**
     * Activity跳转
     *
     * @param goToCls
     * @param values  可变参数,参数必须是intent支持的类型: 1基本数据+String 2. 实现Serializable接口的类 3.
     *                2或3的数组
     *                <p>
     *                如果超出intent支持的范围请自己实现Serializable接口,或转Json传
     */
    public void goTo(Class<?> goToCls, Object... values) {
        goTo(false, goToCls, values);
    }

    /**
     * Each value is stored under its position as a string key, so the target reads the first
     * argument as "0", the second as "1", and so on; with no values the intent carries no extras.
     */
    public void goTo(boolean finish, Class<?> goToCls, Object... values) {
        Intent intent = new Intent(this, goToCls);
        Class<?> cls;
        String key;
        int i = 0;
        for (Object value : values) {
            // A null argument fails here with a NullPointerException before any activity is
            // started.
            cls = (Class<?>) value.getClass();
            key = String.valueOf(i);
            // String is matched first; boxed numbers such as Integer implement Serializable and
            // are stored as Serializable extras, while a Bundle is not Serializable and reaches
            // its own branch.
            if (cls == String.class) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            } else if (cls == int[].class) {
                intent.putExtra(key, (int[]) value);
            } else if (cls == long[].class) {
                intent.putExtra(key, (long[]) value);
            } else if (cls == boolean[].class) {
                intent.putExtra(key, (boolean[]) value);
            } else if (cls == float[].class) {
                intent.putExtra(key, (float[]) value);
            } else if (cls == double[].class) {
                intent.putExtra(key, (double[]) value);
            } else if (cls == char[].class) {
                intent.putExtra(key, (char[]) value);
            } else if (cls == String[].class) {
                intent.putExtra(key, (String[]) value);
            } else if (cls == Bundle.class) {
                intent.putExtra(key, (Bundle) value);
            } else {
                // Any other type, such as a Parcelable that is not Serializable, throws before
                // startActivity, so nothing is launched.
                throw new RuntimeException("不支持参数类型: " + cls.getSimpleName());
            }
            i++;
        }
        // When finish is true, the new activity is started before this one is closed.
        startActivity(intent);
        if (finish)
            finish();
    }

    /**
     * Activity跳转
     *
     * @param goToCls
     * @param values  可变参数,参数必须是intent支持的类型: 1基本数据+String 2. 实现Serializable接口的类 3.
     *                2或3的数组
     *                <p>
     *                如果超出intent支持的范围请自己实现Serializable接口,或转Json传
     */
    public void goToForResult(Class<?> goToCls, Object... values) {
        goToForResult(false, goToCls, values);
    }

    /**
     * Uses the same key scheme and type checks as goTo, but launches for a result.
     */
    public void goToForResult(boolean finish, Class<?> goToCls,
                              Object... values) {
        Intent intent = new Intent(this, goToCls);
        Class<?> cls;
        String key;
        int i = 0;
        for (Object value : values) {
            cls = (Class<?>) value.getClass();
            key = String.valueOf(i);
            if (cls == String.class) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            } else if (cls == int[].class) {
                intent.putExtra(key, (int[]) value);
            } else if (cls == long[].class) {
                intent.putExtra(key, (long[]) value);
            } else if (cls == boolean[].class) {
                intent.putExtra(key, (boolean[]) value);
            } else if (cls == float[].class) {
                intent.putExtra(key, (float[]) value);
            } else if (cls == double[].class) {
                intent.putExtra(key, (double[]) value);
            } else if (cls == char[].class) {
                intent.putExtra(key, (char[]) value);
            } else if (cls == String[].class) {
                intent.putExtra(key, (String[]) value);
            } else if (cls == Bundle.class) {
                intent.putExtra(key, (Bundle) value);
            } else {
                throw new RuntimeException("不支持参数类型: " + cls.getSimpleName());
            }
            i++;
        }
        // Every call uses request code 0, so onActivityResult cannot tell these launches apart by
        // request code.
        startActivityForResult(intent, 0);
        if (finish)
            finish();
    }

    /**
     * The cast is unchecked: the type comes from the assignment target, so a wrong target type
     * fails with ClassCastException at the caller, and a missing id yields null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getView(int id) {
        return (T) findViewById(id);
    }

    /**
     * get view value(EditText TextView CheckBox RadioButton Button)
     *
     * @param view
     * @return
     */
    public String getViewValue(View view) {
        // Any TextView subclass, including EditText, CheckBox, RadioButton and Button, returns its
        // current text; any other view returns null.
        if (view instanceof EditText) {
            return ((EditText) view).getText().toString();
        } else if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        } else if (view instanceof CheckBox) {
            return ((CheckBox) view).getText().toString();
        } else if (view instanceof RadioButton) {
            return ((RadioButton) view).getText().toString();
        } else if (view instanceof Button) {
            return ((Button) view).getText().toString();
        } else {
            return null;
        }
    }

    /**
     * 判断字符串，数组是否有空值
     */
    public static boolean isEmpty(Object... objs) {
        // Returns true as soon as one argument is null or an empty String; whitespace-only strings
        // count as filled, other objects are checked only for null, and no arguments give false,
        // e.g. isEmpty("a", "") is true and isEmpty("a", " ") is false.
        for (Object obj : objs) {
            if (obj == null || (obj instanceof String && obj.equals("")))
                return true;
        }
        return false;
    }

    // 公用加载dialog框和进度
    private Dialog dialog;

    /**
     * Builds the MirDialog only once per activity; later calls return the same dialog and ignore
     * their message, so only the first message passed is shown.
     */
    protected Dialog getProgressDialog(String message) {
        if (dialog == null) {
            dialog = new MirDialog(this, message);
        }
        return dialog;
    }

    /**
     * Each call shows the shared dialog; dismissProgressDialog closes it again.
     */
    public void showProgressDialog(String message) {
        getProgressDialog(message).show();
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was ever built or it is already hidden, which lets onDestroy
        // call this unconditionally.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 格式化时间
     */

    public String formatDateTime(long time) {

        // Zero stands for no time and gives an empty string; any other value, negative ones too,
        // is formatted as month-day hour:minute in the default locale and time zone.
        if (0 == time) {
            return "";
        }
        SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return mDateFormat.format(new Date(time));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering, dismissing the dialog and cancelling the countdown keep none of them
        // running past this activity.
        UtilActivity.removeActivity(this);
        dismissProgressDialog();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Matches LoadDataView's getContext, as showProgressDialog and dismissProgressDialog match its
     * dialog methods, so a subclass declaring that interface gets these three from here.
     */
    public Context getContext() {
        return this;
    }

    /**
     * 倒计时
     *
     * @param btn
     */
    public void setDownTime(final Button btn) {
        // Sets a 60000 ms total with 1000 ms steps on a new timer; the button is disabled on each
        // tick and re-enabled only in onFinish.
        timer = new DownTimer();
        timer.setTotalTime(60000);
        timer.setIntervalTime(1000);
        timer.setTimerLiener(new DownTimer.TimeListener() {

            @Override
            public void onInterval(long remainTime) {
                // Integer division drops the fraction, so 42500 ms remaining shows as 42 seconds.
                btn.setText(Html.fromHtml("大约需要<font color='red'>"
                        + remainTime / 1000 + "</font>秒"));
                btn.setTextColor(getResources().getColor(R.color.gray4));
                btn.setEnabled(false);
            }

            // 倒计时触发监听
            @Override
            public void onFinish() {
                // Re-enables the button and swaps the countdown text for a fixed prompt, so the
                // user can request again.
                btn.setEnabled(true);
                btn.setTextColor(getResources().getColor(R.color.gray4));
                btn.setText("收不到验证码？");
            }
        });
    }


    /**
     * 初始化头部返回键
     */
    public void setBack(int leftImage, String leftText, View.OnClickListener clickListener) {
        // Throws when the layout had no R.id.header; a zero image id or a null or empty text skips
        // that side, and both sides share the same listener.
        if (header == null) {
            throw new NullPointerException("头部视图为Null");
        }
        if (leftImage != 0) {
            header.setLeftImage(leftImage);
            VISIBLE(header.leftImage());
            header.leftImage().setOnClickListener(clickListener);
        }

        // isEmpty treats null and "" alike, so either one leaves the text part unset.
        if (!isEmpty(leftText)) {
            header.setLeftText(leftText);
            VISIBLE(header.leftText());
            header.leftText().setOnClickListener(clickListener);
        }
    }

    /**
     * 返回键
     *
     * @param leftImage（返回键的Resource）
     */
    public void setBack(int leftImage) {
        // Image only; a tap closes this activity.
        setBack(leftImage, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * @param leftText（返回按钮内容）
     */
    public void setBack(String leftText) {
        // Text only; a tap closes this activity.
        setBack(0, leftText, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 默认的返回键，关掉当前Activity
     */
    public void setBack() {
        // Uses R.drawable.back as the image, with a tap closing this activity.
        setBack(R.drawable.back, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * These visibility helpers ignore null, so header parts that may be missing can be passed
     * straight in.
     */
    public static void VISIBLE(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void INVISIBLE(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void GONE(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // MobclickAgent.onResume here and onPause below are called for every activity, pairing
        // each visit for the statistics.
        super.onResume();
        // 友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPause(this);
    }

    /**
     * Returns the versionName with a label in front, or an empty string when the package lookup
     * throws.
     */
    public String getVersion() {
        String version = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
            version = "当前版本:" + version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Same lookup as getVersion but returns the bare versionName, or an empty string on failure.
     */
    public String getVersionForCode() {
        String version = "";
        try {
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取设备相关信息
     *
     * @return
     */
    public static String getDeviceInfo(Context context) {
        // Any exception, such as a SecurityException when the phone-state permission is missing,
        // is printed and null is returned instead of the JSON.
        try {
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            String device_id = tm.getDeviceId();

            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);

            String mac = wifi.getConnectionInfo().getMacAddress();
            // mac is stored before the fallbacks run, so the returned JSON carries the raw MAC
            // even when it also ends up as device_id.
            json.put("mac", mac);

            // device_id falls back from the telephony id to the MAC and then to ANDROID_ID, each
            // step only when the previous value is null or empty.
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取本机IP
     *
     * @return
     */
    public String getLocalIpAddress() {
        // Scans all interfaces in enumeration order and returns the first address that is not
        // loopback, IPv4 or IPv6, or null when none is found or a SocketException occurs.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Only loopback addresses are skipped, so link-local addresses can be
                    // returned.
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

}
