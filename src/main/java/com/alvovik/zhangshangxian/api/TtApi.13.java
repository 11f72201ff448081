package com.alvovik.zhangshangxian.api;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.beans.HelpDetailsBean;
import com.alvovik.zhangshangxian.beans.HelpListBean;
import com.alvovik.zhangshangxian.beans.HelpStepBean;
import com.alvovik.zhangshangxian.beans.HelpTabBean;
import com.alvovik.zhangshangxian.beans.HelpUserListBean;
import com.alvovik.zhangshangxian.beans.HelpVoiceListBean;
import com.alvovik.zhangshangxian.beans.HotHelpBean;
import com.alvovik.zhangshangxian.beans.NewRelpyBean;
import com.alvovik.zhangshangxian.beans.QuestionBean;
import com.alvovik.zhangshangxian.beans.ReporterStatus;
import com.alvovik.zhangshangxian.beans.RidBean;
import com.alvovik.zhangshangxian.beans.Upbean;
import com.alvovik.zhangshangxian.beans.VoiceReplyBean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.interfaces.TtInterface;
import com.alvovik.zhangshangxian.net.Constants;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.List;

import okhttp3.Call;

/**
 * Client for the help and voice endpoints. Each method posts a form and, where it reports back,
 * does so through the caller's Handler with a fixed Message.what code. Several methods share a
 * code, so a handler serving more than one of them must tell the results apart by the type of obj.
 */
public class TtApi implements TtInterface{

    private Gson gson;


