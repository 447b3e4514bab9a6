/*
 * Caches string values as files in the app cache directory, one file per key. Each file holds the
 * expiry time in milliseconds, a newline, then the value. getAsString returns the value until it
 * expires, then deletes the file and returns null. clear empties the directory.
 */
package com.callerex.member.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 文件缓存：每个key一个文件，内容为"到期时间(毫秒)\n值"，过期后读取返回null并删除
 */
public class ACache {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        // mkdirs runs on every get; when the directory already exists it does nothing.
        File dir = new File(context.getCacheDir(), "ACache");
        dir.mkdirs();
        return new ACache(dir);
    }

    /**
     * @param saveTime 保存时间，单位秒
     */
    public void put(String key, String value, int saveTime) {
        // The file name is the key's hashCode in decimal. Example: "a" is stored in a file named
        // "97".
        File file = new File(dir, String.valueOf(key.hashCode()));
        // Multiplying by 1000L keeps the product a long; as an int it would overflow above 2147483
        // seconds. Example: saveTime 1440 gives a deadline 1,440,000 ms after now.
        long deadline = System.currentTimeMillis() + saveTime * 1000L;
        FileOutputStream out = null;
        try {
            // Overwrites any earlier entry for the same key.
            out = new FileOutputStream(file);
            out.write((deadline + "\n" + value).getBytes(UTF8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    public String getAsString(String key) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int n = 0;
            // read may return fewer bytes than asked for, so it loops until the whole file is read
            // or the stream ends.
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            String content = new String(data, 0, n, UTF8);
            int i = content.indexOf('\n');
            // The text before the first newline is the deadline; an expired entry is treated as
            // missing.
            if (System.currentTimeMillis() > Long.parseLong(content.substring(0, i))) {
                close(in);
                in = null;
                file.delete();
                return null;
            }
            // Everything after the first newline is the value, so a value may itself contain
            // newlines.
            return content.substring(i + 1);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * Close errors are only logged, so a failed close never hides the result of put or
     * getAsString.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
