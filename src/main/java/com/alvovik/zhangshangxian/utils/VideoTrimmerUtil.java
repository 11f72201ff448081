package com.alvovik.zhangshangxian.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

/**
 * Length limits for uploaded videos (seconds, replaced by the server's settings) and the frame
 * strip of the trimmer.
 */
public class VideoTrimmerUtil {
    public static int uploadVideo_limit_time = 60;
    public static int uploadminiVideo_limit_time = 60;

    /**
     * Shoots numThumbs frames evenly spread between startPosition and endPosition (ms), scaled to
     * width x height, on a background thread; each frame goes to callback with its time.
     */
    public static void shootVideoThumbInBackground(final Context context, final Uri videoUri, final int numThumbs,
                                                   final long startPosition, final long endPosition,
                                                   final SingleCallback<Bitmap, Integer> callback,
                                                   final int width, final int height) {
        new Thread() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(context, videoUri);
                    long interval = numThumbs > 0 ? (endPosition - startPosition) / numThumbs : 0;
                    for (int i = 0; i < numThumbs; i++) {
                        long timeMs = startPosition + interval * i;
                        Bitmap frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (frame != null && width > 0 && height > 0) {
                            frame = Bitmap.createScaledBitmap(frame, width, height, false);
                        }
                        callback.onSingleCallback(frame, (int) timeMs);
                    }
                } catch (Exception e) {
                    LogUtil.e("VideoTrimmerUtil", e.toString());
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        }.start();
    }
}
