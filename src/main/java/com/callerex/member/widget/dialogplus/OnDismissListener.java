package com.callerex.member.widget.dialogplus;

/**
 * Callback used to tell when <code>DialogPlus</code> has been dismissed.
 */
public interface OnDismissListener {
    /**
     * Receives the dismissed dialog, so one listener can serve several dialogs.
     */
    void onDismiss(DialogPlus dialog);
}
