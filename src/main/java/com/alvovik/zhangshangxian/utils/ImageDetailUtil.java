/*
 * Wraps image URL strings in ImageData objects, with two overloads, one for lists and one for
 * arrays. Both return null rather than an empty list when the input is null or empty.
 */
package com.alvovik.zhangshangxian.utils;

import com.alvovik.zhangshangxian.bean.ImageData;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailUtil {

    /**
     * Null or empty input returns null, so callers must check for null. Otherwise each string,
     * including any null element, becomes one ImageData, in the input's order.
     */
    public static ArrayList<ImageData> img2ImageData(List<String> images) {
        if (images != null) {
            if (images.size() == 0) {
                return null;
            }
        } else {
            return null;
        }
        ArrayList<ImageData> imageData = new ArrayList<>();
        for (String string : images) {
            imageData.add(new ImageData(string));
        }
        return imageData;
    }

    /**
     * Same contract as the list overload: null or zero length returns null, and otherwise there is
     * one ImageData per element, in order.
     */
    public static ArrayList<ImageData> img2ImageData(String[] images) {
        if (images != null) {
            if (images.length == 0) {
                return null;
            }
        } else {
            return null;
        }
        ArrayList<ImageData> imageData = new ArrayList<>();
        for (String string : images) {
            imageData.add(new ImageData(string));
        }
        return imageData;
    }
}
