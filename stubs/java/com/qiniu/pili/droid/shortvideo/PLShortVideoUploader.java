// Stand-in for Qiniu short-video's PLShortVideoUploader: posts the file (multipart: token, key, file) to the storage stand-in and returns its JSON answer.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PLShortVideoUploader {
    static final String UPLOAD_URL = "https://upload.qiniu.example/";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private PLUploadResultListener resultListener;
    private PLUploadProgressListener progressListener;

    /**
     * The context and setting are ignored.
     */
    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        resultListener = listener;
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        progressListener = listener;
    }

    /**
     * The key goes out as given, but a null token is sent as an empty string; progress comes only
     * once, at 1.0, just before success, unlike the real uploader, which reports it during the
     * upload.
     */
    public void startUpload(final String filePath, String key, String token) {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        CLIENT.newCall(new Request.Builder().url(UPLOAD_URL).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(-1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                if (!response.isSuccessful()) {
                    failed(response.code(), text);
                    return;
                }
                try {
                    final JSONObject json = new JSONObject(text);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressListener != null) {
                                progressListener.onUploadProgress(filePath, 1.0);
                            }
                            if (resultListener != null) {
                                resultListener.onUploadVideoSuccess(json);
                            }
                        }
                    });
                } catch (Exception e) {
                    failed(response.code(), "bad response: " + text);
                }
            }
        });
    }

    private void failed(final int code, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (resultListener != null) {
                    resultListener.onUploadVideoFailed(code, msg);
                }
            }
        });
    }
}
