/*
 * Keeps two records of the scratching. The finger path is erased from a grey layer drawn over the
 * text, and a 10×10 grid of touched cells decides when enough is uncovered. Each down and move
 * extends the path and marks cells. Once half the cells are marked, the view sets revealed, sends
 * message 0 to the handler, ignores further touches, and onDraw drops the coat. againLotter clears
 * the path, grid and count for another round.
 */
package com.callerex.member.widget.gua;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scratch card: the text lies under a grey coat that the finger rubs off. Once about half of the
 * card is scratched the coat goes away and one message is sent to the handler set with setHd.
 * againLotter() puts a fresh coat on.
 */
public class GuagualeView extends View {
    /**
     * Cells per side, so 100 cells in all.
     */
    private static final int GRID = 10;
    private static final float REVEAL_PART = 0.5f;
    private String text = "";
    private Handler hd;
    private final Path path = new Path();
    /**
     * Row-major, indexed by row * GRID + col. Each cell is counted once, so scratchedCount always
     * equals the number of true entries.
     */
    private final boolean[] scratched = new boolean[GRID * GRID];
    private int scratchedCount;
    private boolean revealed;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint coatPaint = new Paint();
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GuagualeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(0xFFE94B35);
        textPaint.setTextSize(22 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        coatPaint.setColor(0xFFC0C0C0);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeWidth(30 * density);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // CLEAR mode makes the stroke remove pixels instead of painting them.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setHd(Handler hd) {
        this.hd = hd;
    }

    public void againLotter() {
        path.reset();
        java.util.Arrays.fill(scratched, false);
        scratchedCount = 0;
        revealed = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (revealed) {
            // Returning false after the reveal lets touches reach other views.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            // Up, cancel and other actions are consumed without marking cells.
            default:
                return true;
        }
        mark(x, y);
        // 0.5 × 100 means 50 cells reveal the card. The message goes out once, because revealed
        // then blocks touches until againLotter.
        if (scratchedCount >= REVEAL_PART * scratched.length) {
            revealed = true;
            if (hd != null) {
                hd.sendEmptyMessage(0);
            }
        }
        invalidate();
        return true;
    }

    /** Counts the grid cells the finger's stroke covers around (x, y). */
    private void mark(float x, float y) {
        float half = erasePaint.getStrokeWidth() / 2;
        // Cell size follows the current view size; a 300×200 px view gives 30×20 px cells.
        float cellW = getWidth() / (float) GRID, cellH = getHeight() / (float) GRID;
        // Marks the square around the point that the stroke width covers, and the bounds check
        // drops cells outside the grid. For example, with a 60 px stroke, 30×20 cells and a touch
        // at (45, 50), columns 0 to 2 and rows 1 to 4 are marked, 12 cells in all.
        for (int col = (int) ((x - half) / cellW); col <= (int) ((x + half) / cellW); col++) {
            for (int row = (int) ((y - half) / cellH); row <= (int) ((y + half) / cellH); row++) {
                if (col >= 0 && col < GRID && row >= 0 && row < GRID && !scratched[row * GRID + col]) {
                    scratched[row * GRID + col] = true;
                    scratchedCount++;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline by half of ascent plus descent so the text is centred vertically in
        // the view.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
        if (!revealed) {
            // The coat and erase path go into an offscreen layer, so CLEAR removes only the coat
            // and the text drawn underneath shows through.
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawRect(0, 0, getWidth(), getHeight(), coatPaint);
            canvas.drawPath(path, erasePaint);
            canvas.restoreToCount(layer);
        }
    }
}
