package com.alvovik.zhangshangxian.api;
import android.os.Handler;
import android.os.Message;
import com.google.gson.JsonSyntaxException;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.BingData;
import com.alvovik.zhangshangxian.beans.AllBeanList;
import com.alvovik.zhangshangxian.beans.Banens;
import com.alvovik.zhangshangxian.beans.BbsUserBean;
import com.alvovik.zhangshangxian.beans.HomeTabBean;
import com.alvovik.zhangshangxian.beans.InCodeBean;
import com.alvovik.zhangshangxian.beans.LocListListBean;
import com.alvovik.zhangshangxian.beans.MeMessageBean;
import com.alvovik.zhangshangxian.beans.MiniViDeoListBean;
import com.alvovik.zhangshangxian.beans.MycodeBean;
import com.alvovik.zhangshangxian.beans.NewListBean;
import com.alvovik.zhangshangxian.beans.SearchToutiaoBean;
import com.alvovik.zhangshangxian.beans.SearchUser;
import com.alvovik.zhangshangxian.beans.TouTiaoFollowBean;
import com.alvovik.zhangshangxian.beans.ToutiaoPusBean;
import com.alvovik.zhangshangxian.beans.UserFansBean;
import com.alvovik.zhangshangxian.beans.UsersInfoBean;
import com.alvovik.zhangshangxian.beans.XgUserBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.interfaces.TtInterface;
import com.alvovik.zhangshangxian.net.Constants;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 头条接口
 */

public class TtApi implements TtInterface {


