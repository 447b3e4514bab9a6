/*
 * Static logging wrapper that writes every message under one fixed tag, with the caller's tag
 * prefixed as tag--msg. Each method logs only when LEVEL is at or below that method's level.
 */
package com.taltavel.log;

import android.util.Log;

public class UtilLog {
	private static final String TAG = "MIR";

	/**
	 * With LEVEL at 1 all five methods log. At 4 only w and e would log, and at 6 nothing would.
	 */
	private static final int LEVEL = 1;

	private static final int VERBOSE = 1;
	private static final int DEBUG = 2;
	private static final int INFO = 3;
	private static final int WARN = 4;
	private static final int ERROR = 5;
	private static final int NOTHING = 6;

	private UtilLog() {

	}

	public static void v(String tag, String msg) {if (LEVEL <= VERBOSE) Log.v(TAG, tag+"--"+msg);}
	public static void d(String tag, String msg) {if (LEVEL <= DEBUG) Log.d(TAG, tag+"--"+msg);}
	public static void i(String tag, String msg) {if (LEVEL <= INFO) Log.i(TAG, tag+"--"+msg);}
	public static void w(String tag, String msg) {if (LEVEL <= WARN) Log.w(TAG, tag+"--"+msg);};
	public static void e(String tag, String msg) {if (LEVEL <= ERROR) Log.e(TAG, tag+"--"+msg);};
}
