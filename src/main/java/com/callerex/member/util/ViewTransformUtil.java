/*
 * Scales design-size pixel values to the current screen using the static ratios in ScreenUtil, and
 * applies them to layout params and to bitmaps decoded from resources. Every entry point calls
 * ScreenUtil.getInfo first if ScreenUtil.screenWidth is still zero, so the ratios are filled
 * lazily on first use. Widths are multiplied by screenWidthPercentage and heights by
 * screenHeightPercentage. When width and height are equal, the width ratio is used for both so
 * squares stay square. The bitmap methods build on layoutWidth and layoutHeigt, and
 * layoutImageView joins the layout and bitmap paths for one ImageView.
 */
package com.callerex.member.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Gallery;
import android.widget.ImageView;

public class ViewTransformUtil {
    /**
     * Description:获取按屏幕比例转换后的宽度
     */
    public static int layoutWidth(Context context, int width) {
        // A screenWidth of zero counts as not yet measured, so the first call on any path triggers
        // getInfo before any ratio is read.
        if (ScreenUtil.screenWidth == 0) {
            ScreenUtil.getInfo(context);
        }
        // The result is rounded up, so any positive product keeps at least one pixel; with a ratio
        // of 0.75, a width of 101 gives ceil(75.75) = 76.
        width = (int) Math.ceil(ScreenUtil.screenWidthPercentage * width);
        // Zero and negative results, such as from an input of 0 or a negative size flag, are
        // clamped to 1, so the return value is always at least 1.
        if (width <= 0) {
            width = 1;
        }
        return width;
    }

    /**
     * Works the same as layoutWidth but scales by screenHeightPercentage; the lazy-init check
     * still tests screenWidth.
     */
    public static int layoutHeigt(Context context, int height) {
        if (ScreenUtil.screenWidth == 0) {
            ScreenUtil.getInfo(context);
        }
        // With a ratio of 1.5, a height of 120 gives 180; the same clamp to at least 1 follows.
        height = (int) Math.ceil(ScreenUtil.screenHeightPercentage * height);
        if (height <= 0) {
            height = 1;
        }
        return height;
    }

    /**
     * Description:设置LayoutParams
     */
    public static void layoutParams(View view, ViewGroup.LayoutParams layoutParams, int width, int height) {
        if (ScreenUtil.screenWidth == 0) {
            ScreenUtil.getInfo(view.getContext());
        }
        // Equal explicit sizes are treated as a square, and both sides use the width ratio; 100 by
        // 100 with a width ratio of 0.75 and a height ratio of 0.8 becomes 75 by 75, not 75 by 80.
        if (width == height && width != ViewGroup.LayoutParams.WRAP_CONTENT && width != ViewGroup.LayoutParams.MATCH_PARENT) {
            width = height = (int) Math.ceil(ScreenUtil.screenWidthPercentage * width);
            layoutParams.width = width;
            layoutParams.height = height;
        } else {
            // WRAP_CONTENT and MATCH_PARENT are negative flags rather than pixel sizes, so they
            // pass through unscaled; other values are scaled per axis, and unlike in layoutWidth a
            // size of 0 stays 0.
            if (width == ViewGroup.LayoutParams.WRAP_CONTENT || width == ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.width = width;
            } else {
                layoutParams.width = (int) Math.ceil(ScreenUtil.screenWidthPercentage * width);
            }
            if (height == ViewGroup.LayoutParams.WRAP_CONTENT || height == ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.height = height;
            } else {
                layoutParams.height = (int) Math.ceil(ScreenUtil.screenHeightPercentage * height);
            }
        }
        // The params object is changed in place and then set again, so the view requests a new
        // layout with the scaled sizes.
        view.setLayoutParams(layoutParams);
    }

