/*
 * Declares the app's remote operations as one contract covering listings, comments, favorites,
 * account editing, uploads and live content. Every method returns void, so a result can reach the
 * caller only through an argument. In nearly all methods that argument is an android.os.Handler.
 * geth5scoure, getAddress, statisthits, statistshares and storageuuid take no Handler, so they
 * hand nothing back to their caller. The interface declares no shared state and no required call
 * order.
 */
package com.alvovik.zhangshangxian.interfaces;

import android.content.Context;
import android.os.Handler;

import com.alvovik.zhangshangxian.bean.SumbitFormInfo;
import com.alvovik.zhangshangxian.beans.PostImageBean;
import com.alvovik.zhangshangxian.beans.Upbean;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;

import java.util.List;

/**
 * Parameters are positional, and the Handler is not always last. getapplydetails, fastnews,
 * spotList, getactivedetails, userPagev5Info, xcZan, commentZan, getnewlist and gethislist all
 * place it elsewhere. Adjacent same-typed arguments such as phone and token also compile when
 * swapped.
 */
public interface TtInterface {

    //获取展会列表
    void hsblist(Handler handler);
    //获取展会主页面显示
    void hsbpage(String uid,Handler handler);
    //获取分类
    void sectionlist(int typeId,String cityCode,String uid,Handler handler);
    //获取主页面头条的数据
    void basebanner(int typeId,String keyword,Handler handler);
    //首页头条
    void basenews(int page, int size, int categoryId, String keyword,String phone,String token,int sortType,Handler handler);
    //推广位
    void adpic(String phone,String token,Handler handler, int adpicid);
    //获取H5资源
    void geth5scoure(int type, Context context);
    //判断是否关注了分类
    void isfavor(String uid,String categoryId,int favorType,Handler handler);
    //关注或取消关注
    void postfavor(int favorType,String uid,int categotyId,Handler handler);
    //获取关注的板块
    void favorsection(int page,String uid,int size,Handler handler);

    //获取用户的关注
    void myfavor(String uid,String token,int page,int size,String keyword,String phone,String categoryOid,Handler handler);

    //获取首页的置顶新闻或帖子
    void toplist(String cityCode, int classType,Handler handler);
    //获取列表
    void postlist(int classType, int levelId, int dockPortId, long categoryId, int tagId, int userId, String categoryOid, String phone, Handler handler);

    //获取列表
    void getbbslist(int classType, int levelId, int dockPortId, long categoryId, int tagId, int userId, String categoryOid,String phone, int isBrand, Handler handler);

    //获取热帖列表
    void gethotbbslist(int classType, int categoryId, String cityCode, int page, Handler handler);
    //获取顶部用户资料
    void userinfo(Context context,String phone,String token,Handler handler);

    //获取用户的消息
    void userCommentList(int userId, int messageType, int page, int size, Handler handler);
    //收到的评论列表
    void receiverdCommentList(int page, int size, String token, String phone, Handler handler);
    //收到的赞列表
    void receiverdZanList(int page, int size, String token, String phone, Handler handler);

    //获取帖子的Tab标签
    void getbbstabs(int type, String cityCode,String phone,String token,Handler handler);

    //获取报名详情
    void getapplydetails(String phone, Handler handler,String bbsNewsId, String token);

    /**
     * Pairs an int classType with a String categoryOid, the same pairing postlist and getbbslist
     * use. In contrast, catlist and hotbanner take categoryOid alone.
     */
    void postisfavor(int classType,String categoryOid,Handler handler);


    //获取最新新闻列表
    void fastnews(int page,int size,String categoryOid,String keyword,Handler handler, String newsStatus,int sortType);

    //获取热门banner
    void hotbanner(String categoryOid,Handler handler);

    //获取热门新闻列表
    void hotnews(int page, int size, String categoryOid, String keyword,int sortType,Handler handler);

    //获取同城banner
    void nearbanner(String cityCode,String sex,Handler handler);
    //获取便民服务
    void bianmin(String uid,Handler handler);


    //获取同城新闻列表
    void nearnews(int page, int size, String categoryOid, String keyword,String newsStatus,int sortType,Handler handler);

    //获取论坛banner
    void bbsbanner(String cityCode,Handler handler);
    //获取论坛新闻列表
    void bbsnews(int page, int size, String categoryOid, String keyword,int sortType,Handler handler);
    //获取头条和同城的分类列表
    void catlist(String categoryOid,Handler handler);
    //点赞
    void xcZan(String uid, int activeId, int type, int isFavor, Handler handler, int spotId,String uname);
    //评论点赞
    void commentZan(String uid, int commentId, int type, int isFavor, int newsId, Handler handler, int fid, String uname);

