// Stand-in for umeng share's UMImage (an image given by URL).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
