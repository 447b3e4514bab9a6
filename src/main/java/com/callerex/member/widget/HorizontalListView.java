/*
 * Lays out the adapter's item views in one row, left to right, and moves the row with scrollTo
 * rather than by moving the children. A new adapter or a data change sets dataChanged and requests
 * layout. onMeasure then rebuilds the children through fillChildren and measures them, and
 * onLayout places them side by side and derives maxScrollX from their total width. Every touch
 * event also goes to the gesture detector: drags scroll directly within 0..maxScrollX, flings
 * start the Scroller that computeScroll advances frame by frame, and taps are matched against the
 * child under the finger.
 */
package com.callerex.member.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * Horizontally scrolling list: the adapter's items side by side, dragged and flung sideways; a tap
 * on an item goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * True until fillChildren has rebuilt the children for the current adapter; set by the
     * observer and by setAdapter.
     */
    private boolean dataChanged;
    /**
     * Largest allowed scrollX, set in onLayout; 0 when all items fit inside the view.
     */
    private int maxScrollX;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Both a change and an invalidation lead to a full rebuild at the next measure pass.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch-down stops any running fling, so the row halts under the finger.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises scrollX. Example:
                // scrollX 100, maxScrollX 300, distanceX 250 gives 350, which is clamped to 300.
                scrollTo(Math.max(0, Math.min(maxScrollX, getScrollX() + (int) distanceX)), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // velocityX is negated because a leftward fling (negative velocity) must raise
                // scrollX; minX 0 and maxX maxScrollX bound the fling, and the invalidate starts
                // computeScroll.
                scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Turns the tap into content coordinates, because children keep their unscrolled
                // positions. Example: a tap at x 50 with scrollX 200 tests x 250.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // Child index equals adapter position, because fillChildren adds one child
                        // per position in order.
                        performItemClick(child, i, adapter.getItemId(i));
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaches the observer from the old adapter, so its changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Forces a rebuild on the next measure and returns to the start of the row.
        dataChanged = true;
        scrollTo(0, 0);
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** Rebuilds the item views after an adapter change. */
    private void fillChildren() {
        if (!dataChanged) {
            return;
        }
        dataChanged = false;
        // The in-layout variants add and remove views without requesting another layout while
        // measuring. Every item is rebuilt with a null convertView, so no views are recycled.
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, null, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                // Items without layout params get their own width and the full height.
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, lp, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        fillChildren();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Children get the exact inner height when this view's height is exact; otherwise they
        // pick their own height.
        int childHeightSpec = heightMode == MeasureSpec.EXACTLY
                ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getLayoutParams().width;
            // A fixed width is used exactly. WRAP_CONTENT and MATCH_PARENT are negative constants,
            // so both are measured unbounded, which makes MATCH_PARENT act like wrap.
            child.measure(w >= 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Width is always the spec size. Height is either the exact size or the tallest child plus
        // padding, resolved against the spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightMode == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are top-aligned at the top padding, with no spacing between them.
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Example: no padding, children 900 px wide in total, view 600 px wide gives maxScrollX
        // 300; with a total of 400 px it gives 0.
        maxScrollX = Math.max(0, x + getPaddingRight() - (right - left));
        // When the row has shrunk, this pulls the scroll back inside the new range.
        if (getScrollX() > maxScrollX) {
            scrollTo(maxScrollX, 0);
        }
    }

    @Override
    public void computeScroll() {
        // While the fling runs, each frame moves the scroll and asks for the next frame; once it
        // ends, the chain stops.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see the event first and keep their pressed and click handling. onDown always
        // returns true, so this view keeps receiving the rest of the gesture.
        boolean handled = super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev) || handled;
    }
}
