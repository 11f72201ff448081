/*
 * Gathers the names under which values are stored and read back, so writers and readers share one
 * spelling.
 */
package com.alvovik.zhangshangxian.constant;

/**
 * Keys of the app's SharedPreferences.
 */
public class SpConstant {
    /**
     * These are compile-time constants, so Java inlines them into callers; changing a value needs
     * those callers recompiled, and data saved under the old name is no longer found.
     */
    public static final String SP_USERID = "userid";
    public static final String SP_TOKEN = "token";
    public static final String SP_MOBILE = "mobile";
    public static final String SP_NICKNAME = "nickname";
    public static final String SP_AVATAR = "avatar";
    public static final String SP_LOGO = "logo";
    public static final String SP_TOUTIAONAME = "toutiaoname";
    public static final String SP_USERTID = "usertid";
    public static final String SP_USEARLIST = "userlist";
    public static final String SP_COUNT = "count";
    public static final String SP_FAVOR = "favor";
    public static final String SP_COMMENTCOUNT = "commentcount";
    public static final String SP_LIKECOUNT = "likecount";
    public static final String SP_NEWCOMMENTCOUNT = "newcommentcount";
    public static final String SP_NEWLIKECOUNT = "newlikecount";
    public static final String SP_LASTTIME = "lasttime";
    public static final String SP_INVITECODE = "invitecode";
    public static final String SP_GOLD = "gold";
    public static final String SP_GETGOLD = "getgold";
    public static final String SP_JB = "jb";
    public static final String SP_ISPUNCH = "ispunch";
    public static final String SP_PUNCHOK = "punchok";
    /**
     * The lowercase sp_ prefix is part of the identifier; code must use sp_SERIES as written.
     */
    public static final String sp_SERIES = "series";
    public static final String SP_HOST_URL = "host_url";
    public static final String SP_TIP = "tip";
    public static final String SP_AGREE_PRIVACY = "agree_privacy";
    public static final String SP_SHOWUPDATETIME = "showupdatetime";
    public static final String SP_HISTORY_SEACH = "history_search";
    /**
     * SHOW_IMAGE, RECIVE_NOTIFY and LOCAL_CITY_POSITION carry no SP_ prefix but name stored values
     * the same way.
     */
    public static final String SHOW_IMAGE = "show_image";
    public static final String RECIVE_NOTIFY = "recive_notify";
    public static final String LOCAL_CITY_POSITION = "local_city_position";
    /**
     * The SP_UPDATE_ group holds nine values; every value in this class differs, and adding one
     * already in use would make two settings share one stored entry.
     */
    public static final String SP_UPDATE_TOP = "update_top";
    public static final String SP_UPDATE_HOT = "update_hot";
    public static final String SP_UPDATE_NEAR = "update_near";
    public static final String SP_UPDATE_FASTNEW = "update_fastnew";
    public static final String SP_UPDATE_PRO = "update_pro";
    public static final String SP_UPDATE_HS = "update_hs";
    public static final String SP_UPDATE_HSB = "update_hsb";
    public static final String SP_UPDATE_BUGUA = "update_bugua";
    public static final String SP_UPDATE_SECTION = "update_section";
}