    /**
     * Fetches the help columns and delivers a HelpTabBean under 10259.
     */
    public void gethelptab( final Handler handler) {

            PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_column_lists");

        // uid and token are read from the current user when the request is built, so a request
        // already sent keeps the credentials it started with.
        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken()).build().execute(new StringCallback() {
            // Network failures are dropped here and in most methods below. No message is sent, so
            // the handler simply never hears back.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = handler.obtainMessage();
                        HelpTabBean helpListBean = null;
                        try {
                            // The server sends "data":false when it has nothing to return, and
                            // Gson cannot read a boolean into a list or object, so the text is
                            // rewritten to an empty value before parsing. The match is literal:
                            // "data": false with a space, or any other spelling, is left as it is.
                            helpListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HelpTabBean.class);

                            // 10259 is also sent by helpok with a BaseBean in obj.
                            message.what = 10259;
                            message.obj = helpListBean;
                            handler.sendMessage(message);
                        } catch (com.google.gson.JsonSyntaxException e) {

                            e.printStackTrace();
                        }

            }
        });
    }

    /**
     * Fetches the hot help topics and delivers a HotHelpBean under 10327.
     */
    public void gethelphottopic( final Handler handler) {

        PostFormBuilder baseapi = baseapi(Constants.baseurl + "help_hotTopic_lists");

        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = handler.obtainMessage();
                HotHelpBean helpListBean = null;
                try {
                    helpListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HotHelpBean.class);

                    message.what = 10327;
                    message.obj = helpListBean;
                    handler.sendMessage(message);
                } catch (com.google.gson.JsonSyntaxException e) {

                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The gethelplist overloads differ only by parameter count and order. (String, int, String,
     * Handler) hits the reporter list endpoint; the other two hit help_lists. Moving page to
     * another position selects a different overload.
     */
    public void gethelplist(String tid, final int page, String step, final Handler handler) {

        PostFormBuilder baseapi = baseapi(Constants.baseurl + "reporterManager_helpVoice_lists");

        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("tid", tid)
                .addParams("page", page + "")
                .addParams("step", step)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = handler.obtainMessage();
                HelpListBean helpListBean = null;
                try {
                    // This overload rewrites to an empty object rather than an empty array. The
                    // replacement must match the type HelpListBean declares for data, or Gson
                    // throws and no message is sent.
                    helpListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), HelpListBean.class);

                    message.what = 10120;
                    message.obj = helpListBean;
                    handler.sendMessage(message);
                } catch (com.google.gson.JsonSyntaxException e) {

                    e.printStackTrace();
                }

            }
        });
    }

    public void gethelplist(String column_id, final String hottopic_id, final int page, final Handler handler) {

            PostFormBuilder baseapi = baseapi(Constants.baseurl + "help_lists");

        // column_id goes out as "step" and hottopic_id as "key"; the form field names differ from
        // the parameter names.
        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("step", column_id)
                .addParams("key", hottopic_id)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {

                Message message = handler.obtainMessage();
                HelpListBean helpListBean = null;
                try {
                    helpListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HelpListBean.class);

                    // Same code as the other help_lists overload and the three voice reply list
                    // methods, though those carry a HelpVoiceListBean.
                    message.what = 10328;
                    message.obj = helpListBean;
                    handler.sendMessage(message);
                } catch (com.google.gson.JsonSyntaxException e) {

                    e.printStackTrace();
                }

            }
        });
    }
    public void gethelplist(String column_id, final int page, final Handler handler) {

        PostFormBuilder baseapi = baseapi(Constants.baseurl + "help_lists");

        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("step", column_id)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = handler.obtainMessage();
                HelpListBean helpListBean = null;
                try {
                    helpListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), HelpListBean.class);

                    message.what = 10328;
                    message.obj = helpListBean;
                    handler.sendMessage(message);
                } catch (com.google.gson.JsonSyntaxException e) {

                    e.printStackTrace();
                }

            }
        });
    }

    public void reporter_submit(String objectid, String reporterStatus, final Handler handler) {

        PostFormBuilder baseapi = baseapi(Constants.baseurl + "reporter_submit_reporterStatus");
        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", objectid)
                .addParams("reporterStatus", reporterStatus)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                Message message = handler.obtainMessage();
                response = response.replace("\"data\":false", "\"data\":[]");
                ReporterStatus reporterStatus = parseObjectFromJson(response, ReporterStatus.class);
                // Only a zero error produces a message; a nonzero error leaves the handler with no
                // reply at all.
                if (reporterStatus.getError() == 0) {

                    // 10321 is shared with sub_star, which carries a BaseBean instead of a
                    // ReporterStatus.
                    message.what = 10321;
                    message.obj = reporterStatus;
                    handler.sendMessage(message);
                }
            }
        });
    }

    public void sub_star(String objectid, String star, String starContent, final Handler handler) {

        PostFormBuilder baseapi = baseapi(Constants.baseurl + "member_submit_star");
        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", objectid)
                .addParams("star", star)
                .addParams("starContent", starContent)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                Message message = handler.obtainMessage();
                // Rewritten to {} here, while reporter_submit uses [] for the same endpoint
                // family. Each must match its own bean's data type.
                response = response.replace("\"data\":false", "\"data\":{}");
                BaseBean basebean = parseObjectFromJson(response, BaseBean.class);
                if (basebean.getError() == 0) {

                    message.what = 10321;
                    message.obj = basebean;
                    handler.sendMessage(message);
                }
            }
        });
    }

    public void getuserhelplist(String uid, final int page, final Handler handler) {

        PostFormBuilder baseapi = baseapi(Constants.baseurl + "user_helpVoice_lists");
        // The logged-in user goes out as "uid" and the user whose list is wanted as "objectid".
        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", uid)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = handler.obtainMessage();
                HelpUserListBean userHelpListBean;
                try {
                    // Rewriting to {} keeps data non-null when the server has nothing. The null
                    // check below only catches a response whose data is absent or null.
                    userHelpListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), HelpUserListBean.class);
                    message.what = 10249;
                    if (userHelpListBean.getData() != null) {
                        // obj is the bare list, not the bean, and arg1 carries the total count
                        // from the same data block.
                        message.obj = userHelpListBean.getData().getLists();
                        message.arg1 = userHelpListBean.getData().getCount();
                        handler.sendMessage(message);
                    }
                } catch (JsonSyntaxException e) {

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Filters by step; the other overload, (int, String, Handler), filters by key. Both answer
     * with 10328.
     */
    public void getvoicereplylist(String tid, int page, final Handler hand) {
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_reply_lists");
        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("type", "21")
                .addParams("step", tid)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(final String response, int id) {
                final Message message = hand.obtainMessage();
                HelpVoiceListBean helpVoiceListBean = null;
                Log.e("TtApi", "onResponse: " + response);
                try {
                    helpVoiceListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HelpVoiceListBean.class);

                    message.what = 10328;
                    message.obj = helpVoiceListBean;
                    hand.sendMessage(message);
                } catch (JsonSyntaxException e) {

                    e.printStackTrace();
                }


            }

        });
    }
    public void getvoicereplylist( int page, String key,final Handler hand) {
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_reply_lists");
        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("type", "21")
                .addParams("key", key)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(final String response, int id) {
                final Message message = hand.obtainMessage();
                HelpVoiceListBean helpVoiceListBean = null;
                Log.e("TtApi", "onResponse: " + response);
                try {
                    helpVoiceListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HelpVoiceListBean.class);

                    message.what = 10328;
                    message.obj = helpVoiceListBean;
                    hand.sendMessage(message);
                } catch (JsonSyntaxException e) {

                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Same reply code and bean type as getvoicereplylist.
     */
    public void gethelpVoiceisfollowreply_lists(String tid, int page,final Handler hand) {
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_isfollow_reply_lists");

        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("type", "21")
                .addParams("step", tid)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(final String response, int id) {
                final Message message = hand.obtainMessage();

                HelpVoiceListBean helpVoiceListBean = null;

                try {
                    helpVoiceListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HelpVoiceListBean.class);

                    message.what = 10328;
                    message.obj = helpVoiceListBean;
                    hand.sendMessage(message);
                } catch (JsonSyntaxException e) {

                    e.printStackTrace();
                }


            }

        });

    }

    /**
     * Uses a full URL instead of Constants.baseurl and sends no uid or token. The response is
     * ignored, so callers get no feedback.
     */
    public void advert_hit(String ppid, String tid) {
        PostFormBuilder baseapi = baseapi("https://portal.example/app/api/advert_hit");

        baseapi.addParams("pid", ppid)
                .addParams("objectid", tid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(final String response, int id) {

            }

        });

    }

    /**
     * The result is only logged; the caller receives nothing back from this check.
     */
    public void checkword(String message) {
        PostFormBuilder baseapi = baseapi("https://portal.example/app/api/check_sensitiveword");

        baseapi.addParams("message", message)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: "+e.toString() );
            }

            @Override
            public void onResponse(final String response, int id) {
                Log.e("TtApi", "onResponse: "+ response);

            }

        });
    }


    public void gethelpdetails(String tid, final Handler hand) {
        // The help item id goes out as "objectid". The result arrives as a HelpDetailsBean under
        // 10329.
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice");
        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", tid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {


            }

            @Override
            public void onResponse(final String response, int id) {

                final Message message = hand.obtainMessage();
                HelpDetailsBean helpDetailsBean = null;

                try {
                    helpDetailsBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), HelpDetailsBean.class);

                    message.what = 10329;
                    message.obj = helpDetailsBean;
                    hand.sendMessage(message);
                } catch (JsonSyntaxException e) {

                    e.printStackTrace();
                }




            }
        });
    }

    public void gethelpreply(String tid, final Handler handler) {
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpvoice_reply");
        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", tid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = handler.obtainMessage();
                VoiceReplyBean voiceHelpListBean = null;
                try {
                    voiceHelpListBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), VoiceReplyBean.class);
                    message.what = 10337;
                    message.obj = voiceHelpListBean;
                } catch (com.google.gson.JsonSyntaxException e) {
                    e.printStackTrace();
                    message.what = 10339;
                }
                // Unlike most methods here, a message goes out whether or not parsing succeeded.
                // The handler gets 10337 with the bean, or 10339 with a null obj.
                handler.sendMessage(message);

            }
        });

    }

    public void gethelpquestion(String tid, final Handler handler) {
        // gethelpquestion and getasklist both answer with 10336 and a QuestionBean; only
        // getasklist sends a page.
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_question");
        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", tid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = handler.obtainMessage();
                QuestionBean questionBean = null;

                try {
                    questionBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), QuestionBean.class);

                    message.what = 10336;
                    message.obj = questionBean;
                    handler.sendMessage(message);
                } catch (JsonSyntaxException e) {

                    e.printStackTrace();
                }



            }
        });
    }

    public void gethelpstep(String objectid, final Handler hand3) {
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_step");
        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", objectid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = hand3.obtainMessage();
                HelpStepBean helpStepBean = null;

                try {
                    helpStepBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HelpStepBean.class);

                    // The step list arrives as a HelpStepBean under 10338.
                    message.what = 10338;
                    message.obj = helpStepBean;
                    hand3.sendMessage(message);
                } catch (JsonSyntaxException e) {
                    message.what = 10340;
                    e.printStackTrace();
                }

            }
        });
    }

    public void getasklist(String tid, int page, final Handler handler) {
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_question_lists");
        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", tid)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = handler.obtainMessage();
                QuestionBean questionBean = null;
                try {
                    questionBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), QuestionBean.class);

                    message.what = 10336;
                    message.obj = questionBean;
                    handler.sendMessage(message);
                } catch (com.google.gson.JsonSyntaxException e) {

                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * qid is sent only for qtype 2 and medias only for ntype 2; for other values those arguments
     * are not read.
     */
    public void subask(String tid, String content, final List<Upbean> images, final int qtype, String qid, final int ntype,final Handler handler) {
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_question_submit");

        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", tid)
                .addParams("content", content)
                .addParams("qtype", qtype + "")
                .addParams("ntype", ntype + "");
        if (qtype == 2) {
            baseapi.addParams("qid", qid);
        }
        if (ntype == 2) {
            // medias is the images list serialized by Gson as a JSON array.
            baseapi.addParams("medias", gson.toJson(images).toString());
        }
        baseapi.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, final int id) {
                Message message = handler.obtainMessage();
                BaseBean basebean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                if (basebean.getError() == 0) {
                    // On success the shared snapshot state and the caller's own images list are
                    // both emptied, so the caller must not expect images to still hold its items
                    // afterwards. images is final so this callback can reach it.
                    SnapShotConstant.images.clear();
                    images.clear();
                    SnapShotConstant.VoideURl = "";
                    message.what = 10342;
                    handler.sendMessage(message);
                } else {
                    // On failure obj carries the server's errmsg under 10341.
                    message.what = 10341;
                    message.obj = basebean.getErrmsg();
                    handler.sendMessage(message);
                }
            }
        });
    }
    public void helpok(String tid,String rid,String tid2,int fromChannel,String objectid,final Handler handler) {
        // tid goes out as "objectid", tid2 as "tid" and objectid as "from_objectid". fromChannel
        // is sent as its decimal string, e.g. 3 becomes "3".
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_reply_ok");
        baseapi.addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", tid)
                .addParams("rid", rid)
                .addParams("tid", tid2)
                .addParams("from_channel", "" + fromChannel)
                .addParams("from_objectid", objectid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message message = handler.obtainMessage();

                response = response.replace("\"data\":false", "\"data\":{}");

                BaseBean basebean = parseObjectFromJson(response, BaseBean.class);

                // Sent whatever error value the server returned, so the receiver must check the
                // bean's error itself.
                message.what = 10259;
                message.obj = basebean;
                handler.sendMessage(message);

            }
        });
    }
    public void helpreplydraft(String tid, String rid, final Handler hand3) {
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_reply_draft");

        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", tid)
                .addParams("rid", rid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Message message = hand3.obtainMessage();
                    response = response.replace("\"data\":false", "\"data\":{}");

                    NewRelpyBean basebean = parseObjectFromJson(response, NewRelpyBean.class);

                // helpreplydraft and gethelpcaogao both deliver a NewRelpyBean under 10343, so a
                // shared handler cannot tell which one replied.
                message.what = 10343;
                    message.obj = basebean;
                    hand3.sendMessage(message);
                } catch (com.google.gson.JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void helpnewsub(String tid, String rid, String reportid, String helptitle, String helpcontext, int helptype, String voideURl, String helppic, final Handler hand) {
        // reportid goes out as "tid", voideURl as "medias" and helppic as "data". helptype is sent
        // as its decimal string.
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "helpVoice_reply_submit");

        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", tid)
                .addParams("rid", rid)
                .addParams("tid", reportid)
                .addParams("title", helptitle)
                .addParams("content", helpcontext)
                .addParams("type", helptype + "")
                .addParams("medias", voideURl)
                .addParams("data", helppic)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = hand.obtainMessage();
                RidBean ridBean = (RidBean) parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), RidBean.class);
                if (ridBean.getError() == 0) {
                    // On success obj is only the rid from data, not the whole bean.
                    message.what = 10313;
                    message.obj = ridBean.getData().getRid();
                    hand.sendMessage(message);
                } else {
                    // On failure obj carries the server's errmsg under 10320.
                    message.what = 10320;
                    message.obj = ridBean.getErrmsg();
                    hand.sendMessage(message);
                }

            }
        });
    }

    public void gethelpcaogao(String rid, final Handler hand) {
        // rid goes out under the field name "hid".
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "get_helpVoice_reply_draft");
        baseapi.addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("channel", "21")
                .addParams("hid", rid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(final String response, int id) {
                try {
                    Message message = hand.obtainMessage();
                    NewRelpyBean ReportDetailsBean = null;
                    ReportDetailsBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), NewRelpyBean.class);

                    message.what = 10343;
                    message.obj = ReportDetailsBean;
                    hand.sendMessage(message);
                } catch (com.google.gson.JsonSyntaxException e) {

                    e.printStackTrace();
                }

            }
        });
    }

    public void post_feedback_msg(String editable, final Handler hand) {
        // Sends no uid or token, only the suggestion text.
        PostFormBuilder baseapi = baseapi(Constants.baseurl + "user_submit_suggestion");

        baseapi.addParams("suggestion", editable)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure is reported as 10294 with no obj.
                Message message = hand.obtainMessage();
                message.what = 10294;
                hand.sendMessage(message);
            }

            @Override
            public void onResponse(final String response, int id) {
                Message message = hand.obtainMessage();
                try {

                    // Any response body counts as success and its content is not read. 10249 is
                    // also getuserhelplist's code, where obj is a list rather than "ok".
                    message.what = 10249;
                    message.obj = "ok";
                    hand.sendMessage(message);
                } catch (JsonSyntaxException e) {

                    message.what = 10294;
                    hand.sendMessage(message);
                    e.printStackTrace();

                }

            }
        });
    }
}
