/*
 * Shows the ERROR_TIMEOUT string resource as an error through SimpleHUD for the given context.
 */
package com.callerex.member.util;

import android.content.Context;

import com.callerex.member.R;
import com.callerex.member.widget.SimpleHUD;

public class ErrorUtil {
    public static void showTimeOut (Context ctx) {
        SimpleHUD.showErrorMessage(ctx, ctx.getResources().getString(R.string.ERROR_TIMEOUT));
    }
}
