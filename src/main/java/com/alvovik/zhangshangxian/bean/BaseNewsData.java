/*
 * Holds one news list row: ids, title, description, source, label, up to three thumbnails, a read
 * count and a url. It implements MultiItemEntity from BaseRecyclerViewAdapterHelper, whose
 * multi-type adapter calls getItemType for each row to pick a layout. Serializable lets a row be
 * carried in an Intent extra or Bundle.
 */
package com.alvovik.zhangshangxian.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class BaseNewsData implements MultiItemEntity, Serializable {
    @Expose
    private int ai_num;
    @Expose
    private int atlas_type;
    /**
     * catid and id are strings here, while BBSPostBean and BaseBannerData keep them as ints, so
     * matching across those beans needs a conversion.
     */
    @Expose
    private String catid;
    @Expose
    private String description;
    @Expose
    private String id;
    @Expose
    private long inputtime;
    /**
     * Mapped from the data rather than computed, so the adapter's layout choice rests entirely on
     * the value received.
     */
    @Expose
    private int itemType;
    @Expose
    private String label;
    @Expose
    private int readnum;
    @Expose
    private String source;
    @Expose
    private String thumb;
    @Expose
    private String thumb2;
    @Expose
    private String thumb3;
    @Expose
    private String title;
    @Expose
    private int type;
    @Expose
    private String url;

    public int getAi_num() {
        return ai_num;
    }

    public int getAtlas_type() {
        return atlas_type;
    }

    public String getCatid() {
        return catid;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public long getInputtime() {
        return inputtime;
    }

    public int getItemType() {
        return itemType;
    }

    public String getLabel() {
        return label;
    }

    public int getReadnum() {
        return readnum;
    }

    public String getSource() {
        return source;
    }

    public String getThumb() {
        return thumb;
    }

    public String getThumb2() {
        return thumb2;
    }

    public String getThumb3() {
        return thumb3;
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
