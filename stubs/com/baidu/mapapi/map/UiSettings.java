// Stand-in for the Baidu map SDK (a map renderer): which gestures the map accepts.
package com.baidu.mapapi.map;

public class UiSettings {
    boolean zoomGestures = true, rotateGestures = true, overlookingGestures = true;

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGestures = enabled;
    }
}
