/*
 * Describes one area: content, title, source, share, a time string, an image list and a list of
 * HSBPointBean points with float x and y. pageId and pageName are the only settable fields, so
 * they can be filled in after mapping. HSBPageBean holds these areas in its areas list.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;
import java.util.List;

public class HSBAreaBean implements Serializable {
    @Expose
    private String content;
    @Expose
    private String id;
    @Expose
    private List<String> images;
    @Expose
    private String pageId;
    @Expose
    private String pageName;
    @Expose
    private List<HSBPointBean> points;
    @Expose
    private String share;
    @Expose
    private String source;
    /**
     * A string, not a long like other beans' inputtime, so it cannot be compared numerically
     * without parsing.
     */
    @Expose
    private String time;
    @Expose
    private String title;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public List<HSBPointBean> getPoints() {
        return points;
    }

    public String getShare() {
        return share;
    }

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Static lets Gson build it on its own; Serializable is required because serializing an area
     * also writes its points list.
     */
    public static class HSBPointBean implements Serializable {
        @Expose
        private float x;
        @Expose
        private float y;

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }
}
