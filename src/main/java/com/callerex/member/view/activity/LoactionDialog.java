/*
 * Dialog that shows the dialog_loaction_list layout and keeps the IMainFragView it was built for.
 * It takes its stored context from that view rather than from the constructor argument.
 */
package com.callerex.member.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.callerex.member.R;
import com.callerex.member.view.activity.view.IMainFragView;

public class LoactionDialog extends Dialog {
    private Context context;
    private IMainFragView mainFragView;

    protected LoactionDialog(Context context, boolean flag,
                             DialogInterface.OnCancelListener listener, IMainFragView mainFragView) {
        super(context, flag, listener);
        this.mainFragView = mainFragView;
        this.context = mainFragView.getContext();
        setContentView(R.layout.dialog_loaction_list);
    }

}
