/*
 * doBlur copies the pixels into an int array and runs three passes; each pass blurs rows into a
 * scratch array and then blurs columns back. blur keeps a running sum per channel and slides it
 * one pixel per step, so the cost does not grow with the radius.
 */
package com.alvovik.zhangshangxian.utils;

import android.graphics.Bitmap;

/**
 * Box blur, run three times over rows and columns, which comes close to a gaussian blur.
 */
public class FastBlurUtil {

    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // The input bitmap itself is changed when reuse is allowed and it is mutable; otherwise a
        // mutable ARGB_8888 copy is blurred. A radius below 1 returns that bitmap unblurred.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
                : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            blur(pix, tmp, w, h, radius, 1, w);
            // The roles swap here: lines of length h, w between neighbours and 1 between columns.
            // The result is written back into pix, so the next pass reads it.
            blur(tmp, pix, h, w, radius, w, 1);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs along lines of length len; step is the distance between neighbours on a line and
     * lineStep the distance between lines.
     */
    private static void blur(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        // Each output pixel is the mean of a 2r+1 window, with edges repeated by clamp. With r =
        // 2, the first pixel averages the indices 0, 0, 0, 1 and 2.
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[base + clamp(i, len) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < len; x++) {
                // Integer division floors each channel. The window then slides forward by adding
                // pixel x+r+1 and dropping pixel x-r.
                out[base + x * step] = ((a / div) << 24) | ((red / div) << 16) | ((g / div) << 8) | (b / div);
                int pIn = in[base + clamp(x + r + 1, len) * step];
                int pOut = in[base + clamp(x - r, len) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        // Indices outside the line take the nearest edge pixel, which weights the border pixels
        // more heavily near the ends.
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
