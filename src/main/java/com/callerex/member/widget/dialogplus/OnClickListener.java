package com.callerex.member.widget.dialogplus;

import android.view.View;

/**
 * Callback used to tell when <code>Header/Footer</code> has been clicked.
 */
public interface OnClickListener {
  /**
   * view is the header or footer view that was clicked.
   */
  void onClick(DialogPlus dialog, View view);
}
