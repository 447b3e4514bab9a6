/*
 * Shows one bitmap in an ImageView driven entirely by a single Matrix, which both gesture paths
 * edit in place. onSizeChanged resets the matrix to fit and centre the bitmap and records that
 * scale as fitScale. Pinch steps are then posted as clamped scales around the focus point, and
 * one-finger moves are posted as translations. Each touch event goes to the scale detector first
 * and then to the drag logic, which stands aside while a pinch is in progress.
 */
package com.callerex.member.widget.photodialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Picture area: the bitmap starts fitted and centred; two fingers zoom it (1x to 4x of the fitted
 * size), one finger drags it.
 */
public class ViewArea extends ImageView {
    private static final float MAX_ZOOM = 4;
    private final Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Scale of the fitted image, refreshed on every size change; the zoom clamp in onScale is
     * measured relative to it.
     */
    private float fitScale = 1;
    /**
     * Last pointer position; each one-finger move translates by the difference from it.
     */
    private float lastX, lastY;

    public ViewArea(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                // Clamps the step so that the resulting scale stays between fitScale and
                // fitScale*MAX_ZOOM. With fitScale 0.5, current scale 1.8 and a gesture factor of
                // 1.2, the upper bound is 2.0/1.8 ≈ 1.11, so the factor becomes 1.11 and the scale
                // lands on 2.0.
                float factor = Math.max(fitScale / current, Math.min(fitScale * MAX_ZOOM / current, detector.getScaleFactor()));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only MSCALE_X is read: every scale applied here is uniform (setRectToRect with CENTER,
        // and postScale with equal factors), so this one value stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Resizing discards any zoom or pan. The matrix is rebuilt so that the whole bitmap fits
        // inside w×h with its aspect ratio kept, centred on the free axis.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, w, h),
                Matrix.ScaleToFit.CENTER);
        fitScale = currentScale();
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging is skipped while two fingers are down or a pinch is running, but lastX
                // and lastY are still updated, so the next drag starts without a jump.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking continues from a finger that stays down so the
                // next drag does not jump; if index 0 left, index 1 is used, otherwise index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        // The event is always consumed, so this view keeps receiving the rest of the gesture.
        return true;
    }
}