    /**
     * Every method here posts at most one Message to the given handler. The what code is the only
     * tag on the reply, and 10249 is shared by many methods with different obj types. A handler
     * that issues more than one of these requests cannot tell the replies apart by what alone.
     */
    public void gethometab(final Handler handler) {
        baseapi(Constants.baseurl + Constants.HOME_TAB)
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            // The server sends "data":false when there is nothing. Gson cannot
                            // read false into an array field, so it is rewritten to an empty array
                            // before parsing. Only the exact text with no space after the colon
                            // matches, and every occurrence in the body is rewritten, nested ones
                            // included.
                            final HomeTabBean tb = parseObjectFromJson(response.replace("\"data\":false", "\"data\":[]"), HomeTabBean.class);

                            if (tb.getError() == 0) {
                                message.what = 10119;
                                message.obj = tb.getData();
                                handler.sendMessage(message);
                            } else {
                                // Server-side failures reach the handler as 10277 with the errmsg
                                // string as obj. The expired-login case below is the exception.
                                message.what = 10277;
                                message.obj = tb.getErrmsg();

                                // On an expired login ("登陆失效") the uid and token are cleared in
                                // memory and in SharedPreferences before the request is repeated.
                                // The repeat therefore goes out with empty credentials. The
                                // message obtained above is not sent on this path; the repeat
                                // obtains its own.
                                if (tb.getErrmsg().equals("登陆失效")) {
                                    TouTiaoApplication.getUser_2().setUid("");
                                    TouTiaoApplication.getUser_2().setToken("");
                                    TouTiaoApplication.getSp().edit().putString(SpConstant.SP_TOKEN, "").putString(SpConstant.SP_USERID, "").apply();

                                    gethometab(handler);

                                } else {
                                    handler.sendMessage(message);
                                }
                            }

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            // A body Gson cannot parse is also reported as 10277. Here obj is the
                            // raw response text, not an errmsg, so a 10277 receiver can get
                            // either.
                            message.what = 10277;
                            message.obj = response;
                            handler.sendMessage(message);
                        }

                    }
                });

    }

    public void getbind(final Handler handler) {
        baseapi("https://passport.portal.example/index.php?m=Home&c=Newtop&a=user_bind")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        // Here data is an object field, so false becomes {} rather than []. Only
                        // error 0 produces a message, and its obj is getErrmsgX(), not the data.
                        response = response.replace("\"data\":false", "\"data\":{}");
                        BingData tb = parseObjectFromJson(response, BingData.class);
                        if (tb.getError() == 0) {
                            message.what = 10279;
                            message.obj = tb.getErrmsgX();
                            handler.sendMessage(message);
                        }

                    }
                });

    }

    public void getbanner(String type, final Handler handler) {
        // type is sent as pid. The banner list is sent whatever the error field holds; a body that
        // fails to parse sends nothing.
        baseapi(Constants.baseurl + "get_position")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("pid", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            final Banens tb = parseObjectFromJson(response, Banens.class);

                            message.what = 10128;
                            message.obj = tb.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();

                        }

                    }
                });

    }

    /**
     * Only channels "1", "6", "0", "100" and "3" produce a message. Any other channel value sends
     * nothing.
     */
    public void search(final String str, final String channel, int pages, final Handler handler) {
        baseapi(Constants.baseurl + "index_search")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("key", str)
                .addParams("page", pages + "")
                .addParams("channel", channel)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        // The channel tests are separate ifs, but a string equals at most one of
                        // these values. So at most one branch runs, and the shared message is sent
                        // no more than once. Channel "1" replies with 10120 and only when error is
                        // 0.
                        if (channel.equals("1")) {
                            try {
                                response = response.replace("\"data\":false", "\"data\":[]");
                                final NewListBean tb = parseObjectFromJson(response, NewListBean.class);

                                if (tb.getError() == 0) {
                                    message.what = 10120;
                                    message.obj = tb.getData();
                                    handler.sendMessage(message);

                                }

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                        }
                        // Channels "6", "0" and "100" reply with 10249 regardless of the error
                        // field. Each obj is the data of a different bean type.
                        if (channel.equals("6")) {
                            try {
                                response = response.replace("\"data\":false", "\"data\":[]");
                                final LocListListBean tb = parseObjectFromJson(response, LocListListBean.class);

                                message.what = 10249;
                                message.obj = tb.getData();
                                handler.sendMessage(message);

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                        }
                        if (channel.equals("0")) {
                            try {
                                response = response.replace("\"data\":false", "\"data\":[]");
                                final SearchUser tb = parseObjectFromJson(response, SearchUser.class);

                                message.what = 10249;
                                message.obj = tb.getData();
                                handler.sendMessage(message);

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                        }

                        if (channel.equals("100")) {
                            try {
                                response = response.replace("\"data\":false", "\"data\":[]");
                                final SearchToutiaoBean tb = parseObjectFromJson(response, SearchToutiaoBean.class);

                                message.what = 10249;
                                message.obj = tb.getData();
                                handler.sendMessage(message);

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                        }
                        // Channel "3" parses like channel "1" and also needs error 0, but it
                        // replies with 10249 instead of 10120.
                        if (channel.equals("3")) {
                            try {
                                response = response.replace("\"data\":false", "\"data\":[]");
                                final NewListBean tb = parseObjectFromJson(response, NewListBean.class);

                                if (tb.getError() == 0) {
                                    message.what = 10249;
                                    message.obj = tb.getData();
                                    handler.sendMessage(message);

                                }

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                        }
                        if (channel.equals("7")) {
                        }

                    }
                });

    }

    public void search2(String str, String channel, int pages, final Handler handler) {
        // Same parameters as search, but every channel is parsed as AllBeanList. The reply is
        // 10120 only when error is 0.
        baseapi(Constants.baseurl + "index_search2")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("key", str)
                .addParams("page", pages + "")
                .addParams("channel", channel)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            final AllBeanList tb = parseObjectFromJson(response, AllBeanList.class);

                            if (tb.getError() == 0) {
                                message.what = 10120;
                                message.obj = tb.getData();
                                handler.sendMessage(message);

                            }

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    public void minivideolist(int pages, final Handler handler) {
        // Replies with 10137 and the MiniViDeoListBean data whatever the error field holds.
        // indexvideolist sends the same shape from a different endpoint.
        baseapi(Constants.baseurl + "miniVideo_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("page", pages + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            final MiniViDeoListBean tb = parseObjectFromJson(response, MiniViDeoListBean.class);

                            message.what = 10137;
                            message.obj = tb.getData();
                            handler.sendMessage(message);

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    public void videolist(int pages, final Handler handler) {
        // Replies with 10249 and the NewListBean data list, regardless of the error field.
        baseapi(Constants.baseurl + "video_lists2")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("page", pages + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            final NewListBean tb = parseObjectFromJson(response, NewListBean.class);

                            message.what = 10249;
                            message.obj = tb.getData();
                            handler.sendMessage(message);

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    public void videotoplist(String url, int pages, String Objectid, final Handler handler) {

        // The caller supplies the full endpoint URL; uid, token, objectid and page go to whatever
        // URL it names.
        baseapi(url)
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", Objectid)
                .addParams("page", pages + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            final NewListBean tb = parseObjectFromJson(response, NewListBean.class);

                            message.what = 10249;
                            message.obj = tb.getData();
                            handler.sendMessage(message);

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    public void bbstoplist(String url, int pages, String Objectid, final Handler handler) {

        // Takes a caller-supplied URL like videotoplist, but parses a BbsUserBean.
        baseapi(url)
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", Objectid)
                .addParams("page", pages + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            final BbsUserBean tb = parseObjectFromJson(response, BbsUserBean.class);

                            message.what = 10249;
                            // obj is the whole bean here, not getData(), so a 10249 receiver must
                            // expect a BbsUserBean.
                            message.obj = tb;
                            handler.sendMessage(message);

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    public void indexvideolist(int pages, final Handler handler) {
        baseapi(Constants.baseurl + "index_video_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("page", pages + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            final MiniViDeoListBean tb = parseObjectFromJson(response, MiniViDeoListBean.class);

                            message.what = 10137;
                            message.obj = tb.getData();
                            handler.sendMessage(message);

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    public void gettopfollowlists(String keys, String topid, int pages, final Handler handler) {

        // topid is sent as tid and keys as key.
        baseapi(Constants.baseurl + "top_follow_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("tid", topid)
                .addParams("key", keys)
                .addParams("page", pages + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            final TouTiaoFollowBean tb = parseObjectFromJson(response, TouTiaoFollowBean.class);

                            message.what = 10249;
                            // The whole TouTiaoFollowBean is sent, not its data, and the error
                            // field is not checked.
                            message.obj = tb;
                            handler.sendMessage(message);

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    public void gettoutiaopusarctive(String topid, int status, int pages, final Handler handler) {

        // status and page are sent as decimal strings, e.g. 2 becomes "2".
        baseapi(Constants.baseurl + "top_pubArchive_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("tid", topid)
                .addParams("page", pages + "")
                .addParams("status", status + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        try {
                            response = response.replace("\"data\":false", "\"data\":[]");
                            final ToutiaoPusBean tb = parseObjectFromJson(response, ToutiaoPusBean.class);

                            message.what = 10249;
                            // The whole ToutiaoPusBean is sent as obj, not its data.
                            message.obj = tb;
                            handler.sendMessage(message);

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    /**
     * Unlike the other methods, uid and token come from the arguments rather than from the
     * application's current user.
     */
    public void getdataforcollect(String uid, String token, final int channel, int page, final Handler handler) {

        baseapi(Constants.baseurl + "user_collectlists")
                .addParams("uid", uid)
                .addParams("token", token)
                .addParams("channel", channel + "")
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();
                        // Only channels 1 and 6 are handled, and any other channel sends nothing.
                        // Both reply with 10249, but obj is a NewListBean list for 1 and a
                        // LocListListBean list for 6.
                        switch (channel) {
                            case 1:
                                response = response.replace("\"data\":false", "\"data\":[]");
                                final NewListBean tb = parseObjectFromJson(response, NewListBean.class);

                                message.what = 10249;
                                message.obj = tb.getData();
                                handler.sendMessage(message);
                                break;
                            case 6:
                                response = response.replace("\"data\":false", "\"data\":[]");
                                final LocListListBean ll = parseObjectFromJson(response, LocListListBean.class);

                                message.what = 10249;
                                message.obj = ll.getData();
                                handler.sendMessage(message);

                                break;


                        }


                    }
                });

    }

    public void fanlist(final int type, String targent, int pages, final Handler handler) {

        // type 0 requests the fans list; every other value requests the follow list. Both replies
        // are parsed as UserFansBean.
        baseapi(type == 0 ? Constants.baseurl + "user_fanslists" : Constants.baseurl + "user_followlists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("target_id", targent)
                .addParams("page", pages + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();


                        // The body is parsed outside any try, so a malformed reply raises
                        // JsonSyntaxException from the callback instead of being logged.
                        response = response.replace("\"data\":false", "\"data\":[]");
                        final UserFansBean tb = parseObjectFromJson(response, UserFansBean.class);

                        message.what = 10249;
                        message.obj = tb.getData();
                        handler.sendMessage(message);


                    }
                });

    }

    public void recommend_lists(int pages, final Handler handler) {

        // Recommendations are parsed as UserFansBean, like fanlist, and reply with 10249 and the
        // data list.
        baseapi(Constants.baseurl + "recommend_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("page", pages + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();


                        response = response.replace("\"data\":false", "\"data\":[]");
                        final UserFansBean tb = parseObjectFromJson(response, UserFansBean.class);

                        message.what = 10249;
                        message.obj = tb.getData();
                        handler.sendMessage(message);


                    }
                });

    }

    public void getmessage(int type, int pages, final Handler handler) {

        // type is sent as mtype in decimal string form.
        baseapi(Constants.baseurl + "user_message_lists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("mtype", type + "")
                .addParams("page", pages + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();


                        response = response.replace("\"data\":false", "\"data\":[]");
                        final MeMessageBean tb = parseObjectFromJson(response, MeMessageBean.class);

                        message.what = 10249;
                        message.obj = tb.getData();
                        handler.sendMessage(message);


                    }
                });

    }

    public void getdatauserinfo(String targent, final Handler handler) {
        baseapi(Constants.baseurl + "user_center")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid", targent)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {


                        try {
                            final Message message = handler.obtainMessage();
                            // user_center returns an object, so false becomes {} rather than [].
                            // The whole UsersInfoBean is sent as obj.
                            response = response.replace("\"data\":false", "\"data\":{}");
                            final UsersInfoBean tb = parseObjectFromJson(response, UsersInfoBean.class);

                            message.what = 10249;
                            message.obj = tb;
                            handler.sendMessage(message);

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }


                    }
                });

    }

    public void getinfouser(final Handler handler) {
        baseapi("https://member.newsapp.example/member/api/user_info")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        final Message message = handler.obtainMessage();

                        // The data field is an object here, so false becomes {}. Only error 0
                        // produces a message; any other error sends nothing.
                        response = response.replace("\"data\":false", "\"data\":{}");
                        XgUserBean tb = parseObjectFromJson(response, XgUserBean.class);
                        if (tb.getError() == 0) {
                            message.what = 10249;
                            message.obj = tb;
                            handler.sendMessage(message);
                        }


                    }
                });

    }

    public void getusercode(final Handler handler) {
        baseapi("https://member.newsapp.example/member/api/userownerercode")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final Message message = handler.obtainMessage();

                        // Same pattern as getinfouser: false becomes {}, and only error 0 sends
                        // the whole MycodeBean.
                        response = response.replace("\"data\":false", "\"data\":{}");
                        MycodeBean tb = parseObjectFromJson(response, MycodeBean.class);
                        if (tb.getError() == 0) {
                            message.what = 10249;
                            message.obj = tb;
                            handler.sendMessage(message);
                        }


                    }
                });

    }

    public void getiniteuser(String code, final Handler handler) {
        baseapi("https://member.newsapp.example/member/api/inviteuser")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("invite_code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        final Message message = handler.obtainMessage();

                        response = response.replace("\"data\":false", "\"data\":{}");
                        InCodeBean tb = parseObjectFromJson(response, InCodeBean.class);
                        // Success sends 10275 with no obj. Any other error sends 10276 with the
                        // whole InCodeBean, so the handler can read the server's reason.
                        if (tb.getError() == 0) {
                            message.what = 10275;
                            handler.sendMessage(message);
                        } else {
                            message.what = 10276;
                            message.obj = tb;
                            handler.sendMessage(message);

                        }


                    }
                });

    }

    public void checkusename(String name, final Handler handler) {
        baseapi("https://passport.portal.example/index.php?m=home&c=Newtop&a=check_username")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("nickname", name)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        final Message message = handler.obtainMessage();

                        response = response.replace("\"data\":false", "\"data\":{}");
                        BaseBean tb = parseObjectFromJson(response, BaseBean.class);
                        // A message is always sent, whatever the error field holds. The handler
                        // must read the BaseBean's own fields to learn the outcome of the name
                        // check.
                        message.what = 10262;
                        message.obj = tb;
                        handler.sendMessage(message);

                    }
                });

    }


}
