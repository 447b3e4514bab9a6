/*
 * Shows a scanned result passed in the intent extra "0" and offers one action on it. If the text
 * contains a web address, the button opens it in a browser; otherwise the button copies it to the
 * clipboard. initView picks the mode and stores it in isweb, which the button click then reads.
 */
package com.callerex.member.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callerex.member.R;
import com.callerex.member.util.IntentUtil;
import com.callerex.member.util.ViewTransformUtil;
import com.callerex.member.view.base.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_capturer_esult)
public class CaptureResultActivity extends BaseActivity {
    @ViewInject(R.id.result_tv)
    private TextView result_tv;
    @ViewInject(R.id.do_bt)
    private Button do_bt;
    @ViewInject(R.id.captur_rl)
    private RelativeLayout captur_rl;
    private String result;
    private boolean isweb = true;
    ClipboardManager myClipboard;

    @Override
    protected void initView() {
        result = getIntent().getStringExtra("0");
        // Only the height of 300 is scaled to the screen; MATCH_PARENT passes through unchanged.
        ViewTransformUtil.layoutParams(captur_rl, captur_rl.getLayoutParams(), ViewGroup.LayoutParams.MATCH_PARENT, 300);
        if (result.indexOf("http://") != -1 || result.indexOf("https://") != -1) {
            result_tv.setText("网页地址：" + result);
            do_bt.setText("访问网址");
            isweb = true;
        } else {
            result_tv.setText("文本信息：" + result);
            do_bt.setText("复制文本");
            isweb = false;
        }
    }

    @OnClick(R.id.do_bt)
    public void do_bt(View view) {
        if (isweb) {
            IntentUtil.toBrowserApp(context, result);
        } else {
            myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip;
            String text = result;
            // The label "text" is only the clip's description; the full result is what gets
            // copied.
            myClip = ClipData.newPlainText("text", text);
            myClipboard.setPrimaryClip(myClip);
            T("复制成功");
        }
    }

    @Override
    protected void initListener() {
        setBack();
    }

}
