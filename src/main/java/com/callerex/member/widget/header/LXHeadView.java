/*
 * Builds the bar's three zones as RelativeLayout children in the constructor, then applies the
 * layout attributes through the same setters callers use at runtime. Every left and right view
 * gets a listener from dispatch, so each click is reported with its side to whatever head listener
 * is set at that moment. The left image and text start hidden until setLeftImage or setLeftText
 * shows them. The right text starts visible, and the right image only appears when the rightImage
 * attribute is given.
 */
package com.callerex.member.widget.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callerex.member.R;

/**
 * Title bar of every screen (R.id.header): left image/text (GONE until set), centred title, right
 * text/image in a LinearLayout. A click on the right side reports Dir.Right, on the left Dir.Left
 * (BaseActivity.setBack replaces the left listeners with its own). Layout attributes: HeadView
 * styleable (leftText, leftImage, centertitle, rightText, rightImage). Without a background from the
 * layout the bar takes main_color.
 */
public class LXHeadView extends HeadView {
    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView title;
    private final TextView rightText;
    private final ImageView rightImage;

    public LXHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(10);
        setMinimumHeight(dp(48));
        // The superclass constructor has already applied any background from the layout
        // attributes, so this default applies only when the layout gives none.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.main_color));
        }

        LinearLayout left = new LinearLayout(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        left.setPadding(pad, 0, pad, 0);
        leftImage = new ImageView(context);
        leftImage.setVisibility(GONE);
        leftImage.setOnClickListener(dispatch(Dir.Left));
        left.addView(leftImage);
        leftText = text(context, 15);
        leftText.setVisibility(GONE);
        leftText.setOnClickListener(dispatch(Dir.Left));
        left.addView(leftText);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(left, lp);

        title = text(context, 18);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // Caps the title at 3/5 of the screen width, for example 648 px on a 1080 px screen, so a
        // long title ends in an ellipsis.
        title.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(title, lp);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        right.setPadding(pad, 0, pad, 0);
        rightText = text(context, 15);
        rightText.setOnClickListener(dispatch(Dir.Right));
        right.addView(rightText);
        rightImage = new ImageView(context);
        rightImage.setVisibility(GONE);
        rightImage.setOnClickListener(dispatch(Dir.Right));
        right.addView(rightImage);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(right, lp);

        // Read only after all child views exist, because the setters below write into them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadView);
        String s = a.getString(R.styleable.HeadView_leftText);
        if (s != null) {
            setLeftText(s);
            leftText.setVisibility(VISIBLE);
        }
        int res = a.getResourceId(R.styleable.HeadView_leftImage, 0);
        if (res != 0) {
            setLeftImage(res);
            leftImage.setVisibility(VISIBLE);
        }
        // A missing attribute gives null, which setText shows as empty text.
        setTitle(a.getString(R.styleable.HeadView_centertitle));
        setRightText(a.getString(R.styleable.HeadView_rightText));
        res = a.getResourceId(R.styleable.HeadView_rightImage, 0);
        if (res != 0) {
            rightImage.setImageResource(res);
            rightImage.setVisibility(VISIBLE);
        }
        // Returns the TypedArray to its shared pool, so it must not be used after this.
        a.recycle();
    }

    private TextView text(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        // Sizes are in sp, so they follow the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int dp(int dp) {
        // Adding 0.5f rounds to the nearest pixel instead of truncating; at density 2.75, 10 dp
        // becomes 28 px rather than 27.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setLeftImage(int resId) {
        leftImage.setImageResource(resId);
        leftImage.setVisibility(VISIBLE);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
        leftText.setVisibility(VISIBLE);
    }

    public void setRightText(String text) {
        // Changes only the text, never the visibility, unlike the left setters.
        rightText.setText(text);
    }

    public View leftImage() {
        return leftImage;
    }

    public TextView leftText() {
        return leftText;
    }

    public TextView rightText() {
        return rightText;
    }
}
