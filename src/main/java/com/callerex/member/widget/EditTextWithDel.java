/*
 * Shows a clear mark as the right compound drawable and decides its visibility in updateDel, which
 * runs on construction, after every text change and on every focus change. A release within the
 * mark's width from the right padding edge clears the text; other touches go to EditText. Left,
 * top and bottom drawables are kept, but a right drawable set in XML is replaced by the mark or
 * removed.
 */
package com.callerex.member.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear mark at its right end, shown while it has focus and text; tapping the mark
 * empties the field.
 */
public class EditTextWithDel extends EditText {
    /**
     * One instance is reused so updateDel and onTouchEvent can compare it by identity.
     */
    private final Drawable delDrawable;

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 20dp in pixels: at density 3 the mark is 60x60.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        delDrawable = new DelDrawable();
        // Bounds are set by hand because setCompoundDrawables uses the drawable's bounds, and
        // DelDrawable declares no intrinsic size.
        delDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, including the setText("") of a tap on the mark, which
                // hides it again.
                updateDel();
            }
        });
        // Sets the starting state; an unfocused field shows no mark.
        updateDel();
    }

    private void updateDel() {
        Drawable[] d = getCompoundDrawables();
        // Focused with "abc" shows the mark; focused and empty, or unfocused, shows none.
        Drawable right = isFocused() && length() > 0 ? delDrawable : null;
        // Skips setting the same drawables again, which would request another layout for nothing.
        if (d[2] != right) {
            setCompoundDrawables(d[0], d[1], right, d[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // isFocused already reports the new focus state here, so the mark follows focus.
        updateDel();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit zone runs from width minus right padding minus mark width to the right edge: width
        // 600, padding 20 and a 60-pixel mark give x of at least 520. ACTION_DOWN still goes to
        // EditText.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == delDrawable
                && event.getX() >= getWidth() - getPaddingRight() - delDrawable.getBounds().width()) {
            setText("");
            // Consumed so EditText does not also handle this release.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Grey circle with a white cross. */
    private static class DelDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            // Assumes square bounds; a 60-pixel mark gives r = 30.
            float w = getBounds().width(), r = w / 2;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFBBBBBB);
            canvas.drawCircle(getBounds().left + r, getBounds().top + r, r, paint);
            paint.setColor(0xFFFFFFFF);
            // Stroke is a tenth of the width, 6 pixels for a 60-pixel mark.
            paint.setStrokeWidth(w / 10);
            // Each arm reaches 0.45 r from the centre: with r 30 it is 13.5, so each diagonal
            // spans 27 pixels.
            float a = r * 0.45f, cx = getBounds().left + r, cy = getBounds().top + r;
            canvas.drawLine(cx - a, cy - a, cx + a, cy + a, paint);
            canvas.drawLine(cx - a, cy + a, cx + a, cy - a, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because the corners outside the circle stay transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
