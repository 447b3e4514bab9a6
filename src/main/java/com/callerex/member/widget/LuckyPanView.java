/*
 * Draws a wheel of count sectors in two alternating colours, writes each sector's texts from
 * itemStrs and itemStrsPrice, rotates everything by startAngle, and puts a pointer triangle at the
 * top. The frame Runnable reposts itself every FRAME ms. While spinning, it raises speed by one
 * degree per frame up to MAX_SPEED and adds it to startAngle. After luckyEnd sets isShouldEnd, it
 * instead eases startAngle from endAngle to endAngle plus remaining over STOP_TIME and stops
 * reposting. luckyEnd computes its stop from target, count and the current startAngle, so it
 * follows luckyStart and setCount.
 */
package com.callerex.member.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Prize wheel of count sectors, each with its name and price, under a pointer at the top.
 * luckyStart(index) spins it; luckyEnd() slows it down (two seconds) so that it stops with
 * sector index under the pointer. isStart() stays true until it has stopped, isShouldEnd() from
 * luckyEnd until then.
 */
public class LuckyPanView extends View {
    private static final int FRAME = 16;
    private static final float MAX_SPEED = 20;
    private static final int STOP_TIME = 2000;
    private static final int[] COLORS = {0xFFFFC300, 0xFFF17E01};
    private String[] itemStrs = new String[0];
    private String[] itemStrsPrice = new String[0];
    private int count;
    /** Angle of sector 0's start, clockwise from 3 o'clock. */
    private float startAngle;
    /**
     * Degrees added to startAngle per frame while spinning.
     */
    private float speed;
    /**
     * Degrees still to turn when the slow-down begins: the offset to the target position plus two
     * full turns.
     */
    private float remaining;
    /**
     * startAngle at the moment luckyEnd was called; the ease measures from here.
     */
    private float endAngle;
    /**
     * Uptime when the slow-down began, used to compute its progress p.
     */
    private long endTime;
    private int target;
    private boolean isStart;
    private boolean isShouldEnd;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (isShouldEnd) {
                // Ease-out from endAngle over STOP_TIME ms, ending exactly remaining degrees further.
                float p = Math.min(1, (SystemClock.uptimeMillis() - endTime) / (float) STOP_TIME);
                // 1-(1-p)^2 starts fast and flattens out; at p 0.5 it has already covered 75% of
                // remaining.
                startAngle = (endAngle + remaining * (1 - (1 - p) * (1 - p))) % 360;
                invalidate();
                if (p >= 1) {
                    isStart = false;
                    isShouldEnd = false;
                    return;
                }
            } else {
                // Speed goes 1, 2, 3 and so on, reaching 20 degrees per frame after 20 frames,
                // about 320 ms.
                speed = Math.min(speed + 1, MAX_SPEED);
                startAngle = (startAngle + speed) % 360;
                invalidate();
            }
            postDelayed(this, FRAME);
        }
    };

    public LuckyPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setItemStrs(String[] itemStrs) {
        this.itemStrs = itemStrs;
        invalidate();
    }

    public void setItemStrsPrice(String[] itemStrsPrice) {
        this.itemStrsPrice = itemStrsPrice;
        invalidate();
    }

    public void luckyStart(int index) {
        target = index;
        isStart = true;
        isShouldEnd = false;
        speed = 0;
        // Removing any pending frame first keeps a second call from running two frame chains at
        // once.
        removeCallbacks(frame);
        post(frame);
    }

    public void luckyEnd() {
        float sweep = 360f / count;
        // Sector target's middle must come to 270 degrees (the pointer); two more turns to slow down.
        float stop = 270 - (target + 0.5f) * sweep;
        // Adding 360 and taking the modulus twice keeps negative differences in 0..359. Example:
        // count 6, sweep 60, target 2 gives stop 120; with startAngle 300, (120-300)%360 is -180,
        // then 180, plus 720 gives 900. The final angle is 1200%360 = 120, so sector 2 spans
        // 240..300 and its middle, 270, is under the pointer.
        remaining = ((stop - startAngle) % 360 + 360) % 360 + 720;
        endAngle = startAngle;
        // The running frame chain notices isShouldEnd on its next tick and switches to the ease
        // from this time.
        endTime = SystemClock.uptimeMillis();
        isShouldEnd = true;
    }

    public boolean isStart() {
        return isStart;
    }

    public boolean isShouldEnd() {
        return isShouldEnd;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The wheel leaves a red rim of size/30 inside the full disk.
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2 - size / 30;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE94B35);
        canvas.drawCircle(cx, cy, size / 2, paint);
        if (count > 0) {
            float sweep = 360f / count;
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                float angle = startAngle + i * sweep;
                paint.setColor(COLORS[i % 2]);
                canvas.drawArc(rect, angle, sweep, true, paint);
                canvas.save();
                // Rotating by the sector's middle angle plus 90 turns that middle straight up, so
                // the text drawn above the centre sits inside the sector.
                canvas.rotate(angle + sweep / 2 + 90, cx, cy);
                paint.setColor(Color.WHITE);
                paint.setTextSize(size / 22);
                // Arrays shorter than count leave the remaining sectors without text.
                if (i < itemStrs.length && itemStrs[i] != null) {
                    canvas.drawText(itemStrs[i], cx, cy - r * 0.7f, paint);
                }
                if (i < itemStrsPrice.length && itemStrsPrice[i] != null) {
                    canvas.drawText(itemStrsPrice[i], cx, cy - r * 0.7f + size / 18, paint);
                }
                canvas.restore();
            }
        }
        paint.setColor(Color.WHITE);
        canvas.drawPath(pointer(cx, cy - r, size / 24), paint);
    }

    private static android.graphics.Path pointer(float x, float y, float w) {
        android.graphics.Path path = new android.graphics.Path();
        // A downward-pointing triangle: its base is w above the wheel's top edge and its tip w
        // below it.
        path.moveTo(x - w, y - w);
        path.lineTo(x + w, y - w);
        path.lineTo(x, y + w);
        path.close();
        return path;
    }
}
