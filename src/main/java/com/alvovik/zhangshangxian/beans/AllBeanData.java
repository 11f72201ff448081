/*
 * Holds one item of a mixed feed read from JSON, with fields for articles, posts, media, accounts,
 * ratings and sharing. It implements MultiItemEntity, so a multi-item list adapter asks it for a
 * view type. getItemType reads channel first and, for some channels, narrows the choice with
 * isLitpics, litpic, mediaType, showtype, type or the size of media. Only zancount, iszan and
 * isfollow have setters, so those are the only values that can change after parsing.
 */
package com.alvovik.zhangshangxian.beans;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

import java.util.List;

public class AllBeanData  implements MultiItemEntity {

    @Expose
    private int ad_channel;



    public int getReporterStatus() {
        return reporterStatus;
    }

    public float getStar() {
        return star;
    }

    public int getIsReporterView() {
        return isReporterView;
    }

    public int getShowMobile() {
        return showMobile;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getStarContent() {
        return starContent;
    }

    public ReporterFinishData getReporterFinishData() {
        return reporterFinishData;
    }

    public String getCreattime() {
        return creattime;
    }

    public AccountBean getReporter() {
        return reporter;
    }

    @Expose
    private int isReporterView;
    @Expose
    private int showMobile;
    @Expose
    private String contactMobile;
    @Expose
    private String starContent;
    @Expose
    private ReporterFinishData reporterFinishData;
    @Expose
    private String creattime;
    @Expose
    private AccountBean reporter;
    @Expose
    private int reporterStatus;
    @Expose
    private int status;
    @Expose
    private float star;
    @Expose
    private int isDoStar;

    public int getStatus() {
        return status;
    }

    public int getIsDoStar() {
        return isDoStar;
    }

	public HelpVoiceListBean.DataBean.FromDataBean getFrom_data() {
		return from_data;
	}

	@Expose
	private HelpVoiceListBean.DataBean.FromDataBean from_data;


	public String getSeo_description() {
		return seo_description;
	}

	@Expose
	private String seo_description;
	@Expose
	private String objectid;

	public String getObjectid() {
		return objectid;
	}


	public int getViewcount() {
		return viewcount;
	}

	@Expose
	private int viewcount;

	public AccountBean getAccount() {
		return account;
	}
	public int getIsHidden() {
		return isHidden;
	}

	@Expose
	private int isHidden;
	@Expose
	private int living;

	public int getLiving() {
		return living;
	}



	public int getIsAllview() {
		return isAllview;
	}


	@Expose
	private int isAllview;



	public AccountBean getAuthor() {
		return author;
	}

	@Expose
	private AccountBean author;




	public int getIs_top() {
		return is_top;
	}

	@Expose
	private int is_top;

	@Expose
	 private int commentcount;//评论数





	 @Expose
	  private String tid;
	  @Expose
	  private int iscollect;






	public void setZancount(int zancount) {
		this.zancount = zancount;
	}

	@Expose
	private int zancount;//点赞数
	 @Expose
	 private AccountBean account;

	 @Expose
	 private String  auth_type;
	 @Expose
	 private String  logo;
	 @Expose
	 private String  rank;
	 @Expose
	 private String  auth;
	 @Expose
	 private String  avatar;
	 @Expose
	 private int  followcount;

	 @Expose
	 private String  signature;
	@Expose
	private int iszan;//是否点赞
	@Expose
	private int isfollow;//是否关注
	@Expose
	private String  bbs_id;//社区Id
	@Expose
	private int is_jump;
	@Expose
	private String  jumplinks;

	@Expose
	private String begTimestamp;
	@Expose
	private int ltype;
	@Expose
	private String pid;

	public String getPid() {
		return pid;
	}

	public int getIs_jump() {
		return is_jump;
	}

	public String getBbs_id() {
		return bbs_id;
	}



	public int getLtype() {
		return ltype;
	}
	public String getBegTimestamp() {
		return begTimestamp;
	}
	public int getAd_channel() {
		return ad_channel;
	}

	public String getAid() {
		return aid;
	}

	@Expose
	private String aid;
	public void setIszan(int iszan) {
		this.iszan = iszan;
	}





	@Expose
	private String links;
	@Expose
	private String add_time;
	@Expose
	private String uid;
	/**
	 * Separate from media_type further down; getItemType reads only this field, and only for
	 * channel 5.
	 */
	@Expose
	private int mediaType;
	@Expose
	private int channel;

	public int getMediaType() {
		return mediaType;
	}

	public ShareBean getShareData() {
		return shareData;
	}

	@Expose
	private ShareBean shareData;

	public String getTitle() {
		return title;
	}
	@Expose
	private String title;
	@Expose
	private String litpic;
	@Expose
	private String id;

	public String getId() {
		return id;
	}

	public int getIsLitpics() {
		return isLitpics;
	}

	public List<MediaBean> getLitpics() {
		return litpics;
	}

	@Expose
	private int isLitpics;
	@Expose
	private List<MediaBean> litpics;




	public void setIsfollow(int isfollow) {
		this.isfollow = isfollow;
	}

	public int getIsfollow() {
		return isfollow;
	}

	public int getType() {
		return type;
	}

	@Expose
	private int type;
	public String getLinks() {
		return links;
	}

	public String getJumplinks() {
		return jumplinks;
	}




	public int getChannel() {
		return channel;
	}

	@Expose
	private int showtype;


	public String getUid() {
		return uid;
	}

	public String getTid() {
		return tid;
	}




	public String getDesc() {
		return Desc;
	}

	/**
	 * The capital letter is part of the name, so under Gson's default naming this binds to the
	 * JSON key Desc, not desc.
	 */
	@Expose
	private String Desc;



	public int getIscollect() {
		return iscollect;
	}


	public String getAdd_time() {
		return add_time;
	}

	public String getLitpic() {
		return litpic;
	}



	public int getMedia_type() {
		return media_type;
	}

	@Expose
	private int media_type;



	@Expose
	private String top_name;//置顶标签
	@Expose
	private String nickname;

	public String getNickname() {
		return nickname;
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
	private String content;

	public String getContent() {
		return content;
	}

	@Expose
	private List<MediaBean> media;

	public List<MediaBean> getMedia() {
		return media;
	}

	@Expose
	private TopicBean topic;

	public TopicBean getTopic() {
		return topic;
	}

	public int getShowtype() {
		return showtype;
	}

	public String getTop_name() {
		return top_name;
	}

	public int getFollowcount() {
		return followcount;
	}


	public String getAvatar() {
		return avatar;
	}

	public String getAuth() {
		return auth;
	}

	public String getAuth_type() {
		return auth_type;
	}

	public String getLogo() {
		return logo;
	}

	public String getRank() {
		return rank;
	}

	public String getSignature() {
		return signature;
	}

	// 根据 channel 及其子类型确定列表条目类型
	@Override
	public int getItemType() {
		// A missing channel key leaves channel at 0, which lands in the default branch.
		switch (channel) {
			case 1:
				// When isLitpics is 1, litpics must be non-null, because size() is read on it; the
				// && leaves litpics untouched otherwise. Example: isLitpics 1 with 3 pictures
				// gives 3, while 2 pictures fall through to the litpic check.
				if (isLitpics == 1&&litpics.size()>=3) {
					return 3;
				} else {
					if(TextUtils.isEmpty(litpic)){//没图片
						return 1;
					}
					// A litpic that is neither null nor zero-length gives 2.
					return 2;
				}

			case 3:
				return 5;

			case 2:
				return 4;

			case 4:
				return 6;

			case 5:

				// mediaType 1 outranks showtype, so channel 5 with mediaType 1 and showtype 2
				// gives 5, not 6.
				if (mediaType == 1) {
					return 5;
				}


				if (showtype == 0) {
					return 8;
				} else if (showtype == 1) {
					return 2;
				}else if (showtype == 2) {
					return 6;
				}else if(showtype==4){
					return 14;
				}
				// Any other showtype, such as 3, falls back to 2.
				return 2;


			case 8:
				return 7;
			// Channels 6 and 7 share this branch by fall-through.
			case 6:
			case 7:


				if (type == 1) {
					return 9;
				}else if(type == 2){
						// For type 2, the number of media entries picks the type: null or empty
						// gives 9, one entry gives 10, two or more give 11.
						if(media==null||media.size()==0){
							return 9;
						}else if(media.size()==1){
							return 10;
						}else return 11;
				}else if(type == 3){
					// For type 3, only the presence of media matters: none gives 9, and any count
					// from 1 up gives 12.
					if(media==null||media.size()==0){
						return 9;
					}
					return 12;
				}
				// A type outside 1 to 3 gives 2.
				return 2;

			case 9:
				return 8;

			case 14:
				return 15;

			// Channels 17 and 18 share the same type by fall-through.
			case 17:
			case 18:
				return 16;

			case 20:
				// Null and empty media both end at 17. For example, 3 entries give 19 and 1 entry
				// gives 18.
				if(media==null){
					return 17;
				}
				if(media.size()>1){
					return 19;
				}else if(media.size()==1){
					return 18;
				}
				return 17;

			case 21:
				return 20;

			// Unlisted channels give 2, the same type channel 1 gets for a single picture.
			default:
				return 2;
		}
	}

}
