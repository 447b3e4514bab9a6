// Stand-in for the mytitlebar library: receiver of an ObservableScrollView's scroll events.
package com.mir.mytitlebar.barutil;

public interface ObservableScrollViewCallbacks {
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
