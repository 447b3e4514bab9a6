/*
 * Wraps its content child with a header TextView above it and a footer TextView below it, both
 * barHeight tall and added in onFinishInflate. dispatchTouchEvent follows vertical drags at half
 * the finger distance: when the content can be pulled, it grows pullDownY or pullUpY, switches
 * state by whether the bar is fully shown, sends the child one cancel, and onLayout shifts
 * everything by pullDownY minus pullUpY. On release, the state decides whether onRefresh or
 * onLoadMore runs. The back runnable eases the bars toward their resting heights every 16 ms, and
 * after a finish call it collapses them and returns to INIT.
 */
package com.callerex.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container around its one Pullable child (PullableListView / PullableGridView),
 * which is the only child in the layout; the header and footer bars are built here. Pulling down at
 * the child's top past the header and letting go calls onRefresh, pulling up at its end calls
 * onLoadMore. The bar stays until refreshFinish / loadmoreFinish (0 = succeeded, else failed), which
 * shows the result for a moment and slides it away.
 */
public class PullToRefreshLayout extends RelativeLayout {
    /**
     * Only INIT, RELEASE_TO_REFRESH and RELEASE_TO_LOAD accept drags; moves in the other states go
     * to the child.
     */
    private static final int INIT = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2, RELEASE_TO_LOAD = 3,
            LOADING = 4, DONE = 5;
    private static final int SUCCEED = 0;
    private static final int RESULT_SHOW_TIME = 800;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener listener;
    private int state;
    /** Shown heights of the header (pulled down) and of the footer (pulled up). */
    private float pullDownY, pullUpY;
    /**
     * Y of the previous event; each move is measured from it.
     */
    private float lastY;
    /**
     * Set once the child has been sent a cancel during this gesture; it also marks the gesture as
     * a pull, so its release is consumed here.
     */
    private boolean childCancelled;
    /**
     * 60 dp in pixels: the height of both bars and the pull distance that arms a release.
     */
    private final int barHeight;
    private final TextView headText;
    private final TextView loadText;
    /**
     * The inflated child; dispatchTouchEvent casts it to Pullable.
     */
    private View content;

    /** Slides the bars to where the state keeps them, then ends a shown result. */
    private final Runnable back = new Runnable() {
        @Override
        public void run() {
            // Resting heights: the header stays fully shown while REFRESHING and the footer while
            // LOADING; otherwise both go to 0.
            pullDownY = approach(pullDownY, state == REFRESHING ? barHeight : 0);
            pullUpY = approach(pullUpY, state == LOADING ? barHeight : 0);
            requestLayout();
            // The slide repeats every 16 ms until both bars reach rest; a shown result then ends
            // by returning to INIT.
            if (pullDownY != (state == REFRESHING ? barHeight : 0) || pullUpY != (state == LOADING ? barHeight : 0)) {
                postDelayed(this, 16);
            } else if (state == DONE) {
                setState(INIT);
            }
        }
    };

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (60 * getResources().getDisplayMetrics().density);
        headText = bar(context);
        loadText = bar(context);
    }

    private static TextView bar(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF666666);
        return tv;
    }

    private static float approach(float value, float target) {
        // Each step covers a third of the gap and snaps to the target once the step is under a
        // pixel. Example: 180 toward 0 goes 120, 80, 53.3 and so on, down to 0.
        float step = (value - target) / 3;
        return Math.abs(step) < 1 ? target : value - step;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the bars are added, so content is the inflated child and the bars become
        // children 1 and 2.
        content = getChildAt(0);
        addView(headText, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        addView(loadText, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        setState(INIT);
    }

    private void setState(int state) {
        this.state = state;
        // DONE has no case, so the result text set by refreshFinish or loadmoreFinish stays while
        // it is shown.
        switch (state) {
            case INIT:
                headText.setText("下拉刷新");
                loadText.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                headText.setText("释放立即刷新");
                break;
            case REFRESHING:
                headText.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                loadText.setText("释放立即加载");
                break;
            case LOADING:
                loadText.setText("正在加载...");
                break;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Shows the header refreshing and calls onRefresh, as if the user had pulled. */
    public void autoRefresh() {
        // Stops any slide in progress so it cannot collapse the header that is being shown.
        removeCallbacks(back);
        setState(REFRESHING);
        pullDownY = barHeight;
        requestLayout();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void refreshFinish(int result) {
        headText.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    public void loadmoreFinish(int result) {
        loadText.setText(result == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    private void finish() {
        // DONE blocks new drags while the result is shown; RESULT_SHOW_TIME later, back collapses
        // the bars and resets to INIT.
        setState(DONE);
        removeCallbacks(back);
        postDelayed(back, RESULT_SHOW_TIME);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                childCancelled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The bar moves half as far as the finger: a 100 px drag shows 50 px.
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                if (state != INIT && state != RELEASE_TO_REFRESH && state != RELEASE_TO_LOAD) {
                    break;
                }
                Pullable pullable = (Pullable) content;
                // Once the header is out, moves in either direction keep adjusting it. A new
                // header pull starts only when no footer is shown, the finger moves down and the
                // content is at its top. The height never goes below 0.
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && pullable.canPullDown())) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    // Example: with barHeight 180, pullDownY 200 arms RELEASE_TO_REFRESH, and
                    // dragging back to 150 returns to INIT.
                    setState(pullDownY >= barHeight ? RELEASE_TO_REFRESH : INIT);
                } else if (pullUpY > 0 || (dy < 0 && pullable.canPullUp())) {
                    // dy is negative when the finger moves up, so subtracting it grows the footer.
                    pullUpY = Math.max(0, pullUpY - dy);
                    setState(pullUpY >= barHeight ? RELEASE_TO_LOAD : INIT);
                } else {
                    break;
                }
                // Stops a running slide so it does not fight the finger.
                removeCallbacks(back);
                requestLayout();
                if (!childCancelled) {
                    // The child stops its own scroll or click while the bar is pulled.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    childCancelled = true;
                }
                // The move is consumed, so the child does not scroll with it.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release below the threshold leaves INIT, calls no listener and lets back slide
                // the bar away.
                if (state == RELEASE_TO_REFRESH) {
                    setState(REFRESHING);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    setState(LOADING);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                }
                // Only pulled gestures are consumed here and start the slide to rest; plain taps
                // reach the child.
                if (childCancelled) {
                    post(back);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // Positive when the header is shown and negative when the footer is shown, which pushes
        // the content up by pullUpY.
        int top = (int) (pullDownY - pullUpY);
        int bottom = top + content.getMeasuredHeight();
        // The header sits just above the content and the footer just below it, outside the view
        // while not pulled.
        headText.layout(0, top - barHeight, width, top);
        content.layout(0, top, width, bottom);
        loadText.layout(0, bottom, width, bottom + barHeight);
    }
}
