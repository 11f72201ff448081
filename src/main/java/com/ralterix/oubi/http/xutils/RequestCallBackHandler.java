/*
 * Progress callback; returning false makes the transfer code in this package stop.
 */
package com.ralterix.oubi.http.xutils;

public interface RequestCallBackHandler {
    boolean updateProgress(long total, long current, boolean forceUpdateUI);
}
