/*
 * Previews a recorded MP4 on a GLSurfaceView through the Qiniu short-video editor, lets the user
 * choose a time window with a scrolling thumbnail strip and a range seek bar, and saves the
 * trimmed clip. start() puts the path, duration, type and isnew into the intent, and onCreate
 * reads them and builds the editor, the strip, the progress dialog and the uploader, in that
 * order. mLeftProgressPos and mRightProgressPos are the shared window: the seek-bar listener, the
 * scroll listener and the cancel button write them, while the playback loop and onSaveEdit read
 * them. After a save, type 1 goes on to an upload whose callback fills SnapShotConstant.postBean;
 * any other type finishes at once.
 */
package com.alvovik.zhangshangxian.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.Upbean;
import com.alvovik.zhangshangxian.constant.Config;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.recyclerviewadapter.VideoTrimmerAdapter;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.SingleCallback;
import com.alvovik.zhangshangxian.utils.UiThreadExecutor;
import com.alvovik.zhangshangxian.utils.VideoTrimmerUtil;
import com.alvovik.zhangshangxian.widget.CustomProgressDialog;
import com.alvovik.zhangshangxian.widget.RangeSeekBarView;
import com.alvovik.zhangshangxian.widget.SpacesItemDecoration2;
import com.qiniu.pili.droid.shortvideo.PLBuiltinFilter;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFilterListener;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.IOException;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONObject;

public class VideoEditActivity extends Activity implements PLVideoSaveListener{

    /**
     * Intent extra key for the source video path, written by start() and read in
     * initShortVideoEditor.
     */
    private static final String MP4_PATH = "MP4_PATH";
    private static final String PREVIOUS_ORIENTATION = "PREVIOUS_ORIENTATION";
    private String mMp4path;
    private PLVideoEditSetting setting;
    private GLSurfaceView mPreviewView;
    private PLShortVideoEditor mShortVideoEditor;

    private boolean isshowmFiltersList=true;

    /**
     * Start of the selected window in milliseconds of the source video; playback jumps back here
     * and onSaveEdit passes it to setVideoRange.
     */
    private long mLeftProgressPos;
    /**
     * End of the selected window in milliseconds; onDrawFrame seeks back to the start once
     * playback reaches it.
     */
    private long mRightProgressPos;
    private String mSelectedFilter;
    /**
     * Built-in filters for FilterListAdapter, which puts a None entry first, so list position i
     * maps to mFilters[i - 1].
     */
    private PLBuiltinFilter[] mFilters;
    private CustomProgressDialog mProcessingDialog;
    /**
     * Duration from the "time" extra, used only as the maximum of the playback progress bar.
     */
    private long alltime;
    private ProgressBar mSectionProgressBar;
    /**
     * Duration reported by the editor once the source is set; it decides the thumbnail count and
     * the default window.
     */
    private long mMixDuration;

    /**
     * Last playback position read in onDrawFrame, reset to the window start whenever the window
     * moves.
     */
    private long mRedProgressBarPos;
    /**
     * Output file the editor writes the trimmed clip to.
     */
    private String path;
    private TextView tv_trimtime;
    private LinearLayout tirmlinearly;

    private VideoTrimmerAdapter mVideoThumbAdapter;
    private LinearLayout mSeekBarLayout;


    private RecyclerView mVideoThumbRecyclerView;
    private RangeSeekBarView mRangeSeekBarView;
    /**
     * Strip inset of 35dp in pixels on each side; a computed scroll of minus this value means the
     * strip sits at its very start.
     */
    public int RECYCLER_VIEW_PADDING=DensityUtil.dp2px(35);
    /**
     * Width of the visible strip area, fixed at the screen width minus both insets.
     */
    private int mMaxWidth;


    /**
     * Full strip width; it grows past the visible width when the video is longer than
     * MAX_SHOOT_DURATION.
     */
    private int video_frames_width;
    private int mThumbsTotalCount;



    /**
     * Longest selectable window in ms; the 60-second default is replaced in onCreate according to
     * isnew.
     */
    private long MAX_SHOOT_DURATION = 60 * 1000L;

    /**
     * Pixels per millisecond of the initial window, computed in initVideoFrameList.
     */
    private float averagePxMs;
    /**
     * Millisecond offset produced by scrolling the strip, added to the seek-bar thumb values to
     * give absolute times.
     */
    private long scrollPos;///滑动指定的距离
    private int lastScrollX;
    private boolean isOverScaledTouchSlop;
    private int screen_width_full;
    /**
     * Milliseconds per pixel across the full strip, used to turn a scroll distance in pixels into
     * a time offset.
     */
    private float mAverageMsPx;

