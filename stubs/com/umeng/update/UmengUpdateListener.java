// Stand-in for the Umeng update SDK: receiver of version-check results.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse info);
}
