package com.alvovik.zhangshangxian.api;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.beans.ArchiveBean;
import com.alvovik.zhangshangxian.beans.ColletBean;
import com.alvovik.zhangshangxian.beans.CommentListBean;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.HelpTopicInfoBean;
import com.alvovik.zhangshangxian.beans.NearInfoBean;
import com.alvovik.zhangshangxian.beans.NewsBean;
import com.alvovik.zhangshangxian.beans.SpecialBean;
import com.alvovik.zhangshangxian.beans.TopicInfoBean;
import com.alvovik.zhangshangxian.beans.TwocommentBean;
import com.alvovik.zhangshangxian.beans.UpComentBean;
import com.alvovik.zhangshangxian.beans.VedioNewsBean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.interfaces.TtInterface;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

/**
 * Wraps the app's form-POST endpoints. Each method builds its request from the current user's uid
 * and token and sends it asynchronously. It parses the JSON reply into a bean and reports back to
 * the caller's Handler with a Message whose what code names the result. Several codes are shared
 * between methods, so a Handler serving more than one call must tell replies apart by the type of
 * obj or by arg1. Only getnear reports a network error; every other onError sends no Message.
 */
public class TtApi implements TtInterface{

    /**
     * Posts only uid, with no token, to an absolute URL rather than Constants.baseurl. The reply
     * is sent as 10259 whatever its error field says.
     */
    public void withdraw(final Handler handler) {
        baseapi("https://passport.newsportal.example/index.php?m=Home&c=Newtop&a=withdraw_user")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                // The server sends "data":false when empty; swap it for an empty value Gson can parse
                BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), BaseBean.class);
                msg.what = 10259;
                msg.obj = baseBean;
                // The -2 marks this reply apart from setstep and addshield. Those also send 10259
                // but put a step or a list position in arg1.
                msg.arg1 = -2;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * uid and token are read from getUser_2() when the request is built, so a later user change
     * does not affect a request already sent.
     */
    public void topicinfo(int page, String tid, final Handler handler) {
        baseapi(Constants.baseurl + "topic_info")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("page", page + "")
                .addParams("tid", tid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    // The swap is a literal text replace. It matches "data":false only with no
                    // space after the colon, and it matches anywhere in the body, including nested
                    // keys. This reply's data is list-shaped, hence [].
                    TopicInfoBean topicInfoBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), TopicInfoBean.class);
                    msg.what = 10134;
                    msg.obj = topicInfoBean;
                    // helptopicinfo also sends 10134 but with a HelpTopicInfoBean, so the type of
                    // obj depends on which call answered.
                    handler.sendMessage(msg);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * step is final so the callback can echo it in arg1. This lets the handler match each reply to
     * the step it asked for.
     */
    public void setstep(String objectid, final int step, final Handler handler) {
        baseapi(Constants.baseurl + "helpVoice_update_step")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", objectid)
                .addParams("step", step + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), BaseBean.class);
                    msg.what = 10259;
                    msg.arg1 = step;
                    msg.obj = baseBean;
                    handler.sendMessage(msg);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * type is always sent as 20 for this endpoint, whatever the caller passes.
     */
    public void helptopicinfo(int page, String topic, final Handler handler) {
        baseapi(Constants.baseurl + "helpVoice_topic_info")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("page", page + "")
                .addParams("type", 20+"")
                .addParams("topic", topic)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    HelpTopicInfoBean helpTopicInfoBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HelpTopicInfoBean.class);
                    msg.what = 10134;
                    msg.obj = helpTopicInfoBean;
                    handler.sendMessage(msg);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * channel is always sent as "4".
     */
    public void getnewsspiecl(String aid, final Handler handler) {
        baseapi(Constants.baseurl + "show_news_spiecl")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("aid", aid)
                .addParams("channel", "4")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                SpecialBean specialBean = null;
                try {
                    // Here data is object-shaped, so false becomes {} rather than [].
                    specialBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), SpecialBean.class);
                    msg.what = 10248;
                    msg.obj = specialBean;
                    handler.sendMessage(msg);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Attaches every path currently in SnapShotConstant.images. That list is shared static state,
     * and it is cleared only after a reply with error 0. After a failed or unanswered send, the
     * same images stay queued and will go out with the next comment or reply.
     */
    public void sendcomment(int ctype, String objectid, String message, final Handler handler) {
        PostFormBuilder addParams = baseapi(Constants.baseurl + "publish_comment")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("ctype", ctype + "")
                .addParams("objectid", objectid)
                .addParams("comment", message);
        if (SnapShotConstant.images.size() > 0) {
            for (int i = 0; i < SnapShotConstant.images.size(); i++) {
                // Each queued image is decoded and re-saved before upload, on the calling thread,
                // before the request is sent. For example, two queued paths become files
                // end_upload0.jpg and end_upload1.jpg, sent as fields image_0 and image_1.
                Bitmap mBitmap = FileUtil.getimage(SnapShotConstant.images.get(i));
                try {
                    File saveFile = FileUtil.saveFile(mBitmap, "end_upload" + i + ".jpg");
                    // The original path is given as the upload's file name, while the bytes come
                    // from the re-saved copy.
                    addParams.addFile("image_" + i, SnapShotConstant.images.get(i), saveFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        }
        addParams.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                UpComentBean upComentBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), UpComentBean.class);

                // Success and failure codes are shared with sendtwocomment. On 10242 obj holds
                // getData(); on 10243 it holds the server's errmsg text.
                if (upComentBean.getError() == 0) {
                    // The shared image queue is emptied only here, on success.
                    SnapShotConstant.images.clear();
                    msg.what = 10242;
                    msg.obj = upComentBean.getData();
                    handler.sendMessage(msg);
                } else {
                    msg.what = 10243;
                    msg.obj = upComentBean.getErrmsg();
                    handler.sendMessage(msg);
                }


            }
        });
    }

    public void getcommentlist(int ctype, String objectid, int page, final Handler handler) {
        baseapi(Constants.baseurl + "get_comment_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("ctype", ctype + "")
                .addParams("objectid", objectid)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    CommentListBean commentListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), CommentListBean.class);
                    msg.what = 10240;
                    // obj is the data part, not the bean.
                    msg.obj = commentListBean.getData();
                    handler.sendMessage(msg);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getcommenttwolist(String cid, int page, final Handler handler) {
        baseapi(Constants.baseurl + "get_comment_reply_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("cid", cid)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    TwocommentBean twocommentBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), TwocommentBean.class);
                    msg.what = 10244;
                    // Unlike getcommentlist, obj is the whole TwocommentBean here, not just its
                    // data.
                    msg.obj = twocommentBean;
                    handler.sendMessage(msg);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the same image attachment, queue clearing and 10242/10243 codes as sendcomment, but
     * posts cid and replyid to the reply endpoint.
     */
    public void sendtwocomment(int ctype, String cid, String replyid, String message, final Handler handler) {
        PostFormBuilder addParams = baseapi(Constants.baseurl + "publish_comment_reply")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("ctype", ctype + "")
                .addParams("cid", cid)
                .addParams("replyid", replyid)
                .addParams("comment", message);
        if (SnapShotConstant.images.size() > 0) {
            for (int i = 0; i < SnapShotConstant.images.size(); i++) {
                Bitmap mBitmap = FileUtil.getimage(SnapShotConstant.images.get(i));
                try {
                    File saveFile = FileUtil.saveFile(mBitmap, "end_upload" + i + ".jpg");
                    addParams.addFile("image_" + i, SnapShotConstant.images.get(i), saveFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        }
        addParams.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                UpComentBean upComentBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), UpComentBean.class);
                if (upComentBean.getError() == 0) {
                    SnapShotConstant.images.clear();
                    msg.what = 10242;
                    msg.obj = upComentBean.getData();
                    handler.sendMessage(msg);
                } else {
                    msg.what = 10243;
                    msg.obj = upComentBean.getErrmsg();
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * On success obj is the whole FollowedBean under 10245. On failure it is the errmsg text under
     * 10243, the same failure code the comment, collect, zan and delete calls use.
     */
    public void addfollow(int type, String objectid, final Handler handler) {
        baseapi(Constants.baseurl + "user_follow")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("type", type + "")
                .addParams("objectid", objectid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                FollowedBean followedBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), FollowedBean.class);
                if (followedBean.getError() == 0) {
                    msg.what = 10245;
                    msg.obj = followedBean;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 10243;
                    msg.obj = followedBean.getErrmsg();
                    handler.sendMessage(msg);
                }
            }
        });
    }

    public void addcollect(int type, String objectid, final Handler handler) {
        baseapi(Constants.baseurl + "user_collect")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("type", type + "")
                .addParams("objectid", objectid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onResponse: " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                ColletBean colletBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), ColletBean.class);
                // Success is 10257 with the whole ColletBean; failure falls into the shared 10243.
                if (colletBean.getError() == 0) {
                    msg.what = 10257;
                    msg.obj = colletBean;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 10243;
                    msg.obj = colletBean.getErrmsg();
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Reports 10261 on success and 10260 on failure; addshield uses the same failure code.
     */
    public void addblackuser(int type, String objectid, final Handler handler) {
        baseapi(Constants.baseurl + "user_blackhome")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("type", type + "")
                .addParams("objectid", objectid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                // Here a false data turns into {} for BaseBean, while withdraw and setstep turn it
                // into []. Both shapes have to parse into BaseBean.
                BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                if (baseBean.getError() == 0) {
                    msg.what = 10261;
                    msg.obj = baseBean;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 10260;
                    msg.obj = baseBean.getErrmsg();
                    handler.sendMessage(msg);
                }

            }
        });
    }

    /**
     * postion is echoed in arg1 only on success, so the handler can tell which list entry the
     * reply concerns. A failure message carries no position.
     */
    public void addshield(int type, String objectid, final Handler handler, final int postion) {
        baseapi(Constants.baseurl + "user_shield")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("type", type + "")
                .addParams("objectid", objectid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                if (baseBean.getError() == 0) {
                    // This shares 10259 with withdraw and setstep; arg1 holds the list position
                    // here.
                    msg.what = 10259;
                    msg.obj = baseBean;
                    msg.arg1 = postion;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 10260;
                    msg.obj = baseBean.getErrmsg();
                    handler.sendMessage(msg);
                }

            }
        });
    }

    /**
     * Success is 10246 with the whole ZanOKBean; failure falls into the shared 10243.
     */
    public void addzan(int type, String objectid, final Handler handler) {
        baseapi(Constants.baseurl + "user_zan")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("type", type + "")
                .addParams("objectid", objectid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                ZanOKBean zanOKBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), ZanOKBean.class);
                if (zanOKBean.getError() == 0) {
                    msg.what = 10246;
                    msg.obj = zanOKBean;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 10243;
                    msg.obj = zanOKBean.getErrmsg();
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * flag is passed through as text. Success is 10296 with the bean; failure is the shared 10243
     * with errmsg.
     */
    public void delete(int flag, String objectid, final Handler handler) {
        baseapi(Constants.baseurl + "user_delete_comment")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("flag", flag + "")
                .addParams("objectid", objectid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                if (baseBean.getError() == 0) {
                    msg.what = 10296;
                    msg.obj = baseBean;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 10243;
                    msg.obj = baseBean.getErrmsg();
                    handler.sendMessage(msg);
                }

            }
        });
    }

    /**
     * This is the only call in the class that answers a network failure. onError sends 10323 with
     * a fixed text in obj, so the handler always hears back once the request completes or fails.
     */
    public void getnear(String nid, final Handler handler) {
        baseapi(Constants.baseurl + "get_nearby_info")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("nid", nid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Message msg = handler.obtainMessage();
                msg.obj = "网络连接失败";
                msg.what = 10323;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    NearInfoBean nearInfoBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), NearInfoBean.class);
                    msg.what = 10241;
                    // obj is the unwrapped data, not the bean, and the error field is not checked
                    // before sending.
                    msg.obj = nearInfoBean.getData();
                    handler.sendMessage(msg);


                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * On error 0, obj is the data part under 10129; otherwise it is the errmsg text under 10278.
     */
    public void getnews(String aid, final Handler handler) {
        baseapi(Constants.baseurl + "show_news")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("aid", aid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    NewsBean newsBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), NewsBean.class);
                    if (newsBean.getError() == 0) {
                        msg.what = 10129;
                        msg.obj = newsBean.getData();
                        handler.sendMessage(msg);
                    } else {
                        msg.what = 10278;
                        msg.obj = newsBean.getErrmsg();
                        handler.sendMessage(msg);
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Parses and reports exactly as getnews does, but against a different fixed host rather than
     * Constants.baseurl.
     */
    public void getnews2(String aid, final Handler handler) {
        baseapi("https://api.newsportal.example/topi/api/topi_noStatus_showNews")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("aid", aid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    NewsBean newsBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), NewsBean.class);
                    if (newsBean.getError() == 0) {
                        msg.what = 10129;
                        msg.obj = newsBean.getData();
                        handler.sendMessage(msg);
                    } else {
                        msg.what = 10278;
                        msg.obj = newsBean.getErrmsg();
                        handler.sendMessage(msg);
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Uses the same codes as getnews, 10129 and 10278. On success, though, obj is the whole
     * ArchiveBean rather than its data, so a handler shared with getnews must check obj's type.
     */
    public void getedit_archive(String aid, final Handler handler) {
        baseapi("https://api.newsportal.example/topi/api/topi_edit_archive")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("aid", aid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    ArchiveBean archiveBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), ArchiveBean.class);
                    if (archiveBean.getError() == 0) {
                        msg.what = 10129;
                        msg.obj = archiveBean;
                        handler.sendMessage(msg);
                    } else {
                        msg.what = 10278;
                        msg.obj = archiveBean.getErrmsg();
                        handler.sendMessage(msg);
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Sends 10130 with the data part, without checking the error field.
     */
    public void showvideo(String aid, final Handler handler) {
        baseapi(Constants.baseurl + "show_video")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("aid", aid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = handler.obtainMessage();
                try {
                    VedioNewsBean vedioNewsBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), VedioNewsBean.class);
                    msg.what = 10130;
                    msg.obj = vedioNewsBean.getData();
                    handler.sendMessage(msg);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
