/*
 * Builds, without showing, a bottom-anchored dialog of three equal-height text rows stacked
 * vertically. create wires each row's click to dismiss the dialog first and then pass the row's
 * code, if it has one, to the listener set by setPayListener. The anonymous click handler reads
 * the Builder's payListener field at click time, so the listener may be set before or after
 * create.
 */
package com.callerex.member.widget.photodialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom dialog choosing how to pay: WeChat ("WX") or Alipay ("ALIPAY"), or cancel. A choice closes
 * it and goes to the PayListener.
 */
public class PayDialog extends Dialog {

    public PayDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private PayListener payListener;

        public interface PayListener {
            void onPay(String paycode);
        }

        public Builder(Context context) {
            this.context = context;
        }

        public void setPayListener(PayListener payListener) {
            this.payListener = payListener;
        }

        public PayDialog create() {
            final PayDialog dialog = new PayDialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            // Each pair is a label followed by the code handed to onPay; the null code marks the
            // third row, which only dismisses.
            String[][] items = {{"微信支付", "WX"}, {"支付宝支付", "ALIPAY"}, {"取消", null}};
            // Converts 50dp to pixels, truncating; at a density of 2.0 each row is 100 px tall, at
            // 1.5 it is 75 px.
            int height = (int) (50 * context.getResources().getDisplayMetrics().density);
            for (final String[] item : items) {
                TextView tv = new TextView(context);
                tv.setText(item[0]);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(16);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissal comes before the callback, so the dialog closes whichever row
                        // is tapped, even when no listener is set.
                        dialog.dismiss();
                        if (item[1] != null && payListener != null) {
                            payListener.onPay(item[1]);
                        }
                    }
                });
                layout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
            }
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            // Anchored to the bottom edge, full width, and only as tall as the three rows it
            // wraps.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}
