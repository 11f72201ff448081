/*
 * Mutable Gson record with a getter and setter per field. It is shaped like CaoGaoBean but holds
 * data as a List of PostBean, bbs_tid as an int and an extra tid String, and it lacks CaoGaoBean's
 * id, cid and thumb. Unlike CaoGaoBean, it is not Serializable.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class CaoGaoServiceBean {
    @Expose
    private String bbs_name;
    /**
     * An int, so a JSON string such as "12" parses, but non-numeric text makes Gson throw; the
     * field is 0 when absent.
     */
    @Expose
    private int bbs_tid;
    @Expose
    private int copyright;
    /**
     * setData stores the list reference it is given, so later edits to that list show through
     * getData.
     */
    @Expose
    private List<PostBean> data;
    @Expose
    private String desc;
    @Expose
    private String litpic;
    @Expose
    private int ntype;
    @Expose
    private String sourceRealname;
    /**
     * tid is a String field separate from the int bbs_tid, and nothing here keeps the two in step.
     */
    @Expose
    private String tid;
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

    public int getBbs_tid() {
        return bbs_tid;
    }

    public void setBbs_tid(int bbs_tid) {
        this.bbs_tid = bbs_tid;
    }

    public int getCopyright() {
        return copyright;
    }

    public void setCopyright(int copyright) {
        this.copyright = copyright;
    }

    public List<PostBean> getData() {
        return data;
    }

    public void setData(List<PostBean> data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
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
