package com.callerex.member.widget.dialogplus;

/**
 * Callback used to tell when back has been pressed on <code>DialogPlus</code>.
 */
public interface OnBackPressListener {
  /**
   * Receives the DialogPlus on which back was pressed.
   */
  void onBackPressed(DialogPlus dialog);
}
