package com.callerex.member.widget;

import android.widget.PopupWindow;

/**
 * Pop-up menu window. AllGoodsActivity only declares a field of this type.
 */
public class PopMenu extends PopupWindow {
}
