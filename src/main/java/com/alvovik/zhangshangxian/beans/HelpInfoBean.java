/*
 * Holds one help post as read from JSON: author account, text, counters, a media list and share
 * data, all read-only once parsed. Its row type in a multi-item list is derived from how many
 * media entries arrived, so one bean class can drive several row layouts. The fields carry
 * @Expose, so Gson maps them only when its instance is built to honor that annotation. A key
 * missing from the JSON leaves its field null or zero.
 */
package com.alvovik.zhangshangxian.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import java.util.List;

public class HelpInfoBean implements MultiItemEntity {
    @Expose
    private AccountBean account;
    @Expose
    private int commentcount;
    @Expose
    private String desc;
    @Expose
    private String id;
    @Expose
    private int isHidden;
    @Expose
    private List<MediaBean> media;
    @Expose
    private HelpInfoBean.ShareDataBean shareData;
    @Expose
    private int status;
    @Expose
    private String step;
    @Expose
    private String stepWord;
    @Expose
    private String title;
    @Expose
    private int type;
    @Expose
    private int viewcount;

    public AccountBean getAccount() {
        return account;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public int getIsHidden() {
        return isHidden;
    }

    public List<MediaBean> getMedia() {
        return media;
    }

    public HelpInfoBean.ShareDataBean getShareData() {
        return shareData;
    }

    public int getStatus() {
        return status;
    }

    public String getStep() {
        return step;
    }

    public String getStepWord() {
        return stepWord;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getViewcount() {
        return viewcount;
    }

    @Override
    public int getItemType() {
        // Maps the media count to a row type: null or empty gives 0, exactly one gives 1, and two
        // or more give 2, so a post with three media entries also yields 2.
        return media == null || media.isEmpty() ? 0 : media.size() == 1 ? 1 : 2;
    }

    public static class ShareDataBean {
        @Expose
        private String desc;
        @Expose
        private String img;
        @Expose
        private String title;

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }
    }
}
