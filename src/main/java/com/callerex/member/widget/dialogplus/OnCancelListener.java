package com.callerex.member.widget.dialogplus;

/**
 * Callback used to tell when <code>DialogPlus</code> has been canceled.
 */
public interface OnCancelListener {
    /**
     * Receives the cancelled dialog, so one listener can serve several dialogs.
     */
    void onCancel(DialogPlus dialog);
}
