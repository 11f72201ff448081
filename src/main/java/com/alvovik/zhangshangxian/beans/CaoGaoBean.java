package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class CaoGaoBean implements Serializable {
    @Expose
    private String bbs_name;
    /**
     * A String here, while CaoGaoServiceBean stores bbs_tid as an int, so copying between them
     * means parsing, which fails on non-numeric text.
     */
    @Expose
    private String bbs_tid;
    @Expose
    private int cid;
    @Expose
    private int copyright;
    /**
     * data is one String, not a list, so any structured content must be encoded into this text and
     * decoded from it by the caller.
     */
    @Expose
    private String data;
    @Expose
    private String desc;
    /**
     * Primitive int id, which is 0 when it is absent from the JSON or was never set.
     */
    @Expose
    private int id;
    @Expose
    private String litpic;
    @Expose
    private int ntype;
    @Expose
    private String sourceRealname;
    @Expose
    private String thumb;
    @Expose
    private String title;
    @Expose
    private String topic;
    @Expose
    private String topicname;

    public String getBbs_name() {
        return bbs_name;
    }

    public void setBbs_name(String bbs_name) {
        this.bbs_name = bbs_name;
    }

    public String getBbs_tid() {
        return bbs_tid;
    }

    public void setBbs_tid(String bbs_tid) {
        this.bbs_tid = bbs_tid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getCopyright() {
        return copyright;
    }

    public void setCopyright(int copyright) {
        this.copyright = copyright;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public int getNtype() {
        return ntype;
    }

    public void setNtype(int ntype) {
        this.ntype = ntype;
    }

    public String getSourceRealname() {
        return sourceRealname;
    }

    public void setSourceRealname(String sourceRealname) {
        this.sourceRealname = sourceRealname;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTopicname() {
        return topicname;
    }

    public void setTopicname(String topicname) {
        this.topicname = topicname;
    }
}
