// Stand-in for Pano360's Pano360ConfigBundle.
package com.martin.ads.vrlib.ui;

public class Pano360ConfigBundle {
    private String filePath;
    private int mimeType;
    private boolean planeModeEnabled;
    private boolean removeHotspot;

    public static Pano360ConfigBundle newInstance() {
        return new Pano360ConfigBundle();
    }

    public Pano360ConfigBundle setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public Pano360ConfigBundle setPlaneModeEnabled(boolean enabled) {
        planeModeEnabled = enabled;
        return this;
    }

    public Pano360ConfigBundle setRemoveHotspot(boolean remove) {
        removeHotspot = remove;
        return this;
    }

    public boolean isRemoveHotspot() {
        return removeHotspot;
    }

    public int getMimeType() {
        return mimeType;
    }

    /** Image mode is for a picture (mime-type bit 0x10); the bundle holds a video unless told otherwise. */
    public boolean isImageModeEnabled() {
        return (mimeType & 0x10) != 0;
    }
}
