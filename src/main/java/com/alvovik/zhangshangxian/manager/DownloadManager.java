package com.alvovik.zhangshangxian.manager;

/**
 * Downloads offered from the video list; the list keeps a field of this type.
 */
public class DownloadManager {
}