    //校验验证码
    void checkcaptcha(String phone,String captcha,Handler handler);
    //发表评论
    void post_comment(String uid,String token,String content,int newsId,int categotyId,int fid,Handler handler);
    //发表活动评论
    void post_activecomment(String uid,String token,String content,int activeId,int categotyId,int fid,Handler handler);
    //评论列表
    void comment(String phone, int commentStatus,
                 int isElite, int page, int size, Handler handler);
    //评论数
    void commentcount(String newsId, int type, int fid, Handler handler);
    //回复帖子
    void replypost(String phone, String token, String comment, int sectionId, int bbsnewsId, String title, String content, String replyUid, List<String> picUrl, Handler handler);
    //发帖
    void sendpost(String phone, String token, String title, int sectionId, String content, String address, List<String> picUrl, Handler handler);


    //获取展会活动的详情
    void spotdetail(int id, String versionCode, String token, Handler handler);

    //点赞列表
    void xcZanList(String uid, String token, String targetId, int type, Handler handler);
    //举报
    void report(String uid, String token, String content, int targetId, int type, Handler handler);


    //现场展示的点赞或取消点赞
    void spotlike(String uid, String token, int spotId, int page, int size, Handler handler, int showTimes);

    //报名
    void apply(String token, String phone, int fid, String name, int sex, String tel, String qq, String title, String content, String remark, Handler handler);

    /**
     * The four leading parameters are all int. A call that swaps page with pageSize, or coid with
     * sortType, still compiles, so only the declared order coid, sortType, page, pageSize keeps
     * the meaning.
     */
    void activecomment(int coid, int sortType, int page, int pageSize, Handler handler);
    /**
     * Unlike activecomment, this takes a String versionCode between coid and sortType and has no
     * page-size argument. Calls cannot be moved between the two unchanged.
     */
    void spotcomment(int coid, String versionCode, int sortType, int page, Handler handler);

    /**
     * Three String arguments in a row mean a misordered phone, version or sign still compiles.
     * sendcode further down takes only mobile and type.
     */
    void sendcaptcha(String phone,String version,String sign,Handler handler);

    //删除帖子或新闻
    void deletemypub(String phone,String token,int newsid,Handler handler);

    //删除我的收藏
    void delfavor(String phone,String token,int type,Handler handler);
    //删除新闻收藏
    void delnewfavor(String phone,String token,int type,Handler handler);
    //添加收藏
    void addfavor(String phone,String token,String newsId,Handler handler);
    //添加新闻收藏
    void addnewfavor(String phone,String token,String newsId,Handler handler);
    //取消收藏
    void deletefavor(String phone,String token,String newsId,Handler handler);
    //删除我的评论
    void deletecomment(String phone,String token,int id,String newsOrForumId,int type,Handler handler);


    //关于我们
    void aboutus(Handler handler);

    //免责申明
    void disclaimer(Handler handler);


    //邀请码
    void inviteCode(String phone,Handler handler);

    //邀请页面
    void inviteInfo(String phone,Handler handler);

    //热门主题的点击
    void themeOfList(int page, int size, String themeId, String phone, String token, int sortType, String cityCode, Handler handler);
    //热门主题列表
    void hotThemeList(int page, int size, int type, String cityCode, Handler handler);
    //邀请
    void invite(String phone,String code,Handler handler);

    //活动页
    void activelist(int catId,int sortType,int page,Handler handler);
    //活动列表
    void actlist(int page,int size,String cityCode,Handler handler);

    /**
     * Like userinfo and logout, this takes a Context in addition to the Handler. logins further
     * down takes a mobile and captcha instead, with no Context.
     */
    void login(Context context,String phone,String psw,Handler handler);

    //开放平台登录
    void openlogin(String accessToken, String openId, String nickname, String figureurl, String openType,
                   String phoneModel, Handler handler);
    //设置头像
    void editavatar(String phone,String token,List<String> images,Handler handler);
    //修改用户昵称
    void editnickname(String phone,String token,String realName,Handler handler);
    //修改用户手机关联
    void editeditphone(String phone,String token,String phoneNum,Handler handler);
    //更改密码
    void editpasswd(String phone,String oldPwd,String newPwd,Handler handler);
    //手机注册
    void phonereg(String phone,String psw,String captcha,Handler handler);
    //获取用户的个人资料
    void userPageInfo(int userId,int size,String pcode,String phone,String token,String uid,Handler handler);
    //获取用户的活动的报名列表
    void sublist(int type,int page,String phone,String token,String realName,Handler handler);

