/*
 * Gson-mapped comment record with the author account, comment text, creattime, a media list, id
 * and uid, the integers ctype, flag, isfollow, commentcount and zancount, an iszan flag, and an
 * optional reply and source. ReplyBean holds another account, text and media. Source pairs an
 * account with an Info block of aid, channel, id, title, content, comment, litpic, media and type.
 * Only iszan and zancount have setters, so those two are the fields callers can update in place.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class CommentBean {
    @Expose
    private AccountBean account;
    @Expose
    private String comment;
    @Expose
    private int commentcount;
    /**
     * The JSON key must be exactly creattime, because Gson maps by field name here; the value is
     * kept as text.
     */
    @Expose
    private String creattime;
    @Expose
    private int ctype;
    @Expose
    private int flag;
    @Expose
    private String id;
    @Expose
    private int isfollow;
    /**
     * setIszan leaves zancount unchanged, so a caller that changes one must set the other
     * separately.
     */
    @Expose
    private int iszan;
    @Expose
    private List<MediaBean> media;
    /**
     * reply and source are null whenever the JSON omits them, so check them before calling
     * getAccount or getInfo.
     */
    @Expose
    private ReplyBean reply;
    @Expose
    private CommentBean.Source source;
    @Expose
    private String uid;
    @Expose
    private int zancount;

    public AccountBean getAccount() {
        return account;
    }

    public String getComment() {
        return comment;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public String getCreattime() {
        return creattime;
    }

    public int getCtype() {
        return ctype;
    }

    public int getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public int getIszan() {
        return iszan;
    }

    public void setIszan(int iszan) {
        this.iszan = iszan;
    }

    public List<MediaBean> getMedia() {
        return media;
    }

    public ReplyBean getReply() {
        return reply;
    }

    public CommentBean.Source getSource() {
        return source;
    }

    public String getUid() {
        return uid;
    }

    public int getZancount() {
        return zancount;
    }

    public void setZancount(int zancount) {
        this.zancount = zancount;
    }

    /**
     * Info is static and is reached only through Source.getInfo in this class, and its media list
     * reuses MediaBean like the outer comment.
     */
    public static class Info {
        @Expose
        private String aid;
        @Expose
        private int channel;
        @Expose
        private String comment;
        @Expose
        private String content;
        @Expose
        private String id;
        @Expose
        private String litpic;
        @Expose
        private List<MediaBean> media;
        @Expose
        private String title;
        @Expose
        private int type;

        public String getAid() {
            return aid;
        }

        public int getChannel() {
            return channel;
        }

        public String getComment() {
            return comment;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getLitpic() {
            return litpic;
        }

        public List<MediaBean> getMedia() {
            return media;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * ReplyBean repeats the account, comment and media trio but has no reply field of its own, so
     * nesting stops at one level.
     */
    public static class ReplyBean {
        @Expose
        private AccountBean account;
        @Expose
        private String comment;
        @Expose
        private List<MediaBean> media;

        public AccountBean getAccount() {
            return account;
        }

        public String getComment() {
            return comment;
        }

        public List<MediaBean> getMedia() {
            return media;
        }
    }

    /**
     * Source carries a second AccountBean, separate from the comment's own account.
     */
    public static class Source {
        @Expose
        private AccountBean account;
        @Expose
        private CommentBean.Info info;

        public AccountBean getAccount() {
            return account;
        }

        public CommentBean.Info getInfo() {
            return info;
        }
    }
}
