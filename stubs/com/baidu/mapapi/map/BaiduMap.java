// Stand-in for the Baidu map SDK (a map renderer): keeps the overlays, camera and "my location" data set on it; camera changes are reported to the status listener on the main thread.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    private static final float MAX_ZOOM = 21f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled, loaded;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private OnMapLoadedCallback loadedCallback;
    private OnMapStatusChangeListener statusListener;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void addOverlay(OverlayOptions options) {
        // Overlays are only kept in this list and never drawn, since MapView renders nothing,
        // unlike the real map.
        overlays.add(options);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        change(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // Unlike the real map, nothing animates here: the camera jumps at once and the three
        // status callbacks arrive back to back in one posted task instead of reporting
        // intermediate states.
        change(update);
    }

    private void change(MapStatusUpdate u) {
        status = new MapStatus(u.target != null ? u.target : status.target,
                Float.isNaN(u.zoom) ? status.zoom : Math.min(u.zoom, MAX_ZOOM));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onMapStatusChangeStart(status);
                    statusListener.onMapStatusChange(status);
                    statusListener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    /** In FOLLOWING and COMPASS mode the camera follows the location. */
    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        if (myLocationEnabled && myLocationConfiguration != null
                && myLocationConfiguration.mode != MyLocationConfiguration.LocationMode.NORMAL)
            change(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)));
    }

    /** The map counts as loaded once someone waits for it; the callback runs once, on the main thread. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded && loadedCallback != null) {
                    loaded = true;
                    loadedCallback.onMapLoaded();
                }
            }
        });
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }
}
