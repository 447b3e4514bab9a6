/*
 * Share screen with a title bar, an image area and a WeChat share button. initView sets the title
 * text and sizes eq_iv to 362 by 362 through ViewTransformUtil, and two layouts carry
 * @ViewTransform heights. The share handler builds WeiXinShareUtil from a fixed icon URL, title,
 * description and download link. It then opens the inherited mController share panel and reports
 * the start and the result as toasts.
 */
package com.callerex.member.view.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callerex.member.R;
import com.callerex.member.anno.ViewTransform;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.util.WeiXinShareUtil;
import com.callerex.member.view.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

@ContentView(R.layout.activity_share)
public class ShareActivity extends BaseActivity {

    @ViewTransform(height = 90)
    @ViewInject(R.id.title_rl)
    private RelativeLayout title_rl;
    @ViewInject(R.id.title_iv)
    private TextView title_iv;
    @ViewTransform(height = 554)
    @ViewInject(R.id.eq_rl)
    private RelativeLayout eq_rl;
    @ViewInject(R.id.eq_iv)
    private ImageView eq_iv;
    @ViewInject(R.id.wxshare_tv)
    private TextView wxshare_tv;
    private String desc;
    private String image;
    private String title;
    private String url;


    @Override
    protected void initView() {

        title_iv.setText("扫码分享吧~ ");
        ViewTransformUtil.layoutParams(eq_iv, eq_iv.getLayoutParams(), 362, 362);
    }

    @OnClick(R.id.wxshare_tv)
    public void share(View v) {
        String url = "http://pp.myapp.com/ma_icon/0/icon_42271671_1463741993/96";
        String title = "惠万村-看得见老板的电商";
        String desc = "本地化的购物平台，精选商品全网最低，安全售后有保障";
        String href = "http://android.myapp.com/myapp/detail.htm?apkName=com.callerex.member";
        // initShare runs before openShare, so the share content is set up when the panel opens.
        WeiXinShareUtil wx = new WeiXinShareUtil(mController, context, url, title, desc, href);
        wx.initShare();
        mController.openShare(this, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
                T("开始分享");
            }

            @Override
            public void onComplete(SHARE_MEDIA arg0, int eCode, SocializeEntity arg2) {
                // Only result code 200 counts as success; every other code shows the failure
                // toast.
                if (eCode == 200) {
                    T("分享成功");
                } else {
                    T("分享失败");
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Back is bound here through the back_iv click, since this screen does not call setBack.
     */
    @OnClick(R.id.back_iv)
    public void back_iv(View v) {
        finish();
    }

}
