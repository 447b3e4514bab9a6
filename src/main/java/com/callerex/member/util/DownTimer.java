/*
 * Wraps Android's CountDownTimer so it can be set up through setters and restarted. Total time,
 * interval and listener must be set before start. Each start cancels the running timer and creates
 * a new one, so only the newest countdown reports. Each tick passes the milliseconds still
 * remaining.
 */
package com.callerex.member.util;

import android.os.CountDownTimer;

/**
 * 倒计时，基于CountDownTimer，回调在主线程
 */
public class DownTimer {

    private long totalTime;
    private long intervalTime;
    private TimeListener listener;
    private CountDownTimer timer;

    public interface TimeListener {
        void onInterval(long remainTime);

        void onFinish();
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setTimerLiener(TimeListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Without this, a restart would leave the old timer running and both would call the
        // listener.
        cancel();
        timer = new CountDownTimer(totalTime, intervalTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The listener must be set before start; a null listener throws on the first tick.
                listener.onInterval(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
        timer.start();
    }

    public void cancel() {
        // timer is null until the first start, so cancel is harmless before that.
        if (timer != null) {
            timer.cancel();
        }
    }
}
