// Stand-in for Qiniu short-video's PLVideoFilterListener.
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoFilterListener {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    int onDrawFrame(int texId, int width, int height, long timestamp, float[] transformMatrix);

    void onSurfaceDestroy();
}
