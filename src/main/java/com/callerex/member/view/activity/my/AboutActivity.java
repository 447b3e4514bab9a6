/*
 * Shows the about screen and wires its four option rows to actions through xUtils @OnClick
 * handlers. The cache row asks for confirmation through DialogUtil and then empties three stores:
 * ACache, the inherited bitmap cache, and the pull-to-refresh last-update preferences. The version
 * row configures the Umeng update agent, registers a listener that turns the check result into a
 * dialog or a toast, and then starts the check. The complaint and introduction rows only open
 * their screens through the base class goTo.
 */
package com.callerex.member.view.activity.my;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callerex.member.R;
import com.callerex.member.util.ACache;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.dialogplus.DialogPlus;
import com.callerex.member.widget.dialogplus.OnClickListener;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 关于
 */

@ContentView(R.layout.activity_about_my)
public class AboutActivity extends BaseActivity {

    @ViewInject(R.id.version_tv)
    private TextView version_tv;
    @ViewInject(R.id.top_rl)
    private RelativeLayout top_rl;
    @ViewInject(R.id.banben_rl)
    private RelativeLayout banben_rl;
    @ViewInject(R.id.gongn_rl)
    private RelativeLayout gongn_rl;
    @ViewInject(R.id.tousu_rl)
    private RelativeLayout tousu_rl;
    @ViewInject(R.id.huancun_rl)
    private RelativeLayout huancun_rl;
    @Override
    protected void initView() {

        version_tv.setText(getVersion());

        // The header gets a height of 380 and each of the four option rows gets 80, all at full
        // parent width; ViewTransformUtil applies these values to the existing layout params.
        ViewTransformUtil.layoutParams(top_rl,top_rl.getLayoutParams(),LinearLayout.LayoutParams.MATCH_PARENT,380);
        ViewTransformUtil.layoutParams(banben_rl,banben_rl.getLayoutParams(),LinearLayout.LayoutParams.MATCH_PARENT,80);
        ViewTransformUtil.layoutParams(gongn_rl,gongn_rl.getLayoutParams(),LinearLayout.LayoutParams.MATCH_PARENT,80);
        ViewTransformUtil.layoutParams(tousu_rl,tousu_rl.getLayoutParams(),LinearLayout.LayoutParams.MATCH_PARENT,80);
        ViewTransformUtil.layoutParams(huancun_rl,huancun_rl.getLayoutParams(),LinearLayout.LayoutParams.MATCH_PARENT,80);

    }

    @Override
    protected void initListener() {
        setBack();
    }
    @OnClick(R.id.huancun_rl)
    public void  clearCache(View view){

        // Only a click on the view with id confirm clears anything; any other button skips the
        // switch and just falls through to the dismiss at the end.
        DialogUtil.showDialog(0,"是否确定要清除缓存？",17,context,null, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.confirm:
                        //指定操作
                        ACache.get(context).clear();
                        // The bitmap cache comes from the inherited bitmapUtils field and is
                        // separate from ACache, so both must be cleared for images and cached data
                        // to be gone.
                        bitmapUtils.clearCache();
                        // 清除下拉刷新缓存
                        SharedPreferences sharedPreferences = getContext().getSharedPreferences(
                                "cube_ptr_classic_last_update", Context.MODE_PRIVATE);
                        // The whole preferences file is wiped, so every pull-to-refresh header
                        // loses its stored last-update time, not just one screen's; apply writes
                        // in the background, so the toast does not wait for the disk.
                        sharedPreferences.edit().clear().apply();
                        T("清除成功");
                        break;

                }
                // Runs for every button of the dialog, including after the confirm branch.
                dialog.dismiss();
            }
        },null);
    }

    @OnClick(R.id.banben_rl)
    public void banben(View v){
        // Auto popup is off so that the listener below alone decides what to show, and the check
        // is allowed on mobile data as well as Wi-Fi.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {

                // Statuses 0 and 2 both open the update dialog with the returned info; any status
                // outside 0 to 3 is ignored with no feedback.
                switch (updateStatus) {

                    case 0:
                        UmengUpdateAgent.showUpdateDialog(AboutActivity.this, updateInfo);
                        break;
                    case 1: // has no update
                        T("当前已经是最新版本了");
                        break;
                    case 2:
                        UmengUpdateAgent.showUpdateDialog(AboutActivity.this, updateInfo);
                        break;
                    case 3: // time out
                        T("连接服务器超时!");
                        break;

                }
            }
        });
        // Both calls run on each tap, and their results arrive in the listener registered above,
        // which must be set first.
        UmengUpdateAgent.update(this);
        UmengUpdateAgent.forceUpdate(this);

    }

    @OnClick(R.id.tousu_rl)
    public void tousu_rl(View v){
        // Opens the complaint screen, which submits free-text suggestions.
        goTo(ComplaintActivity.class);
    }

    @OnClick(R.id.gongn_rl)
    public void gongn_rl(View v){
        goTo(IntroductionActivity.class);
    }


}