    private TextView tirm_canle;
    private TextView trim_ok;

    private int thumb_height;
    private int thumb_width;
    private boolean isSeeking;
    /**
     * From the intent; 1 means the saved clip is uploaded before closing, anything else closes
     * right after saving.
     */
    private int type;
    /**
     * Created during activity construction, so it runs on the main thread; upload callbacks reach
     * the UI through it.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            updateUi(msg);
        }
    };
    /**
     * Tracks the editor's playback state so startPlayback knows whether to start fresh, resume, or
     * do nothing.
     */
    private PLShortVideoEditorStatus mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle;
    private PLShortVideoUploader mVideoUploadManager;
    /**
     * Position of the last filter item clicked, 0 for the None entry.
     */
    private int mypostion=0;

    /**
     * 处理消息，显示错误提示
     */
    protected void updateUi(Message msg) {
        // Only code 10135 is handled; onUploadVideoFailed sends it with the error text as obj, and
        // any other code is ignored.
        switch (msg.what) {
           case 10135:
                String es = (String) msg.obj;

                promptDialog.showError(es);
                break;

        }
    }

    /**
     * Puts every argument into the intent under the keys onCreate reads, and passes the calling
     * activity to TouTiaoApplication.addActivity before launching.
     */
    public static void start(Activity act, String path, int previousOrientation, long timelong, int type, int isnew) {
        Intent intent = new Intent(act, VideoEditActivity.class);
        intent.putExtra(MP4_PATH, path);
        intent.putExtra(PREVIOUS_ORIENTATION, previousOrientation);
        intent.putExtra("time", timelong);
        intent.putExtra("type", type);
        intent.putExtra("isnew", isnew);
        TouTiaoApplication.addActivity(act);
        act.startActivity(intent);
    }

    private PromptDialog promptDialog;

    private int isnew;




    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//状态栏隐藏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);//输入法

        setContentView(R.layout.activity_editor);
        ButterKnife.bind(this);
        promptDialog=new PromptDialog(this);
        type = getIntent().getIntExtra("type",0);

        isnew = getIntent().getIntExtra("isnew", 0);
        // isnew 0 takes the mini-video limit and any other value the normal one; each is
        // multiplied by 1000, so a limit of 15 becomes 15000 ms.
        if(isnew==0){
            MAX_SHOOT_DURATION = VideoTrimmerUtil.uploadminiVideo_limit_time * 1000L;
        }else{
            MAX_SHOOT_DURATION = VideoTrimmerUtil.uploadVideo_limit_time * 1000L;
        }

        // Order matters: initShortVideoEditor uses the preview view and progress bar found here,
        // and initVideoFrameList needs mMixDuration, the recycler view and the trim-time label set
        // up by initShortVideoEditor.
        initPreviewView();

        initShortVideoEditor();

        initVideoFrameList();

