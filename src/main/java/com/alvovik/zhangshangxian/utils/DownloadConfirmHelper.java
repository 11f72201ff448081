package com.alvovik.zhangshangxian.utils;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * The confirmation the ad banner asks for before an app download. The ad stand-in shows no ad,
 * so there is never a download to confirm.
 */
public class DownloadConfirmHelper {
    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
    };
}
