/*
 * Composes and publishes a post of text, images or one video, with an optional topic or reporter,
 * or a question or answer when started with istype 1. initData picks the mode from intent extras;
 * chosen images or a chosen video come back through the static SnapShotConstant fields, which
 * onRestart shows as the image grid or the video player. Tapping tv_right validates the input and
 * either submits text through TtApi or calls postimageorvedio, which gets upload tokens and starts
 * uploads. The upload listener fills medias and, once every result is in, calls subask or
 * postnear; the outcome reaches updateUi as a Message, and isposting blocks a second submission.
 */
package com.alvovik.zhangshangxian.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.api.TtApi;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.QiqiuTokenBean;
import com.alvovik.zhangshangxian.beans.Upbean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.net.Constants;
import com.alvovik.zhangshangxian.recyclerviewadapter.PostImageAdapter;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.alvovik.zhangshangxian.utils.JsonUtils;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;
import com.alnoto.view.RoundProgressBar;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The fields without an access modifier are the ones PostActivity$$ViewBinder assigns from the
 * layout and clears in unbind, so they are null before binding and after unbinding.
 */
public class PostActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    TextView tv_topic;
    TextView post_voide;
    TextView post_image;
    EditText editContext;
    RoundProgressBar mRoundProgressBar;
    TextView tv_number;
    JZVideoPlayerStandard mStandardGSYVideoPlayer;
    RecyclerView image_recycler;
    CardView rl_voide;
    EditText edit_title;
    LinearLayout chose_htorjz;
    TextView post_help;
    private GridLayoutManager mManagerLayout;
    private PostImageAdapter postImageAdapter;
    /**
     * Backing list of postImageAdapter. It is rebuilt as the chosen image paths followed by one
     * empty string, and onItemClick treats an empty entry as the add tile.
     */
    private ArrayList<String> images;


    private String topname = "";
    /**
     * An empty topid means no topic; each publish path turns a null topid into an empty string
     * before sending it.
     */
    private String topid = "";
    private String dynamic;
    private String title;
    /**
     * Set by the tv_right handler before uploading, and read back by the upload listener to tell
     * image results from video results.
     */
    private int type;//分享动态的类型；1-文字；2-图片；3-视频

    private int mtype;// 发布的类型：1-发布视频；2-投稿；3-发布图片
    /**
     * Request code used only by openVideoChoseActivity.
     */
    private static int FOR_VODIO = 1004;
    /**
     * mduration and postpath are both reset to empty before a video upload. The listener submits
     * only when both are non-empty, that is, after the video and its poster have each reported
     * back.
     */
    private String mduration = "";
    private String postpath;
    private String filePath;
    private PLShortVideoUploader mVideoUploadManager;
    /**
     * Width and height taken from the video's upload result and sent to postnear as strings.
     */
    private int with;
    private int heigh;
    private PromptDialog promptDialog;

    /**
     * Set when a submission starts. Cleared on a token or upload failure, on an error Message, and
     * just before the final subask or postnear call, so a late upload result cannot submit twice.
     */
    private boolean isposting = false;
    TextView tv_right;


    //问城专用变量
    private int istype;//1--代表问城肯吧
    private String qid;//问城id
    private int qtype;//1-代表普通肯吧。2-代表名城
    private String objectid;//答复对象id，只有问城答复的时候有值
    private static final int RC_LOCATION = 100;
    private boolean needVideoPerms;
    //记者
    private String jizheid = "";
    /**
     * Filled from ChoseReporterActivity's result and sent to postnear. A showMobile of "0" shows
     * the refusal text on the reporter card.
     */
    private String jizhename = "";
    private String showMobile = "";
    LinearLayout ly_jizhe;
    TextView tv_jiezhename;
    ImageView image_icon;
    ImageView image_jizhegov;
    TextView tv_contexts;
    private String logo;
    //图片上传
    public int count = 0;
    /**
     * One Upbean per uploaded file. For images, the listener finds the entry by the number before
     * the first underscore of the returned key; for a video, only index 0 is used, and both the
     * poster and video results fill it.
     */
    private List<Upbean> medias = new ArrayList<>();
    CheckBox check_name;
    /**
     * "1" while check_name is checked, otherwise empty; passed to postnear.
     */
    private String isHidden = "";

    /**
     * 处理网络请求结果
     *
     * @param message
     */
    @Override
    protected void updateUi(Message message) {
        // Dispatches on message.what. 10342 shows a success prompt and closes after one second.
        // 10136 calls TabActivity.activity.gonearfragment and closes at once. 10135 and 10341 show
        // the String carried in message.obj and clear isposting so the user can publish again.
        switch (message.what) {
            case 10342:
                promptDialog.showSuccess("发布成功,等待审核");
                // The one-second delay keeps the success prompt on screen before finish.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
                break;
            case 10136:
                TabActivity.activity.gonearfragment();
                finish();
                break;
            case 10135:
                String erros = (String) message.obj;
                promptDialog.showError(erros);
                isposting = false;
                break;
            case 10341:
                String erro = (String) message.obj;
                promptDialog.showError(erro);
                isposting = false;
                break;
        }
    }


    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // ADJUST_PAN pans the window to keep the focused field visible instead of resizing the
        // layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("发布");
        SnapShotConstant.VoideURl = "";//默认地址一定要在初始化的时候清空
        // Any istype other than 1, including the default 0, takes the regular posting branch.
        istype = getIntent().getIntExtra("istype", 0);
        if (istype == 1) {
            objectid = getIntent().getStringExtra("objectid");
            // qtype defaults to 1, which gets the question hint; any other value gets the answer
            // hint.
            qtype = getIntent().getIntExtra("qtype", 1);
            qid = getIntent().getStringExtra("qid");
            chose_htorjz.setVisibility(View.GONE);
            if (qtype == 1) {
                editContext.setHint("提出你的问题");
            } else {
                editContext.setHint("回答");
            }
        } else {
            topname = getIntent().getStringExtra("name");
            topid = getIntent().getStringExtra("id");
            mtype = getIntent().getIntExtra("type", 0);
            // Both branches show tv_topic and hide post_help; only the text differs. The " x "
            // suffix marks a set topic, which onclick clears on the next tap.
            if (TextUtils.isEmpty(topid)) {
                tv_topic.setVisibility(View.VISIBLE);
                post_help.setVisibility(View.GONE);
                tv_topic.setText("选择话题");
            } else {
                tv_topic.setText(topname + " x ");
                tv_topic.setVisibility(View.VISIBLE);
                post_help.setVisibility(View.GONE);
            }
            // Only mtype 2 shows the title field, and the tv_right handler then refuses an empty
            // title.
            if (mtype == 2) {
                edit_title.setVisibility(View.VISIBLE);
                editContext.setHint("请输入内容(我们建议您如实填写内容,尽量详细描述您的问题,以便相关部门更快核实和解决问题)");
            } else {
                editContext.setHint("分享新鲜事吧...");
            }
        }
        post_voide.setEnabled(true);//默认视频和图片都可以点击
        post_image.setEnabled(true);
        // Three columns per row in the image grid.
        mManagerLayout = new GridLayoutManager(PostActivity.this, 3);
        images = new ArrayList<>();
        //添加一个初始值
        images.add("");//为了添加一个添加按钮，必须多加一个
        postImageAdapter = new PostImageAdapter(R.layout.item_imagespot, images);
        image_recycler.setLayoutManager(mManagerLayout);
        image_recycler.setAdapter(postImageAdapter);
        postImageAdapter.setimage();
        promptDialog = new PromptDialog(this);
        check_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isHidden = "1";
                } else {
                    isHidden = "";
                }
            }
        });
        // Delete on an item removes the same position from SnapShotConstant.images and from
        // images. The two line up because onRestart copies the static list into images in order
        // before appending the empty entry. Example: static [a, b] and images [a, b, ""], delete
        // at 1, leaves [a] and [a, ""]. Once the static list is empty, both picker buttons are
        // enabled again.
        postImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //删除相应的图片数据
                SnapShotConstant.images.remove(position);
                images.remove(position);
                postImageAdapter.notifyDataSetChanged();
                //当快截中没有图片时。
                if (SnapShotConstant.images.size() == 0) {
                    post_voide.setEnabled(true);
                    post_image.setEnabled(true);
                }
            }
        });
        //拖拽图片
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(postImageAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(image_recycler);
        postImageAdapter.enableDragItem(itemTouchHelper);
        postImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the empty add entry opens ImageChooseActivity; taps on chosen images do
                // nothing.
                if (TextUtils.isEmpty(images.get(position))) {
                    Intent imagechose = new Intent(PostActivity.this, ImageChooseActivity.class);
                    imagechose.putExtra("from", 2);
                    startActivity(imagechose);
                }
            }
        });

        // One uploader carries every file: images, the video poster and the video. All of them
        // report to the single listener below, which tells them apart by the field type and by the
        // fields in each result.
        PLUploadSetting setting = new PLUploadSetting();
        mVideoUploadManager = new PLShortVideoUploader(this, setting);
        mVideoUploadManager.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject jsonObject) {
                Upbean upbean;
                Gson gson = new Gson();
                // Image results. The text before the first underscore of the returned key is the
                // index postimageorvedio used, so key "2_nearby_<millis>.jpg" updates
                // medias.get(2) and lowers count by one. A key whose index is not below
                // medias.size() changes nothing, and count stays as it is.
                if (type == 2) {
                    int key = 0;
                    try {
                        upbean = gson.fromJson(jsonObject.toString(), Upbean.class);
                        //看看这张图片是第几张
                        key = Integer.parseInt(upbean.getKey().split("_")[0]);
                        if (key < medias.size()) {
                            medias.get(key).setW(upbean.getW());
                            medias.get(key).setH(upbean.getH());
                            medias.get(key).setFsize(upbean.getFsize());
                            medias.get(key).setHash(upbean.getHash());
                            count--;
                        }
                        // When the last image result arrives, isposting is cleared before the
                        // call, so no other result can start a second submit.
                        if (count == 0 && isposting) {
                            isposting = false;
                            if (istype == 1) {
                                TouTiaoApplication.getTtApi().subask(objectid, dynamic, medias, qtype, qid, 2, handler);
                            } else {

                                TouTiaoApplication.getTtApi().postnear(title, dynamic, medias, type, "", topid, "" + with, "" + heigh, mduration, jizheid, showMobile, isHidden, handler);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        promptDialog.showError("图片" + key + "上传失败,请重试");
                    }
                } else if (type == 3) {
                    try {
                        upbean = gson.fromJson(jsonObject.toString(), Upbean.class);
                        String duration = upbean.getDuration();
//如果持续时间不为空就是视频
                        if (!TextUtils.isEmpty(duration)) {
                            filePath = upbean.getKey();
                            with = upbean.getW();
                            heigh = upbean.getH();
                            mduration = duration;
                            // Both results write into the single Upbean that postimageorvedio put
                            // at index 0: the video fills duration, hash, size, key and
                            // dimensions, and the poster fills poster.
                            medias.get(0).setDuration(upbean.getDuration());
                            medias.get(0).setHash(upbean.getHash());
                            medias.get(0).setH(upbean.getH());
                            medias.get(0).setW(upbean.getW());
                            medias.get(0).setKey(upbean.getKey());
                            medias.get(0).setFsize(upbean.getFsize());
                        } else {//否则就是视频缩略图
                            postpath = upbean.getKey();
                            medias.get(0).setPoster(upbean.getKey());
                        }

                        // Submits only once both parts have arrived, since mduration comes from
                        // the video result and postpath from the poster result.
                        if (!TextUtils.isEmpty(mduration) && !TextUtils.isEmpty(postpath)) {
                            if (isposting) {
                                if (TextUtils.isEmpty(topid)) {
                                    topid = "";
                                }
                                isposting = false;
                                if (istype == 1) {
                                    TouTiaoApplication.getTtApi().subask(objectid, dynamic, medias, qtype, qid, 1, handler);
                                } else {
                                    TouTiaoApplication.getTtApi().postnear(title, dynamic, medias, type, "", topid, "" + with, "" + heigh, mduration, jizheid, showMobile, isHidden, handler);
                                }
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        promptDialog.showError("数据解析错误");
                    }
                }
            }

            // A failed upload clears isposting. The next tap on tv_right calls postimageorvedio
            // again, which resets the upload state before starting over.
            @Override
            public void onUploadVideoFailed(int i, String s) {
                isposting = false;
                promptDialog.showError("上传失败,请重试");
            }
        });
        //动态改变当前进度
        mRoundProgressBar.setMax(140);
        editContext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                mRoundProgressBar.setProgress(length);
                tv_number.setText("" + (140 - length));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
//默认情况如果是发布视频
        if (mtype == 1) {
            // mtype 1, 2 and 3 each open a picker on entry: the video chooser, the reporter
            // chooser or the image chooser, in that order.
            choicePhotoWrapper(true);
        }
//如果是投稿
        if (mtype == 2) {
            // Request code 104 is handled in onActivityResult; returning from it without a
            // reporter while mtype is 2 closes this screen.
            Intent intent = new Intent(PostActivity.this, ChoseReporterActivity.class);
            startActivityForResult(intent, 104);
        }
//如果是发布图片
        if (mtype == 3) {
            choicePhotoWrapper(false);
        }
        //发布视频的按钮
        post_voide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择视频
                choicePhotoWrapper(true);

            }
        });
        //选择图片
        post_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choicePhotoWrapper(false);
            }
        });

    }

    /**
     * 选择照片视频前动态申请权限
     */
    private void choicePhotoWrapper(Boolean needVideo) {
        // The video set has four permissions and the photo set three. onPermissionsGranted opens
        // a chooser only when the whole requested set was granted.
        String[] perms_video = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
        String[] perms_photo = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };
        // If the set is already granted, the chooser opens directly; otherwise it opens later from
        // onPermissionsGranted.
        String[] perms = needVideo ? perms_video : perms_photo;
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (needVideo) {
                openVideoChoseActivity();
            } else {
                openPhotoChoseActivity();
            }
        } else {
            // Both requests share RC_LOCATION. needVideoPerms records which one was made.
            needVideoPerms = needVideo;
            EasyPermissions.requestPermissions(this, needVideo ? "视频选择需要以下权限:\n\n1.访问设备上的视频\n\n2.拍摄\n\n3.录音" : "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                    RC_LOCATION, needVideo ? perms_video : perms_photo);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when this activity comes back from being stopped, such as after a
        // chooser, and the static SnapShotConstant fields carry the selection across. An empty
        // VoideURl means image mode; a non-empty one means video mode.
        if (TextUtils.isEmpty(SnapShotConstant.VoideURl)) {
            image_recycler.setVisibility(View.VISIBLE);
            rl_voide.setVisibility(View.GONE);
            // Images and a video exclude each other. With images chosen, the video button is
            // disabled; in video mode, the image button is disabled. images is rebuilt as the
            // chosen paths plus the trailing empty add entry.
            if (SnapShotConstant.images.size() > 0) {
                images.clear();
                images.addAll(SnapShotConstant.images);
                images.add("");
                postImageAdapter.notifyDataSetChanged();
                post_voide.setEnabled(false);//当图片显示的时候禁止选择视频
                post_image.setEnabled(true);
            } else {
                images.clear();
                images.add("");
                postImageAdapter.notifyDataSetChanged();
            }
        } else {
            image_recycler.setVisibility(View.GONE);
            rl_voide.setVisibility(View.VISIBLE);
            initVideoBuilderMode();
            post_voide.setEnabled(true);
            post_image.setEnabled(false);
        }
    }

    /**
     * 点击事件
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.post_help:
                Intent intent = new Intent(PostActivity.this, ChoseReporterActivity.class);
                startActivityForResult(intent, 104);
                break;
            case R.id.image_balck:
                finish();
                break;
            // Unlike image_balck above, image_black clears the static selection before finishing,
            // so the next post starts without it.
            case R.id.image_black:
                SnapShotConstant.VoideURl = "";
                SnapShotConstant.images.clear();
                finish();
                break;
            // Removing the video releases every video player and resets both shared selections.
            // The grid is left with only the add entry, and both picker buttons are enabled.
            case R.id.image_voideo_dele:
                SnapShotConstant.VoideURl = "";
                JZVideoPlayer.releaseAllVideos();
                rl_voide.setVisibility(View.GONE);
                images.clear();
                images.add("");
                SnapShotConstant.images.clear();
                image_recycler.setVisibility(View.VISIBLE);
                postImageAdapter.notifyDataSetChanged();
                post_voide.setEnabled(true);
                post_image.setEnabled(true);
                break;
            case R.id.tv_topic:
                // tv_topic toggles. With no topic it opens SectionTopicActivity under request code
                // 103; with a topic set it clears the topic and showMobile.
                if (TextUtils.isEmpty(topname)) {
                    Intent intent2 = new Intent(PostActivity.this, SectionTopicActivity.class);
                    startActivityForResult(intent2, 103);
                } else {
                    topid = "";
                    topname = "";
                    tv_topic.setText("选择话题");
                    tv_topic.setVisibility(View.VISIBLE);
                    post_help.setVisibility(View.GONE);
                    topid = "";
                    topname = "";
                    showMobile = "";
                }
                break;
            //点击发布
            case R.id.tv_right:
                if (!LoginInfoUtil.isLogin()) {//先检查是否已经登录，如果没有登录跳转登陆注册页面
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                dynamic = editContext.getText().toString().trim();
                title = edit_title.getText().toString().trim();
                if (mtype == 2 && TextUtils.isEmpty(title)) {
                    promptDialog.showError("题目不能为空");
                    return;
                }
                // Chosen images take precedence over a video. type records which path was taken
                // and is read later by the upload listener.
                if (SnapShotConstant.images.size() > 0 || !TextUtils.isEmpty(SnapShotConstant.VoideURl)) {
                    if (SnapShotConstant.images.size() > 0) {
                        type = 2;
                        //发布图片
                        if (!isposting) {
                            isposting = true;
                            promptDialog.showLoading("发布中");
                            if (TextUtils.isEmpty(topid)) {
                                topid = "";
                            }
                            postimageorvedio(2);
                        }
                    } else {
                        if (!TextUtils.isEmpty(SnapShotConstant.VoideURl)) {
                            type = 3;
                            isposting = true;
                            promptDialog.showLoading("发布中");
                            postimageorvedio(3);
                        }
                    }
                } else {
                    // Text only: the content must be non-empty, and the submit goes out without
                    // any upload, with empty width, height and duration.
                    type = 1;
                    if (TextUtils.isEmpty(dynamic)) {
                        promptDialog.showError("内容不能为空");
                    } else if (!isposting) {
                        isposting = true;
                        promptDialog.showLoading("发布中");
                        if (TextUtils.isEmpty(topid)) {
                            topid = "";
                        }
                        if (istype == 1) {
                            TouTiaoApplication.getTtApi().subask(objectid, dynamic, medias, qtype, qid, 1, handler);
                        } else {
                            TouTiaoApplication.getTtApi().postnear(title, dynamic, medias, type, "", topid, "", "", "", jizheid, showMobile, isHidden, handler);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of SectionTopicActivity: the chosen topic is shown with the " x " suffix, and any
        // chosen reporter id is dropped.
        if (requestCode == 103 && data != null) {
            topid = data.getStringExtra("topid");
            topname = data.getStringExtra("topname");
            tv_topic.setVisibility(View.VISIBLE);
            post_help.setVisibility(View.GONE);
            tv_topic.setText(topname + " x ");
            jizheid = "";
        }
        //记者返回
        if (requestCode == 104) {
            // A null data means ChoseReporterActivity returned without a choice.
            if (data != null) {
                jizheid = data.getStringExtra("id");
                jizhename = data.getStringExtra("name");
                showMobile = data.getStringExtra("showMobile");
                String logo = data.getStringExtra("logo");
                // This local type hides the field type, so it only selects the badge. 4, 2 and 5
                // each get their own icon, any other value gets the remaining one, and a missing
                // extra counts as 5.
                int type = data.getIntExtra("type", 5);
                if (type == 4) {
                    image_jizhegov.setImageDrawable(getResources().getDrawable(R.drawable.icon_gov_large));
                } else if (type == 2) {
                    image_jizhegov.setImageDrawable(getResources().getDrawable(R.drawable.icon_preson_large));
                } else if (type == 5) {
                    image_jizhegov.setImageDrawable(getResources().getDrawable(R.drawable.icon_newsman_large));
                } else {
                    image_jizhegov.setImageDrawable(getResources().getDrawable(R.drawable.icon_offical_large));
                }
                tv_topic.setText(jizhename + " x ");
                // Choosing a reporter hides the chooser row, shows the reporter card and clears
                // the topic.
                chose_htorjz.setVisibility(View.GONE);
                topid = "";
                topname = "";
                tv_topic.setText("选择话题");
                ly_jizhe.setVisibility(View.VISIBLE);
                // Glide shows the default avatar as a thumbnail while logo loads.
                Glide.with(this).load(logo)
                        .thumbnail(Glide.with(this).load(R.drawable.icon_user_defaultavatar))
                        .into(image_icon);
                tv_jiezhename.setText(jizhename);
                // Only "0" gives the refusal text; any other value, null included, gives the
                // consent text.
                if ("0".equals(showMobile)) {
                    tv_contexts.setText("拒绝对方手机联系");
                } else {
                    tv_contexts.setText("已同意对方手机联系");
                }
            } else {
                // With mtype 2, leaving the chooser without a reporter clears the shared selection
                // and closes this screen.
                if (mtype == 2) {
                    SnapShotConstant.VoideURl = "";
                    SnapShotConstant.images.clear();
                    finish();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases any playing video when this screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static image list and the custom poster path. VoideURl is not cleared here,
        // but initData clears it when the next instance starts.
        SnapShotConstant.images.clear();
        SnapShotConstant.imagesblack = "";
    }

    /**
     * 显示本地视频及其缩略图
     */
    private void initVideoBuilderMode() {
        mStandardGSYVideoPlayer.setUp("file://" + SnapShotConstant.VoideURl, 1);
        // Glide loads the thumbnail straight from the video file with both caches off, so a
        // different video chosen under the same path is decoded again.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        Glide.with(this)
                .load(SnapShotConstant.VoideURl)
                .apply(requestOptions)
                .into(mStandardGSYVideoPlayer.thumbImageView);
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_post;
    }

    @Override
    protected void getDataForNet() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A chooser opens only when the whole requested set was granted.
        if (needVideoPerms) {
            if (perms.size() == 4) {
                openVideoChoseActivity();
            }
        } else if (perms.size() == 3) {
            openPhotoChoseActivity();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanently denied permission can only be granted in system settings, so the settings
        // dialog is shown. Otherwise nothing happens, and the user can tap the picker again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onBackPressed() {
        // If the video player consumes the back press, nothing else happens; otherwise the shared
        // selection is cleared before leaving.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        SnapShotConstant.VoideURl = "";
        SnapShotConstant.images.clear();
        super.onBackPressed();
    }

    /**
     * 先上传图片或视频
     * 上传成功之后再提交数据
     */
    public void postimageorvedio(int type) {
        TouTiaoApplication.getTtApi();
        // Fetches the upload tokens first, using the user's uid and token. A network error clears
        // isposting so the user can retry.
        TtApi.baseapi(Constants.baseurl + "get_qiniu_token")
                .addParams("uid", TouTiaoApplication.getUser_2().getUid())
                .addParams("token", TouTiaoApplication.getUser_2().getToken())
                .addParams("type", "4")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                isposting = false;
                promptDialog.showError("网络错误,请重试");
            }

            @Override
            public void onResponse(String baten, int id) {
                String baten2 = "";
                String strVideo = "";
                String strPic = "";

                // A response with "data":false is rewritten to an empty object, so it still parses
                // into the object shape QiqiuTokenBean expects.
                baten2 = baten.replace("\"data\":false", "\"data\":{}");
                QiqiuTokenBean qiqiuTokenBean = JsonUtils.parseObjectFromJson(baten2, QiqiuTokenBean.class);
                // The video token is used only for the video file; the poster token is used for
                // images and for the video poster.
                strVideo = qiqiuTokenBean.getData().getToken_video();
                strPic = qiqiuTokenBean.getData().getToken_poster();
                String mkey = "";
                Bitmap mimage;
                if (type == 2) {//上传多张图片
                    // count and medias are reset so results from an earlier attempt are not mixed
                    // in.
                    count = 0;//计算到底需要上传多少张图片
                    medias.clear();
                    for (int i = 0; i < images.size(); i++) {
                        // The empty add entry is skipped.
                        if (!TextUtils.isEmpty(images.get(i))) {
                            mimage = FileUtil.getimage(images.get(i));
                            long time = System.currentTimeMillis();
                            // Each upload key carries the list index before an underscore, for
                            // example "1_nearby_<millis>.jpg" for index 1. The listener parses
                            // that index back to find the medias entry.
                            mkey = "nearby_" + time + ".jpg";
                            // GIFs upload the original file. Other images upload the bitmap from
                            // FileUtil.getimage after FileUtil.saveFile writes it as
                            // end_upload<i>.jpg.
                            try {
                                //处理gif格式数据
                                if (images.get(i).endsWith(".gif")) {
                                    File file = new File(images.get(i));
                                    Upbean upbean = new Upbean();
                                    mkey = i + "_" + "nearby_" + time + ".gif";
                                    count += 1;//每上传一张图片就 +1
                                    upbean.setKey(mkey);
                                    medias.add(upbean);
                                    mVideoUploadManager.startUpload(file.getPath(), i + "_" + "nearby_" + time + ".gif", strPic);
                                } else {
                                    File file = FileUtil.saveFile(mimage, "end_upload" + i + ".jpg");
                                    Upbean upbean = new Upbean();
                                    mkey = i + "_" + mkey;
                                    count += 1;//每上传一张图片就 +1
                                    upbean.setKey(mkey);
                                    medias.add(upbean);
                                    mVideoUploadManager.startUpload(file.getPath(), i + "_" + "nearby_" + time + ".jpg", strPic);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (type == 3) {
                    // mduration and postpath are cleared so the listener waits for this attempt's
                    // own video and poster results.
                    long time = System.currentTimeMillis();
                    String name = "minvideo" + time + ".mp4";
                    medias.clear();
                    mduration = "";
                    postpath = "";
                    //如果没有视频封面默认取第一帧图片
                    if (TextUtils.isEmpty(SnapShotConstant.imagesblack)) {
                        mimage = getVideoThumb(SnapShotConstant.VoideURl);
                    } else {
                        mimage = FileUtil.getimage(SnapShotConstant.imagesblack);
                    }
                    // The poster bitmap, taken from imagesblack when set or else from
                    // getVideoThumb, is saved and uploaded under poster_<millis>.jpg with the
                    // poster token before the video upload starts.
                    try {
                        File file = FileUtil.saveFile(mimage, "end_uploadminvideo.jpg");
                        mVideoUploadManager.startUpload(file.getPath(), "poster_" + time + ".jpg", strPic);
                    } catch (IOException e) {
                        e.printStackTrace();

                    }
                    //上传视频
                    Upbean upbean = new Upbean();
                    medias.add(upbean);
                    mVideoUploadManager.startUpload(SnapShotConstant.VoideURl, name, strVideo);
                }
            }
        });
    }

    /**
     * 选择视频页面
     */
    private void openVideoChoseActivity() {
        Intent intent = new Intent(PostActivity.this, PostVideoActivity.class);
        intent.putExtra("isnew", 0);
        startActivityForResult(intent, FOR_VODIO);
    }

    /**
     * 选择图片页面
     */
    private void openPhotoChoseActivity() {
        Intent imagechose = new Intent(PostActivity.this, ImageChooseActivity.class);
        imagechose.putExtra("from", 2);
        startActivity(imagechose);
    }


    /**
     * 获取视频第一帧
     *
     * @param videoPath
     * @return
     */
    public static Bitmap getVideoThumb(String videoPath) {
        // getFrameAtTime() with no time argument lets the retriever choose the frame.
        // setDataSource throws IllegalArgumentException for a path it cannot open.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(videoPath);
        return media.getFrameAtTime();
    }
}
