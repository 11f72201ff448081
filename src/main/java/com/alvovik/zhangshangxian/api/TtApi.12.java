package com.alvovik.zhangshangxian.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BBSSectionParentData;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.DeleteLocBean;
import com.alvovik.zhangshangxian.bean.HsdBean;
import com.alvovik.zhangshangxian.beans.FenLeiBean;
import com.alvovik.zhangshangxian.beans.HshelpIdBean;
import com.alvovik.zhangshangxian.beans.ImageNewBean;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.beans.PostBean;
import com.alvovik.zhangshangxian.beans.ReporterGroup;
import com.alvovik.zhangshangxian.beans.ServerCaogaoBean;
import com.alvovik.zhangshangxian.beans.TouTiaoHaoUserBean;
import com.alvovik.zhangshangxian.interfaces.TtInterface;
import com.alvovik.zhangshangxian.net.Constants;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.List;

import okhttp3.Call;

/**
 * Network calls for news images, sections, archives, drafts, publishing and help groups.
 * Each call builds a request, parses the JSON reply and posts the result to a Handler.
 */
public class TtApi implements TtInterface{
    private Gson gson;

    /**
     * Loads the image set of one article. The request is always tagged with channel 2, and only
     * the bean's data part reaches the handler, under 10247.
     */
    public void shownewimages(String aid, final Handler handler) {
        baseapi(Constants.baseurl + "show_news_images")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("aid",aid)
                .addParams("channel",2+"")
                .build()
                .execute(new StringCallback() {
                    // A failed request posts nothing, so the handler only hears about replies that
                    // arrive. The same holds for every call in this class.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        ImageNewBean imageNewBean= null;
                        try {
                            // The server can send "data":false when it has nothing to return. This
                            // rewrites it to an empty object so that Gson can bind data to an
                            // object field instead of failing on a boolean. The match is textual,
                            // so only that exact spelling, with no spaces, is rewritten. The same
                            // rewrite is applied to every reply in this class.
                            imageNewBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"),ImageNewBean.class);
                            // No error code is checked: any reply that parses is posted as 10247.
                            message.what=10247;
                            message.obj=imageNewBean.getData();
                            handler.sendMessage(message);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Fetches the forum section list. Only uid is sent, with no token. The parsed bean is posted
     * as 10036 whatever its error field says.
     */
    public void sendsectionlist(final Handler handler) {
        baseapi("https://bbs.example/toutiao/sendsectionlist.php")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        final BBSSectionParentData data=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),BBSSectionParentData.class);
                        message.what= 10036;
                        message.obj=data;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * Deletes a nearby entry. The handler gets 10296 on success and 10297 with a String on any
     * failure. deletearchive and deletarchive post the same two codes, so a handler shared between
     * them cannot tell which delete finished.
     */
    public void deletenear(String id, final Handler handler) {
        baseapi(Constants.baseurl + "user_delete_nearby")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        DeleteLocBean deleteLocBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),DeleteLocBean.class);
                        if (deleteLocBean.getError()==0){
                            // Error 0 alone does not mean the item was deleted. Only data status 2
                            // counts as deleted; any other status is reported with a fixed text
                            // saying the content cannot be deleted.
                            if (deleteLocBean.getData().getStatus()==2){
                                message.what=10296;
                                handler.sendMessage(message);
                            }else {
                                message.what=10297;
                                message.obj="该内容不能删除";
                                handler.sendMessage(message);
                            }
                        }else {
                            message.what=10297;
                            message.obj=deleteLocBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Same reply handling as deletenear, against user_delete_archive, with the id sent as aid.
     */
    public void deletearchive(String aid, final Handler handler) {
        baseapi(Constants.baseurl + "user_delete_archive")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("aid",aid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        DeleteLocBean deleteLocBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),DeleteLocBean.class);
                        if (deleteLocBean.getError()==0){
                            if (deleteLocBean.getData().getStatus()==2){
                                message.what=10296;
                                handler.sendMessage(message);
                            }else {
                                message.what=10297;
                                message.obj="该内容不能删除";
                                handler.sendMessage(message);
                            }
                        }else {
                            message.what=10297;
                            message.obj=deleteLocBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Posts 10304 with the whole HsdBean on success and 10305 with the error message on failure.
     * updataauthtoutiao uses the same two codes with different payloads.
     */
    public void getbean(final Handler handler) {
        baseapi("https://bbs.example/toutiao/punch.php")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        HsdBean hsdBean=parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), HsdBean.class);
                        if (hsdBean.getError()==0){
                            message.what=10304;
                            message.obj=hsdBean;
                            handler.sendMessage(message);
                        }else {
                            message.what=10305;
                            message.obj=hsdBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Submits an account verification request. Both branches post to the same endpoint, but only
     * the non-2 branch sends organization, organcode and credentials3. For auth_type 2 those three
     * arguments are ignored.
     */
    public void updataauthtoutiao(String top_name, String logo, final int auth_type, String cardname, String idcard,
                                  String credentials1,String credentials2, String desc, String mobile, String rank,String organization, String organcode,String credentials3,
                                  final Handler handler) {

        // Only exceptions thrown while the request is built and enqueued land in this catch. The
        // callbacks run later and are outside it.
        try {
            if (auth_type==2) {
                baseapi(Constants.baseurl + "top_auth_sub")
                        .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                        .addParams("token", TouTiaoApplication.getUser_2().getToken())
                        .addParams("top_name", top_name)
                        .addParams("logo", logo)
                        .addParams("auth_type", auth_type + "")
                        .addParams("cardname", cardname)
                        .addParams("idcard", idcard)
                        .addParams("credentials1", credentials1)
                        .addParams("credentials2", credentials2)
                        .addParams("desc", desc)
                        .addParams("mobile", mobile)
                        .addParams("rank", rank)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {

                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Message message = handler.obtainMessage();
                                BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                                if (baseBean.getError() == 0) {
                                    message.what = 10304;
                                    message.obj = baseBean;
                                    handler.sendMessage(message);
                                } else {
                                    // On this branch a failure puts the whole BaseBean in obj,
                                    // while the other branch puts only the error message there. A
                                    // 10305 handler may therefore receive either type.
                                    message.what = 10305;
                                    message.obj = baseBean;
                                    handler.sendMessage(message);
                                }
                            }
                        });
            }else {
                baseapi(Constants.baseurl + "top_auth_sub")
                        .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                        .addParams("token", TouTiaoApplication.getUser_2().getToken())
                        .addParams("top_name", top_name)
                        .addParams("logo", logo)
                        .addParams("auth_type", auth_type + "")
                        .addParams("cardname", cardname)
                        .addParams("idcard", idcard)
                        .addParams("credentials1", credentials1)
                        .addParams("credentials2", credentials2)
                        .addParams("desc", desc)
                        .addParams("mobile", mobile)
                        .addParams("rank", rank)
                        .addParams("organization",organization)
                        .addParams("organcode",organcode)
                        .addParams("credentials3",credentials3)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("TtApi", "onError: "+e.toString() );
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Message message = handler.obtainMessage();
                                BaseBean baseBean = parseObjectFromJson(response.replace("\"data\":false", "\"data\":{}"), BaseBean.class);
                                if (baseBean.getError() == 0) {
                                    message.what = 10304;
                                    message.obj = baseBean;
                                    handler.sendMessage(message);
                                } else {
                                    message.what = 10305;
                                    message.obj = baseBean.getErrmsg();
                                    handler.sendMessage(message);
                                }
                            }
                        });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The share counter is sent without waiting on the result: the reply is ignored and nothing is
     * reported back. It uses its own fixed host rather than Constants.baseurl.
     */
    public void statistics_share(int channel, String objectid,int type) {
        baseapi("https://api.example/topi/api/statistics_share")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("channel",channel+"")
                .addParams("objectid",objectid)
                .addParams("type",type+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Loads the topic list for publishing. Posts 10309 with the FenLeiBean on success and nothing
     * at all when error is non-zero.
     */
    public void getpunarchive(final Handler handler) {
        baseapi(Constants.baseurl+"pubArchive_topic_lists")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        // Here a false data becomes an empty array rather than an empty object, so
                        // data is read as an empty list.
                        FenLeiBean fenLeiBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":[]"),FenLeiBean.class);
                        if (fenLeiBean.getError()==0){
                            message.what=10309;
                            message.obj=fenLeiBean;
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Saves an article draft, with aid sent as id and ids sent as data. An empty or null aid or
     * tid goes out as an empty string, while ntype, channel and hid are passed as given. Success
     * posts 10311 and failure posts 10312, neither with a payload.
     */
    public void pubarchive(String aid, String tid, String ntype, String ids, String channel, String hid,final Handler handler) {
        if (TextUtils.isEmpty(aid)){
            aid="";
        }
        if (TextUtils.isEmpty(tid)){
            tid="";
        }
        baseapi(Constants.baseurl+"pub_archive_drafts")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("id",aid)
                .addParams("tid",tid)
                .addParams("ntype",ntype)
                .addParams("data",ids)
                .addParams("channel",channel)
                .addParams("hid",hid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        BaseBean baseBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),BaseBean.class);
                        if (baseBean.getError()==0){
                            message.what=10311;
                            handler.sendMessage(message);
                        }else {
                            message.what=10312;
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Loads server drafts, with id sent as tid. An empty or null id is sent as an empty string.
     */
    public void getdraftlists(String id, final Handler handler) {
        if (TextUtils.isEmpty(id)){
            id="";
        }
        baseapi(Constants.baseurl+"get_draft_lists")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("tid",id)
                .build()
                .execute(new StringCallback() {
                    // The Message is obtained once, when the callback object is created, so each
                    // request has one Message shared by both outcomes below.
                    Message message=handler.obtainMessage();
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ServerCaogaoBean serverCaogaoBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"), ServerCaogaoBean.class);
                            // getpunarchive also posts 10309, but with a FenLeiBean, so a handler
                            // shared by both calls has to check the payload type.
                            if (serverCaogaoBean.getError()==0){
                                message.what=10309;
                                message.obj=serverCaogaoBean;
                                handler.sendMessage(message);
                            }else {
                                message.what=10294;
                                message.obj=serverCaogaoBean.getErrmsg();
                                handler.sendMessage(message);
                            }
                        }catch (JsonSyntaxException e){
                            message.what=10294;
                            message.obj=e.toString();
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Publishes an article. Several arguments go out under other keys: id as tid, channel as
     * bbs_tid, hid as litpic and rname as sourceRealname. Success posts 10313. Failure, including
     * a local exception before sending, posts 10320 with a String.
     */
    public void pusarticle(List<PostBean> medias, String content, String id, String desc, int copyright, String topic, String title,String channel,String hid,String rname, final Handler handler) {
        // Obtained before the try so that both the catch below and the reply callback can post it.
        Message message=handler.obtainMessage();
        try {
            Gson gson=new Gson();
            // The caller's PostBean objects are changed in place: each url is blanked before the
            // list is serialized into the medias parameter. An empty list goes out as "[]". A null
            // list throws here and is reported through the catch as 10320.
            for (int i=0;i<medias.size();i++){
                medias.get(i).setUrl("");
            }
            String mediaes = gson.toJson(medias).toString();
            // Null or empty text fields are sent as empty strings.
            if (TextUtils.isEmpty(id)){
                id="";
            }
            if (TextUtils.isEmpty(content)){
                content="";
            }
            if (TextUtils.isEmpty(desc)){
                desc="";
            }
            if (TextUtils.isEmpty(topic)){
                topic="";
            }
            if (TextUtils.isEmpty(title)){
                title="";
            }
            if (TextUtils.isEmpty(channel)){
                channel="";
            }
            if (TextUtils.isEmpty(hid)){
                hid="";
            }
            if (TextUtils.isEmpty(rname)){
                rname="";
            }
            baseapi(Constants.baseurl+"publish_article_2")
                    .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                    .addParams("token",TouTiaoApplication.getUser_2().getToken())
                    .addParams("medias",mediaes)
                    .addParams("content",content)
                    .addParams("tid",id)
                    .addParams("desc",desc)
                    .addParams("copyright",copyright+"")
                    .addParams("topic",topic)
                    .addParams("title",title)
                    .addParams("bbs_tid",channel)
                    .addParams("litpic",hid)
                    .addParams("sourceRealname",rname)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("TtApi", "onError: " );
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            BaseBean baseBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),BaseBean.class);
                            if (baseBean.getError()==0){
                                message.what= 10313;
                                handler.sendMessage(message);
                            }else {
                                message.what=10320;
                                message.obj=baseBean.getErrmsg();
                                handler.sendMessage(message);
                            }
                        }
                    });
        }catch (Exception e){
            message.what=10320;
            message.obj=e.toString();
            handler.sendMessage(message);
        }
    }

    /**
     * Saves edits to an existing article. objectid goes out as aid, desc as seo_description, tname
     * as sourceRealname and text as content. medias is passed through as an already serialized
     * string. Result codes match pusarticle: 10313 and 10320.
     */
    public void submit_editArchive(String objectid, String litpic, String title, String desc, String tname, String text,String medias, final Handler handler) {
        baseapi(Constants.baseurl+"topi_submit_editArchive")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("aid",objectid)
                .addParams("litpic",litpic)
                .addParams("title",title)
                .addParams("seo_description",desc)
                .addParams("sourceRealname",tname)
                .addParams("content",text)
                .addParams("medias",medias)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        BaseBean baseBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),BaseBean.class);
                        if (baseBean.getError()==0){
                            message.what= 10313;
                            handler.sendMessage(message);
                        }else {
                            message.what=10320;
                            message.obj=baseBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Same reply handling as deletenear, against top_delete_archiv, with the id sent as objectid.
     */
    public void deletarchive(String aid, final Handler handler) {
        baseapi(Constants.baseurl + "top_delete_archiv")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid",aid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        DeleteLocBean deleteLocBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),DeleteLocBean.class);
                        if (deleteLocBean.getError()==0){
                            if (deleteLocBean.getData().getStatus()==2){
                                message.what=10296;
                                handler.sendMessage(message);
                            }else {
                                message.what=10297;
                                message.obj="该内容不能删除";
                                handler.sendMessage(message);
                            }
                        }else {
                            message.what=10297;
                            message.obj=deleteLocBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Publishes a video. Arguments go out under other keys: authorName as tid, desc as title,
     * ntype as desc and sourceRealname as litpic. medias is serialized as given, with its urls
     * left in place. Result codes match pusarticle: 10313 and 10320.
     */
    public void pubvideo(String authorName,String desc,String ntype,String sourceRealname,List<MediaBean> medias,final Handler handler) {
        Gson gson=new Gson();
        String mediaList=gson.toJson(medias);
        final Message message=handler.obtainMessage();
        baseapi(Constants.baseurl+"publish_video")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("tid",authorName)
                .addParams("title",desc)
                .addParams("desc",ntype)
                .addParams("litpic",sourceRealname)
                .addParams("medias",mediaList)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),BaseBean.class);
                        if (baseBean.getError()==0){
                            //成功
                            message.what=10313;
                            handler.sendMessage(message);
                        }else {

                            message.what=10320;
                            message.obj=baseBean.getErrmsg();
                            handler.sendMessage(message);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * The reply is ignored. The single aid is sent under the plural key ids.
     */
    public void deletedraft(String aid) {
        baseapi(Constants.baseurl+"top_delete_draft")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("ids",aid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Posts 10249 with the bean only when error is 0; an error reply posts nothing. getHshelpGroup
     * and getHshelpId post the same code with other bean types.
     */
    public void gettopcenter(String typeid, final Handler handler) {
        baseapi(Constants.baseurl+"top_center2")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid",typeid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        TouTiaoHaoUserBean touTiaoHaoUserBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),TouTiaoHaoUserBean.class);
                        if (touTiaoHaoUserBean.getError()==0){
                            message.what=10249;
                            message.obj=touTiaoHaoUserBean;
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * objectid is sent as tid and op_id as objectid. The reply is ignored and nothing is posted.
     */
    public void gettopremoveoperator(String objectid, String op_id, final Handler handler) {
        baseapi(Constants.baseurl+"top_remove_operator")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("tid",objectid)
                .addParams("objectid",op_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Confirms an ad exposure on its own fixed host. The reply is ignored.
     */
    public void adsconfirm(String id) {
        baseapi("https://api.example/topi/api/exposure_ads_confirm")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Play counter: the video id is sent as objectid and the reply is ignored.
     */
    public void playvideo(String id,String channel) {
        baseapi(Constants.baseurl+"video_inc")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid",id)
                .addParams("channel",channel)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Posts 10249 with the ReporterGroup on success; error replies post nothing.
     */
    public void getHshelpGroup(final Handler handler) {
        baseapi(Constants.baseurl+"hshelp_reporter_grouplists")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        ReporterGroup reporterGroup=parseObjectFromJson(response.replace("\"data\":false","\"data\":{}"),ReporterGroup.class);
                        if (reporterGroup.getError()==0){
                            message.what=10249;
                            message.obj=reporterGroup;
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * Loads reporters for one group, with id sent as rid. As in getpunarchive, a false data
     * becomes an empty array. Posts 10249 on success only.
     */
    public void getHshelpId(String id,final Handler handler) {
        baseapi(Constants.baseurl+"helpVoice_reporter_lists")
                .addParams("uid",TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("rid",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=handler.obtainMessage();
                        HshelpIdBean hshelpIdBean=parseObjectFromJson(response.replace("\"data\":false","\"data\":[]"),HshelpIdBean.class);
                        if (hshelpIdBean.getError()==0){
                            message.what=10249;
                            message.obj=hshelpIdBean;
                            handler.sendMessage(message);
                        }
                    }
                });
    }

}
