/*
 * Builds Universal Image Loader display options for each kind of picture from one shared base.
 * Every option set therefore caches in memory and on disk, honours EXIF orientation, and shows one
 * placeholder while loading, for an empty URI and on failure. The public methods differ only in
 * the placeholder, the bitmap config and the displayer they add on top of base. toRoundCorner is a
 * separate helper that masks a bitmap with a rounded rectangle.
 */
package com.alvovik.zhangshangxian.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.alvovik.zhangshangxian.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Display options for the image loader, one per kind of picture, cached in memory and on disk.
 */
public class ImageUtil {

    /**
     * RGB_565 takes two bytes per pixel and has no alpha. Callers that need full colour call
     * bitmapConfig again with ARGB_8888, and the later call on the builder replaces this one.
     */
    private static DisplayImageOptions.Builder base(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    public static DisplayImageOptions listOption(int placeholder) {
        // Each loaded image fades in over 200 ms.
        return base(placeholder).displayer(new FadeInBitmapDisplayer(200)).build();
    }

    public static DisplayImageOptions pageOption(int placeholder) {
        return base(placeholder).build();
    }

    public static DisplayImageOptions bianminOption(int placeholder) {
        return base(placeholder).build();
    }

    public static DisplayImageOptions imagesDeatailsOption(int placeholder) {
        return base(placeholder).bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    public static DisplayImageOptions userImageOption() {
        // The 360 px corner radius covers half the side of a square image up to 720 px wide, so
        // such an avatar draws as a circle.
        return base(R.drawable.icon_user_defaultavatar).displayer(new RoundedBitmapDisplayer(360)).build();
    }

    public static DisplayImageOptions zanImageOption() {
        return base(R.drawable.icon_user_defaultavatar).displayer(new RoundedBitmapDisplayer(360)).build();
    }

    public static DisplayImageOptions bannerOption() {
        return base(R.drawable.pic_three).bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    public static DisplayImageOptions locationOptions() {
        return base(R.drawable.pic_one).build();
    }

    /**
     * A copy of bitmap with its corners rounded to the given radius in px.
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        // The output is ARGB_8888 because the cut corners must be transparent, and the input
        // bitmap is only read. For example, a 100x100 bitmap with pixels 10 gets each corner
        // trimmed along a 10 px arc.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
        // The transfer mode is set only after the mask is drawn: SRC_IN then keeps just the source
        // pixels that fall inside the rounded rectangle. With the mode set first, the mask itself
        // would be drawn against an empty canvas and leave nothing.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
