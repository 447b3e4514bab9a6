/*
 * Keeps a list of coins and, in onDraw, moves them by the real time since the previous frame. It
 * then requests another frame while the list is not empty, so the animation runs only while coins
 * exist and the view keeps being drawn. addFlakes starts it; coins are never removed, only sent
 * back above the top. Detaching resets the clock, so the first frame after reattaching moves
 * nothing.
 */
package com.callerex.member.widget.gold;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Falling gold coins: each coin drops at its own speed, spinning, and starts again above the top
 * once it has left the bottom. The coins move while the view is drawn.
 */
public class FlakeView extends View {
    private final List<Flake> flakes = new ArrayList<>();
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float coinSize;
    /**
     * Uptime of the previous frame. 0 means no frame yet, which makes the next step zero seconds
     * long.
     */
    private long lastTime;

    private static class Flake {
        float x, y, speed, rotation, rotationSpeed;
    }

    public FlakeView(Context context) {
        super(context);
        coinSize = 30 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(coinSize / 2);
        paint.setFakeBoldText(true);
    }

    /** Adds count coins just above the top at random places. */
    public void addFlakes(int count) {
        for (int i = 0; i < count; i++) {
            Flake flake = new Flake();
            // Before layout, getWidth() is 0, so the screen width bounds the range instead.
            flake.x = random.nextFloat() * Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels);
            // Places each coin between one and five coin sizes above the top, so the coins enter
            // staggered.
            flake.y = -coinSize - random.nextFloat() * coinSize * 4;
            // Speed is 4 to 10 coin sizes per second; with 60 px coins that is 240 to 600 px/s.
            flake.speed = coinSize * (4 + random.nextFloat() * 6);
            flake.rotation = random.nextFloat() * 180;
            // Spin is between -90 and +90 degrees per second, so coins turn either way.
            flake.rotationSpeed = random.nextFloat() * 180 - 90;
            flakes.add(flake);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        // Movement scales with elapsed time, not frame count. For example, 16 ms at 300 px/s moves
        // a coin 4.8 px at any frame rate.
        float secs = lastTime == 0 ? 0 : (now - lastTime) / 1000f;
        lastTime = now;
        float r = coinSize / 2;
        for (Flake flake : flakes) {
            flake.y += flake.speed * secs;
            flake.rotation += flake.rotationSpeed * secs;
            // Once a coin is a full coin size below the bottom, it restarts one coin size above
            // the top at a new x.
            if (flake.y > getHeight() + coinSize) {
                flake.y = -coinSize;
                flake.x = random.nextFloat() * getWidth();
            }
            canvas.save();
            canvas.translate(flake.x, flake.y);
            canvas.rotate(flake.rotation);
            paint.setColor(0xFFE6A100);
            canvas.drawCircle(0, 0, r, paint);
            paint.setColor(0xFFFFD54F);
            canvas.drawCircle(0, 0, r * 0.8f, paint);
            paint.setColor(0xFFE6A100);
            // Shifting the baseline by half of ascent plus descent centres the glyph on the coin.
            // For example, ascent -22 and descent 6 give an offset of 8.
            canvas.drawText("¥", 0, -(paint.ascent() + paint.descent()) / 2, paint);
            canvas.restore();
        }
        if (!flakes.isEmpty()) {
            // Schedules the next frame for the next display refresh.
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        lastTime = 0;
    }
}
