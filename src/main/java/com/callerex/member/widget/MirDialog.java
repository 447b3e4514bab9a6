/*
 * A plain dialog that shows one message in a 200dp-wide, partly transparent window, styled by
 * ProgressDialogStyle and bg_dialog.
 */
package com.callerex.member.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.callerex.member.R;

/**
 * 自定义dialog
 */
public class MirDialog extends Dialog {

    public MirDialog(Context context, String msg) {
        super(context, R.style.ProgressDialogStyle);
        init(context, msg);
    }

    protected void init(Context context, String msg) {
        Window window = getWindow();
        // The content view must be set before findViewById can find the text view.
        setContentView(R.layout.layout_dialog);
        TextView tv = (TextView) findViewById(R.id.tv);
        // A null message keeps whatever text the layout defines.
        if (msg != null) {
            tv.setText(msg);
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dip2px(context, 200);
        lp.alpha = 0.8f;// 设置透明度
        lp.dimAmount = 1.0f;// 设置阴影透明度
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.drawable.bg_dialog);

    }

    /**
     * dp转成像素类型
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 200dp at density
        // 1.5 gives 300.5, which truncates to 300.
        return (int) (dpValue * scale + 0.5f);
    }
}
