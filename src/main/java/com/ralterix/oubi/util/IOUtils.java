/*
 * Closes a Closeable when it is non-null and swallows any Throwable that close throws.
 */
package com.ralterix.oubi.util;

import java.io.Closeable;

public class IOUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
