/*
 * Lays out a minus button, a number and a plus button in one horizontal row built in code. The
 * count lives in num and is copied into the text view after each change. One click listener serves
 * both buttons and tells them apart by identity. setNum takes any value without clamping.
 */
package com.callerex.member.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper [-] n [+]. The buttons change the number by one (never below 1) and report it to
 * the OnNumChangeListener; setNum does not report.
 */
public class AddAndSubView extends LinearLayout {
    private final Button addButton;
    private final Button subButton;
    private final TextView numText;
    /**
     * Starts at 1, the lowest value the minus button allows.
     */
    private int num = 1;
    private OnNumChangeListener onNumChangeListener;

    public interface OnNumChangeListener {
        void onNumChange(View view, int num);
    }

    /**
     * The only constructor takes no AttributeSet, so the view can be created only from code, not
     * inflated from a layout.
     */
    public AddAndSubView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 36dp in pixels: at density 2 the buttons are 72x72 pixels.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        subButton = new Button(context);
        subButton.setText("-");
        addView(subButton, new LayoutParams(size, size));
        numText = new TextView(context);
        numText.setGravity(Gravity.CENTER);
        // 1.5 times the button size; 72 gives a text at least 108 pixels wide.
        numText.setMinWidth(size * 3 / 2);
        addView(numText, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
        addButton = new Button(context);
        addButton.setText("+");
        addView(addButton, new LayoutParams(size, size));
        // Shows the starting value before any click.
        numText.setText(String.valueOf(num));

        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any click that is not on addButton takes the minus path; only the two buttons
                // use this listener.
                if (v == addButton) {
                    num++;
                } else if (num > 1) {
                    num--;
                } else {
                    return;
                }
                numText.setText(String.valueOf(num));
                if (onNumChangeListener != null) {
                    // Reports the whole stepper as the view, not the button pressed.
                    onNumChangeListener.onNumChange(AddAndSubView.this, num);
                }
            }
        };
        addButton.setOnClickListener(click);
        subButton.setOnClickListener(click);
    }

    public void setNum(int num) {
        // Neither clamped nor reported to the listener.
        this.num = num;
        numText.setText(String.valueOf(num));
    }

    public int getNum() {
        return num;
    }

    /**
     * Takes the plus background first, the reverse of the on-screen order.
     */
    public void setButtonBgResource(int addRes, int subRes) {
        addButton.setBackgroundResource(addRes);
        subButton.setBackgroundResource(subRes);
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }
}
