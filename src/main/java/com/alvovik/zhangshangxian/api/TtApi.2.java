package com.alvovik.zhangshangxian.api;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.AboutBean;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.CommentcountBean;
import com.alvovik.zhangshangxian.bean.FastBean;
import com.alvovik.zhangshangxian.bean.FavorBean;
import com.alvovik.zhangshangxian.bean.HotNewsBean;
import com.alvovik.zhangshangxian.bean.IsfavorBean;
import com.alvovik.zhangshangxian.bean.MypubBean;
import com.alvovik.zhangshangxian.bean.NewsDeatailsBean;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.exception.TtException;
import com.alvovik.zhangshangxian.interfaces.TtInterface;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.net.HttpRequest;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each call starts its own background thread, makes one blocking request and reports back only
 * through the given Handler. Success and failure use paired what codes, the failure code being the
 * success code plus one (10038/10039, 10040/10041 and so on). On failure message.obj stays null,
 * so a handler must check what before casting obj. Nothing is returned to or thrown at the caller.
 */
public class TtApi implements TtInterface {
    @Override
    public void show(final String userid, final int id, final int catid, final String thumbsize, final String atlassize, final float width, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                // The message is obtained before the try so the catch block can reuse the same
                // instance for the failure code.
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", "" + id);
                    params.put("catid", "" + catid);
                    params.put("thumbsize", thumbsize);
                    params.put("atlassize", atlassize);
                    // A float is sent as Java's decimal text, e.g. 720f becomes "720.0".
                    params.put("width", "" + width);
                    if (!TextUtils.isEmpty(userid)) {
                        params.put("userid", "" + userid);
                    }
                    // The token comes from the application user, not from a parameter. If
                    // getUser_2() returns null, this line throws and the caller gets 10039. Userid
                    // and token are sent only when they are non-empty.
                    String token = TouTiaoApplication.getUser_2().getToken();
                    if (!TextUtils.isEmpty(token)) {
                        params.put("token", token);
                    }
                    // The apiversion is chosen per call, not per module. addnewfavor and
                    // delnewfavor call v5 actions but send 4.0.
                    params.put("apiversion", "5.0");
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=shownews"), null, params);
                    Log.i("TtApi", "run: " + result);
                    // The server can send "data":false where the bean expects an object. A plain
                    // text replace swaps in an empty object so the parser sees the shape the bean
                    // field expects. It matches only that exact spelling with no spaces, and it
                    // rewrites every occurrence in the body. A null result makes replace throw,
                    // which ends in the 10039 failure message.
                    NewsDeatailsBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), NewsDeatailsBean.class);
                    message.what = 10038;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10039;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Paged fast-news list. Page, count and maxid are sent as decimal text, and the result arrives
     * as a FastBean under 10040 (failure 10041).
     */
    @Override
    public void fastnews(final int page, final int count, final String size, final String t, final Handler handler, final String userId, final int maxid) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("page", "" + page);
                    params.put("count", "" + count);
                    params.put("size", size);
                    params.put("t", t);
                    params.put("apiversion", "5.0");
                    params.put("userid", userId);
                    params.put("maxid", "" + maxid);
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=fastnews"), null, params);

                    FastBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), FastBean.class);
                    message.what = 10040;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10041;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Same parameters and bean as fastnews, but on the fasthot action with codes 10042/10043.
     */
    @Override
    public void fasthot(final int page, final int count, final String size, final String t, final Handler handler, final String userId, final int maxid) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("page", "" + page);
                    params.put("count", "" + count);
                    params.put("size", size);
                    params.put("t", t);
                    params.put("apiversion", "5.0");
                    params.put("maxid", "" + maxid);
                    params.put("userid", userId);

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=fasthot"), null, params);

                    FastBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), FastBean.class);
                    message.what = 10042;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10043;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Uploads the files together with the text fields through the multipart request. On an
     * accepted post the local publish count is raised and stored before the message is sent, so
     * the handler already sees the new count.
     */
    @Override
    public void pubnews(final String userid, final String token, final String content, final String province, final String city, final String location, final String xyz, final String addrname, final List<String> files, final String lid, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("content", content);
                    params.put("province", province);
                    params.put("city", city);
                    params.put("location", location);
                    params.put("xyz", xyz);
                    params.put("addrname", addrname);
                    params.put("lid", lid);
                    params.put("apiversion", "5.0");
                    String result = HttpRequest.uploadImage(Constants.getUrl("?m=Toutiaov5&c=Service&a=pub_local"), files, params);

                    BaseBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                    message.what = 10044;
                    message.obj = obj;
                    // The count changes only when parsing gave a bean whose error equals
                    // TtException.OK. Any other error still sends 10044 with the bean, so 10044
                    // alone does not mean the post was accepted.
                    if (obj != null && obj.getError() == TtException.OK) {
                        TouTiaoApplication.getUser_2().setCount((TouTiaoApplication.getUser_2().getCount()+1));
                        LoginInfoUtil.isUpdate = true;
                        // commit() writes synchronously on this worker thread, so the stored count
                        // matches the in-memory one before the handler runs.
                        TouTiaoApplication.getSp().edit().putInt(SpConstant.SP_COUNT, TouTiaoApplication.getUser_2().getCount()).commit();
                    }
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10045;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * addfavor and addnewfavor both report as 10046/10047, so a shared handler cannot tell from
     * what alone which one ran. This version puts a BaseBean in obj.
     */
    @Override
    public void addfavor(final String userid, final String token, final String data, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("data", data);
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("apiversion", "4.0");
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=addfavor"), null, params);
                    Log.i("addfavor","addfavor=="+result);
                    BaseBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                    // The favor count rises by one and is stored only on an OK error code, and
                    // this happens before the message is sent.
                    if (obj != null && obj.getError() == TtException.OK) {
                        TouTiaoApplication.getUser_2().setFavor((TouTiaoApplication.getUser_2().getFavor()+1));
                        LoginInfoUtil.isUpdate = true;
                        TouTiaoApplication.getSp().edit().putInt(SpConstant.SP_FAVOR, TouTiaoApplication.getUser_2().getFavor()).commit();
                    }
                    message.what = 10046;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10047;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    @Override
    public void myfavor(final String userid, final String token, final int page, final int count, final String thumbsize, final String atlassize, final String topicsize, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    if (!TextUtils.isEmpty(userid)) {
                        params.put("userid", userid);
                    }

                    if (!TextUtils.isEmpty(token)) {
                        params.put("token", token);
                    }

                    params.put("page", "" + page);
                    params.put("count", "" + count);
                    params.put("thumbsize", thumbsize);
                    params.put("atlassize", atlassize);
                    params.put("topicsize", topicsize);
                    params.put("apiversion", "5.0");
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=myfavor"), null, params);
                    // Here "data":false becomes an empty array, not an object. Each method picks
                    // the replacement that matches its own bean's data field.
                    HotNewsBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":[]"), HotNewsBean.class);
                    message.what = 10056;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10057;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Shares codes 10046/10047 with addfavor but calls the v5 action.
     */
    @Override
    public void addnewfavor(final String userid, final String token, final String data, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("data", data);
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("apiversion", "4.0");
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=act_addfavor_v5"), null, params);
                    Log.i("addfavor","addfavor=="+result);
                    // obj is a FavorBean here, so the type behind 10046 depends on which method
                    // sent it.
                    FavorBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), FavorBean.class);
                    if (obj != null && obj.getError() == TtException.OK) {
                        TouTiaoApplication.getUser_2().setFavor((TouTiaoApplication.getUser_2().getFavor()+1));
                        LoginInfoUtil.isUpdate = true;
                        TouTiaoApplication.getSp().edit().putInt(SpConstant.SP_FAVOR, TouTiaoApplication.getUser_2().getFavor()).commit();
                    }
                    message.what = 10046;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10047;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Sends no parameters at all, not even apiversion.
     */
    @Override
    public void aboutus(final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=aboutus"), null, null);
                    // For this bean, "data":false becomes an empty string instead of an object or
                    // array.
                    AboutBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":\"\""), AboutBean.class);
                    message.what = 10048;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10049;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Same request shape and bean as aboutus, on the disclaimer action with codes 10050/10051.
     */
    @Override
    public void disclaimer(final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=disclaimer"), null, null);
                    AboutBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":\"\""), AboutBean.class);
                    message.what = 10050;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10051;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Sends no apiversion, unlike most calls in this class.
     */
    @Override
    public void feedback(final String content, final String version, final String os, final String imei, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("content", content);
                    params.put("os", os);
                    params.put("version", version);
                    params.put("imei", imei);
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=feedback"), null, params);
                    BaseBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                    message.what = 10054;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10055;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Parses into the same NewsDeatailsBean as show, but reports with its own codes 10052/10053.
     * The id is sent as newsid here, not id.
     */
    @Override
    public void actshow(final String userid, final int newsid, final int catid, final float width, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("newsid", "" + newsid);
                    params.put("catid", "" + catid);
                    params.put("width", "" + width);
                    params.put("userid", userid);
                    params.put("apiversion", "4.0");

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=actshow"), null, params);
                    NewsDeatailsBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), NewsDeatailsBean.class);
                    message.what = 10052;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10053;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * id is a comma-separated list of favorites. The local favor count drops by the number of
     * pieces in it.
     */
    @Override
    public void deletefavor(final String userid, final String token, final String id, final Handler handler) {
        new Thread() {
            @Override
            public void run() {

                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("id", "" + id);
                    params.put("apiversion", "4.0");

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=deletefavor"), null, params);
                    BaseBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                    // The split runs after the request, so a null id throws here and sends 10059
                    // even if the server already deleted. Java's split drops trailing empty
                    // pieces: "12,15,20" counts 3, "12,15," counts 2, ",12" counts 2 and "" counts
                    // 1.
                    String[] strings = id.split(",");
                    int length = 0;
                    if (strings != null) {
                        length = strings.length;
                    }
                    if (obj != null && obj.getError() == TtException.OK) {
                        // The count is lowered only when it is above zero, and it is clamped at
                        // zero. For example, a favor count of 2 minus 3 pieces gives -1, which is
                        // stored as 0.
                        if ((TouTiaoApplication.getUser_2().getFavor()) > 0) {
                            TouTiaoApplication.getUser_2().setFavor(TouTiaoApplication.getUser_2().getFavor() - length);
                            if (TouTiaoApplication.getUser_2().getFavor() < 0) {
                                TouTiaoApplication.getUser_2().setFavor(0);
                            }
                            LoginInfoUtil.isUpdate = true;
                            TouTiaoApplication.getSp().edit().putInt(SpConstant.SP_FAVOR, TouTiaoApplication.getUser_2().getFavor()).commit();
                        }
                    }
                    message.what = 10058;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10059;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Paged list of the user's own posts. maxid is sent alongside page and count.
     */
    @Override
    public void mypub(final String userid, final String token, final int page, final int count, final String size, final String t, final int maxid, final Handler handler) {
        new Thread() {
            @Override
            public void run() {

                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("size", size);
                    params.put("t", t);
                    params.put("page", "" + page);
                    params.put("count", "" + count);
                    params.put("maxid", "" + maxid);
                    params.put("apiversion", "5.0");

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=mypub"), null, params);
                    MypubBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), MypubBean.class);
                    message.what = 10060;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10061;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * post_comment and post_activecomment both report as 10062/10063, so a shared handler cannot
     * tell them apart by what.
     */
    @Override
    public void post_comment(final String userid, final String token, final String content, final int newsid, final int catid, final int cid, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("newsid", "" + newsid);
                    params.put("catid", "" + catid);
                    params.put("content", content);
                    params.put("cid", "" + cid);
                    params.put("apiversion", "4.0");

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=post_comment"), null, params);
                    // An empty array replaces "data":false even though the bean is a BaseBean,
                    // unlike the other BaseBean calls, which use an object.
                    BaseBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":[]"), BaseBean.class);
                    message.what = 10062;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10063;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Posts to the v5 activity comment action. It sends no apiversion.
     */
    @Override
    public void post_activecomment(final String userid, final String token, final String content, final int newsid, final int catid, final int cid, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", userid);
                    params.put("token", token);
                    // This action takes the news id under "id" and the cid under "replyid", not
                    // newsid and cid.
                    params.put("id", "" + newsid);
                    params.put("catid", "" + catid);
                    params.put("content", content);
                    params.put("replyid", "" + cid);

                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=act_comment_post_v5"), null, params);
                    Log.i("TtApi", result);
                    BaseBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":[]"), BaseBean.class);
                    message.what = 10062;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10063;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Asks whether one news item is a favorite of the user. No apiversion is sent. The result
     * arrives as an IsfavorBean under 10064.
     */
    @Override
    public void isfavor(final String userid, final String token, final int newsid, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("newsid", "" + newsid);
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=isfavor"), null, params);
                    IsfavorBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), IsfavorBean.class);
                    message.what = 10064;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10065;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Removes one favorite by numeric id. On an OK error code the count drops by exactly one, and
     * only when it is above zero, so this path never makes it negative.
     */
    @Override
    public void delfavor(final String userid, final String token, final int id, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("id", "" + id);
                    params.put("apiversion", "4.0");
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=delfavor"), null, params);
                    BaseBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                    if (obj != null && obj.getError() == TtException.OK) {
                        if ((TouTiaoApplication.getUser_2().getFavor()) > 0) {
                            TouTiaoApplication.getUser_2().setFavor(TouTiaoApplication.getUser_2().getFavor() - 1);
                            LoginInfoUtil.isUpdate = true;
                            TouTiaoApplication.getSp().edit().putInt(SpConstant.SP_FAVOR, TouTiaoApplication.getUser_2().getFavor()).commit();
                        }
                    }
                    message.what = 10066;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10067;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Same counter rule and codes (10066/10067) as delfavor, but on the v5 action. A shared
     * handler cannot tell the two apart by what.
     */
    @Override
    public void delnewfavor(final String userid, final String token, final int id, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userid", userid);
                    params.put("token", token);
                    params.put("id", "" + id);
                    params.put("apiversion", "4.0");
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiaov5&c=Service&a=act_delfavor_v5"), null, params);
                    Log.i("TtApi", "run:" + result);
                    BaseBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                    if (obj != null && obj.getError() == TtException.OK) {
                        if ((TouTiaoApplication.getUser_2().getFavor()) > 0) {
                            TouTiaoApplication.getUser_2().setFavor(TouTiaoApplication.getUser_2().getFavor() - 1);
                            LoginInfoUtil.isUpdate = true;
                            TouTiaoApplication.getSp().edit().putInt(SpConstant.SP_FAVOR, TouTiaoApplication.getUser_2().getFavor()).commit();
                        }
                    }
                    message.what = 10066;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10067;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Fetches the comment count for one news item under 10068. The local user counters are left
     * unchanged.
     */
    @Override
    public void commentcount(final String userid, final int id, final int catid, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", "" + id);
                    params.put("catid", "" + catid);
                    params.put("userid", userid);
                    params.put("apiversion", "4.0");
                    String result = HttpRequest.request(Constants.getUrl("?m=Toutiao&c=Service&a=commentcount"), null, params);
                    CommentcountBean obj = parseObjectFromJson(result.replace("\"data\":false", "\"data\":{}"), CommentcountBean.class);
                    message.what = 10068;
                    message.obj = obj;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    message.what = 10069;
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
