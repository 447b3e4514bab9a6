/*
 * A modal two-button dialog fragment that must be built through the static factory, which inflates
 * the layout, finds the text and buttons, and wires both buttons to this fragment. Callers then
 * set the message, the button texts and a DialogInterface.OnClickListener. A left-button click
 * reaches that listener with code 1, and a right-button click with code 2. The dialog does not
 * dismiss itself on a click, so the listener has to close it.
 */
package com.callerex.member.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callerex.member.R;
import com.callerex.member.util.ViewTransformUtil;

public class RabbitCustomDialog extends DialogFragment implements View.OnClickListener {

    private View view;
    private Context mContext;
    private TextView content_tv;
    private Button left_button, right_button;
    private RelativeLayout dialog_rl;
    private DialogInterface.OnClickListener onClickListener;

    /**
     * The view and its children are created here, from the given context, rather than in
     * onCreateView. A fragment built with the plain constructor has no view and no buttons.
     */
    public static final RabbitCustomDialog NewInewInstance(Context context) {
        RabbitCustomDialog fragment = new RabbitCustomDialog();
        fragment.mContext = context;
        fragment.view = LayoutInflater.from(fragment.mContext).inflate(R.layout.rabbit_custom_dialog, null, false);
        fragment.content_tv = (TextView)  fragment.view.findViewById(R.id.content_tv);
        fragment.left_button = (Button) fragment.view.findViewById(R.id.left_button);
        fragment.right_button = (Button) fragment.view.findViewById(R.id.right_button);
        fragment.dialog_rl = (RelativeLayout) fragment.view.findViewById(R.id.dialog_rl);
        // The container's current layout params go to ViewTransformUtil together with the values
        // 600 and 500.
        ViewTransformUtil.layoutParams(fragment.dialog_rl, fragment.dialog_rl.getLayoutParams(), 600, 500);
        fragment.left_button.setOnClickListener(fragment);
        fragment.right_button.setOnClickListener(fragment);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches no longer close the dialog, so only code such as
        // dismiss() can close it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The title bar is removed and the window background made fully transparent, so only the
        // inflated layout's own drawing is visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        return view;
    }


    @Override
    public void onClick(View v) {
        // The view id picks the code: left gives 1, right gives 2. A click with no listener set
        // does nothing.
        switch (v.getId()) {
            case R.id.left_button:
                if(null != onClickListener)
                    onClickListener.onClick(getDialog(), 1);
                break;
            case R.id.right_button:
                if(null != onClickListener)
                    onClickListener.onClick(getDialog(), 2);
                break;
        }
    }

    public void setButtonListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setContent(CharSequence content) {
        this.content_tv.setText(content);
    }

    /**
     * An empty string hides that button; any other text is shown on it. A null argument throws
     * NullPointerException at equals, and a hidden button stays hidden when a later call passes
     * text.
     */
    public void setButton(CharSequence left, CharSequence right) {
        if(left.equals(""))
            left_button.setVisibility(View.GONE);
        else
            left_button.setText(left);
        if(right.equals(""))
            right_button.setVisibility(View.GONE);
        else
            right_button.setText(right);
    }


}
