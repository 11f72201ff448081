// Stand-in for Facebook's SoLoader (com.facebook.soloader 0.5.0), which Fresco calls. The served one reads the
// app's native library folder, which Robolectric leaves unset, and fails in Fresco.initialize; this one has
// nothing to unpack and loads a native library the plain JVM way.
package com.facebook.soloader;

import android.content.Context;

import java.io.IOException;

public class SoLoader {
    public static void init(Context context, int flags) throws IOException {
    }

    public static boolean loadLibrary(String shortName) {
        System.loadLibrary(shortName);
        return true;
    }
}
