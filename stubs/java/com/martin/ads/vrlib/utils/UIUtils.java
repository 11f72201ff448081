// Stand-in for Pano360's UIUtils.
package com.martin.ads.vrlib.utils;

import android.view.View;
import android.widget.ImageView;

public class UIUtils {
    public static void setBufferVisibility(ImageView view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
