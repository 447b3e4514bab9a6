/*
 * Shows one short status message at a time. The three public methods differ only in the mark they
 * pass to show, which either builds a dialog by hand or falls back to a toast. The static dialog
 * field holds the latest dialog, and each call dismisses it first. Both the delayed close and the
 * activity-destroyed callback clear the field only if it still points to their own dialog, so a
 * late close never drops a newer message.
 */
package com.callerex.member.widget;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short message HUD: a small dialog with an icon mark and the text that closes itself after
 * DURATION ms. A new message replaces the one showing. A context that is not a running Activity
 * can't hold a dialog, so the message then goes to a toast.
 */
public class SimpleHUD {
    private static final int DURATION = 1500;
    /**
     * Holds the dialog of the latest message, or null. It can still point to a dialog already
     * closed by a touch outside, which is why show checks isShowing before dismissing.
     */
    private static Dialog dialog;

    public static void showErrorMessage(Context context, String msg) {
        show(context, "\u2716", msg);
    }

    public static void showSuccessMessage(Context context, String msg) {
        show(context, "\u2714", msg);
    }

    public static void showInfoMessage(Context context, String msg) {
        show(context, "\u2139", msg);
    }

    private static void show(Context context, String mark, String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        // A context that is not an Activity, or an Activity that is finishing, gets a toast
        // instead. The earlier dialog is already dismissed by then, so the toast still replaces
        // it.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            return;
        }
        // Sizes are dp values scaled by density. For example, at density 2.0 the padding is 32 px,
        // the minimum width 240 px and the corner radius 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (120 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackgroundDrawable(bg);
        TextView icon = new TextView(context);
        icon.setText(mark);
        icon.setTextSize(30);
        icon.setTextColor(Color.WHITE);
        box.addView(icon);
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, pad / 2, 0, 0);
        box.addView(text);

        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(box);
        // A transparent window background leaves only the rounded box visible, without the default
        // dialog frame.
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setCanceledOnTouchOutside(true);
        d.show();
        // Recorded only after show, so the next call can dismiss this dialog.
        dialog = d;
        final Activity activity = (Activity) context;
        final Application app = activity.getApplication();
        // Closes the dialog if its activity is destroyed before the timer fires, because a dialog
        // left over a destroyed activity leaks its window. The callback then unregisters itself.
        final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity a) {
                // Lifecycle callbacks are app-wide, so events for every other activity are
                // ignored.
                if (a != activity) {
                    return;
                }
                if (d.isShowing()) {
                    d.dismiss();
                }
                if (dialog == d) {
                    dialog = null;
                }
                app.unregisterActivityLifecycleCallbacks(this);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        };
        app.registerActivityLifecycleCallbacks(callbacks);
        // Posted on the box, so it runs on the UI thread after DURATION ms. It unregisters the
        // callback first, so the application no longer holds a callback that references this
        // activity.
        box.postDelayed(new Runnable() {
            @Override
            public void run() {
                app.unregisterActivityLifecycleCallbacks(callbacks);
                if (d.isShowing()) {
                    d.dismiss();
                }
                if (dialog == d) {
                    dialog = null;
                }
            }
        }, DURATION);
    }
}
