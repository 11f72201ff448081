// Stand-in for Qiniu short-video's PLVideoEditSetting.
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEditSetting {
    String source;
    String dest;
    boolean keepOrigin;

    /**
     * Stored only; save never removes the source.
     */
    public void setKeepOriginFile(boolean keep) {
        keepOrigin = keep;
    }

    public void setSourceFilepath(String path) {
        source = path;
    }

    public void setDestFilepath(String path) {
        dest = path;
    }
}
