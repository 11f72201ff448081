package com.alvovik.zhangshangxian.api;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonSyntaxException;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.beans.BbsUserBean;
import com.alvovik.zhangshangxian.beans.ComUserListBean;
import com.alvovik.zhangshangxian.beans.HaiBaoData;
import com.alvovik.zhangshangxian.beans.HaibaoUrlBean;
import com.alvovik.zhangshangxian.beans.HotthemeBean;
import com.alvovik.zhangshangxian.beans.LiveBean;
import com.alvovik.zhangshangxian.beans.LiveInfobean;
import com.alvovik.zhangshangxian.beans.LiveLookBean;
import com.alvovik.zhangshangxian.beans.LocListListBean;
import com.alvovik.zhangshangxian.beans.LocListuserbean;
import com.alvovik.zhangshangxian.beans.NewListBean;
import com.alvovik.zhangshangxian.beans.NewsUserListBean;
import com.alvovik.zhangshangxian.beans.TopicListBean;
import com.alvovik.zhangshangxian.interfaces.TtInterface;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

/**
 * Implements TtInterface with one asynchronous request per method. Nothing is returned, and each
 * result reaches the caller only as a Message on the Handler passed in. Most calls read uid and
 * token from TouTiaoApplication.getUser_2() at the moment they are made. Every onError here is
 * empty, so on a network error the handler receives no message at all and cannot rely on a reply
 * to end a loading state.
 */
public class TtApi implements TtInterface {


