/*
 * A vertical LinearLayout holds a header, initially zero height, above a view made by the subclass
 * that takes the remaining space; pulling works by resizing the header. onInterceptTouchEvent uses
 * the drag direction, the touch slop and the subclass readiness checks to decide whether to take
 * over the gesture. After that, onTouchEvent grows the header at half the finger distance and, on
 * release, starts a refresh or a load. The refreshing and loading flags block the same kind of
 * start until the matching complete call clears them, and the header hint follows the current
 * state.
 */
package com.callerex.member.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh frame: a header bar above the refreshable view it creates. Pulling down while the
 * view is at its top, past the header height, and letting go calls onPullDownToRefresh; with pull
 * load enabled, pulling up at its end calls onPullUpToRefresh. Both run until the matching
 * on...RefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Values for pulling, telling which pull, if any, the current gesture has been claimed for.
     */
    private static final int NONE = 0, DOWN = 1, UP = 2;
    private final T refreshableView;
    private final LinearLayout header;
    private final TextView headerHint;
    private final TextView headerTime;
    /**
     * 60dp in pixels: the header's height while refreshing, and the header height a pull must
     * reach to arm a refresh.
     */
    private final int headerHeight;
    private final int touchSlop;
    private OnRefreshListener<T> listener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean refreshing;
    private boolean loading;
    /**
     * One of NONE, DOWN or UP; reset on each ACTION_DOWN seen by the intercept and again after
     * release.
     */
    private int pulling;
    /**
     * Y of the latest ACTION_DOWN recorded by onInterceptTouchEvent; both touch handlers measure
     * the drag from it.
     */
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LinearLayout(context);
        header.setOrientation(VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        header.addView(headerHint);
        headerTime = new TextView(context);
        header.addView(headerTime);
        // The header is added first with height 0, so it sits above the refreshable view and stays
        // hidden until pulled.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Called from this constructor before the subclass's field initializers run, so
        // createRefreshableView must not rely on subclass fields that have initializers.
        refreshableView = createRefreshableView(context);
        // Height 0 with weight 1 makes the refreshable view fill whatever space the header leaves.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Besides collapsing the header, this sets the first hint text, since refreshing is still
        // false.
        setHeaderHeight(0);
    }

    protected abstract T createRefreshableView(Context context);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        headerTime.setText("最后更新: " + label);
    }

    protected boolean isLoading() {
        return loading;
    }

    /** Refreshes after delayMillis as if the user had pulled down. */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        // startRefreshing runs after delayMillis through this view's message queue; refreshing is
        // not checked here, so a call made during a refresh fires onPullDownToRefresh again.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delayMillis);
    }

    private void startRefreshing() {
        // The flag is set before setHeaderHeight, so that call leaves the refreshing hint written
        // next in place instead of writing a pull hint.
        refreshing = true;
        setHeaderHeight(headerHeight);
        headerHint.setText("正在刷新...");
        if (listener != null) {
            listener.onPullDownToRefresh(this);
        }
    }

    protected void startLoading() {
        // Blocks further pull-up loads, and the list subclass's scroll loads, until
        // onPullUpRefreshComplete clears it.
        loading = true;
        if (listener != null) {
            listener.onPullUpToRefresh(this);
        }
    }

    public void onPullDownRefreshComplete() {
        // Guarded so that a complete call with no refresh running does not collapse a header the
        // user is currently pulling.
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
    }

    public void onPullUpRefreshComplete() {
        loading = false;
    }

    private void setHeaderHeight(int height) {
        header.getLayoutParams().height = height;
        header.requestLayout();
        // While refreshing, the hint stays as startRefreshing set it; otherwise it shows one label
        // once height reaches headerHeight and another label below that.
        if (!refreshing) {
            headerHint.setText(height >= headerHeight ? "松开可以刷新" : "下拉可以刷新");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A pull-down wins when both pulls could apply. dy must go past touchSlop in
                // either direction, so small moves still reach the child view.
                if (pullRefreshEnabled && !refreshing && dy > touchSlop && isReadyForPullDown()) {
                    pulling = DOWN;
                } else if (pullLoadEnabled && !loading && dy < -touchSlop && isReadyForPullUp()) {
                    pulling = UP;
                }
                break;
        }
        // Returning true takes over the gesture: the child receives ACTION_CANCEL and later events
        // come to onTouchEvent.
        return pulling != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // dy is measured from the downY that onInterceptTouchEvent recorded.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pulling == DOWN) {
                    // The header grows at half the finger distance, never below 0. A 200 px pull
                    // gives a 100 px header, which arms a refresh only if headerHeight is at most
                    // 100.
                    setHeaderHeight((int) Math.max(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling == DOWN) {
                    // A release at the full header height starts a refresh; a shorter pull snaps
                    // the header back to 0.
                    if (header.getLayoutParams().height >= headerHeight) {
                        startRefreshing();
                    } else {
                        setHeaderHeight(0);
                    }
                } else if (pulling == UP && -dy / 2 >= headerHeight / 2) {
                    startLoading();
                }
                pulling = NONE;
                break;
        }
        // Always consumes the event, so the gesture stays with this frame once it arrives here.
        return true;
    }
}
