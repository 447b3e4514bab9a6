// Stand-in for xUtils 2 (com.lidroid.xutils), written from the app's calls.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from an http(s) URL or a local file path into ImageViews off the main thread.
 * All instances share one memory cache, so clearCache on one instance affects the others.
 */
public class BitmapUtils {
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "BitmapUtils");
        t.setDaemon(true);
        return t;
    });
    /** The uri each ImageView shows last, so a late load for a recycled view is dropped. */
    private static final Map<ImageView, String> PENDING = new WeakHashMap<ImageView, String>();

    private int loadingImage;
    private int loadFailedImage;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private BitmapSize maxSize;

    /**
     * The context is ignored and nothing is written to disk, so images are cached only in memory
     * and are fetched again after eviction or a restart; the real xUtils class uses the context to
     * set up a disk cache as well.
     */
    public BitmapUtils(Context context) {
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
        return this;
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
        return this;
    }

    public BitmapUtils configDefaultBitmapMaxSize(int width, int height) {
        maxSize = new BitmapSize(width, height);
        return this;
    }

    public void display(ImageView view, String uri) {
        display(view, uri, null);
    }

    public void display(final ImageView view, final String uri, BitmapDisplayConfig config) {
        BitmapSize size = config != null && config.getBitmapMaxSize() != null ? config.getBitmapMaxSize() : maxSize;
        if (size == null) {
            DisplayMetrics dm = view.getResources().getDisplayMetrics();
            size = new BitmapSize(dm.widthPixels, dm.heightPixels);
        }
        PENDING.put(view, uri);
        if (uri == null || uri.isEmpty()) {
            showResource(view, loadFailedImage);
            return;
        }
        final String key = uri + "\n" + size.getWidth() + "x" + size.getHeight();
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        showResource(view, loadingImage);
        final BitmapSize max = size;
        final Bitmap.Config decodeConfig = bitmapConfig;
        final int failed = loadFailedImage;
        POOL.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = decode(read(uri), max, decodeConfig);
            } catch (IOException e) {
                Log.w("BitmapUtils", uri + ": " + e);
            }
            if (bitmap != null) CACHE.put(key, bitmap);
            final Bitmap result = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!uri.equals(PENDING.get(view))) return;
                if (result != null) view.setImageBitmap(result);
                else showResource(view, failed);
            });
        });
    }

    /**
     * Only the shared memory cache is emptied in this stub, while the real class also clears its
     * disk cache.
     */
    public void clearCache() {
        CACHE.evictAll();
    }

    public void clearCache(String uri) {
        for (String key : CACHE.snapshot().keySet()) {
            if (key.startsWith(uri + "\n")) CACHE.remove(key);
        }
    }

    private static void showResource(ImageView view, int resId) {
        if (resId != 0) view.setImageResource(resId);
    }

    private static byte[] read(String uri) throws IOException {
        InputStream in;
        HttpURLConnection conn = null;
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            conn = (HttpURLConnection) new URL(uri).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() / 100 != 2) throw new IOException("HTTP " + conn.getResponseCode() + " for " + uri);
            in = conn.getInputStream();
        } else {
            in = new FileInputStream(uri.startsWith("file://") ? uri.substring(7) : uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
            if (conn != null) conn.disconnect();
        }
    }

    private static Bitmap decode(byte[] data, BitmapSize max, Bitmap.Config config) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        int sample = 1;
        while (max.getWidth() > 0 && max.getHeight() > 0
                && (opts.outWidth / sample > max.getWidth() || opts.outHeight / sample > max.getHeight())) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        opts.inPreferredConfig = config;
        return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
    }
}
