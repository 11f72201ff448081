/*
 * Lists the device's videos in a three-column grid, newest first, and lets the user record a new
 * one; either choice goes to VideoEditActivity with a path and a duration. getDataForNet scans the
 * media store on a worker thread and posts the result as LOAD_OK, which updateUi copies into the
 * grid. A recording returns through onActivityResult, where its Uri is resolved to a file path and
 * its length is read. The type and isnew extras are passed on unchanged, and isnew also picks the
 * recording time limit.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.utils.VideoTrimmerUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks a video from the device or records one, then hands it to VideoEditActivity, which trims
 * it and leaves the result in SnapShotConstant.VoideURl. Extras type and isnew are passed on.
 */
public class PostVideoActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to pick out a recording's result.
     */
    private static final int REQUEST_RECORD = 1001;
    private static final int LOAD_OK = 1;
    private List<VideoItem> videos = new ArrayList<>();
    private BaseQuickAdapter<VideoItem, BaseViewHolder> adapter;
    private int type;
    private int isnew;

    /**
     * A video file path with its length in milliseconds, the unit that both the media store and
     * the metadata reader use.
     */
    static class VideoItem {
        String path;
        long duration;

        VideoItem(String path, long duration) {
            this.path = path;
            this.duration = duration;
        }
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_postvideo;
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        isnew = getIntent().getIntExtra("isnew", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("选择视频");
        findViewById(R.id.image_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // isnew 0 uses uploadminiVideo_limit_time and any other value uses
                // uploadVideo_limit_time; the platform reads this extra in seconds.
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, isnew == 0 ? VideoTrimmerUtil.uploadminiVideo_limit_time : VideoTrimmerUtil.uploadVideo_limit_time);
                // Checking for a capture app first avoids an exception when none is installed and
                // shows an error instead.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, REQUEST_RECORD);
                } else {
                    promptDialog.showError("无法录制视频");
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseQuickAdapter<VideoItem, BaseViewHolder>(R.layout.item_postvideo, videos) {
            @Override
            protected void convert(BaseViewHolder helper, VideoItem item) {
                Glide.with(mContext).load(Uri.fromFile(new File(item.path))).into((ImageView) helper.getView(R.id.image_video));
                // Converts milliseconds to mm:ss, e.g. 125000 gives 125 s and 02:05. Minutes do
                // not wrap at an hour, so 3725 s shows as 62:05.
                long s = item.duration / 1000;
                helper.setText(R.id.tv_time, String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                edit(videos.get(position).path, videos.get(position).duration);
            }
        });
        recyclerView.setAdapter(adapter);
        View empty = View.inflate(this, R.layout.empty_text_view, null);
        ((TextView) empty.findViewById(R.id.tv_title)).setText("没有视频");
        adapter.setEmptyView(empty);
    }

    @Override
    protected void getDataForNet() {
        new Thread() {
            @Override
            public void run() {
                List<VideoItem> found = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // Column 0 is the file path and column 1 the duration, in projection order,
                    // with the newest additions first.
                    cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION},
                            null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
                    while (cursor != null && cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // Rows whose path is null or whose file no longer exists are skipped.
                        if (path != null && new File(path).exists()) {
                            found.add(new VideoItem(path, cursor.getLong(1)));
                        }
                    }
                } catch (Exception e) {
                    // no access to the media store: the list stays empty
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // The worker fills its own list and hands it over in a message, so videos itself
                // changes only in updateUi and not on this thread.
                if (handler != null) {
                    handler.obtainMessage(LOAD_OK, found).sendToTarget();
                }
            }
        }.start();
    }

    @Override
    protected void updateUi(Message msg) {
        if (msg.what == LOAD_OK) {
            videos.clear();
            // Each scan replaces the whole list, so a repeated scan does not duplicate entries.
            videos.addAll((List<VideoItem>) msg.obj);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful recording that returns a Uri is handled; a cancel or a missing Uri
        // leaves the screen as it is.
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = pathOf(data.getData());
            if (path != null) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // Stays 0 when the length cannot be read.
                long duration = 0;
                try {
                    retriever.setDataSource(path);
                    duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } catch (Exception e) {
                    // unknown length: the editor reads it from the file
                } finally {
                    // Release is always attempted, and any failure from it is ignored.
                    try { retriever.release(); } catch (Exception e) { }
                }
                edit(path, duration);
            }
        }
    }

    /**
     * A file Uri gives its path directly, and other Uris are looked up in the media store's DATA
     * column. The result is null when the query returns no cursor or no row.
     */
    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private void edit(String path, long duration) {
        // The editor is always opened in portrait.
        VideoEditActivity.start(this, path, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, duration, type, isnew);
    }
}