    /**
     * Description:设置LayoutParams
     */
    public static void layoutParams(View view, AbsListView.LayoutParams layoutParams, int width, int height) {
        if (ScreenUtil.screenWidth == 0) {
            ScreenUtil.getInfo(view.getContext());
        }
        // Same rules as the ViewGroup.LayoutParams overload; Java picks this one only when the
        // caller's static type is AbsListView.LayoutParams.
        if (width == height && width != ViewGroup.LayoutParams.WRAP_CONTENT && width != ViewGroup.LayoutParams.MATCH_PARENT) {
            width = height = (int) Math.ceil(ScreenUtil.screenWidthPercentage * width);
            layoutParams.width = width;
            layoutParams.height = height;
        } else {
            if (width == ViewGroup.LayoutParams.WRAP_CONTENT || width == ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.width = width;
            } else {
                layoutParams.width = (int) Math.ceil(ScreenUtil.screenWidthPercentage * width);
            }
            if (height == ViewGroup.LayoutParams.WRAP_CONTENT || height == ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.height = height;
            } else {
                layoutParams.height = (int) Math.ceil(ScreenUtil.screenHeightPercentage * height);
            }
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Description:设置LayoutParams
     */
    public static void layoutParams(View view, Gallery.LayoutParams layoutParams, int width, int height) {
        if (ScreenUtil.screenWidth == 0) {
            ScreenUtil.getInfo(view.getContext());
        }

        // Same rules again, chosen when the static type is Gallery.LayoutParams.
        if (width == height && width != ViewGroup.LayoutParams.WRAP_CONTENT && width != ViewGroup.LayoutParams.MATCH_PARENT) {
            width = height = (int) Math.ceil(ScreenUtil.screenWidthPercentage * width);
            layoutParams.width = width;
            layoutParams.height = height;
        } else {
            if (width == ViewGroup.LayoutParams.WRAP_CONTENT || width == ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.width = width;
            } else {
                layoutParams.width = (int) Math.ceil(ScreenUtil.screenWidthPercentage * width);
            }
            if (height == ViewGroup.LayoutParams.WRAP_CONTENT || height == ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.height = height;
            } else {
                layoutParams.height = (int) Math.ceil(ScreenUtil.screenHeightPercentage * height);
            }
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Sizes the ImageView with the same square or per-axis rules as layoutParams. It then sets and
     * returns a bitmap whose size comes from the resource's own pixel size, not from the layout
     * size computed here.
     */
    public static Bitmap layoutImageView(ImageView iv, ViewGroup.LayoutParams layoutParams, int resId, boolean isFrugalMemory, int width, int height) {
        // 宽高方向一致，按宽方向计算宽高
        if (width == height && width != ViewGroup.LayoutParams.WRAP_CONTENT && width != ViewGroup.LayoutParams.MATCH_PARENT) {
            // In this method getInfo runs here only in the square branch; the other branch reaches
            // it inside layoutParams.
            if (ScreenUtil.screenWidth == 0) {
                ScreenUtil.getInfo(iv.getContext());
            }
            int length = (int) Math.ceil(ScreenUtil.screenWidthPercentage * width);
            layoutParams.width = length;
            layoutParams.height = length;
            iv.setLayoutParams(layoutParams);
        } else {
            layoutParams(iv, layoutParams, width, height);
        }
        // 如果是图片原始大小，按图片原来的分辨率显示
        if (width == -1 || width == ScreenUtil.originalImageWidth) {
            width = ScreenUtil.screenWidth;
        } else {
            width = iv.getLayoutParams().width;
        }
        if (height == -1 || height == ScreenUtil.originalImageHeight) {
            height = ScreenUtil.screenHeight;
        } else {
            height = iv.getLayoutParams().height;
        }
        // 获取根据信息转换后的位图
        Bitmap bitmap = getTransformBitmap(iv.getContext(), resId, isFrugalMemory);
        // 设置转换后的位图
        iv.setImageBitmap(bitmap);
        return bitmap;
    }

    /**
     * Description:获取根据屏幕转换后的Bitmap
     */
    public static Bitmap getTransformBitmap(Context context, int resId, boolean isFrugalMemory) {
        if (ScreenUtil.screenWidth == 0) {
            ScreenUtil.getInfo(context);
        }

        // 根据资源ID加载图片
        Bitmap bitmap = ImageTools.decodeResource(context.getResources(), resId);
        int mWidth;
        int mHeight;
        // A square source keeps its shape by scaling both sides with the width ratio; otherwise
        // each side goes through layoutWidth or layoutHeigt, which also clamp each side to at
        // least 1 pixel.
        if (bitmap.getWidth() == bitmap.getHeight()) {
            mWidth = mHeight = (int) Math.ceil(ScreenUtil.screenWidthPercentage * bitmap.getWidth());
        } else {
            mWidth = layoutWidth(context, bitmap.getWidth());
            mHeight = layoutHeigt(context, bitmap.getHeight());
        }

        Bitmap useBitmap = null;
        // In frugal mode the resource is decoded a second time by
        // ImageTools.decodeSampledBitmapFromResource at the target size, instead of scaling the
        // full-size bitmap already in memory. Otherwise createScaledBitmap makes a filtered copy
        // at exactly mWidth by mHeight.
        if (isFrugalMemory) {
            useBitmap = ImageTools.decodeSampledBitmapFromResource(context.getResources(), resId, mWidth, mHeight);
        } else {
            useBitmap = Bitmap.createScaledBitmap(bitmap, mWidth, mHeight, true);
        }

        // The decoded original is recycled only when its size differs from the target, so a bitmap
        // already at target size is never recycled here.
        if (mWidth != bitmap.getWidth() || mHeight != bitmap.getHeight()) {
            bitmap.recycle();
        }
        return useBitmap;
    }

    /**
     * Description:获取根据屏幕转换后的Drawable
     */
    public static Drawable getTransformDrawable(Context context, int resId, boolean isFrugalMemory) {
        // Passing the Resources lets BitmapDrawable take the display density for the scaled
        // bitmap.
        Bitmap bitmap = getTransformBitmap(context, resId, isFrugalMemory);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
