// Stand-in for PhotoSelector (com.winfo.photoselector), written for this app: starts PhotoSelectActivity (declare it in the manifest), which returns the picked paths under "select_result", or, with crop on, a cropped copy read back by getCropImageUri.
package com.winfo.photoselector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PhotoSelector {
    public static final String SELECT_RESULT = "select_result";
    static final String CROP_URI = "crop_uri";

    public static Builder builder() {
        return new Builder();
    }

    public static Uri getCropImageUri(Intent data) {
        return data == null ? null : (Uri) data.getParcelableExtra(CROP_URI);
    }

    public static class Builder {
        private final Intent intent = new Intent();

        public Builder setSingle(boolean single) {
            intent.putExtra("single", single);
            return this;
        }

        public Builder setCrop(boolean crop) {
            intent.putExtra("crop", crop);
            return this;
        }

        /** 1 crops to a 16:9 cover, 2 to a square. */
        public Builder setCropMode(int mode) {
            intent.putExtra("cropMode", mode);
            return this;
        }

        public Builder setStatusBarColor(int color) {
            intent.putExtra("statusBarColor", color);
            return this;
        }

        public Builder setToolBarColor(int color) {
            intent.putExtra("toolBarColor", color);
            return this;
        }

        public Builder setBottomBarColor(int color) {
            intent.putExtra("bottomBarColor", color);
            return this;
        }

        /** -1 for no limit. */
        public Builder setMaxSelectCount(int count) {
            intent.putExtra("maxCount", count);
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(intent).setClass(activity, PhotoSelectActivity.class), requestCode);
        }
    }
}
