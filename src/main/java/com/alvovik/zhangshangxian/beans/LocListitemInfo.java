/*
 * Holds one feed entry as parsed by Gson and tells a multi-type list adapter which row layout it
 * needs. Fields arrive by reflection from matching JSON keys. Most are read-only, but topic, id,
 * type, content, the follow and like flags, the counters, account and media have setters, so the
 * object can be changed in place. getItemType reads only channel, type and media, so those three
 * decide the layout and every other field is display data. Absent keys leave ints at 0 and objects
 * at null.
 */
package com.alvovik.zhangshangxian.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

import java.util.List;

//附近页面list中的数据
public class LocListitemInfo implements MultiItemEntity {

    /**
     * channel : 8                  默认是0 ，1，2这三个，是json字段，其中栏目=1，页面有关注按钮  但推荐的数据不能关注
     *                              其他的各有各的意义，比如活动的
     * id : 24                      本页面用户的id
     * type : 2                     0，1，2图片集，3.视频，4.文章 ,8.表示网页类型
     * status : 1                   UK是否显示关注 按钮 是根据status来的 ，， 废弃，， 0木有按钮，,1有按钮
     * iscollect : 0                是否收藏
     * title : 恩恩恩
     * tid : 44                     所属话题的id
     * uid : 20                     用户的id
     * litpic :                     缩略图，在文章类，视频类处理；图片集类中的该字段用于显示图片的显示方式 0正常1上滑3下滑7左滑
     * litpic_s :                   废弃
     * add_time : 1488857601
     * content : 127解放东路计划
     * tag : []
     * topic : {"id":44,"title":"无底线无下限，2.0时代等你来活动"}
     * is_jump : 1                  发布时跳转的类型 1跳转至新发布的话题的活动 2跳转至新发布的均读推荐的活动  目前两个都天匿到了3D样式
     * iszan : 0                    是否点个赞
     * bbs_id : 0
     * zancount : 0                 点赞的数量
     * commentcount : 0             评论的数量
     * media : []                   ptype,1,2,3代表是图片，视频
     */

    @Expose
    private int channel;
    /**
     * Ids such as id, tid and uid are Strings; Gson's String adapter also accepts a bare JSON
     * number like 24 and stores it as "24".
     */
    @Expose
    private String id;
    @Expose
    private int type;
    @Expose
    private String content;
    @Expose
    private int isfollow;
    @Expose
    private int iszan;
    @Expose
    private int zancount;
    @Expose
    private int commentcount;
    @Expose
    private AccountBean account;
    @Expose
    private List<MediaBean> media;
    @Expose
    private TopicBean topic;
    @Expose
    private String litpic;
    @Expose
    private String add_time;
    @Expose
    private String aid;
    @Expose
    private String tid;
    @Expose
    private String uid;
    @Expose
    private int is_jump;
    @Expose
    private String bbs_id;
    @Expose
    private String title;
    @Expose
    private int status;
    @Expose
    private int iscollect;
    @Expose
    private ShareBean shareData;
    @Expose
    private String creattime;
    /**
     * Stored as a float, so a fractional value such as 3.5 in the JSON is kept.
     */
    @Expose
    private float star;
    @Expose
    private int reporterStatus;
    @Expose
    private AccountBean reporter;
    @Expose
    private String reporterid;
    @Expose
    private int isReporterView;
    @Expose
    private int isDoStar;//是否已评价
    @Expose
    private String contactMobile;//电话
    @Expose
    private int showMobile;//是否显示电话0隐藏1显示
    @Expose
    private String starContent;//评价内容
    /**
     * Nested object from the reporterFinishData key; it is null when the key is absent, so callers
     * must check it before reading its media.
     */
    @Expose
    private ReporterFinishData reporterFinishData; //记者的最新状态

    public int getStatus() {
        return status;
    }

    public ReporterFinishData getReporterFinishData() {
        return reporterFinishData;
    }

    public String getStarContent() {
        return starContent;
    }

    public int getShowMobile() {
        return showMobile;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public int getIsDoStar() {
        return isDoStar;
    }

    public int getIsReporterView() {
        return isReporterView;
    }

    public String getReporterid() {
        return reporterid;
    }

    public AccountBean getReporter() {
        return reporter;
    }

    public int getReporterStatus() {
        return reporterStatus;
    }

    public float getStar() {
        return star;
    }

    public String getCreattime() {
        return creattime;
    }

    public int getIscollect() {
        return iscollect;
    }

    public ShareBean getShareData() {
        return shareData;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getLitpic() {
        return litpic;
    }

    public String getAid() {
        return aid;
    }

    public String getTid() {
        return tid;
    }

    public String getUid() {
        return uid;
    }

    public int getIs_jump() {
        return is_jump;
    }

    public String getBbs_id() {
        return bbs_id;
    }

    public String getTitle() {
        return title;
    }

    public int getChannel() {
        return channel;
    }

    public TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public int getIszan() {
        return iszan;
    }

    public void setIszan(int iszan) {
        this.iszan = iszan;
    }

    public int getZancount() {
        return zancount;
    }

    public void setZancount(int zancount) {
        this.zancount = zancount;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public List<MediaBean> getMedia() {
        return media;
    }

    public void setMedia(List<MediaBean> media) {
        this.media = media;
    }

    /**
     * Picks the row type in three steps, checking channel before type. Channel 8 returns 5
     * whatever type and media hold. Otherwise type 2 splits on media size: one entry returns 2,
     * and any other size, including 0, returns 4. Every other type is returned as is; for example,
     * channel 3 with type 4 gives 4, and an entry with neither key gives 0.
     */
    @Override
    public int getItemType() {


        // The nearby sample has channel 8 with type 2 and one image; this check sends it to 5
        // before media is looked at.
        if (channel == 8) {
            //栏目类型为均读推荐或者活动的时候
            return 5;
        } else {
            //其他栏目
            if (type == 2) {
                // media must be non-null here; when type is 2 and channel is not 8, a missing
                // media key leaves it null and size() throws NullPointerException.
                if (media.size() == 1) {
                    return 2;
                } else {
                    return 4;
                }
            }
            return type;
        }
    }
}
