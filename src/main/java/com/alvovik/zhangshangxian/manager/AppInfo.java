package com.alvovik.zhangshangxian.manager;

/**
 * An app offered for download in the video list; the list keeps a field of this type.
 */
public class AppInfo {
}
