// Stand-in for the MagicProgressBar widget library: a rounded bar filled to a fraction (0..1).
package com.liulishuo.magicprogresswidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MagicProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float percent;

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(float percent) {
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        // This stub fixes both colours, whereas the library's bar reads its fill and background
        // colours from XML attributes.
        paint.setColor(0xFFE0E0E0);
        canvas.drawRoundRect(rect, r, r, paint);
        rect.right = getWidth() * percent;
        paint.setColor(0xFFFF4C4C);
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