    /**
     * handler is final so the anonymous callback can capture it. It is used only once the response
     * arrives, so it has to still be usable at that point.
     */
    @Override
    public void updatausername(String nickname,final Handler handler) {
        baseapi("https://passport.portal.example/index.php?m=home&c=Newtop&a=update_username")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("nickname",nickname)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        // the server sends "data":false when there is nothing; swap it so Gson can parse
                        BaseBean bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class
                        );
                        // Each of the six profile updates has its own what code (10263, 10273,
                        // 10272, 10265, 10264, 10274), so one handler can serve all of them.
                        // Parsing here is not wrapped in a try, so unlike the list calls a
                        // JsonSyntaxException is not caught in this method.
                        message.what = 10263;
                        message.obj = bean;
                        handler.sendMessage(message);
                    }
                });
    }

    @Override
    public void updatasignature(String signature,final Handler handler) {  baseapi("https://passport.portal.example/index.php?m=home&c=Newtop&a=update_signature")
            .addParams("uid", TouTiaoApplication.getUser_2().getUid())
            .addParams("token",TouTiaoApplication.getUser_2().getToken())
            .addParams("signature",signature)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    Message message = handler.obtainMessage();
                    // Uses "{}" rather than "[]", the object form, as in every profile update. The
                    // match is on the exact text "data":false, so a body written as "data": false
                    // with a space is passed through unchanged. The replacement applies to every
                    // occurrence of that text in the body.
                    BaseBean bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class
                    );
                    message.what = 10273;
                    message.obj = bean;
                    handler.sendMessage(message);
                }
            });}

    @Override
    public void updatalocation(String location,final Handler handler) {baseapi("https://passport.portal.example/index.php?m=home&c=Newtop&a=update_location")
            .addParams("uid", TouTiaoApplication.getUser_2().getUid())
            .addParams("token",TouTiaoApplication.getUser_2().getToken())
            .addParams("location",location)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    Message message = handler.obtainMessage();
                    BaseBean bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class
                    );
                    message.what = 10272;
                    message.obj = bean;
                    handler.sendMessage(message);
                }
            });}

    @Override
    public void updatabirthday(String birthday,final Handler handler) {     baseapi("https://passport.portal.example/index.php?m=home&c=Newtop&a=update_birthday")
            .addParams("uid", TouTiaoApplication.getUser_2().getUid())
            .addParams("token",TouTiaoApplication.getUser_2().getToken())
            .addParams("birthday",birthday)
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    Message message = handler.obtainMessage();
                    BaseBean bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class
                    );
                    message.what = 10265;
                    message.obj = bean;
                    handler.sendMessage(message);
                }
            });}

    /**
     * Reads the image at bpath, writes it out through FileUtil.saveFile, then uploads it as
     * multipart field "useravatar" under the name uid + "_avatar". If saving throws IOException,
     * no request is made and the handler gets no message.
     */
    @Override
    public void updatauseravatar( String bpath,final Handler handler) {

        Bitmap bitmap = FileUtil.getimage(bpath);
        try {
            // The local file name is the same on every call. The name the server sees comes from
            // addFile below, not from this file.
            File saveFile = FileUtil.saveFile(bitmap, "avatar" + ".jpg");
            baseapi("https://api.feedhub.example/member/api/useravatar")
                    .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                    .addParams("token",TouTiaoApplication.getUser_2().getToken())
                    .addFile("useravatar",TouTiaoApplication.getUser_2().getUid()+"_avatar", saveFile)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Message message = handler.obtainMessage();
                            BaseBean bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class
                            );
                            message.what = 10264;
                            message.obj = bean;
                            handler.sendMessage(message);
                        }
                    });

        } catch (IOException e) {
            e.printStackTrace();
        }}

    /**
     * Same flow as updatauseravatar, but it uses field "userbackground" and file name uid +
     * "_userbackground", and replies under 10274.
     */
    @Override
    public void updatauseruserbackground(String path,final Handler handler) {

        Bitmap bitmap = FileUtil.getimage(path);
        try {
            File saveFile = FileUtil.saveFile(bitmap, "userbackground" + ".jpg");
            baseapi("https://api.feedhub.example/member/api/userbackground")
                    .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                    .addParams("token",TouTiaoApplication.getUser_2().getToken())
                    .addFile("userbackground",TouTiaoApplication.getUser_2().getUid()+"_userbackground", saveFile)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Message message = handler.obtainMessage();
                            BaseBean bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class
                            );
                            message.what = 10274;
                            message.obj = bean;
                            handler.sendMessage(message);
                        }
                    });

        } catch (IOException e) {
            e.printStackTrace();
        }}

    /**
     * This call sends no uid or token and passes the literal "type" as the type value. topicList
     * hits the same endpoint with the user's credentials and a caller-given type, and replies
     * under 10133 instead of 10131.
     */
    @Override
    public void gettoplist(int page, final Handler handler) {

        baseapi(Constants.baseurl + "get_topic_lists")
                .addParams("page", page + "")
                .addParams("type", "type")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        HotthemeBean data = null;
                        try {
                            // Lists get "[]" in place of false, while single-object replies get
                            // "{}". The substitute has to match the JSON shape of the bean's data
                            // field, or the parse fails anyway.
                            data = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HotthemeBean.class
                            );
                            message.what = 10131;
                            message.obj = data.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            // A body that still does not parse ends here. The message obtained
                            // above is never sent, so the handler hears nothing, the same as on a
                            // network error.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * The reply's data list goes out under 10132.
     */
    @Override
    public void getnearbylist(int page,  final Handler handler) {

        baseapi(Constants.baseurl+"nearby_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("page", page+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {

                        Message message = handler.obtainMessage();
                        LocListListBean bean = null;
                        try {
                            bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"),LocListListBean.class
                            );
                            message.what = 10132;
                            message.obj = bean.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Parses the same bean as getnearbylist but replies under 10249 rather than 10132. The two
     * nearby lists therefore arrive under different codes.
     */
    @Override
    public void getnearbfollowylist(int page, final Handler handler) {

        baseapi(Constants.baseurl+"nearby_follow_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("page", page+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {

                        Message message = handler.obtainMessage();
                        LocListListBean bean = null;
                        try {
                            bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"),LocListListBean.class
                            );
                            message.what = 10249;
                            message.obj = bean.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * mid is sent as objectid, the user whose nearby posts are listed, alongside the caller's own
     * uid and token.
     */
    @Override
    public void getnearbuserlist(String mid,int page,final Handler handler) {
        baseapi(Constants.baseurl+"user_pubNearbys_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid",mid)
                .addParams("page", page+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        LocListuserbean bean = null;
                        try {
                            bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"),LocListuserbean.class
                            );
                            // 10249 is shared by the nearby-follow, user-post, comment, bbs, news,
                            // live list and live data calls. A handler that starts more than one
                            // of them must tell the replies apart some other way than by what.
                            message.what = 10249;
                            message.obj = bean.getLists();
                            // arg1 carries the count from the reply alongside the page of items.
                            // Only the three user list calls fill it. Elsewhere it stays at the 0
                            // that obtainMessage gives.
                            message.arg1= bean.getCount();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * id is sent as objectid. The reply is the list plus count, under 10249.
     */
    @Override
    public void getcommentuserlist(String id,int page,final Handler handler) {
        baseapi(Constants.baseurl + "user_pubComments_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid",id)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        ComUserListBean bean = null;
                        try {
                            bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), ComUserListBean.class
                            );
                            message.what = 10249;
                            message.obj = bean.getLists();
                            message.arg1= bean.getCount();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void getbbsuserlist(String mid,int page,final Handler handler) {
        // This request goes to a separate bbs host rather than Constants.baseurl, with mid and the
        // caller's credentials.
        baseapi("https://bbs.portal.example/toutiao/getuserthreads.php")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("uid", mid)
                .addParams("page", page+"")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        BbsUserBean bean = null;
                        try {
                            bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), BbsUserBean.class
                            );
                            message.what = 10249;
                            // Unlike the other 10249 replies, obj here is the whole BbsUserBean
                            // rather than a list. The handler must cast it according to which
                            // request it made.
                            message.obj = bean;
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same shape as getnearbuserlist and getcommentuserlist: objectid plus page, with the list in
     * obj and the count in arg1.
     */
    @Override
    public void getnewsuserlist(String mid,int page,final Handler handler) {
        baseapi(Constants.baseurl + "user_pubNews_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid",mid)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                       NewsUserListBean bean = null;
                        try {
                            bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), NewsUserListBean.class
                            );
                            message.what = 10249;
                            message.obj = bean.getLists();
                            message.arg1= bean.getCount();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void getlivelist(int page, final Handler handler) {
        // "14" is sent as a fixed channel value. getsearchlivelist posts to the same endpoint and
        // differs only by adding searchKey. Both reply under 10249, so the handler cannot tell a
        // search page from a plain page by what.
        baseapi(Constants.baseurl + "live_video_lists4")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("channel","14")
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        NewListBean data = null;
                        try {
                            data = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), NewListBean.class
                            );
                            message.what = 10249;
                            message.obj = data.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void getsearchlivelist(String searchKey,int page,final Handler handler) {
        baseapi(Constants.baseurl + "live_video_lists4")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("channel","14")
                .addParams("searchKey",searchKey)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        NewListBean data = null;
                        try {
                            data = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), NewListBean.class
                            );
                            message.what = 10249;
                            message.obj = data.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    @Override
    public void getlivenumber(String id,final Handler handler) {
        // Only the live id is sent, as lid, with no uid or token. The reply is object-shaped,
        // hence "{}".
        baseapi("https://api.feedhub.example/topi/api/living_video_view")
                .addParams("lid",id)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        LiveLookBean bean = null;
                        try {
                            bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), LiveLookBean.class
                            );
                            message.what = 10295;
                            message.obj = bean.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void gethaibaolist(final Handler handler) {
        // type "1" is sent as a fixed value. The poster list comes back under 10324.
        baseapi("https://api.feedhub.example/topi/api/share_poster_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("type","1")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        HaiBaoData data = null;
                        try {
                            data = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HaiBaoData.class
                            );
                            message.what = 10324;
                            message.obj = data.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * The template parameter is sent under the key "templatid". channel and objectid are passed
     * through unchanged.
     */
    @Override
    public void gethaibaoimage(String channel,String objectid,String template,final Handler handler) {
        baseapi("https://api.feedhub.example/topi/api/share_creatPoster")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("channel",channel)
                .addParams("objectid",objectid)
                .addParams("templatid",template)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        HaibaoUrlBean bean = null;
                        try {
                            bean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), HaibaoUrlBean.class
                            );
                            message.what = 10325;
                            // The requested template id is written onto the returned data before
                            // sending. This way the handler receives it together with the poster
                            // URL made for it. If data is absent from the reply, this call has
                            // nothing to write to.
                            bean.getData().setId(template);
                            message.obj = bean.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sends id as objectid and replies with a single LiveInfobean's data under 10306. The paged
     * overload below uses a different endpoint, bean and code.
     */
    @Override
    public void getlivedata(String id,final Handler handler) {
        baseapi("https://api.feedhub.example/topi/api/living_info")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid",id)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        LiveInfobean infoBean = null;
                        try {
                            infoBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), LiveInfobean.class
                            );
                            message.what = 10306;
                            message.obj = infoBean.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * This paged overload posts id as lid to live_vide_data and replies with a LiveBean list under
     * the shared 10249, not 10306.
     */
    @Override
    public void getlivedata(String id,int page,final Handler handler) {
        baseapi(Constants.baseurl + "live_vide_data")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("lid",id)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        LiveBean data = null;
                        try {
                            data = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), LiveBean.class
                            );
                            message.what = 10249;
                            message.obj = data.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Like the paged getlivedata but against pull_living_data. It adds comid as "did" and keeps
     * the same bean and what code.
     */
    @Override
    public void getlivedatas(String id,String comid,int page, final Handler handler) {

        baseapi(Constants.baseurl + "pull_living_data")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("lid",id)
                .addParams("did",comid)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        LiveBean data = null;
                        try {
                            data = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), LiveBean.class
                            );
                            message.what = 10249;
                            message.obj = data.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * key is sent as the type value for get_topic_lists. This and the two topic_lists calls below
     * all reply under 10133 with a TopicListBean list.
     */
    @Override
    public void topicList(int page, String key, final Handler handler) {
        baseapi(Constants.baseurl + "get_topic_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("type",key)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        TopicListBean data = null;
                        try {
                            data = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), TopicListBean.class
                            );
                            message.what = 10133;
                            message.obj = data.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sends a fixed type "20" to topic_lists. topicLists posts to the same endpoint with a
     * caller-given key instead of a type.
     */
    @Override
    public void helptopicLists(int page, final Handler handler) {
        baseapi(Constants.baseurl + "topic_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("type","20")
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        TopicListBean data = null;
                        try {
                            data = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), TopicListBean.class
                            );
                            message.what = 10133;
                            message.obj = data.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * The parameter order is key then page, the reverse of topicList. Both take a String and an
     * int, so a swapped call fails to compile rather than passing the wrong value.
     */
    @Override
    public void topicLists(String key,int page, final Handler handler) {
        baseapi(Constants.baseurl + "topic_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("key",key)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = handler.obtainMessage();
                        TopicListBean data = null;
                        try {
                            data = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), TopicListBean.class
                            );
                            message.what = 10133;
                            message.obj = data.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

}
