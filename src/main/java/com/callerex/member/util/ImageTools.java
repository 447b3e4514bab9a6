/*
 * Bitmap helpers: decoding resources, optionally downsampled, scaling to a fixed size, and drawing
 * a red badge on a copy of an icon. The resource loader here and BitmapUtil's file loader share
 * calculateInSampleSize, which has package visibility so BitmapUtil can call it.
 */
package com.callerex.member.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 位图工具
 */
public class ImageTools {

    public static Bitmap decodeResource(Resources res, int resId) {
        return BitmapFactory.decodeResource(res, resId);
    }

    /**
     * 按需要的宽高采样加载资源图片，节省内存
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: fills outWidth and outHeight without allocating the bitmap.
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Cleared so the second decode returns real pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * 采样率：2的幂，采样后宽高都不小于需要的宽高
     */
    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Doubles the rate while both halved sides still reach the request. Example: a 2000x1500
        // image with a 400x300 request goes 1 to 2 (1000x750), 2 to 4 (500x375), then stops
        // because 2000/8 = 250 is below 400, so it decodes at 500x375.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static Bitmap createBitmapBySize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 在图标右上角画红色角标
     *
     * @param scale 角标半径占图标短边一半的比例
     * @param type  1 圆内写text（未读数），2 只画红点
     */
    public static Bitmap picText(Bitmap src, String text, double scale, int type) {
        int w = src.getWidth();
        int h = src.getHeight();
        // Draws onto a new bitmap, so src itself is left unchanged.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // min(w, h) / 4 is integer division done before scale. Example: a 100x80 icon with scale 1
        // gives r = 20; a 90-pixel short side gives 22 before scaling.
        float r = (float) (Math.min(w, h) / 4 * scale);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        // Centre at (w - r, r) puts the circle against the top and right edges.
        canvas.drawCircle(w - r, r, r, paint);
        if (type == 1) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(r * 1.4f);
            paint.setTextAlign(Paint.Align.CENTER);
            // ascent is negative, so subtracting half of (descent + ascent) moves the baseline
            // down and centres the text vertically on the circle.
            canvas.drawText(text, w - r, r - (paint.descent() + paint.ascent()) / 2, paint);
        }
        return bitmap;
    }
}
