/*
 * Builds and shows a title-less dialog whose window is transparent and stretched to the parent's
 * size, holding whatever view was given to setView. The Builder keeps the dialog it last showed so
 * that dismiss can close it. setView must come before show, and calling dismiss before any show
 * throws because dialog is still null.
 */
package com.callerex.member.widget.photodialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Full-window dialog around one view (the picture viewer of DialogUtil.showImg).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        // Done in the constructor because a window feature must be requested before content is
        // added, and Builder.show calls setContentView right after construction.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Holds the dialog made by the most recent show; each show replaces it, so dismiss closes
         * only the latest one.
         */
        private CustomDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public void setView(View view) {
            this.view = view;
        }

        public void show() {
            dialog = new CustomDialog(context);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            // A transparent background plus a MATCH_PARENT layout let the content view fill the
            // whole window instead of sitting in the default framed dialog size.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.show();
        }

        public void dismiss() {
            dialog.dismiss();
        }
    }
}
