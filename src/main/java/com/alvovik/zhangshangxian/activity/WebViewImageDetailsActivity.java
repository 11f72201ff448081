/*
 * Shows a full-screen, swipeable gallery of images passed in through the intent. It has a page
 * counter, a round progress bar for the current page's download, and a button that copies the
 * current image out of the image loader's disk cache. onCreate builds the image list, sizes the
 * per-page arrays from it, then wires up the pager. ImagesDetailsPagerAdapter creates a PhotoView
 * for each page and starts its load, recording progress in positions so onPageSelected can restore
 * the bar when the user comes back to a page. old holds the page index shared by the counter, the
 * save action and the delayed UPDATE message that updateUi uses to call update() on the attacher
 * of the page just left.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.ImageData;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.ParseMD5;
import com.alnoto.photoview.PhotoView;
import com.alnoto.photoview.PhotoViewAttacher;
import com.alnoto.view.PhotoViewpager;
import com.alnoto.view.RoundProgressBar;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WebViewImageDetailsActivity extends BaseActivity implements View.OnClickListener {
    // 返回
    private LinearLayout backLayout;
    private TextView bootomLayout;
    private ImageView leftMenuView, downImage;
    private ViewPager viewPager;
    private RoundProgressBar bar;
    private ImagesDetailsPagerAdapter adapter;
    /**
     * One attacher per page, indexed by position and filled in instantiateItem; updateUi reads it
     * back for the page the user has just left.
     */
    private PhotoViewAttacher[] vPhotoViews;
    /**
     * Index of the page on screen: onClick saves datas.get(old), and onPageSelected posts the
     * previous value before overwriting it.
     */
    private int old = 0;
    private List<ImageData> datas = new ArrayList<ImageData>();
    private DisplayImageOptions options;
    /**
     * Message code for the deferred attacher update, matched in updateUi.
     */
    private final int UPDATE = 100;
    /**
     * Page whose download drives the shared progress bar; load callbacks for other pages only
     * update positions.
     */
    private int showPosition = 0;
    /**
     * Download percentage per page, 0 to 100, with the same length as datas; it only rises and
     * stays at 100 once a load completes, so a revisited page shows its last known state.
     */
    private int[] positions;
    /**
     * Directory prefix that saveFile joins directly to its pathL argument.
     */
    private String SAVE_REAL_PATH = "hstoutiao";
    private List<Bitmap> bitmapList = new ArrayList<Bitmap>();
    /**
     * Created on the first save and reused for later saves.
     */
    private HashCodeFileNameGenerator generator = null;
    private String  filename = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fastimagesdetails);
        // Images come from the serialized list extra; a missing or null list leaves datas empty
        // instead of failing.
        if (getIntent().hasExtra("imagedata")) {
            List<ImageData> datas1 = (List<ImageData>) getIntent().getSerializableExtra("imagedata");
            if(datas1 != null) {
                         Log.e("HomeVideoListAdapter", "onCreate: "+datas1.size() );
                datas.addAll(datas1);
            }
        }
        // A user icon is appended as one more page, with the same string used for both atlasurl
        // and url.
        if (getIntent().hasExtra("userIcon")){
            ImageData imageData = new ImageData();
            imageData.setAtlasurl(getIntent().getStringExtra("userIcon"));
            imageData.setUrl(getIntent().getStringExtra("userIcon"));
            datas.add(imageData);
        }
        // old is the starting page and defaults to 0; with 4 images and old 2 the counter reads
        // 3/4.
        old = getIntent().getIntExtra("old", 0);
        // Both per-page arrays are sized only after every entry has been added, so each pager
        // position has a slot; sizing them earlier would leave later indexes out of range.
        vPhotoViews = new PhotoViewAttacher[datas.size()];
        this.showPosition = old;
        positions = new int[datas.size()];
        for(int i = 0 ; i < positions.length ; i++){
            positions[i] = 0;
        }
        isOpenStart = true;
        isOpenFinish = true;
        // initViews must run first because it assigns viewPager and bootomLayout, which the next
        // two lines use.
        initViews();
        viewPager.setCurrentItem(old, true);
        bootomLayout.setText((old + 1) + "/" + datas.size());
        options = ImageUtil.bannerOption();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    void initViews() {
        bootomLayout = (TextView) findViewById(R.id.ac_fastimagesdetails_number);
        backLayout = (LinearLayout) findViewById(R.id.ac_fastimagesdetails_leftlayout);
        leftMenuView = (ImageView) findViewById(R.id.ac_fastimagesdetails_left);
        bar = (RoundProgressBar) findViewById(R.id.ac_fastimagesdetails_probar);
        downImage = (ImageView) findViewById(R.id.big_down);
        viewPager = (PhotoViewpager) findViewById(R.id.ac_fastimagesdetails_viewpager);
        backLayout.setOnClickListener(this);
        downImage.setOnClickListener(this);
        adapter = new ImagesDetailsPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The previous page index goes into the message, delayed 500 ms, so the page
                // leaving the screen gets its attacher updated after the swipe; old must be read
                // before it is replaced below.
                Message msg = handler.obtainMessage();
                msg.what = UPDATE;
                msg.obj = old;
                handler.sendMessageDelayed(msg, 500);
                old = position;
                showPosition = position;
                bootomLayout.setText((old + 1) + "/" + datas.size());
                // Restores the bar from the stored progress: a page left at 40 shows 40, and a
                // finished page at 100 hides the bar.
                bar.setProgress(positions[position]);
                if(positions[position] == 100){
                    bar.setVisibility(View.GONE);
                }else {
                    bar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    void updateUi(Message msg) {
        int type = msg.what;
        if (type == UPDATE) {
            // msg.obj holds the boxed Integer set by onPageSelected; parsing its text gives back
            // the page index.
            int p = Integer.valueOf(msg.obj.toString());
            vPhotoViews[p].update();
        }
    }

    /**
     * Back closes the screen. The download button copies the current page's image from the
     * loader's disk cache into the app's image folder, and does nothing when the image is not
     * cached yet.
     */
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == downImage) {
            File fileSave = FileUtil.initImageFileCache(this);
            if(generator == null) {
                generator = new HashCodeFileNameGenerator();
            }
            String atlasurl = datas.get(old).getAtlasurl();
            // The cache key is the same URL that instantiateItem passed to the loader.
            String loadUrl = atlasurl;
            if (!TextUtils.isEmpty(loadUrl)) {
                if (!loadUrl.contains("http://") && !loadUrl.contains("https://")) {
                    loadUrl = "file://" + loadUrl;
                } else if (loadUrl.contains("@")) {
                    loadUrl = loadUrl.substring(0, loadUrl.indexOf("@"));
                }
            }
            // file already cached on disk by the image loader
            String uri = ImageLoader.getInstance().getDiskCache().getDirectory().getAbsolutePath() + "/" + generator.generate(loadUrl) + ".0";
            // The saved copy is named from the raw atlasurl, not the trimmed load URL, so URLs
            // that differ only after @ share one cached file but get separately named copies.
            String fileName = ParseMD5.parseStrToMd5L32(atlasurl);
            try {
                File f = new File(uri);
                    File fileCom = new File(fileSave, fileName + ".jpg");
                    // If the cached file is absent, nothing is copied and no message is shown; an
                    // existing copy is never overwritten.
                    if(f.exists() && f.isFile()){
                        if(fileCom.exists() && fileCom.isFile()){
                            toastMessage("图片已经保存");
                        }else{
                            FileUtil.copyFile(f,fileCom);
                            toastMessage("该图片已经保存到" + fileSave.getAbsolutePath());
                            // The media scanner broadcast makes the new file visible to gallery
                            // apps.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+fileSave+"/"+fileName+".jpg"));
                            sendBroadcast(intent);
                        }
                    }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Writes bm as a JPEG at quality 80 to SAVE_REAL_PATH plus pathL, joined without a separator
     * (pathL /img gives hstoutiao/img), and creates the directories if needed; if a file of that
     * name exists it is left untouched and no message is shown.
     */
    public void saveFile(Bitmap bm, String fileName,String pathL) {
        String path = SAVE_REAL_PATH + pathL;
        File dirPath = new File(path);
        if(!dirPath.exists()){
            dirPath.mkdirs();
        }
        File myCaptureFile = new File(path, fileName);
        if (!myCaptureFile.exists()) {
            try {
                myCaptureFile.createNewFile();
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(myCaptureFile));
                bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
                bos.close();
                toastMessage("保存成功");
                // Scanning the new file lets gallery apps list it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(myCaptureFile));
                WebViewImageDetailsActivity.this.sendBroadcast(intent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tapping an image closes the screen, the same as the back button.
     */
    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float x, float y) {
            finish();
        }
    }

    /**
     * Builds one zoomable page per datas entry and feeds its load progress back into positions and
     * the shared bar.
     */
    private class ImagesDetailsPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            PhotoView view = new PhotoView(
                    WebViewImageDetailsActivity.this);
            String atlasurl = datas.get(position).getAtlasurl();
            // This rewrite must stay identical to the one in onClick, or the save lookup computes
            // a different cache name.
            if (!TextUtils.isEmpty(atlasurl)) {
                if (!atlasurl.contains("http://") && !atlasurl.contains("https://")) {
                    atlasurl = "file://" + atlasurl;
                }else{
                    if(atlasurl.contains("@")){
                       atlasurl = atlasurl.substring(0,atlasurl.indexOf("@"));
                    }
                }
            }
                ImageLoader.getInstance().displayImage(atlasurl, view, options,
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                // Only the visible page moves the bar; other pages just have their
                                // progress recorded.
                                if(position == showPosition){
                                    bar.setProgress(positions[position]);
                                }
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // Marking 100 keeps the bar hidden when the user swipes back here;
                                // the download button appears after the first completed load on
                                // any page.
                                positions[position] = 100;
                                if(position == showPosition){
                                    bar.setProgress(positions[position]);
                                    bar.setVisibility(View.GONE);
                                }
                                downImage.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            }
                        }, new ImageLoadingProgressListener() {
                            @Override
                            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                                // Example: 300 of 1200 bytes gives round(25.0) = 25.
                                final int progres = Math.round(100.0f * current / total);
                                // Stored progress only rises and freezes at 100, so late or
                                // out-of-order updates cannot lower it; the bar itself shows the
                                // raw value.
                                if(positions[position] < 100 && positions[position] < progres){
                                    positions[position] = progres;
                                }
                                if(position == showPosition) {
                                    bar.setProgress(progres);
                                    if(progres == 100){
                                        bar.setVisibility(View.GONE);
                                    }else {
                                        bar.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });

            view.setOnPhotoTapListener(new PhotoTapListener());
            // Stored under this position so updateUi can reach it after the user swipes away.
            vPhotoViews[position] = view.t();
            ((ViewPager) container).addView(view, 0);
            return view;
        }

        /**
         * Only removes the view; the attacher stays in vPhotoViews and is replaced if the page is
         * built again.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }
}
