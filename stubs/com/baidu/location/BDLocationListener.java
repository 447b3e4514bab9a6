// Stand-in for the Baidu location SDK (a device): receiver of fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