    //获取报名页面
    void getapplyform(String picture,Handler handler);
    //注销用户相关信息
    void logout(Context context, String phoneNum, String username, Handler handler);



    //签到
    void punch(String phone, Handler handler);

    //获取活动详情
    void getactivedetails(String phone,String fid,Handler handler,String token);
    //获取活动的收藏列表
    void mycollectionactive(String phone,String token,int page,int size,Handler handler);
    //获取活动的报名人员名单
    void getapplypeople(String fid,int page,int size,Handler handler);
    //获取热门搜索
    void seachhotlist(int type,Handler handler);
    //搜索
    void search(int page,int size,String keyword,String categoryOid,String phone,String token,Handler handler);
    //投票
    void votepage(String token,String phone,int id,int type,Handler handler);


    //获取快讯分类接口
    void classlist(int type,Handler handler);

    //获取用户发布列表
    void userv5ReleaseList(int totalCount, String receiverUid, String senderUid, int page, String typeId, String resourceUid, Handler handler);

    //将提交表单的用户登记信息传给后台
    void submitform(String token, String phone, String tel, SumbitFormInfo sumbitFormInfo, Handler handler);

    //发表新闻
    void pubnews(String phone, String token, String title, String content, String pics,String address,String phone1,String cityCode,List<String> images, String newsType,Handler handler);

    //获取用户发表的帖子，新闻列表
    void mypub(String phone, String token, int page, int size, String typeIds, String status, int resourceUid, Handler handler);
    //我的帖子
    void mypost(int page, int size, String uid, int type, Handler handler);

    //获取用户主页信息
    void userPagev5Info(String seachType,String lastId,Handler handler,String tabIds);

    //获取城市
    void getAddress();

    //统计点击
    void statisthits(int activeId,int newsOrBbs,String categoryId);

    //统计分享
    void statistshares(int activeId,int newsOrBbs,String categoryId,String imgId);

    //存储uuid
    void storageuuid(Context context,String phone,String token);

    //意见反馈
    void  feedback(String token,String phone,String url,String content,Handler handler);

    //用户帖子列表
    void userv5bbsList(int commentType,int uid,String phone,int needForumInfo,Handler handler);

    //展会列表
    void spotList(int page,int size,String categoryOid,int sortType,String keyword,Handler handler,String status);

    //快讯热门列表
    void fasthot(int page,int size,String categoryOid,String keyword,Handler handler, String newsStatus,int sortType);



    //埋点
    void show(String uid, int spotId, int type, String enterprise, String categoryId, float stayTime, Handler handler);

    //活动报名页面
    void actapplypage(String phone,String token,int dockPortId,int picCat,Handler handler);

    //获取用户发布列表
    void userReleaseList(int page, int size, String receiverUid, String senderUid, String typeId, String resourceUid, int needForumInfo, Handler handler);

    //活动埋点
    void actshow(String phone,int spotId,int type,float stayTime,Handler handler);

    //我的活动列表
    void myactivelist(String phone,String token,int page,int size,int no,Handler handler);

    //获取版本更新
    void update(Handler handler);

