package com.callerex.member.widget;

/**
 * 判断是否能够刷新或者加载更多
 */
public interface Pullable {
    /**
     * 判断是否可以刷新
     *
     * @return true可以刷新，false不被允许
     */
    boolean canPullDown();

    /**
     * 判断是否可以加载更多
     *
     * @return true可以加载更多，false不被允许
     */
    boolean canPullUp();

}
