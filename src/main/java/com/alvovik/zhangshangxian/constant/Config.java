package com.alvovik.zhangshangxian.constant;

/**
 * App-wide values set at run time: the home header style from the update config, and a pending
 * third-party login kept for the phone-binding step.
 */
public class Config {
    public static final String VIDEO_STORAGE_DIR = com.alvovik.zhangshangxian.utils.Config.SDCARD_DIR + "/ShortVideo/";

    public static String backgroundImg;
    public static String searchImgHD;
    public static String fontColor;
    public static String hoverColor;

    public static int type;
    public static String tag;
    public static String vaule;
    public static String nickname;
    public static String icon;
}
