/*
 * Builds QR code bitmaps with ZXing and loads image files at a reduced sample size. createImage
 * turns the encoder's bit matrix into black and white ARGB pixels. The file loader decodes twice,
 * first for the bounds only and then for the pixels, and takes its sample rate from
 * ImageTools.calculateInSampleSize.
 */
package com.callerex.member.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 二维码生成与图片文件加载
 */
public class BitmapUtil {

    /**
     * 生成边长为size像素的二维码
     */
    public static Bitmap createImage(String content, int size) {
        try {
            // The loop below sizes the pixel array from the matrix's own width and height, not
            // from size.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Pixels are stored row by row, so point (x, y) sits at index y * w + x; for a
                    // 300-wide matrix, (5, 2) lands at 605.
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            // Encoding failure gives null, so callers must check the result before showing it.
            return null;
        }
    }

    /**
     * 按需要的宽高采样加载图片文件
     */
    public static Bitmap decodeSampledBitmapFromResource(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = ImageTools.calculateInSampleSize(options, reqWidth, reqHeight);
        // The flag has to be cleared here, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
