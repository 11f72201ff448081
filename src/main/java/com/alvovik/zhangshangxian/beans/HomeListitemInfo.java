/*
 * Holds one row of a home feed list read from JSON and implements MultiItemEntity, so a multi-item
 * adapter asks getItemType for the row's view type. ismytop picks the kind of row. A value of 1
 * means a content row, typed by channel and related fields. A value of 3 means the row carries a
 * LocListitemInfo, whose own item type is mapped onto a second range. The value 2, and any other
 * value, give fixed types. Many fields have setters, so rows can be built or changed in code as
 * well as parsed.
 */
package com.alvovik.zhangshangxian.beans;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

import java.util.List;

public class HomeListitemInfo  implements MultiItemEntity {


    @Expose
    private int ad_channel;
    /**
     * Starts at 1, so a row made through the no-arg constructor counts as a content row. That
     * includes a row Gson builds from JSON with no ismytop key.
     */
    @Expose
    private int ismytop=1;

    public int getIsmytop() {
        return ismytop;
    }

    public void setIsmytop(int ismytop) {
        this.ismytop = ismytop;
    }

    @Expose
    private LocListitemInfo locListitemInfo;//ismytop=3的话 是这个实体

    public LocListitemInfo getLocListitemInfo() {
        return locListitemInfo;
    }

    /**
     * Must be set whenever ismytop is 3, because getItemType calls getItemType on this object
     * without a null check.
     */
    public void setLocListitemInfo(LocListitemInfo locListitemInfo) {
        this.locListitemInfo = locListitemInfo;
    }

    public int getStatus() {
        return status;
    }

    @Expose
    private int status;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMypostion() {
        return mypostion;
    }

    public void setMypostion(int mypostion) {
        this.mypostion = mypostion;
    }

    /**
     * mypostion and progress both have setters, so they can be changed after parsing; getItemType
     * reads neither.
     */
    @Expose
    private int mypostion;
    @Expose
    private int progress;

    public int getMediaType() {
        return mediaType;
    }
    /**
     * Separate from media_type; getItemType reads only this one, and only for channel 5.
     */
    @Expose
    private int mediaType;
    @Expose
    private OptionalsBean optionals;
    @Expose
    private String andApp;

    public String getAndApp() {
        return andApp;
    }

    public OptionalsBean getOptionals() {
        return optionals;
    }

