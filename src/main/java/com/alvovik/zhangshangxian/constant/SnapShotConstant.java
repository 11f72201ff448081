package com.alvovik.zhangshangxian.constant;

import com.alvovik.zhangshangxian.beans.PostBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user is composing: chosen images and video, cover, and the place picked for a post.
 */
public class SnapShotConstant {
    public static List<String> images = new ArrayList<String>();
    public static String imagesblack = "";
    public static String VoideURl = "";
    public static PostBean postBean = new PostBean();
    public static String province;
    public static String city;
    public static String location;
    public static String addrname;
    public static String positionName = "不显示位置";
    public static double latitude = -1;
    public static double longitude = -1;
}
