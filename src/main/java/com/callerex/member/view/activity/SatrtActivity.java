/*
 * Splash screen: shows the app version and logo, then after TIME milliseconds closes itself and
 * opens WelcomeActivity on the first launch or MainActivity on later ones. The first-launch flag
 * is kept in preferences under "isfirst".
 */
package com.callerex.member.view.activity;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.callerex.member.R;
import com.callerex.member.anno.ViewTransform;
import com.callerex.member.application.App;
import com.callerex.member.util.PreferenceUtils;
import com.callerex.member.view.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_satrt)
public class SatrtActivity extends BaseActivity {
    /**
     * Delay before leaving the splash screen, in milliseconds: 3000 is 3 seconds.
     */
    private static final int TIME = 3000;

    @ViewTransform(width = 240, height = 260)
    @ViewInject(R.id.start_iv)
    private ImageView start_iv;
    @ViewInject(R.id.version_tv)
    private TextView version_tv;
    String code = "";
    int activity = 0;
    private final Handler handler = new Handler();

    @Override
    protected void initView() {
        version_tv.setText("" + getVersion());
        start_iv.setBackgroundResource(R.drawable.bg_logo);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // -1 is the default returned when "isfirst" was never stored. It is written as 1
                // before the welcome pages open, so every later launch goes to MainActivity.
                if (PreferenceUtils.getPrefInt(App.mContext, "isfirst", -1) == -1) {
                    PreferenceUtils.setPrefInt(App.mContext, "isfirst", 1);
                    goTo(WelcomeActivity.class);
                } else {
                    goTo(MainActivity.class);
                }
                finish();
            }
        }, TIME);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        // Removes the pending runnable so that leaving during the delay does not open another
        // screen afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
