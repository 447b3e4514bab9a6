/*
 * Holds the app's custom permission name as a single string constant.
 */
package com.callerex.member;

public final class Manifest {
    public static final class permission {
        public static final String member = "getui.permission.GetuiService.com.hwc.member";
    }
}
