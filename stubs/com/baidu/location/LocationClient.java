// Stand-in for the Baidu location SDK (a device): delivers the fix of LocationSettings to its listeners on the main thread, after start() and every scanSpan ms (>= 1000) until stop(), and on requestLocation().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (option.scanSpan >= 1000)
                handler.postDelayed(this, option.scanSpan);
            BDLocation location = LocationSettings.fix();
            for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
                l.onReceiveLocation(location);
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (!started) {
            started = true;
            post();
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    /** 0 when a fix is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!started)
            return 1;
        post();
        return 0;
    }

    private void post() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }
}
