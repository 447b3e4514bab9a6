/*
 * Creates directory trees on external storage. makeDirs returns true only when it created the
 * directory in this call; an existing directory or storage that isn't mounted gives false.
 */
package com.callerex.member.util;

import android.os.Environment;

import java.io.File;

public class FileUtils {
	/**
	 * 摘要：创建文件夹
	 * @param filePath
	 * @return
	 */

	public static boolean makeDirs(String filePath) {
		System.out.println("filePath" + filePath);
		if (cheadSdcard()) {
			File destDir = new File(filePath);
			if (!destDir.exists()) {
				return destDir.mkdirs();
			}
		}
		return false;
	}

	/**
	 * 摘要：判断SD卡是否存在
	 * @return
	 */
	public static boolean cheadSdcard() {
		// Only MEDIA_MOUNTED counts, so storage mounted read-only returns false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

}
