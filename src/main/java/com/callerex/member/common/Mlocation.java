/*
 * Keeps the current location as a static MLocation that is restored lazily from preferences on
 * first access. It needs App.mContext, so it must not be read before App.onCreate.
 */
package com.callerex.member.common;

import com.callerex.member.application.App;
import com.callerex.member.bean.MLocation;
import com.callerex.member.util.PreferenceUtils;

/**
 * 当前选定的位置。首次读取时从偏好设置（Id、city、district、latitude、longitude）恢复；id为0表示尚未定位
 */
public class Mlocation {

    private static MLocation mLocation;

    public static MLocation getInstance() {
        // After a restore, only id, city, district, latitude and longitude are set; the other
        // fields stay null.
        if (mLocation == null) {
            MLocation l = new MLocation();
            l.setId(PreferenceUtils.getPrefInt(App.mContext, "Id", 0));
            l.setCity(PreferenceUtils.getPrefString(App.mContext, "city", null));
            l.setDistrict(PreferenceUtils.getPrefString(App.mContext, "district", null));
            l.setLatitude(PreferenceUtils.getPrefString(App.mContext, "latitude", null));
            l.setLongitude(PreferenceUtils.getPrefString(App.mContext, "longitude", null));
            mLocation = l;
        }
        return mLocation;
    }

    public static boolean isNull() {
        // Calling isNull also triggers the restore if nothing is loaded yet.
        return getInstance().getId() == 0;
    }

    /**
     * Changes only the copy in memory; preferences are not written. Passing null makes the next
     * getInstance reload from preferences.
     */
    public static void setMlocation(MLocation location) {
        mLocation = location;
    }
}