    /**
     * Here the Handler comes before page. getnewlist2 keeps that order and inserts pinyin after
     * url.
     */
    void getnewlist(String url, String lastaid, Handler handler, int page);
    /**
     * Takes a firstAid and firstTime pair and no page, unlike the lastaid-plus-page form above it.
     */
    void getnewlists(String firstAid, String firstTime, Handler handler);
    /**
     * gettopcentertop takes a url, while gettopcenterarchives does not. Both put page before the
     * Handler.
     */
    void gettopcentertop(String url, String pinyin, int page, Handler handler);
    void gettopcenterarchives(String pinyin, int page, Handler handler);
    void getnewlist2(String url,String pinyin, String lastaid, Handler handler, int page);
    /**
     * Handler first, then page, which reverses the order used by gettoplist and getlivelist below.
     */
    void gethislist(Handler handler, int page);
    /**
     * Getqiniutoken is overloaded. This form and Getqiniutoken2 share the (int,
     * PLShortVideoUploader, Handler) shape, while the Handler-only overload takes neither. Java
     * picks the overload by argument count and types.
     */
    void Getqiniutoken(int type, PLShortVideoUploader mVideoUploadManager, Handler handler);
    void Getqiniutoken2(int type, PLShortVideoUploader mVideoUploadManager, Handler handler);
    void Getqiniutoken(Handler handler);
    /**
     * Eleven String parameters, including width, height, duration, showMobile and isHidden, mean
     * any two can be swapped without a compile error. Images here are a List of Upbean.
     */
    void postnear(String title, String content, List<Upbean> images, int ntype, String location,String topic, String width,String height, String duration, String reporterid, String showMobile, String isHidden, Handler handler);
    /**
     * postbbs and postcomment take a List of PostImageBean, not the List of Upbean used by
     * postnear. An image list built for one cannot be passed to the other unchanged.
     */
    void postbbs(String litpic, String title, String content, List<PostImageBean> images, String tid, Handler handler);
    void postcomment(String objecid, String content, List<PostImageBean> images, int ntype, Handler handler);
    void sendcode(String mobile, String type, Handler handler);
    /**
     * checkcode and logins both take mobile and captcha, but only checkcode also carries a uid.
     */
    void checkcode(String mobile, String captcha, String uid, Handler handler);
    void logins(String mobile, String captcha, Handler handler);
    /**
     * Takes uid and token explicitly, whereas the updata methods below pass only the new value and
     * the Handler.
     */
    void getuserInfo(String uid, String token, Handler handler);
    void gettopststus(Handler handler);
    /**
     * gettopmangerlist is overloaded: this form takes only the Handler, and the one below adds a
     * String tid first.
     */
    void gettopmangerlist(Handler handler);
    void selecttoutiao(String tid, String status, Handler handler);
    void gettopmanger(String tid, Handler handler);
    void gettopmangerlist(String tid, Handler handler);
    void getsearchadd(String tid, String mobile, Handler handler);
    void pushadd(String tid, String objectid, Handler handler);
    void getoperatorconfirmview(String objectid, Handler handler);
    void getoperatorconfirm(String status, String objectid, String mid, Handler handler);
    /**
     * threelogin and bangbing share a leading int type followed by String fields. threelogin has
     * one more, icon, and names its third parameter vaule. unbangbing takes only the type.
     */
    void threelogin(int type, String tag, String vaule, String nickname, String icon, Handler handler);
    void bangbing(int type, String key, String value, String nickname, Handler handler);
    void unbangbing(int type, Handler handler);
    void switchaccountnumber(Handler handler);
    void threeloginmobile(String mobile, String captcha, Handler handler);
    void updatamobile(String mobile, Handler handler);
    /**
     * updataname and updatausername have identical signatures, (String nickname, Handler), so the
     * compiler cannot catch a call made to the wrong one.
     */
    void updataname(String nickname, Handler handler);
    void listlike(int page, int channel, Handler handler);
    void updatausername(String nickname, Handler handler);
    void updatasignature(String signature, Handler handler);
    void updatalocation(String location, Handler handler);
    void updatabirthday(String birthday, Handler handler);
    void updatauseravatar(String bpath, Handler handler);
    void updatauseruserbackground(String path, Handler handler);
    /**
     * gettoplist, getnearbylist, getnearbfollowylist and getlivelist each take just a page and the
     * Handler.
     */
    void gettoplist(int page, Handler handler);
    void getnearbylist(int page, Handler handler);
    void getnearbfollowylist(int page, Handler handler);
    /**
     * These user and comment list methods take a String id before the page, so passing the page
     * first does not compile.
     */
    void getnearbuserlist(String mid,int page, Handler handler);
    void getcommentuserlist(String id,int page, Handler handler);
    void getbbsuserlist(String mid,int page, Handler handler);
    void getnewsuserlist(String mid,int page, Handler handler);
    void getlivelist(int page, Handler handler);
    void getsearchlivelist(String searchKey,int page, Handler handler);
    void getlivenumber(String id, Handler handler);
    void gethaibaolist(Handler handler);
    void gethaibaoimage(String channel,String objectid,String template, Handler handler);
    /**
     * getlivedata is overloaded with and without a page. getlivedatas adds a comid between the id
     * and the page.
     */
    void getlivedata(String id, Handler handler);
    void getlivedata(String id,int page, Handler handler);
    void getlivedatas(String id,String comid,int page, Handler handler);
    /**
     * topicList takes page then key, while topicLists takes key then page. Because the two differ
     * in type, a reversed call is a compile error rather than a silent swap.
     */
    void topicList(int page, String key, Handler handler);
    void helptopicLists(int page, Handler handler);
    void topicLists(String key,int page, Handler handler);
}
