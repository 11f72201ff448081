/*
 * Carries the home header's look as parsed strings: three colors, a battery color, two background
 * image paths and two search icon paths. Gson fills the fields by reflection, and each field also
 * has a getter and setter pair, so values can be set by hand too. The @Expose marks matter only
 * when the Gson instance is built with excludeFieldsWithoutExposeAnnotation; in that case any
 * field without the mark is skipped.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;

//首页头部信息数据变更
public class Index_head {

    /**
     * themeColor : #E21919
     * fontColor : #ffe2c9
     * hoverColor : #ba1515
     * backgroundImg : /html/mobile/images/header/spring_in.png
     * backgroundImg_x : /html/mobile/images/header/spring_out.png
     * batteryColor : #c8696d
     * searchImg : /html/mobile/images/header/search.png
     * searchImgHD : /html/mobile/images/header/search@2x.png
     */

    @Expose
    private String themeColor;
    @Expose
    private String fontColor;
    @Expose
    private String hoverColor;
    @Expose
    private String backgroundImg;
    /**
     * Read from the backgroundImg_x key, separate from backgroundImg; the sample gives each one
     * its own image path.
     */
    @Expose
    private String backgroundImg_x;
    @Expose
    private String batteryColor;
    @Expose
    private String searchImg;
    @Expose
    private String searchImgHD;

    public String getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getHoverColor() {
        return hoverColor;
    }

    public void setHoverColor(String hoverColor) {
        this.hoverColor = hoverColor;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getBackgroundImg_x() {
        return backgroundImg_x;
    }

    public void setBackgroundImg_x(String backgroundImg_x) {
        this.backgroundImg_x = backgroundImg_x;
    }

    public String getBatteryColor() {
        return batteryColor;
    }

    public void setBatteryColor(String batteryColor) {
        this.batteryColor = batteryColor;
    }

    public String getSearchImg() {
        return searchImg;
    }

    public void setSearchImg(String searchImg) {
        this.searchImg = searchImg;
    }

    public String getSearchImgHD() {
        return searchImgHD;
    }

    public void setSearchImgHD(String searchImgHD) {
        this.searchImgHD = searchImgHD;
    }
}
