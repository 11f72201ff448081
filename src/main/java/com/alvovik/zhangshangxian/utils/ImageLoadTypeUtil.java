/*
 * Displays images through Universal Image Loader. The static methods all do nothing unless the
 * SHOW_IMAGE preference is false or absent. displayImage2 first looks in the loader's disk-cache
 * directory for a file named by the generator's hash of the URI. If that file exists, it is
 * decoded from disk. Otherwise the image is fetched, shown, and written to that path on a
 * background thread. getLoacalBitmap and saveBitmap are helpers for this cache path.
 */
package com.alvovik.zhangshangxian.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageLoadTypeUtil {

    public static void displayImage(final String uri, final ImageView imageView, final DisplayImageOptions options) {

        // An OutOfMemoryError raised inside the display call is caught and ignored.
        if (!TouTiaoApplication.getSp().getBoolean(SpConstant.SHOW_IMAGE, false)) {
            try {
                ImageLoader.getInstance().displayImage(uri, imageView, options);
            } catch (OutOfMemoryError error) {
            }
        }
    }

    /**
     * An instance method, so it needs an ImageLoadTypeUtil object. No view is handed to the
     * loader, so the bitmap is set on mImageView only in the completion callback.
     */
    public void loadimgae(final String url, final ImageView mImageView, final DisplayImageOptions options) {
        ImageLoader.getInstance().loadImage(url, options,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        mImageView.setImageBitmap(loadedImage);
                    }
                });
    }


    /**
     * Uses the same preference gate, but forwards the listener and does not catch
     * OutOfMemoryError.
     */
    public static void displayImage(final String uri, final ImageView imageView, final DisplayImageOptions options,
                                    ImageLoadingListener imageLoadingListener) {

        if (!TouTiaoApplication.getSp().getBoolean(SpConstant.SHOW_IMAGE, false)) {
            ImageLoader.getInstance().displayImage(uri, imageView, options, imageLoadingListener);
        }
    }

    /**
     * Returns null when the file is missing, and also when BitmapFactory cannot decode the stream.
     * The stream is closed in finally, and any close failure is ignored.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * loadImageSync blocks the calling thread until the image is loaded.
     */
    public static Bitmap getNetBitmap(String imageUri) {
        return ImageLoader.getInstance().loadImageSync(imageUri);
    }


    /**
     * Created lazily on the first displayImage2 call and then reused for every later URI.
     */
    static HashCodeFileNameGenerator generator;
    public static void displayImage2(final String uri, final ImageView imageView, final DisplayImageOptions options) {

        if (!TouTiaoApplication.getSp().getBoolean(SpConstant.SHOW_IMAGE, false)) {
            if (generator == null) {
                generator = new HashCodeFileNameGenerator();
            }

            // Read as in the check above: images load from the network unless SHOW_IMAGE is stored
            // as true.
            boolean mybo = !TouTiaoApplication.getSp().getBoolean(SpConstant.SHOW_IMAGE, false);

            // The cache file path is the disk-cache directory plus the generated name. For
            // example, a URI whose hash code is 12345 maps to cacheDir/12345.
            final String path = ImageLoader.getInstance().getDiskCache().getDirectory().getAbsolutePath()
                    + "/"
                    + generator.generate(uri);

            File file = new File(path);
            // The file is decoded on the calling thread. If decoding yields null, the view is
            // cleared.
            if (file.exists() && file.isFile()) {
                imageView.setImageBitmap(getLoacalBitmap(path));
            } else {
                if (mybo) {
                    // No display options are passed here, so the loader's defaults apply. A failed
                    // or cancelled load leaves the view untouched.
                    ImageLoader.getInstance().loadImage(uri, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                            LogUtil.i("onLoadingComplete", imageUri);
                            // The save runs on its own thread, so displaying the bitmap on the
                            // next line is not delayed by the write.
                            saveBitmap(file, loadedImage, path);
                            imageView.setImageBitmap(loadedImage);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
                }
            }

        }
    }

    /**
     * Starts a new thread for each save. Exceptions are discarded, so if nothing gets written, a
     * later displayImage2 call for the same URI loads from the network again.
     */
    private static void saveBitmap(final File file, final Bitmap bitmap, final String path) {

        new Thread() {
            @Override
            public void run() {
                try {
                    FileUtil.saveBitmap(file, bitmap);
                } catch (Exception e) {
                }
            }
        }.start();
    }
}
