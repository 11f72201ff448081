/*
 * Lets the user pick images from device storage and hands the picks to the rest of the app.
 * onCreate reads the "from" mode and the selection limit. initViews builds the grid and an
 * ImageChooseAdapter that shares imageurls and choosedList. initData scans MediaStore on a worker
 * thread into per-folder lists, and INIT_DATA_OK then has updateUi build the image list on the
 * main thread. Tapping the title opens a folder popup; the done button writes choices into
 * SnapShotConstant or, in mode 3, sends the first one through the system cropper. clear() and the
 * scan thread share the activity lock so a destroyed screen stops the scan.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.ImageChooseAdapter;
import com.alvovik.zhangshangxian.adapter.PopPhotoAdapter;
import com.alvovik.zhangshangxian.constant.SnapShotConstant;
import com.alvovik.zhangshangxian.morepic.ImageFloder;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * 选择图片
 */
public class ImageChooseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message code posted by the scan thread after folders are collected; updateUi then hides the
     * loading view and fills the grid.
     */
    private final int INIT_DATA_OK = 100;

    /**
     * Message code on which updateUi rewrites the "(chosen/limit)" counter on top_right.
     */
    private final int UPDATA_DATA_OK = 101;

    private TextView top_left, top_title, top_right;

    private GridView gridView;

    private PopupWindow popupWindow;

    private ImageChooseAdapter imageChooseAdapter;

    private PopPhotoAdapter popPhotoAdapter;

    /**
     * Scanned image folders, with camera folders at the front; before the popup exists index i
     * lines up with mImageFloders index i, and afterwards with popup row i + 1.
     */
    private List<File> allFiles = new ArrayList<File>();

    /**
     * 临时的辅助类，用于防止同一个文件夹的多次扫描
     */
    private HashSet<String> mDirPaths = new HashSet<String>();

    /**
     * 当前显示的图片
     */
    private List<String> imageurls = new ArrayList<String>();

    /**
     * Every image path over all folders, rebuilt by resultInitData; popup row 0 copies it back
     * into imageurls.
     */
    private List<String> allurls = new ArrayList<String>();

    /**
     * 所有的图片文件夹(首个元素是所有图片！每次使用完要释放！)
     */
    private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();

    /**
     * Mode from the "from" extra, default 0: 3 and 4 allow one picture and reset
     * SnapShotConstant.images, 2 and 4 append choices to that list, 3 crops the choice.
     */
    private int from;//来源

    /**
     * Selection limit given to the adapter and shown in the counter; outside modes 3 and 4 it is 9
     * minus pictures already held, e.g. 4 held leaves 5.
     */
    private int picCount = 0;

    /**
     * Chosen paths; the adapter holds this same list, and the counter and done button read it.
     */
    private List<String> choosedList = new ArrayList<String>();

    protected static final int REQUECT_CODE_SDCARD = 2; //请求码 sd卡
    /**
     * Request code of the crop activity started in photoClip, not of the camera.
     */
    protected static final int REQUECT_CODE_CAMERA = 3; //请求码 camera

    /**
     * Request code of the camera capture; its result puts captureFile at the front of the grid.
     */
    private final int PHOTO_TYPE = 101;
    /**
     * Set when the camera is launched and read back in onActivityResult to find the new photo.
     */
    private File captureFile;
    private Uri uriForFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagechoose);

        Intent intent = getIntent();
        from = intent.getIntExtra("from", 0);
        // Modes 3 and 4 start from an empty SnapShotConstant.images and allow one pick.
        if (from == 3) {
            SnapShotConstant.images.clear();
            picCount = 1;
        } else if (from == 4) {
            SnapShotConstant.images.clear();
            picCount = 1;
        } else {
            picCount = 9 - SnapShotConstant.images.size();
        }

        // initViews must run first: the scan result ends in resultInitData, which notifies the
        // adapter created there.
        initViews();
        initData();
    }

    /**
     * 清空
     */
    private synchronized void clear() {
        // Synchronized with the scan thread's per-row block; once allFiles is null the thread
        // breaks out and sends no message.
        if (allFiles != null) {
            allFiles.clear();
            allFiles = null;
        }

        if (mDirPaths != null) {
            mDirPaths.clear();
            mDirPaths = null;
        }

        if (imageurls != null) {
            imageurls.clear();
            imageurls = null;
        }

        if (allurls != null) {
            allurls.clear();
            allurls = null;
        }

        if (mImageFloders != null) {
            mImageFloders.clear();
            mImageFloders = null;
        }
    }

    @Override
    protected void onDestroy() {
        clear();
        super.onDestroy();
    }

    private void showPop() {
        // Built only on first call and reused; later calls just show it again, so folder rows are
        // added once.
        if (popupWindow == null) {

            View pop = LayoutInflater.from(this)
                    .inflate(R.layout.pop_photo_list, null);
            // Same height as the grid so the list covers it below the title.
            popupWindow = new PopupWindow(pop,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    gridView.getHeight(), true);

            ImageFloder allFloder = new ImageFloder();
            allFloder.setCount(allurls.size());
            allFloder.setFirstImagePath(allurls.isEmpty() ? null : allurls.get(0));
            allFloder.setName("所有图片");
            // The "all images" entry is added at index 0 only when the popup is first built, which
            // shifts every scanned folder up by one. With no images it has no cover.
            mImageFloders.add(0, allFloder);

            ListView pop_list = (ListView) pop.findViewById(R.id.pop_list_view);
            popPhotoAdapter = new PopPhotoAdapter(this, mImageFloders);
            pop_list.setAdapter(popPhotoAdapter);

            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent_color));// 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他效果会有影响
            popupWindow.setTouchable(true);// 可以点击
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Touches outside the window close it and are consumed.
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popupWindow.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            pop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // Marks the tapped row as selected in the folder list.
                    popPhotoAdapter.setP(position);
                    popPhotoAdapter.notifyDataSetChanged();
                    top_title.setText(mImageFloders.get(position).getName());
                    imageurls.clear();
                    // Row 0 is the synthetic "all images" entry, so it copies allurls instead of
                    // listing a folder.
                    if (position == 0) {
                        imageurls.addAll(allurls);
                    } else {
                        // Folder rows are offset by one because of the entry inserted at index 0.
                        File files = allFiles.get(position - 1);
                        // The folder is listed again at click time, so it reflects files changed
                        // since the scan.
                        File[] files_list = files.listFiles();//按照修改时间排序
                        if (files_list != null) {
                            Arrays.sort(files_list, new Comparator<File>() {

                                @Override
                                public int compare(File o1, File o2) {
                                    // The difference is reduced to its sign rather than cast to
                                    // int, so large time gaps cannot overflow the result.
                                    long i = o1.lastModified() - o2.lastModified();
                                    if (i > 0) {
                                        return 1;
                                    } else if (i == 0) {
                                        return 0;
                                    } else {
                                        return -1;
                                    }
                                }

                                @Override
                                public boolean equals(Object object) {
                                    return true;
                                }
                            });
                        }
                        if (files_list != null && files_list.length > 0) {
                            // Ascending sort read backwards gives newest first, e.g. times 10, 30,
                            // 20 sort to 10, 20, 30 and are added as 30, 20, 10.
                            for (int j = files_list.length - 1; j >= 0; j--) {
                                String imgurl = files_list[j].getPath();
                                // Extension matching is case-sensitive, so a name ending in ".JPG"
                                // is not listed.
                                if (imgurl.endsWith(".jpg") || imgurl.endsWith(".png")
                                        || imgurl.endsWith(".jpeg")
                                        || imgurl.endsWith(".gif")) {
                                    imageurls.add(files_list[j].getPath());
                                }
                            }
                        }
                    }
                    imageChooseAdapter.notifyDataSetChanged();
                    popupWindow.dismiss();
                }
            });
        }
        // 设置动画
        popupWindow.setAnimationStyle(R.style.bottom_anim_style);
        popupWindow.showAsDropDown(top_title, 0, 0);
        // Set on every show; dismissing restores the normal arrow after onClick switched it to
        // pressed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setTitleDropDown(0, true);
            }
        });
    }

    @Override
    void initViews() {
        top_left = (TextView) findViewById(R.id.top_left);
        top_left.setOnClickListener(this);
        top_title = (TextView) findViewById(R.id.top_title);
        top_title.setOnClickListener(this);
        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setOnClickListener(this);
        setTitleDropDown(0, true);
        gridView = (GridView) findViewById(R.id.ac_imagechoose_gridview);

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // The grid is forced to the full screen width, which the column width below is based on.
        int width = params.width = ScreenUtil.getScreenWidth(this);
        gridView.setLayoutParams(params);
        gridView.setNumColumns(3);
        //计算每个Item的宽度
        int item_width = width - getResources().getDimensionPixelSize(R.dimen.ac_imagechoose_image_jianju) * 2;
        // Each of the 3 columns gets the width minus two spacings, divided by 3, e.g. 1080 px with
        // 20 px spacing gives 1040 / 3 = 346 after integer division.
        gridView.setColumnWidth(item_width / 3);

        top_right.setText(getResources().getString(R.string.sac_retrievepassword_complete) + "(" + choosedList.size() + "/" + picCount + ")");
        // The adapter keeps these list references, so later edits to imageurls show after
        // notifyDataSetChanged.
        imageChooseAdapter = new ImageChooseAdapter(ImageChooseActivity.this, imageurls, choosedList, handler);
        imageChooseAdapter.setPicCount(picCount);
        gridView.setAdapter(imageChooseAdapter);
    }

    @Override
    void updateUi(Message msg) {
        if (msg.what == INIT_DATA_OK) {
            dismissLoading();
            resultInitData(allFiles);
        } else if (msg.what == UPDATA_DATA_OK) {
            top_right.setText(getResources().getString(R.string.sac_retrievepassword_complete) + "(" + choosedList.size() + "/" + picCount + ")");
        }
        // Starts the camera writing into a new timestamp-named file, exposed through the app's
        // "<package>.provider" FileProvider uri.
        if (msg.what == 0x00005003) {//打开照相机
            Intent namecardIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureFile = FileUtil.getFile(System.currentTimeMillis() + ".jpg");//生成一个图片文件路径
            uriForFile = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", captureFile);
            namecardIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            startActivityForResult(namecardIntent, PHOTO_TYPE);
        }
    }

    /**
     * Runs on the main thread after the scan; folders are taken in allFiles order, so camera
     * folders' images lead the list.
     */
    private void resultInitData(List<File> files) {
        //把所有的图片加进去
        allurls.clear();
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Each folder is listed afresh here, not taken from the MediaStore rows.
            File files_list[] = file.listFiles();
            if (files_list != null) {
                Arrays.sort(files_list, new Comparator<File>() {
                    @Override
                    public int compare(File file1, File file2) {
                        long i = file1.lastModified() - file2.lastModified();
                        if (i > 0) {
                            return 1;
                        } else if (i == 0) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }

                    @Override
                    public boolean equals(Object object) {
                        return true;
                    }
                });
            }
            if (files_list != null && files_list.length > 0) {
                for (int j = files_list.length - 1; j >= 0; j--) {
                    String imgurl = files_list[j].getPath();
                    if (imgurl.endsWith(".jpg") || imgurl.endsWith(".png")
                            || imgurl.endsWith(".jpeg")
                            || imgurl.endsWith(".gif")) {
                        allurls.add(files_list[j].getPath());
                    }
                }
            }
        }
        // Replaces whatever folder was showing with the full list.
        imageurls.clear();
        imageurls.addAll(allurls);
        imageChooseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (view == top_left) {
            finish();
        } else if (view == top_right) {
            clickRightTextView();
        } else if (view == top_title) {
            showPop();
            // Arrow shows the pressed state while the popup is open; the dismiss listener resets
            // it.
            setTitleDropDown(1, true);
        }
    }

    /**
     * 完成
     */
    private void clickRightTextView() {
        // Done with nothing chosen only warns; the screen stays open.
        if (choosedList.size() == 0) {
            toastMessage("未选择图片");
            return;
        }

        if (from == 2 && choosedList.size() > 0) {
            SnapShotConstant.images.addAll(choosedList);
            finish();
        }

        // Mode 3 stores the first path and launches the cropper; the screen stays open until the
        // crop result arrives.
        if (from == 3 && choosedList.size() > 0) {
            SnapShotConstant.imagesblack = choosedList.get(0);
            File f = new File(choosedList.get(0));
            Uri uriForFile = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", f);
            photoClip(uriForFile);
        }
        // Any from value other than 2, 3 or 4 leaves the screen open with nothing stored.
        if (from == 4 && choosedList.size() > 0) {
            SnapShotConstant.images.addAll(choosedList);
            finish();
        }
    }

    /**
     * 利用ContentProvider扫描手机中的图片，此方法在运行在子线程中 完成图片文件夹的扫描
     */
    private void initData() {
        // Without mounted external storage no scan runs and no loading view is shown, so the grid
        // stays empty.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }

        showLoading("正在加载");

        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                ContentResolver mContentResolver = ImageChooseActivity.this
                        .getContentResolver();

                // Rows come oldest-added first, so a folder's cover is the first image of it met
                // in this order.
                Cursor mCursor = mContentResolver.query(mImageUri, new String[]{
                                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE},
                        null, null, MediaStore.Images.Media.DATE_ADDED);

                ImageFloder mImageFloder = null;
                while (mCursor.moveToNext()) {
                    // clear() nulls the lists when the screen is destroyed. Each row is read under
                    // the same lock, and the scan stops once they are gone.
                    synchronized (ImageChooseActivity.this) {
                        if (allFiles == null) {
                            break;
                        }
                        // 获取图片的路径
                        String path = mCursor.getString(mCursor
                                .getColumnIndex(MediaStore.Images.Media.DATA));
                        // 获取该图片的父路径名
                        File parentFile = new File(path).getParentFile();
                        if (parentFile == null) {
                            continue;
                        }
                        String dirPath = parentFile.getAbsolutePath();
                        // Reset each row so a folder skipped below never reuses the previous
                        // folder's object.
                        mImageFloder = null;
                        // 利用一个HashSet防止多次扫描同一个文件夹
                        if (mDirPaths.contains(dirPath)) {
                            continue;
                        } else {
                            mDirPaths.add(dirPath);
                            // 初始化imageFloder
                            mImageFloder = new ImageFloder();
                            mImageFloder.setDir(dirPath);
                            mImageFloder.setFirstImagePath(path);
                        }

                        int picSize = 0;
                        try {
                            // Counts only files with the four image extensions; a folder that
                            // cannot be read makes list null, the dereference throws and the
                            // folder is dropped, though it stays in mDirPaths.
                            String[] list = parentFile.list(new FilenameFilter() {
                                @Override
                                public boolean accept(File dir, String filename) {
                                    if (filename.endsWith(".jpg")
                                            || filename.endsWith(".png")
                                            || filename.endsWith(".jpeg")
                                            || filename.endsWith(".gif"))
                                        return true;
                                    return false;
                                }
                            });
                            picSize = list.length;
                        } catch (Exception e) {
                            e.printStackTrace();
                            continue;
                        }

                        mImageFloder.setCount(picSize);

                        String absolutePath = parentFile.getAbsolutePath();
                        // Paths containing "DCIM/Camera" go to the front of both lists together,
                        // keeping their indexes aligned; of several such folders the last seen
                        // ends first.
                        if (absolutePath.contains("DCIM/Camera")) {
                            allFiles.add(0, parentFile);
                            mImageFloders.add(0, mImageFloder);
                        } else {
                            allFiles.add(parentFile);
                            mImageFloders.add(mImageFloder);
                        }
                    }
                }
                mCursor.close();
                synchronized (ImageChooseActivity.this) {
                    // 扫描完成，辅助的HashSet也就可以释放内存了
                    mDirPaths = null;
                    // Once clear() has run, the handler goes at destroy as well, so nothing is sent.
                    if (allFiles != null) {
                        handler.sendEmptyMessage(INIT_DATA_OK);
                    }
                }
            }
        }).start();

    }

    /**
     * 设置标题右边箭头图标
     *
     * @param type :0 普通状态图标。type:1 按下状态图标
     */
    protected void setTitleDropDown(int type, boolean isSelsect) {
        // Type 0 sets the normal arrow, 1 the pressed one, any other value changes nothing.
        if (type == 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.rank_normal);
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its own
            // size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            top_title.setCompoundDrawables(null, null, drawable, null);
        } else if (type == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.rank_pressed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            top_title.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 处理返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or cropper leaves everything unchanged.
        if (resultCode != this.RESULT_OK) {
            return;
        }
        if (requestCode == PHOTO_TYPE) {//相机返回值
            if (captureFile != null) {
                // The photo goes only to the visible grid, not to allurls or choosedList, so it
                // still has to be picked.
                imageurls.add(0, captureFile.toString());
                imageChooseAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUECT_CODE_CAMERA) {//裁剪返回值
            // Mode 3: the cropper hands back the cut image as the "data" bitmap. Its saved file
            // replaces the picked path in SnapShotConstant.imagesblack, and the screen closes.
            try {
                SnapShotConstant.imagesblack = FileUtil.saveFile((Bitmap) data.getParcelableExtra("data"), "crop_" + System.currentTimeMillis() + ".jpg").getPath();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Closes even if saving failed, leaving imagesblack set to the originally picked path.
            finish();
        }
    }

    /**
     * 调用系统裁剪
     *
     * @param uri
     */
    private void photoClip(Uri uri) {
        // 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //裁剪宽高比
        intent.putExtra("aspectX", 16);
        intent.putExtra("aspectY", 9);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 160);
        intent.putExtra("outputY", 90);
        // Asks for the cut bitmap in the result extras, which onActivityResult reads as "data".
        intent.putExtra("return-data", true);
        // The uri comes from the app's FileProvider, so the cropper needs leave to read it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUECT_CODE_CAMERA);
    }
}
