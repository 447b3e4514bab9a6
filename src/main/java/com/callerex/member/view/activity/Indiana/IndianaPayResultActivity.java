/*
 * Shows the outcome of a payment chosen by the title extra. "success" shows the success text and
 * icon and, in red, how many draw numbers were received. "cancel" or any other value shows the
 * cancelled or failed wording with the failure icon and hides the detail button. The two buttons
 * leave for the product list or for the main screen.
 */
package com.callerex.member.view.activity.Indiana;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callerex.member.R;
import com.callerex.member.util.UtilActivity;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 支付结果界面
 */
@ContentView(R.layout.activity_indiana_pay_result)
public class IndianaPayResultActivity extends BaseActivity{

    @ViewInject(R.id.header)
    private LXHeadView header;
    @ViewInject(R.id.stat_rl)
    private RelativeLayout stat_rl;
    @ViewInject(R.id.state_iv)
    private ImageView state_iv;
    @ViewInject(R.id.desc_rl)
    private RelativeLayout desc_rl;
    @ViewInject(R.id.desc_tv)
    private TextView desc_tv; // 此处是 success 时  需要改变颜色
    @ViewInject(R.id.duobao_detail_btn)
    private Button duobao_detail_btn;
    @ViewInject(R.id.app_index_btn)
    private Button app_index_btn;

    @ViewInject(R.id.flag_tv)
    private TextView flag_tv;

    private String title,num;
    private Long pid;
    @Override
    protected void initView() {
        ViewTransformUtil.layoutParams(header,header.getLayoutParams(),-1,100);
        ViewTransformUtil.layoutParams(stat_rl,stat_rl.getLayoutParams(),-1,480);
        ViewTransformUtil.layoutParams(desc_rl,desc_rl.getLayoutParams(),-1,-2);
        ViewTransformUtil.layoutParams(duobao_detail_btn,duobao_detail_btn.getLayoutParams(),240,80);
        ViewTransformUtil.layoutParams(app_index_btn,app_index_btn.getLayoutParams(),240,80);
        // Extras are read under keys "0", "1" and "2". title must be present, since equals is
        // called on it. pid falls back to 0.
        title = getIntent().getStringExtra("0");
        num = getIntent().getStringExtra("1");
        pid = getIntent().getLongExtra("2", 0);
        // Only the exact strings "success" and "cancel" are matched, and everything else falls
        // into the failure branch.
        if (title.equals("success")){
            flag_tv.setText("支付成功");
            header.setTitle("支付成功");
            // num is inserted as text, so the count shows exactly as the caller formatted it.
            desc_tv.setText(Html.fromHtml("恭喜你获得<font color='red'>"+num+"</font>个夺宝号"));
            ViewTransformUtil.layoutImageView(state_iv,state_iv.getLayoutParams(), R.drawable.zfcg_icon,true,200,200);
        }else if (title.equals("cancel")){
            flag_tv.setText("支付取消");
            header.setTitle("支付取消");
            GONE(duobao_detail_btn);
            ViewTransformUtil.layoutImageView(state_iv,state_iv.getLayoutParams(),R.drawable.zfsb_icon,true,200,200);
        }else {
            flag_tv.setText("支付失败");
            header.setTitle("支付失败");
            GONE(duobao_detail_btn);
            ViewTransformUtil.layoutImageView(state_iv,state_iv.getLayoutParams(),R.drawable.zfsb_icon,true,200,200);
        }
    }

    @Override
    protected void initListener() {
        setBack();
    }

    @OnClick(R.id.duobao_detail_btn)
    public void goDuobaoDetail(View v){
        // The result screen is closed after opening the product list, so Back does not return to
        // it.
        goTo(NewIndianaProductActivity.class);
        finish();
    }

    @OnClick(R.id.app_index_btn)
    public void goIndex(View v){
        goTo(MainActivity.class);
        // Opens the main activity and then calls the shared helper that returns to the main
        // screen, instead of finishing only this screen.
        UtilActivity.toMainActivity();
    }
}