    public void setOptionals(OptionalsBean optionals) {
        this.optionals = optionals;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getLitpic() {
        return litpic;
    }

    public void setLitpic(String litpic) {
        this.litpic = litpic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    @Expose
    private String  tid;
    @Expose
    private String  uid;
    @Expose
    private String  aid;
    @Expose
    private int channel;
    @Expose
    private String title;
    @Expose
    private String litpic;
    @Expose
    private String add_time;
    @Expose
    private List<AccountBean> toplist;

    public String getBegTimestamp() {
        return begTimestamp;
    }
    @Expose
    private String seo_description;

    public String getAddtime() {
        return addtime;
    }

    /**
     * addtime and add_time are separate fields bound to different JSON keys.
     */
    @Expose
    private String addtime;

    public String getPid() {
        return pid;
    }


    @Expose
    private String  pid;
    @Expose
    private int ltype;

    public int getLtype() {
        return ltype;
    }

    public String getSeo_description() {
        return seo_description;
    }

    public int getReporterStatus() {
        return reporterStatus;
    }

    @Expose
    private int isAllview;
    @Expose
    private int isLitpics;

    public int getIsAllview() {
        return isAllview;
    }

    public int getIsLitpics() {
        return isLitpics;
    }

    public List<MediaBean> getLitpics() {
        return litpics;
    }
    @Expose
    private List<MediaBean> litpics;

    public float getStar() {
        return star;
    }

    public String getStarContent() {
        return starContent;
    }

    public List<AccountBean> getToplist() {
        return toplist;
    }

    public void setToplist(List<AccountBean> toplist) {
        this.toplist = toplist;
    }

    @Expose
    private String id;

    public int getType() {
        return type;
    }

    @Expose
    private int type;
    @Expose
    private String desc;
    @Expose
    private String begTimestamp;

    public String getDesc() {
        return desc;
    }

    @Expose
    private int reporterStatus;
    @Expose
    private float star;
    @Expose
    private String starContent;

    public AccountBean getAuthor() {
        return author;
    }

    @Expose
    private AccountBean author;

    @Expose
    private String creattime;
    @Expose
    private int is_top;
    public int getIs_top() {
        return is_top;
    }
    @Expose
    private int iscollect;



    public int getIscollect() {
        return iscollect;
    }
    @Expose
    private ShareBean shareData;

    public ShareBean getShareData() {
        return shareData;
    }


    @Expose
    private int is_jump;
    @Expose
    private String jumplinks;


    public int getIs_jump() {
        return is_jump;
    }

    public String getJumplinks() {
        return jumplinks;
    }

    @Expose
    private int zancount;

    public void setZancount(int zancount) {
        this.zancount = zancount;
    }

    @Expose
    private String content;
    public int getLiving() {
        return living;
    }

    public String getZburl() {
        return zburl;
    }

    public String getSource() {
        return source;
    }

    @Expose
    private int living;
    @Expose
    private String  zburl;
    @Expose
    private String  source;

    public String getCreattime() {
        return creattime;
    }


    public String getId() {
        return id;
    }

    @Expose
    private int imgcount;

    public String getContent() {
        return content;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setIszan(int iszan) {
        this.iszan = iszan;
    }

    public int getImgcount() {
        return imgcount;
    }

    public int getIszan() {
        return iszan;
    }

    public int getZancount() {
        return zancount;
    }




    public int getCommentcount() {
        return commentcount;
    }

    @Expose
    private int iszan;
    @Expose
    private int commentcount;

    public String getLinks() {
        return links;
    }

    @Expose
    private String links;

    public int getMedia_type() {
        return media_type;
    }

    public void setMedia_type(int media_type) {
        this.media_type = media_type;
    }

    @Expose
    private int media_type;
    @Expose
    private int showtype;


    public List<MediaBean> getMedia() {
        return media;
    }

    @Expose
    private List<MediaBean> media;


    public AccountBean getAccount() {
        return account;
    }

    @Expose
    private AccountBean account;



   /**
    * Groups three string values read from a nested JSON object; each has a getter and a setter.
    */
   public static class OptionalsBean{
        @Expose
        private String optional;
        @Expose
        private String optionalColor;
        @Expose
        private String wordColor;

       public String getOptional() {
           return optional;
       }

       public void setOptional(String optional) {
           this.optional = optional;
       }

       public String getOptionalColor() {
           return optionalColor;
       }

       public void setOptionalColor(String optionalColor) {
           this.optionalColor = optionalColor;
       }

       public String getWordColor() {
           return wordColor;
       }

       public void setWordColor(String wordColor) {
           this.wordColor = wordColor;
       }
   }


    public int getAd_channel() {
        return ad_channel;
    }

    // 根据 ismytop、channel 及子类型确定列表条目类型
    @Override
    public int getItemType() {
        // For content rows, channel 5 is checked first, then the picture rule, and last the
        // channel value itself is returned as the type.
        if(ismytop==1) {
            if (channel == 5) {
                // For channel 5, mediaType 1 outranks showtype, and showtype 0, 1, 2 and 4 give 9,
                // 5, 4 and 19. Any other showtype, for example 3, does not return here and falls
                // through to the picture rule below.
                if (mediaType == 1) {
                    return 3;
                } else if (showtype == 0) {
                    return 9;
                } else if (showtype == 1) {
                    return 5;
                } else if (showtype == 2) {
                    return 4;
                }else if(showtype==4){
                    return 19;
                }
            }
            // Applies to every channel that reaches this point. litpics must be non-null when
            // isLitpics is 1, because size() is read on it. Example: isLitpics 1 with 4 pictures
            // gives 13, even for channel 2.
            if (isLitpics == 1 && litpics.size() >= 3) {
                return 13;
            } else {
                // Channel 1 with a null or zero-length litpic gives 12.
                if (channel == 1 && TextUtils.isEmpty(litpic)) {
                    return 12;
                }
                // Otherwise the channel value itself is the type, so channel numbers and view
                // types share one range here. For example, channel 2 gives 2, and channel 5 with
                // showtype 3 and no picture list gives 5.
                return channel;
            }
        }else if(ismytop==2){
            // Rows with ismytop 2 always give 11, whatever the other fields hold.
            return 11;
        }else if(ismytop==3) {
            // Maps the nested item's types 1 to 5 onto 14 to 18; any other value falls back to 15.
            switch (locListitemInfo.getItemType()){
                case 1:
                    return 14;
                case 2:
                    return 15;
                case 3:
                    return 16;
                case 4:
                    return 17;
                case 5:
                    return 18;
                default:
                    return 15;
            }
        }else{
            // Any other ismytop, such as 0 or 4, gives 10.
            return 10;
        }
    }
}
