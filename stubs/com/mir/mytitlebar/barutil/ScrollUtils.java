// Stand-in for the mytitlebar library: colour helpers.
package com.mir.mytitlebar.barutil;

public class ScrollUtils {

    /** baseColor with its alpha set to alpha (clamped to 0..1). */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        int a = (int) (Math.max(0f, Math.min(1f, alpha)) * 255);
        return (a << 24) | (baseColor & 0x00FFFFFF);
    }
}
