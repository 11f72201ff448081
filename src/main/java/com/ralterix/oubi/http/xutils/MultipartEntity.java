package com.ralterix.oubi.http.xutils;

/** Holds the progress hook type that ContentBody parts take. */
public class MultipartEntity {
    public static class CallBackInfo {
    }
}
