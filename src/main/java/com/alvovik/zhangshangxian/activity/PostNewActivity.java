/*
 * Editor screen that builds a post or a comment as an ordered list of PostBean blocks shown by
 * MainAdapter in a RecyclerView, where text blocks are ctype 1 and snapshot images ctype 2.
 * initData reads intent extras and seeds the list from a draft or from one empty text block.
 * Picked images are spliced in by addData at the cursor of the last edited text block, and onStart
 * appends a waiting snapshot image from the shared SnapShotConstant.postBean. After a drag, the
 * next touch-up runs notifyItemView to re-space images and text. tv_look and tv_post validate
 * title and content before handing the list to a preview or next-step activity.
 */
package com.alvovik.zhangshangxian.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.CaoGaoBean;
import com.alvovik.zhangshangxian.beans.CaoGaoServiceBean;
import com.alvovik.zhangshangxian.beans.NewRelpyBean;
import com.alvovik.zhangshangxian.beans.PostBean;
import com.alvovik.zhangshangxian.beans.PostImageBean;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.itemtouch.DefaultItemTouchHelpCallback;
import com.alvovik.zhangshangxian.itemtouch.DefaultItemTouchHelper;
import com.alvovik.zhangshangxian.recyclerviewadapter.MainAdapter;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.winfo.photoselector.PhotoSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PostNewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    RecyclerView postRecyclerView;
    EditText ed_title;
    ScrollView scrollView;
    /**
     * Block list handed to MainAdapter. Every change made here is followed by a notify call so the
     * RecyclerView redraws.
     */
    private ArrayList<PostBean> postBeenlist;
    private String qntoken;
    private MainAdapter mainAdapter;
    private int mSrcPosition; //移动开始的位置
    private int mTargetPosition;//移动结束的位置
    private DefaultItemTouchHelper itemTouchHelper;
    /**
     * Set by onMove and consumed by notifyItemView on the next ACTION_UP, so cleanup runs only
     * after a drag.
     */
    private boolean isMoveing = false;
    /**
     * Target row of the last drag. notifyItemView shifts it as blocks are inserted or removed,
     * then scrolls the list to it.
     */
    private int mSelectPostion = 0;
    private List<PostBean> imagepath = new ArrayList<>();
    private List<PostImageBean> medias = new ArrayList<>();
    private int count = 1;
    private String realFilePath = "";
    private String keyhead = "";
    private String name;
    private CaoGaoBean caogaodata;
    private String sourceRealname;
    /**
     * Set with lastPosition by the adapter's change callback. addData splits this EditText's text
     * at its cursor, then resets the field to null.
     */
    private EditText lastEditText = null;
    private String domain = "";
    private int type;//1表示评论，0表示发帖
    private String rid;//type=1的时候传入的评论id
    private int lastPosition;//上次编辑的文本项位置（用于插入图片）
    private String objectid;//文章id（type=1的时候带过来的）
    private String tid = "";//分类id
    private static final int UN_LIMITT_CODE = 0x04;
    private static final int RC_LOCATION = 100;
    private static int FOR_VODIO = 1004;  // 视频选择界面的请求码
    /**
     * Live instance, set in initData and cleared in onDestroy only while it still refers to this
     * instance.
     */
    public static PostNewActivity activity;
    //存储类别的
    private String top_name = "";
    private String logo = "";
    private String content;
    private String title;
    /**
     * Differs from Activity.RESULT_OK, which onActivityResult names explicitly when checking
     * selector results.
     */
    public static final int RESULT_OK = 0x66;
    private PLShortVideoUploader mVideoUploadManager;
    @Override
    protected int setlayoutId() {
        return R.layout.activity_postnew;
    }

    @Override
    protected void initData() {
        activity = this;
        //获取传递过来的参数
        Intent intent = getIntent();
        // A missing extra gives 0, a post. objectid and rid are read only for a comment.
        type = intent.getIntExtra("type", 0);
        postBeenlist = new ArrayList<>();
        caogaodata = (CaoGaoBean) intent.getSerializableExtra("caogao");
        domain = intent.getStringExtra("domain");
        tid = intent.getStringExtra("tid");

        top_name = intent.getStringExtra("top_name");
        logo = intent.getStringExtra("logo");
        if (type == 1) {
            objectid = intent.getStringExtra("objectid");
            rid = intent.getStringExtra("rid");
        }
        //有草稿时载入草稿内容
        if (null == caogaodata) {
            // A single empty text block is exactly what the empty-content checks in onclick
            // reject.
            PostBean postBean = new PostBean("", "", 1);
            this.postBeenlist.add(postBean);
        } else {
            String title = caogaodata.getTitle();
            this.ed_title.setText(title);
            String data = caogaodata.getData();
            Gson gson = new Gson();
            // Draft data is a JSON array of PostBean. Each block with a key gets url = domain +
            // key by plain concatenation, so domain "d/" and key "a.jpg" give "d/a.jpg".
            List<PostBean> datalist = gson.fromJson(data, new TypeToken<List<PostBean>>() {
            }.getType());
            if ((null != datalist) && datalist.size() > 0) {
                for (int i = 0; i < datalist.size(); i++) {
                    String key = datalist.get(i).getKey();
                    if (!TextUtils.isEmpty(domain) && !TextUtils.isEmpty(key)) {
                        datalist.get(i).setUrl(domain + key);
                    }
                }
                this.postBeenlist.addAll(datalist);
            }
        }
        //实现拖拽的功能
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.postRecyclerView.setLayoutManager(layoutManager);
        // Returning false leaves scrolling and dragging to the RecyclerView. The listener only
        // adds the post-drag cleanup on ACTION_UP.
        this.postRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        notifyItemView();
                        mainAdapter.setHeight(500, null);
                        break;
                }
                return false;
            }
        });
        mainAdapter = new MainAdapter(postBeenlist, PostNewActivity.this, postRecyclerView);
        this.postRecyclerView.setAdapter(mainAdapter);
        itemTouchHelper = new DefaultItemTouchHelper(onItemTouchCallbackListener);
        itemTouchHelper.attachToRecyclerView(postRecyclerView);
        mainAdapter.setItemTouchHelper(itemTouchHelper);
        itemTouchHelper.setDragEnable(false);
        itemTouchHelper.setSwipeEnable(false);
        //编辑框的选择位置
        count = 1;
        // Deletions are ignored. change records which text block is being edited so addData can
        // insert images there.
        mainAdapter.setComponentAdapterListener(new MainAdapter.ComponentAdapterListener() {
            @Override
            public void delete(int i) {
            }
            @Override
            public void change(int i, EditText editText) {
                lastEditText = editText;
                lastPosition = i;
            }
        });
    }

    /**
     * 刷新插入图片后的数据
     */
    private void notifyItemView() {
        // Runs only after a drag. The first pass puts an empty text block between two adjacent
        // ctype 0 blocks: for [0, 0], i=1 inserts text, i++ steps past it, giving [0, text, 0].
        if (isMoveing) {
            try {
                for (int i = 0; i < postBeenlist.size(); i++) {
                    if (i > 0) {
                        if ((postBeenlist.get(i).getCtype() == 0) &&
                                (postBeenlist.get(i).getCtype() == postBeenlist.get(i - 1).getCtype())) {
                            PostBean bean = new PostBean("", "", 1);
                            postBeenlist.add(i, bean);
                            if (mSelectPostion >= i) {
                                mSelectPostion = mSelectPostion + 1;
                            }
                            i++;
                        }
                    }
                }
                // The second pass merges adjacent text blocks by dropping the empty one, the
                // current one first and then the previous one. When both have text, both stay.
                // After a removal, i-- re-checks the same index, so [text "a", text ""] becomes
                // [text "a"].
                for (int i = 0; i < postBeenlist.size(); i++) {
                    if (postBeenlist.get(i).getCtype() == 1) {//判断文本
                        if (i > 0) {
                            if (postBeenlist.get(i).getCtype() == postBeenlist.get(i - 1).getCtype()) {
                                if (TextUtils.isEmpty(postBeenlist.get(i).getDesc())) {
                                    postBeenlist.remove(i);
                                    if (mSelectPostion >= i) {
                                        mSelectPostion = mSelectPostion - 1;
                                    }
                                } else if (TextUtils.isEmpty(postBeenlist.get(i - 1).getDesc())) {
                                    postBeenlist.remove(i - 1);
                                    if (mSelectPostion >= i - 1) {
                                        mSelectPostion = mSelectPostion - 1;
                                    }
                                } else {
                                    continue;
                                }
                                i--;
                            }
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } finally {
                mainAdapter.notifyDataSetChanged();
                postRecyclerView.smoothScrollToPosition(mSelectPostion);
                isMoveing = false;
            }
        }
    }

    /**
     * 拖拽图片的实现
     */
    private DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
        @Override
        public void onSwiped(int adapterPosition) {
            // Removes the swiped block and notifies only that row.
            if (null != postBeenlist) {
                postBeenlist.remove(adapterPosition);
                mainAdapter.notifyItemRemoved(adapterPosition);
            }
        }
        @Override
        public synchronized boolean onMove(int srcPosition, int targetPosition) {
            mSrcPosition = srcPosition;
            mTargetPosition = targetPosition;
            if (null != postBeenlist) {
                Collections.swap(postBeenlist, srcPosition, targetPosition);
                mainAdapter.notifyItemMoved(srcPosition, targetPosition);
                mSelectPostion = targetPosition;
                isMoveing = true;
                return true;
            }
            return false;
        }
    };

    @Override
    protected void updateUi(Message msg) {
        // Messages are told apart by the what code; obj holds a String or a NewRelpyBean depending
        // on that code.
        switch (msg.what) {
            case 10136:
                // Token kept in qntoken.
                String qntoken = (String) msg.obj;
                this.qntoken = qntoken;
                break;
            case 10135:
                String error = (String) msg.obj;
                promptDialog.showError(error);
                break;
            case 10343:
                // Only error 0 with data loads a server draft. Its blocks are appended to the
                // current list rather than replacing it, and domain is overwritten before the
                // key-to-url step.
                NewRelpyBean relpyBean = (NewRelpyBean) msg.obj;
                if ((0 == relpyBean.getError()) && (null != relpyBean.getData())) {
                    NewRelpyBean.DataBean dataBean = relpyBean.getData();
                    this.domain = dataBean.getDomain();
                    String data = dataBean.getData();
                    Gson gson = new Gson();
                    CaoGaoServiceBean caoGaoServiceBean = gson.fromJson(data, new TypeToken<CaoGaoServiceBean>() {
                    }.getType());
                    String title = caoGaoServiceBean.getTitle();
                    this.ed_title.setText(title);
                    List<PostBean> datalist = caoGaoServiceBean.getData();
                    if ((null != datalist) && datalist.size() > 0) {
                        for (int i = 0; i < datalist.size(); i++) {
                            String key = datalist.get(i).getKey();
                            if (!TextUtils.isEmpty(this.domain) && !TextUtils.isEmpty(key)) {
                                datalist.get(i).setUrl(domain + key);
                            }
                        }
                        this.postBeenlist.addAll(datalist);
                    }
                    this.mainAdapter.notifyDataSetChanged();
                }
                break;
            case 10259:
                // Hides the fragment on the shared TabActivity instance, then closes this screen.
                TabActivity.activity.gonearfragment();
                finish();
                break;
        }
    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.post_voide://上传视频
                choicePhotoWrapper();
                break;
            case R.id.post_image://上传图片（调用图片选择器）
                // The selection comes back to onActivityResult under UN_LIMITT_CODE.
                PhotoSelector.builder().setMaxSelectCount(-1).start(this, UN_LIMITT_CODE);
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_look:
                //先判断是否有标题
                title = ed_title.getText().toString().trim().replace("\n", "");
                if (TextUtils.isEmpty(title)) {
                    promptDialog.showError("请先设置标题");
                    return;
                }
                //判断数据是否有内容
                if ((postBeenlist.size() == 1) && (TextUtils.isEmpty(postBeenlist.get(0).getDesc()))) {
                    promptDialog.showError("内容不能为空");
                    return;
                }
                Intent intent1 = new Intent(this, LookPostBBsActivity.class);
                intent1.putExtra("title", title);
                intent1.putExtra("top_name", top_name);
                intent1.putExtra("logo", logo);
                intent1.putExtra("data", this.postBeenlist);
                startActivity(intent1);
                break;
            case R.id.tv_post:
                //判断标题和内容(标题长度必须在6到30之间)
                title = ed_title.getText().toString().trim().replace("\n", "");
                if (TextUtils.isEmpty(title)) {
                    promptDialog.showError("标题不能为空");
                    return;
                }
                if (title.length() < 6) {
                    promptDialog.showError("标题字数不能少于6字");
                    return;
                }
                if (title.length() > 30) {
                    promptDialog.showError("标题字数不能多余30字");
                    return;
                }
                if ((postBeenlist.size() == 1) && (TextUtils.isEmpty(postBeenlist.get(0).getDesc()))) {
                    promptDialog.showError("内容不能为空");
                    return;
                }
                //判断是否是评论
                if (type == 1) {
                    Intent intent2 = new Intent(PostNewActivity.this, LookPostBBsActivity.class);
                    intent2.putExtra("title", title);
                    intent2.putExtra("top_name", top_name);
                    intent2.putExtra("logo", logo);
                    intent2.putExtra("data", postBeenlist);
                    intent2.putExtra("tid", tid);
                    intent2.putExtra("id", objectid);
                    intent2.putExtra("rid", rid);
                    intent2.putExtra("type", 1);
                    intent2.putExtra("domain", this.domain);
                    startActivity(intent2);
                } else {
                    Intent intent3 = new Intent(this, PostBBsTwoActivity.class);
                    intent3.putExtra("title", title);
                    intent3.putExtra("data", this.postBeenlist);
                    intent3.putExtra("tid", tid);
                    intent3.putExtra("topname", top_name);
                    intent3.putExtra("logo", logo);
                    if (null != caogaodata) {
                        intent3.putExtra("domain", domain);
                        intent3.putExtra("litpic", caogaodata.getLitpic());
                        intent3.putExtra("thumb", caogaodata.getThumb());
                        intent3.putExtra("desc", caogaodata.getDesc());
                        intent3.putExtra("copyright", caogaodata.getCopyright());
                        intent3.putExtra("topic", caogaodata.getTopic());
                        intent3.putExtra("topicname", caogaodata.getTopicname());
                        // Appending "" passes the id on as a String.
                        intent3.putExtra("id", caogaodata.getId() + "");
                        intent3.putExtra("bbsid", caogaodata.getBbs_tid());
                        intent3.putExtra("bbsname", caogaodata.getBbs_name());
                        intent3.putExtra("sourceRealname", caogaodata.getSourceRealname());
                        intent3.putExtra("cgid", caogaodata.getCid());
                    }
                    startActivity(intent3);
                }
                break;
        }
    }

    /**
     * 权限设置
     */
    private void choicePhotoWrapper() {
        // The video button needs all four permissions. If any is missing, they are requested under
        // RC_LOCATION, and the answer reaches onPermissionsGranted or onPermissionsDenied through
        // onRequestPermissionsResult.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            openVideoChoseActivity();
        } else {
            // 申请所需的权限
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_LOCATION,
                    perms);
        }
    }

    /**
     * 跳转到视频选择界面
     */
    private void openVideoChoseActivity() {
        // 选择视频列表
        Intent intent = new Intent(this, PostVideoActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("isnew",1);
        startActivityForResult(intent, FOR_VODIO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which calls back into onPermissionsGranted
        // or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            openVideoChoseActivity();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the settings dialog; any other denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves the list unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == UN_LIMITT_CODE) {
            // Each returned path becomes a block built with a trailing 0 argument, the value the
            // ctype 0 checks in notifyItemView look for.
            List<String> paths = data.getStringArrayListExtra("select_result");
            List<PostBean> newmedias = new ArrayList<>();
            if (paths.size() > 0) {
                for (String path : paths) {
                    PostBean bean = new PostBean("", path, 0);
                    newmedias.add(bean);
                }
            }
            addData(newmedias);
        }
    }

    /**
     * 向里面添加数据
     *
     * @param newmedias 要添加的集合
     */
    private void addData(List<PostBean> newmedias) {
        String first = "";
        String second = "";
        // The splice path runs only when a text block was edited since the last insertion and
        // holds non-blank text. Otherwise, in the else branch, media are appended at the end.
        if ((this.lastPosition >= 0) && (null != this.lastEditText) && (!TextUtils.isEmpty(this.lastEditText.getText().toString().trim()))) {
            String content = this.lastEditText.getText().toString();
            int index = this.lastEditText.getSelectionStart();
            // The text is split at the cursor and both halves are trimmed. If a text block sits
            // next to the edited one, its desc is joined on: the previous block's before first,
            // the next block's after second.
            first = content.substring(0, index).trim();
            second = content.substring(index).trim();
            boolean isfirstEdituText = false;
            boolean isSecondEdituText = false;
            int title = this.lastPosition;
            //判断前后相邻的是否也是文本项，是则合并其内容
            if ((this.lastPosition > 0) && (1 == this.postBeenlist.get(this.lastPosition - 1).getCtype())) {
                isfirstEdituText = true;
                first = this.postBeenlist.get(this.lastPosition - 1).getDesc() + first;
            }
            if ((this.lastPosition < this.postBeenlist.size() - 1) && (1 == this.postBeenlist.get(this.lastPosition + 1).getCtype())) {
                isSecondEdituText = true;
                second = second + this.postBeenlist.get(this.lastPosition + 1).getDesc();
            }
            // Merged blocks are removed from the highest index down so the lower indices stay
            // valid. title then holds the index where the rebuilt run starts.
            if (isfirstEdituText && isSecondEdituText) {//两边都是EditText，则需要先删除这几个位置
                this.postBeenlist.remove(title + 1);
                this.postBeenlist.remove(title);
                this.postBeenlist.remove(title - 1);
                title--;
            } else if (!isfirstEdituText) {
                if (isSecondEdituText) {
                    this.postBeenlist.remove(this.lastPosition + 1);
                    this.postBeenlist.remove(this.lastPosition);
                } else {
                    this.postBeenlist.remove(this.lastPosition);
                }
            } else {
                this.postBeenlist.remove(this.lastPosition);
                this.postBeenlist.remove(this.lastPosition - 1);
                title--;
            }
            PostBean one = new PostBean();
            one.setCtype(1);
            one.setDesc(first);
            // The run is text(first), then each medium followed by a text block, and the last of
            // these carries second. For [text "hello world"], cursor 5 and images A and B, the
            // list becomes [hello, A, "", B, world].
            this.postBeenlist.add(title++, one);
            for (int i = 0; i < newmedias.size(); i++) {
                this.postBeenlist.add(title++, newmedias.get(i));
                if ((i == newmedias.size() - 1) && (!TextUtils.isEmpty(second))) {
                    PostBean lastitem = new PostBean();
                    lastitem.setCtype(1);
                    lastitem.setDesc(second);
                    this.postBeenlist.add(title++, lastitem);
                } else {
                    PostBean lastitem = new PostBean();
                    lastitem.setCtype(1);
                    lastitem.setDesc("");
                    this.postBeenlist.add(title++, lastitem);
                }
            }
        } else {
            // Each medium is followed by an empty text block so the user can type after it.
            for (int i = 0; i < newmedias.size(); i++) {
                this.postBeenlist.add(newmedias.get(i));
                PostBean lastBean = new PostBean();
                lastBean.setCtype(1);
                lastBean.setDesc("");
                this.postBeenlist.add(lastBean);
            }
        }
        // Reset so the next pick appends at the end until a text block reports a change again.
        this.lastEditText = null;
        this.mainAdapter.notifyDataSetChanged(this.postBeenlist);
    }

    @Override
    protected void getDataForNet() {
    }

    @Override
    protected void onDestroy() {
        // Clears the static only if no newer instance has replaced it.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        /**
         * 判断是否有图片过来
         */
        if(!TextUtils.isEmpty(SnapShotConstant.postBean.getKey())){
            PostBean bean = new PostBean();
            bean.setCtype(2);
            bean.setType(2);
            bean.setKey(SnapShotConstant.postBean.getKey());
            bean.setUrl(SnapShotConstant.postBean.getUrl());
            bean.setWidth(SnapShotConstant.postBean.getWidth());
            bean.setHeight(SnapShotConstant.postBean.getHeight());
            this.postBeenlist.add(bean);
            PostBean thing = new PostBean();
            thing.setCtype(1);
            thing.setDesc("");
            this.postBeenlist.add(thing);
            this.mainAdapter.notifyDataSetChanged(this.postBeenlist);
            //清空数据
            SnapShotConstant.postBean.setCtype(2);
            SnapShotConstant.postBean.setKey("");
            SnapShotConstant.postBean.setUrl("");
            SnapShotConstant.postBean.setWidth("0");
            SnapShotConstant.postBean.setHeight("0");
        }
    }
}
