/*
 * Holds one article: html, title, thumb, share, url, an allow_comment int and a type, plus two
 * ImageData lists, images and atlas_images. Either list is null when absent from the mapped data.
 * Unlike ImageData it is not Serializable, so the whole object cannot go into an Intent extra as
 * Serializable.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.util.List;

public class NewsDeatailsData {
    @Expose
    private int allow_comment;
    @Expose
    private List<ImageData> atlas_images;
    @Expose
    private String html;
    @Expose
    private List<ImageData> images;
    @Expose
    private String share;
    @Expose
    private String thumb;
    @Expose
    private String title;
    @Expose
    private int type;
    @Expose
    private String url;

    public int getAllow_comment() {
        return allow_comment;
    }

    public List<ImageData> getAtlas_images() {
        return atlas_images;
    }

    public String getHtml() {
        return html;
    }

    public List<ImageData> getImages() {
        return images;
    }

    public String getShare() {
        return share;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