        mProcessingDialog = new CustomProgressDialog(this);
        // Cancelling the progress dialog aborts a running save; onSaveVideoCanceled then has
        // nothing left to do.
        mProcessingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mShortVideoEditor.cancelSave();
            }
        });


        PLUploadSetting setting = new PLUploadSetting();
        mVideoUploadManager = new PLShortVideoUploader(this, setting);
        mVideoUploadManager.setUploadResultListener(new PLUploadResultListener() {

            // These listener fields persist between callbacks, so results from separate successful
            // uploads accumulate here.
            private String postpath;
            private int w,h;
            private String duration;

            /**
             * 上传成功的回调
             * @param jsonObject 服务的响应包的JSON格式数据以及自定的附加数据
             */
            @Override
            public void onUploadVideoSuccess(JSONObject jsonObject) {
                String filePath;
                Gson gson=new Gson();
                try {
                    // A response with a non-empty duration fills the shared postBean with the key,
                    // the saved path and the size; a response without one only records its key in
                    // postpath.
                    Upbean upbean = gson.fromJson(jsonObject.toString(), Upbean.class);
                    String duration = upbean.getDuration();
                    if(!TextUtils.isEmpty(duration)) {
                        filePath = upbean.getKey();
                        w = upbean.getW();
                        h = upbean.getH();
                        this.duration = duration;
                        SnapShotConstant.postBean.setCtype(2);
                        SnapShotConstant.postBean.setKey(filePath);
                        SnapShotConstant.postBean.setUrl(SnapShotConstant.VoideURl);
                        SnapShotConstant.postBean.setWidth(w+"");
                        SnapShotConstant.postBean.setHeight(h+"");
                    }else{
                        postpath = upbean.getKey();
                    }
                    // Finishing needs both a response that carried a duration and one that did
                    // not, in either order; a single upload alone never closes the screen.
                    if(!TextUtils.isEmpty(this.duration) && !TextUtils.isEmpty(postpath)){
                        // The success prompt is posted to the handler's thread, while finish and
                        // exit run straight away on the callback's thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                promptDialog.showSuccess("同步成功");
                            }
                        });
                        VideoEditActivity.this.finish();
                        TouTiaoApplication.exit();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            /**
             * 上传失败的回调
             * @param i 错误码
             * @param s 错误描述
             */
            @Override
            public void onUploadVideoFailed(int i, String s) {
                // Sends the error text to updateUi on the main thread under the code it handles.
                handler.obtainMessage(10135, s).sendToTarget();
            }
        });


    }




    private void initPreviewView() {
        mPreviewView = (GLSurfaceView) findViewById(R.id.preview);
        mSectionProgressBar = (ProgressBar) findViewById(R.id.record_progressbar);
        mPreviewView.setLongClickable(true);
        tirmlinearly = (LinearLayout) findViewById(R.id.video_frames_layout);

    }

    /**
     * 初始化
     */
    private void initShortVideoEditor() {

        // The source path and the "time" duration come from the extras written by start().
        mMp4path = getIntent().getStringExtra(MP4_PATH);
        alltime = getIntent().getLongExtra("time", 0);

        setting = new PLVideoEditSetting();
        setting.setKeepOriginFile(true);
        setting.setKeepOriginFile(false);///保留原始文件的设置
        setting.setSourceFilepath(mMp4path);//设置视文件路径
        // The current time in milliseconds makes the name of each output file in the storage
        // directory distinct.
        path = Config.VIDEO_STORAGE_DIR + System.currentTimeMillis() + ".mp4";
        setting.setDestFilepath(path);///保存到的路径
        // The duration is narrowed to int for the progress bar, as are the positions set on it in
        // onDrawFrame.
        mSectionProgressBar.setMax((int) alltime);
        mShortVideoEditor = new PLShortVideoEditor(mPreviewView);
        mShortVideoEditor.setVideoEditSetting(setting);
        mShortVideoEditor.setVideoSaveListener(this);
        // Read after setVideoEditSetting, since the duration comes from the source file set there.
        mMixDuration = mShortVideoEditor.getDurationMs();

        mVideoThumbRecyclerView = (RecyclerView) findViewById(R.id.video_frames_recyclerView);

        mSeekBarLayout = (LinearLayout) findViewById(R.id.seekBarLayout);

        mVideoThumbRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
       mVideoThumbAdapter = new VideoTrimmerAdapter(this);
        mVideoThumbRecyclerView.setAdapter(mVideoThumbAdapter);
        // The scroll listener turns strip scrolling into a time offset for the window.
        mVideoThumbRecyclerView.addOnScrollListener(mOnScrollListener);
        tv_trimtime = (TextView) findViewById(R.id.tv_trimtime);
        trim_ok = (TextView) findViewById(R.id.trim_ok);
        tirm_canle = (TextView) findViewById(R.id.tirm_canle);//恢复原始大小
        trim_ok.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           // Confirm only applies the current window to the
                                           // editor's playback; saving happens in onSaveEdit.
                                           mShortVideoEditor.setVideoRange(mLeftProgressPos, mRightProgressPos);
                                       }
                                   }
        );
        tirm_canle.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // Cancel sets the window back to start at 0, with a
                                              // length of min(duration, MAX_SHOOT_DURATION), and
                                              // seeks to the start.
                                              mLeftProgressPos = 0;
                                              if (mMixDuration <= MAX_SHOOT_DURATION) {
                                                  mRightProgressPos = mMixDuration;
                                              } else {
                                                  mRightProgressPos = MAX_SHOOT_DURATION;
                                              }
                                              seekTo(0);
                                          }
                                      }
        );

    }

    /**
     * Idle starts new playback with a frame listener and Paused resumes; when already Playing
     * nothing happens.
     */
    private void startPlayback() {
        if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Idle) {
            mShortVideoEditor.startPlayback(new PLVideoFilterListener() {
                @Override
                public void onSurfaceCreated() {
                }

                @Override
                public void onSurfaceChanged(int width, int height) {
                }

                @Override
                public int onDrawFrame(int texId, int width, int height, long timestampMs, float[] transformMatrix) {
                    // Each drawn frame updates the progress bar and loops playback: with a window
                    // of 2000 to 8000, reaching 8000 seeks back to 2000.
                    mRedProgressBarPos = mShortVideoEditor.getCurrentPosition();
                    mSectionProgressBar.setProgress((int) (mRedProgressBarPos));
                    if (mRedProgressBarPos >= mRightProgressPos) {
                        mShortVideoEditor.seekTo((int) mLeftProgressPos);
                    }
                    // Returns the texture it was given, so frames are shown without further
                    // processing.
                    return texId;
                }

                @Override
                public void onSurfaceDestroy() {
                }
            });
            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing;
        } else if (mShortVideoEditorStatus == PLShortVideoEditorStatus.Paused) {
            mShortVideoEditor.resumePlayback();
            mShortVideoEditorStatus = PLShortVideoEditorStatus.Playing;
        }

    }

    private void stopPlayback() {
        mShortVideoEditor.stopPlayback();
        mShortVideoEditorStatus = PLShortVideoEditorStatus.Idle;
    }

    private void pausePlayback() {
        mShortVideoEditor.pausePlayback();
        mShortVideoEditorStatus = PLShortVideoEditorStatus.Paused;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume starts or resumes playback, and onPause pauses it, so returning to the screen
        // resumes where playback stopped.
        startPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlayback();
    }


    @Override
    public void onSaveVideoSuccess(String s) {
        // For type 1 the output path is stored in SnapShotConstant.VoideURl, the images list is
        // cleared, a loading prompt appears, and Getqiniutoken gets the uploader and handler; the
        // upload listener in onCreate then takes over.
        if(type ==1) {
            mProcessingDialog.dismiss();
            SnapShotConstant.VoideURl = s;
            SnapShotConstant.images.clear();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    promptDialog.showLoading("同步数据");
                }
            });
            TouTiaoApplication.getTtApi().Getqiniutoken(4, mVideoUploadManager, handler);
        }else{
            // Without an upload, the output path is stored, the images list cleared, and the
            // activity finished before calling TouTiaoApplication.exit.
            mProcessingDialog.dismiss();
            SnapShotConstant.VoideURl = s;
            SnapShotConstant.images.clear();
            VideoEditActivity.this.finish();
            TouTiaoApplication.exit();
        }
    }

    @Override
    public void onSaveVideoFailed(int errorCode) {
        // The dialog is dismissed on the UI thread; the failure code itself is not shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProcessingDialog.dismiss();
            }
        });
    }

    @Override
    public void onSaveVideoCanceled() {

    }

    @Override
    public void onProgressUpdate(final float percentage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Scales the fraction by 100 for the dialog, so 0.42 shows as 42.
                mProcessingDialog.setProgress((int) (100 * percentage));
            }
        });
    }

    /**
     * Adapter for a filter picker whose first item is a None entry; the constructor stores the
     * array in the activity's mFilters.
     */
    private class FilterListAdapter extends RecyclerView.Adapter<FilterItemViewHolder> {
        public FilterListAdapter(PLBuiltinFilter[] filters) {
            mFilters = filters;
        }

        @Override
        public FilterItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_item, viewGroup, false);
            return new FilterItemViewHolder(v);
        }

        @Override
        public void onBindViewHolder(FilterItemViewHolder filterItemViewHolder, int i) {
            final int position = i;
            try {
                // Position 0 shows the bundled none.png, and a click clears the selected filter.
                if (position == 0) {
                    filterItemViewHolder.mName.setText("None");
                    Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("filters/none.png"));
                    filterItemViewHolder.mIcon.setImageBitmap(bitmap);
                    filterItemViewHolder.mIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSelectedFilter = null;
                            mypostion=0;
                        }
                    });

                } else {
                    // Other positions shift by one into mFilters and load each filter's icon from
                    // its asset path.
                    final PLBuiltinFilter filter = mFilters[position - 1];
                    filterItemViewHolder.mName.setText(filter.getName());
                    Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open(filter.getAssetFilePath()));
                    filterItemViewHolder.mIcon.setImageBitmap(bitmap);
                    filterItemViewHolder.mIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSelectedFilter = filter.getName();
                            mypostion=position;
                        }
                    });

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // One more than the filter count for the None entry, or 0 when no filters are set.
            return mFilters != null ? mFilters.length + 1 /* None */ : 0;
        }
    }

    /**
     * Caches the icon and name views of one filter item.
     */
    private class FilterItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIcon;
        public TextView mName;

        public FilterItemViewHolder(View itemView) {
            super(itemView);
            mIcon = (ImageView) itemView.findViewById(R.id.icon);
            mName = (TextView) itemView.findViewById(R.id.name);
        }
    }



    private void initVideoFrameList() {
        // Example: a 1080-px screen with a 105-px inset (35dp at density 3) leaves 870 px of
        // visible strip.
        screen_width_full = ScreenUtil.getScreenWidth(this);
        video_frames_width = screen_width_full - RECYCLER_VIEW_PADDING * 2;
        mMaxWidth = video_frames_width;
        // Returns early once the seek bar exists, so a repeated call neither adds a second bar nor
        // requests thumbnails again.
        if (mRangeSeekBarView != null) {
            return;
        }

        mLeftProgressPos = 0;

        // A video within the limit gets six thumbnails and a window covering all of it; otherwise
        // the count scales: 150000 ms over a 60000 ms limit gives 2.5 × 6 = 15 thumbnails, a strip
        // width of (870 / 6) × 15 = 2175 px, and a window of 0 to 60000.
        if (mMixDuration <= MAX_SHOOT_DURATION) {
            mThumbsTotalCount = 6;
            mRightProgressPos = mMixDuration;
        } else {
            mThumbsTotalCount = (int) (mMixDuration * 1.0f / (MAX_SHOOT_DURATION * 1.0f) * 6);
            video_frames_width = (video_frames_width / 6) * mThumbsTotalCount;



            mRightProgressPos = MAX_SHOOT_DURATION;
        }

        mVideoThumbRecyclerView.addItemDecoration(new SpacesItemDecoration2(RECYCLER_VIEW_PADDING, mThumbsTotalCount));



         // The bar starts on the default window, with a 3000-ms minimum length and callbacks
         // during dragging.
         mRangeSeekBarView = new RangeSeekBarView(this, mLeftProgressPos, mRightProgressPos,tv_trimtime);
        mRangeSeekBarView.setSelectedMinValue(mLeftProgressPos);
        mRangeSeekBarView.setSelectedMaxValue(mRightProgressPos);
        mRangeSeekBarView.setStartEndTime(mLeftProgressPos, mRightProgressPos);
        mRangeSeekBarView.setMinShootTime(3 * 1000);
        mRangeSeekBarView.setNotifyWhileDragging(true);
        mRangeSeekBarView.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);

        mSeekBarLayout.addView(mRangeSeekBarView);

        // With the figures above, 150000 / 2175 ≈ 69 ms per strip pixel.
        mAverageMsPx = mMixDuration * 1.0f / video_frames_width * 1.0f;
        averagePxMs = (mMaxWidth * 1.0f / (mRightProgressPos - mLeftProgressPos));
        // Each thumbnail is a sixth of the visible strip (145 px in the example), so six fill the
        // view; the height is 50dp.
        thumb_width = (screen_width_full - RECYCLER_VIEW_PADDING * 2) / 6;
        thumb_height = DensityUtil.dp2px(50);

        // Thumbnails are taken across the whole video, not just the window, so scrolling the strip
        // covers all of it.
        startShootVideoThumbs(VideoEditActivity.this, Uri.parse(mMp4path), mThumbsTotalCount, 0, mMixDuration, thumb_width, thumb_height);

    }

    private void startShootVideoThumbs(final Context context, final Uri videoUri, int numThumbs, long startPosition, long endPosition, final int width, final int height) {
        // Each non-null bitmap the utility returns is appended to the adapter on the UI thread;
        // null bitmaps are skipped.
        VideoTrimmerUtil.shootVideoThumbInBackground(context, videoUri, numThumbs, startPosition, endPosition,
                new SingleCallback<Bitmap, Integer>() {
                    @Override
                    public void onSingleCallback(final Bitmap bitmap, Integer interval) {
                        if (bitmap != null) {
                            UiThreadExecutor.runTask("", new Runnable() {
                                @Override
                                public void run() {
                                    mVideoThumbAdapter.addBitmaps(bitmap);
                                }
                            }, 0L);
                        }
                    }
                }, width, height);

    }
    /**
     * Seeks the editor to a time in ms narrowed to int; the parameter hides the field of the same
     * name.
     */
    private void seekTo(long mLeftProgressPos) {
        mShortVideoEditor.seekTo((int) mLeftProgressPos);
    }

    private final RangeSeekBarView.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBarView.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBarView bar, long leftThumb, long rightThumb, int action, boolean isMin, RangeSeekBarView.Thumb pressedThumb) {
            // Thumb values are relative to the visible strip, so scrollPos is added: with
            // scrollPos 5000 and thumbs at 0 and 60000 the window becomes 5000 to 65000.
            mLeftProgressPos = leftThumb + scrollPos;
            mRedProgressBarPos = mLeftProgressPos;
            mRightProgressPos = rightThumb + scrollPos;

            switch (action) {
                // Pressing does not seek; dragging and releasing seek to the window start, so the
                // preview shows the new start frame.
                case MotionEvent.ACTION_DOWN:
                    isSeeking = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    isSeeking = true;
                    seekTo((int) mLeftProgressPos);
                    break;
                case MotionEvent.ACTION_UP:
                    isSeeking = false;
                    seekTo((int) mLeftProgressPos);
                    break;
                default:
                    break;
            }
            // Pushes the absolute start and end back to the bar for display.
            mRangeSeekBarView.setStartEndTime(mLeftProgressPos, mRightProgressPos);
        }
    };



    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
            isSeeking = false;
            int scrollX = calcScrollXDistance();
            if (Math.abs(lastScrollX - scrollX) < 0) {
                isOverScaledTouchSlop = false;
                return;
            }

            isOverScaledTouchSlop = true;


            // At the strip's start the computed scroll equals minus the inset, so the offset is 0.
            if (scrollX == -RECYCLER_VIEW_PADDING) {
                scrollPos = 0;
            } else {
                isSeeking = true;
                // The inset is added back before converting to ms: a scroll of 200 px with a
                // 105-px inset gives 305 × 69 ≈ 21045 ms, which shifts both window ends and the
                // seek point.
                scrollPos = (long) (mAverageMsPx * (RECYCLER_VIEW_PADDING + scrollX));
                mLeftProgressPos = mRangeSeekBarView.getSelectedMinValue() + scrollPos;
                mRightProgressPos = mRangeSeekBarView.getSelectedMaxValue() + scrollPos;
                mRedProgressBarPos = mLeftProgressPos;

                seekTo(mLeftProgressPos);

                mRangeSeekBarView.setStartEndTime(mLeftProgressPos, mRightProgressPos);
                mRangeSeekBarView.invalidate();
            }


            lastScrollX = scrollX;
        }
    };

    /**
     * Assumes all items are as wide as the first visible one: position × width minus that item's
     * left edge, so position 2 at 145 px with left −30 gives 320, and the first item at left 105
     * gives −105.
     */
    private int calcScrollXDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mVideoThumbRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }

    /**
     * Pauses playback, applies the window, shows the progress dialog and starts the save with a
     * pass-through frame listener; progress and results come back through the PLVideoSaveListener
     * methods above.
     */
    public void onSaveEdit() {
        pausePlayback();
        mShortVideoEditor.setVideoRange(mLeftProgressPos, mRightProgressPos);

        mProcessingDialog.show();
        mShortVideoEditor.save(new PLVideoFilterListener() {
            @Override
            public void onSurfaceCreated() {

            }

            @Override
            public void onSurfaceChanged(int width, int height) {

            }

            @Override
            public int onDrawFrame(int texId, int width, int height, long timestampNs, float[] transformMatrix) {
                return texId;
            }

            @Override
            public void onSurfaceDestroy() {

            }
        });
    }

    /**
     * The image_chose view closes the screen without saving; the concat view starts the save.
     */
    public void onclick(View v){
        switch (v.getId()){
            case R.id.image_chose:
                VideoEditActivity.this.finish();
                break;
            case R.id.concat:
                onSaveEdit();
                break;
            default:
                break;
        }
    }

    /**
     * Playback states used by startPlayback, pausePlayback and stopPlayback.
     */
    private enum PLShortVideoEditorStatus {
        Idle,
        Playing,
        Paused
    }
}
