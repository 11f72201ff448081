package com.alvovik.zhangshangxian.api;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.beans.NewListBean;
import com.alvovik.zhangshangxian.beans.PostImageBean;
import com.alvovik.zhangshangxian.beans.QiqiuTokenBean;
import com.alvovik.zhangshangxian.beans.RecNearby;
import com.alvovik.zhangshangxian.beans.Recommend;
import com.alvovik.zhangshangxian.beans.Upbean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.constant.SpConstant;
import com.alvovik.zhangshangxian.interfaces.TtInterface;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;

/**
 * Implements TtInterface with form POST requests; each call returns its result asynchronously by
 * sending a Message to the caller's Handler. Callers tell results apart by message.what: 10135
 * carries an error string in obj, and list results use 10120 or 10322.
 */
@SuppressWarnings("unchecked")
public class TtApi implements TtInterface  {



    private Gson gson;

    @Override
    public void getnewlist(String url, String lastaid, final Handler handler, final int page) {
        TtApi.baseapi(Constants.baseurl+url)
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
             .addParams("page",""+page)
                .addParams("lastaid",lastaid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: "+ e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message message = handler.obtainMessage();
                try {
                    // The server can send "data":false where a list is expected; rewriting it to
                    // an empty array lets Gson parse data into the list type. This is a plain text
                    // replace, so the same text anywhere in the body is rewritten too. Only
                    // JsonSyntaxException is caught below.
                    String data = response.replace("\"data\":false", "\"data\":[]");
                    NewListBean newListBean = parseObjectFromJson(data, NewListBean.class);
                    // On success the handler receives the list, which may be null if data was
                    // missing. Any other error code sends nothing, except for the login case
                    // handled below.
                    if (newListBean.getError()==0){
                        message.what= 10120;
                        List<HomeListitemInfo> json = newListBean.getData();
                        // Nearby blocks are inserted one after another into the same list, so each
                        // location is an index into the list as already grown by earlier inserts.
                        // For example, with 10 items and locations 3 and 5, the first block lands
                        // at index 3 and the second at index 5 of the 11-item list. A location at
                        // or past the current size appends instead.
                        if (newListBean.getRecNearby()!=null&&json!=null &&newListBean.getRecNearby().size()>0){
                            List<RecNearby> rec = newListBean.getRecNearby();
                            for (int i = 0; i < rec.size(); i++) {
                                HomeListitemInfo homeListitemInfo = new HomeListitemInfo();
                                // Ismytop 3 marks a synthetic nearby row, and 2 marks the
                                // recommend row, so the list adapter can tell them from feed
                                // items.
                                homeListitemInfo.setIsmytop(3);
                                homeListitemInfo.setLocListitemInfo(rec.get(i).getList());
                                int location = rec.get(i).getLocation();
                                if(location<json.size()){
                                    json.add(location,homeListitemInfo);
                                }else{
                                    json.add(homeListitemInfo);
                                }
                            }
                        }
                        // The recommend row is placed after the nearby rows, so its location
                        // counts positions in the list that already includes them.
                        if (newListBean.getRecommend()!=null&&json!=null){
                            Recommend re = newListBean.getRecommend();
                            int rnlocation = re.getLocation();
                            List<AccountBean> lists = re.getLists();
                            HomeListitemInfo homeListitemInfo = new HomeListitemInfo();
                            homeListitemInfo.setIsmytop(2);
                            homeListitemInfo.setToplist(lists);
                            if(rnlocation<json.size()){
                                json.add(rnlocation,homeListitemInfo);
                            }else{
                                json.add(homeListitemInfo);
                            }
                        }
                        message.obj=json;
                        handler.sendMessage(message);
                    }else{
                        String errmsg = newListBean.getErrmsg();
                        // When errmsg equals this exact text, the stored uid and token are blanked
                        // in memory and in shared preferences. The same page is then requested
                        // again with the empty credentials. No error message reaches the handler
                        // in this case.
                        if(errmsg.equals("登陆失效")){
                            TouTiaoApplication.getUser_2().setUid("");
                            TouTiaoApplication.getUser_2().setToken("");
                            TouTiaoApplication.getSp().edit().putString(SpConstant.SP_TOKEN,"").putString(SpConstant.SP_USERID,"").apply();
                            // This re-runs the whole request, including the nearby and recommend
                            // merge. It fires again every time the server answers with the same
                            // text.
                            getnewlist(url,lastaid,handler,page);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getnewlists(String firstAid, String firstTime, final Handler handler) {
        TtApi.baseapi(Constants.baseurl+"index_Pulldown_newsLists")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("firstAid",firstAid)
                .addParams("firstTime",firstTime)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: "+ e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message message = handler.obtainMessage();
                try {
                    // Works like getnewlist, but the refresh result is posted with what 10322 and
                    // only the recommend row is merged; nearby blocks are not.
                    String data = response.replace("\"data\":false", "\"data\":[]");
                    NewListBean newListBean = parseObjectFromJson(data, NewListBean.class);
                    if (newListBean.getError()==0){
                        message.what= 10322;
                        List<HomeListitemInfo> json = newListBean.getData();
                        if (newListBean.getRecommend()!=null&&json!=null){
                            Recommend re = newListBean.getRecommend();
                            int rnlocation = re.getLocation();
                            List<AccountBean> lists = re.getLists();
                            HomeListitemInfo homeListitemInfo = new HomeListitemInfo();
                            homeListitemInfo.setIsmytop(2);
                            homeListitemInfo.setToplist(lists);
                            if(rnlocation<json.size()){
                                json.add(rnlocation,homeListitemInfo);
                            }else{
                                json.add(homeListitemInfo);
                            }
                        }
                        message.obj=json;
                        handler.sendMessage(message);
                    }else{
                        String errmsg = newListBean.getErrmsg();
                        // This clears the credentials and repeats the refresh request with the
                        // same firstAid and firstTime.
                        if(errmsg.equals("登陆失效")){
                            TouTiaoApplication.getUser_2().setUid("");
                            TouTiaoApplication.getUser_2().setToken("");
                            TouTiaoApplication.getSp().edit().putString(SpConstant.SP_TOKEN,"").putString(SpConstant.SP_USERID,"").apply();
                            getnewlists(firstAid,firstTime,handler);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void gettopcentertop(String url, String pinyin, int page, final Handler handler) {
        // The url is used as given, without Constants.baseurl, so callers must pass a full
        // address. The objectid parameter carries the pinyin value.
        TtApi.baseapi(url)
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("page",""+page)
                .addParams("objectid",pinyin)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: "+ e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message message = handler.obtainMessage();
                try {
                    String data = response.replace("\"data\":false", "\"data\":[]");
                    NewListBean newListBean = parseObjectFromJson(data, NewListBean.class);
                    // A non-zero error code sends nothing to the handler, and there is no
                    // login-expiry handling here.
                    if (newListBean.getError()==0){
                        message.what= 10120;
                        List<HomeListitemInfo> json = newListBean.getData();
                        message.obj=json;
                        handler.sendMessage(message);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void gettopcenterarchives(String pinyin, int page, final Handler handler) {
        TtApi.baseapi(Constants.baseurl+"top_center_archives")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid",pinyin)
                .addParams("page",""+page)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: "+ e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message message = handler.obtainMessage();
                try {
                    String data = response.replace("\"data\":false", "\"data\":[]");
                    NewListBean newListBean = parseObjectFromJson(data, NewListBean.class);
                    if (newListBean.getError()==0){
                        message.what= 10120;
                        List<HomeListitemInfo> json = newListBean.getData();
                        message.obj=json;
                        handler.sendMessage(message);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void getnewlist2(String url,String pinyin, String lastaid, final Handler handler, final int page) {
        TtApi.baseapi(Constants.baseurl+url)
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token",TouTiaoApplication.getUser_2().getToken())
                .addParams("pinyin",pinyin)
                .addParams("lastaid",lastaid)
                .addParams("page",""+page)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: "+ e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message message = handler.obtainMessage();
                try {
                    String data = response.replace("\"data\":false", "\"data\":[]");
                    NewListBean newListBean = parseObjectFromJson(data, NewListBean.class);
                    if (newListBean.getError()==0){
                        message.what= 10120;
                        final List<HomeListitemInfo> json = newListBean.getData();
                        message.obj=json;
                        handler.sendMessage(message);
                    }else{
                        String errmsg = newListBean.getErrmsg();
                        // Here the clear uses commit, which writes synchronously. Unlike
                        // getnewlist, the request is not retried afterwards.
                        if(errmsg.equals("登陆失效")){
                            TouTiaoApplication.getUser_2().setUid("");
                            TouTiaoApplication.getUser_2().setToken("");
                            TouTiaoApplication.getSp().edit().putString(SpConstant.SP_TOKEN,"").putString(SpConstant.SP_USERID,"").commit();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void gethislist(final Handler handler, int page) {
        TtApi.baseapi(Constants.baseurl+"user_view_history")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("page",""+page)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TtApi", "onError: "+ e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Message message = handler.obtainMessage();
                try {
                    String data = response.replace("\"data\":false", "\"data\":[]");
                    NewListBean newListBean = parseObjectFromJson(data, NewListBean.class);
                    if (newListBean.getError()==0){
                        message.what= 10120;
                        final List<HomeListitemInfo> json = newListBean.getData();
                        message.obj=json;
                        handler.sendMessage(message);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This fetches separate upload tokens for the poster and the video, then starts both uploads
     * on mVideoUploadManager. Success is reported by the uploader itself, not through the handler.
     * Only a server error code reaches the handler, as 10135.
     */
    @Override
    public void Getqiniutoken(int type, final PLShortVideoUploader mVideoUploadManager ,final Handler handler){
        TtApi.baseapi(Constants.baseurl+"get_qiniu_token")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("type", type+"")
                .build().execute(new StringCallback() {
            // Network failures are swallowed, so the handler is never told about them.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Message message = handler.obtainMessage();
                try {
                    // For token responses, false is rewritten to an empty object because data maps
                    // to an object here.
                    String datagetToken = response.replace("\"data\":false", "\"data\":{}");
                    QiqiuTokenBean qiqiuTokenBean = parseObjectFromJson(datagetToken, QiqiuTokenBean.class);
                    if(qiqiuTokenBean.getError()==0) {
                        String tokenvideo = qiqiuTokenBean.getData().getToken_video();
                        String tokenimages = qiqiuTokenBean.getData().getToken_poster();
                        // One timestamp names both uploaded files, so the poster and video keys
                        // share the same time value.
                        long time = System.currentTimeMillis();
                        String s = "minvideo"+time+".mp4";
                        Bitmap image=null;
                        // When no cover image path is set, the first usable frame of the local
                        // video becomes the poster.
                        if(TextUtils.isEmpty(SnapShotConstant.imagesblack)){
                            image = getVideoThumb(SnapShotConstant.VoideURl);
                        }else{
                            image = FileUtil.getimage(SnapShotConstant.imagesblack);
                        }
                        try {
                            // If saving the poster fails, only the poster upload is skipped; the
                            // video upload below still starts.
                            File file = FileUtil.saveFile(image, "end_uploadminvideo.jpg");
                            mVideoUploadManager.startUpload(file.getPath(),"poster_"+time+".jpg",tokenimages);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mVideoUploadManager.startUpload(SnapShotConstant.VoideURl,s,tokenvideo);
                    }else{
                        message.what= 10135;
                        message.obj=qiqiuTokenBean.getErrmsg();
                        handler.sendMessage(message);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void Getqiniutoken2(int type, final PLShortVideoUploader mVideoUploadManager , final Handler handler){
        TtApi.baseapi(Constants.baseurl+"get_qiniu_token")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("type", type+"")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }
            @Override
            public void onResponse(String response, int id) {
                Message message = handler.obtainMessage();
                try {
                    String datagetToken = response.replace("\"data\":false", "\"data\":{}");
                    QiqiuTokenBean qiqiuTokenBean = parseObjectFromJson(datagetToken, QiqiuTokenBean.class);
                    if(qiqiuTokenBean.getError()==0) {
                        String tokenvideo = qiqiuTokenBean.getData().getToken_video();
                        String tokenimages = qiqiuTokenBean.getData().getToken_poster();
                        long time = System.currentTimeMillis();
                        String s = "minvideo"+time+".mp4";
                        // A video already at an http address is not uploaded again; only its
                        // poster is saved from imagesblack and sent.
                        if(SnapShotConstant.VoideURl.startsWith("http")){
                            Bitmap image = FileUtil.getimage(SnapShotConstant.imagesblack);
                            try {
                                File file = FileUtil.saveFile(image, "end_uploadminvideo.jpg");
                                mVideoUploadManager.startUpload(file.getPath(),"poster_"+time+".jpg",tokenimages);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }else {
                            Bitmap videoThumb = null;
                            // With no cover set, the poster is taken from the video frame. A cover
                            // that is itself an http address is not loaded, so no poster upload
                            // happens. A local cover path is loaded from disk.
                            if (TextUtils.isEmpty(SnapShotConstant.imagesblack)) {
                                videoThumb = getVideoThumb(SnapShotConstant.VoideURl);
                            }else if(!SnapShotConstant.imagesblack.startsWith("http")){
                                videoThumb = FileUtil.getimage(SnapShotConstant.imagesblack);
                            }
                            if (videoThumb!=null){
                                try {
                                    File file = FileUtil.saveFile(videoThumb, "end_uploadminvideo.jpg");
                                    mVideoUploadManager.startUpload(file.getPath(), "poster_" + time + ".jpg", tokenimages);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            mVideoUploadManager.startUpload(SnapShotConstant.VoideURl, s, tokenvideo);
                        }
                    }else{
                        message.what= 10135;
                        message.obj=qiqiuTokenBean.getErrmsg();
                        handler.sendMessage(message);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Formats a byte count with two decimals, using 1024-based units. For example, 512 gives
     * "512.00B", 1536 gives 1536/1024 = "1.50KB", and 3145728 gives "3.00MB". Zero returns "0B"
     * because "#.00" would print ".00". Values below 1 in a unit keep no leading zero, and
     * negative input falls into the byte branch.
     */
    public static  String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS==0){
            return "0B";
        }
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Returns a representative frame chosen by MediaMetadataRetriever. setDataSource throws
     * IllegalArgumentException for a path it cannot open.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }

    /**
     * This overload always asks for type 2 and hands the single token back as obj with what 10136,
     * leaving the upload to the caller.
     */
    @Override
    public void Getqiniutoken(final Handler handler) {
        TtApi.baseapi(Constants.baseurl+"get_qiniu_token")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("type","2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(final String response, int id) {
                final Message message = handler.obtainMessage();
                try {
                    String datagetToken = response.replace("\"data\":false", "\"data\":{}");
                    QiqiuTokenBean qiqiuTokenBean = parseObjectFromJson(datagetToken, QiqiuTokenBean.class);
                    if(qiqiuTokenBean.getError()==0) {
                        String token = qiqiuTokenBean.getData().getToken();
                        message.what=10136;
                        message.obj =token;
                        handler.sendMessage(message);
                    }else{
                        message.what= 10135;
                        message.obj=qiqiuTokenBean.getErrmsg();
                        handler.sendMessage(message);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void postnear(String title, String content, final List<Upbean> images, int ntype,
                         String location,String topic, final String width,final String height,
                         final String duration, String reporterid, String showMobile,
                         String isHidden, final Handler handler) {
        // These parameters are shared by every post type; each case below adds its own media
        // fields before sending.
        PostFormBuilder addParams = TtApi.baseapi(Constants.baseurl + "publish_nearby2")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("ntype", ntype + "")
                .addParams("content", content)
                .addParams("location", location)
                .addParams("topic", topic)
                .addParams("title", title)
                .addParams("reporterid", reporterid)
                .addParams("isHidden",isHidden)
                .addParams("showMobile", showMobile);
        // One Message is obtained up front and sent at most once, by whichever callback runs. An
        // ntype other than 1, 2 or 3 sends no request and no message.
        final Message message = handler.obtainMessage();
        switch (ntype) {
            // Type 1 is text only, so no medias are sent.
            case 1:
                addParams.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TtApi", "onError: "+e.toString());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        String datapostvideo = response.replace("\"data\":false", "\"data\":{}");
                        BaseBean baseBean = parseObjectFromJson(datapostvideo, BaseBean.class);
                        if (baseBean.getError() == 0) {
                            // On success the shared image list, the caller's list and the stored
                            // video path are all cleared. A later post starts empty only if the
                            // server accepted this one.
                            SnapShotConstant.images.clear();
                            images.clear();
                            SnapShotConstant.VoideURl = "";
                            message.what = 10136;
                            handler.sendMessage(message);
                        } else {
                            message.what = 10135;
                            message.obj = baseBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
                });
                break;
            // Type 2 sends the image list as a JSON array in medias. A request failure reports
            // nothing to the handler.
            case 2:
                String imagejsonarray = gson.toJson(images).toString();
                addParams.addParams("medias", imagejsonarray).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String datapostimages = response.replace("\"data\":false", "\"data\":{}");
                        BaseBean baseBean = parseObjectFromJson(datapostimages, BaseBean.class);
                        if (baseBean.getError() == 0) {
                            SnapShotConstant.images.clear();
                            images.clear();
                            SnapShotConstant.VoideURl = "";
                            message.what = 10136;
                            handler.sendMessage(message);
                        } else {
                            message.what = 10135;
                            message.obj = baseBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
                });

                break;
            // Type 3 sends the video as medias, plus duration and the size, which are passed
            // through as given.
            case 3:
                String s = gson.toJson(images).toString();
                addParams.addParams("duration", duration).addParams("medias", s).addParams("width", width).addParams("height", height).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TtApi", "onError: "+e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String datapostvideo = response.replace("\"data\":false", "\"data\":{}");
                        BaseBean baseBean = parseObjectFromJson(datapostvideo, BaseBean.class);
                        if (baseBean.getError() == 0) {
                            SnapShotConstant.images.clear();
                            images.clear();
                            SnapShotConstant.VoideURl = "";
                            message.what = 10136;
                            handler.sendMessage(message);
                        } else {
                            message.what = 10135;
                            message.obj = baseBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void postbbs(String litpic, String title, String content, List<PostImageBean> images, String tid, final Handler handler) {
        // Uses a local Gson, so the request does not depend on the gson field.
        Gson gson = new Gson();
        String s = gson.toJson(images).toString();
        final Message message = handler.obtainMessage();
        TtApi.baseapi(Constants.baseurl+"publish_article")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("title",title)
                .addParams("content",content)
                .addParams("litpic",litpic)
                .addParams("medias",s)
                .addParams("tid",tid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Here, unlike the feed calls, a network failure is reported to the handler as
                // 10135 with the exception text.
                message.what = 10135;
                message.obj = e.toString();
                handler.sendMessage(message);
            }
            @Override
            public void onResponse(String response, int id) {
                String data = response.replace("\"data\":false", "\"data\":{}");
                BaseBean baseBean = parseObjectFromJson(data, BaseBean.class);
                if(baseBean.getError()==0){
                    // Clears the "one" preference entry only after the server accepts the article.
                    TouTiaoApplication.getSp().edit().putString("one", "").apply();

                    message.what= 10259;
                    // An arg1 of -2 goes with what 10259 on success; postcomment uses the same
                    // pair, so the handler cannot tell which call succeeded from the message
                    // alone.
                    message.arg1=-2;
                    handler.sendMessage(message);
                }else{
                    message.what=10135;
                    message.obj=baseBean.getErrmsg();
                    handler.sendMessage(message);
                }
            }
        });
    }

    @Override
    public void postcomment(String objecid, String content, List<PostImageBean> images, int ntype, final Handler handler) {
        Gson gson = new Gson();
        String s = gson.toJson(images).toString();
        final Message message = handler.obtainMessage();
        TtApi.baseapi(Constants.baseurl+"reporter_submit_finishData")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("objectid",objecid)
                .addParams("content",content)
                .addParams("ctype","3")
                .addParams("ntype",ntype+"")
                .addParams("medias",s).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        message.what = 10135;
                        message.obj = e.toString();
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = response.replace("\"data\":false", "\"data\":{}");
                        BaseBean baseBean = parseObjectFromJson(data, BaseBean.class);
                        if(baseBean.getError()==0){
                            message.what= 10259;
                            message.arg1=-2;
                            handler.sendMessage(message);
                        }else{
                            message.what=10135;
                            message.obj=baseBean.getErrmsg();
                            handler.sendMessage(message);
                        }
                    }
            });

    }
}
