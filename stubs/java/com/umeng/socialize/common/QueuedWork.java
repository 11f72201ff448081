// Stand-in for umeng share's QueuedWork switch.
package com.umeng.socialize.common;

public class QueuedWork {
    public static boolean isUseThreadPool = true;
}
