package com.callerex.member.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Clearable EditText of the login and register screens; same as EditTextWithDel.
 */
public class EditDelText extends EditTextWithDel {

    public EditDelText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
