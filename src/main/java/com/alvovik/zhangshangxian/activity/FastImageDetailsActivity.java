/*
 * Shows a swipeable, zoomable full-screen gallery of the FastImageData list passed in the
 * "imagedata" extra, opening at the index in the "old" extra. The adapter loads each page through
 * ImageLoader and records that page's download progress (0–100) in positions. The round progress
 * bar shows that progress only for the page at showPosition. When the page changes, a delayed
 * UPDATE message goes through the handler so updateUi can call update() on the page just left. The
 * save button copies the image's ImageLoader disk-cache file into the app's image folder and asks
 * the media scanner to index it, and tapping a photo closes the screen.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.FastImageData;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FastImageDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView btn_saveImage;

    private LinearLayout backLayout;
    private TextView bootomLayout;
    private ViewPager viewPager;
    /**
     * Attacher per page, indexed like datas; filled by instantiateItem and read by updateUi, so an
     * index whose page was never instantiated holds null.
     */
    private PhotoViewAttacher[] vPhotoViews;
    private RoundProgressBar bar;
    private ImagesDetailsPagerAdapter adapter;
    private DisplayImageOptions options;//imageloader显示图片的设置
    /**
     * Download progress per page from 0 to 100; it only rises, and 100 means loaded, which hides
     * the bar when that page is shown.
     */
    private int[] positions;
    private List<FastImageData> datas = new ArrayList<>();
    /**
     * Index of the page currently shown; onPageSelected reads it as the previous page before
     * overwriting it.
     */
    private int old = 0;
    /**
     * What code for the delayed handler message whose obj is the index of the page just left.
     */
    private final int UPDATE = 100;
    private int showPosition = 0; //显示源图的时候进度条显示
    /**
     * Shared by every instantiateItem call, so it holds the URL of the most recently instantiated
     * page, which is not always the visible one.
     */
    private String currentImagePath = null;
    /**
     * Created lazily by whichever of onClick or instantiateItem runs first, so both name cache
     * files the same way.
     */
    private HashCodeFileNameGenerator generator = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastimagesdetails);
        if (getIntent().hasExtra("imagedata")) {
            List<FastImageData> mDatas = (List<FastImageData>) getIntent().getSerializableExtra("imagedata");
            if (mDatas != null) {
                datas.addAll(mDatas);
            }
        }
        // Both trackers start at the extra, defaulting to 0 when it is absent.
        old = showPosition = getIntent().getIntExtra("old", 0);
        // Sized only after datas is filled; a missing or null extra leaves both arrays empty and
        // the pager with no pages.
        vPhotoViews = new PhotoViewAttacher[datas.size()];
        positions = new int[datas.size()];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = 0;
        }
        isOpenStart = true;
        isOpenFinish = true;
        initViews();
        viewPager.setCurrentItem(old, true);
        // Shows a one-based position, e.g. old 2 of 10 images gives "3/10".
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
        bar = (RoundProgressBar) findViewById(R.id.ac_fastimagesdetails_probar);
        btn_saveImage = (ImageView) findViewById(R.id.big_down);
        viewPager = (PhotoViewpager) findViewById(R.id.ac_fastimagesdetails_viewpager);
        backLayout.setOnClickListener(FastImageDetailsActivity.this);
        btn_saveImage.setOnClickListener(FastImageDetailsActivity.this);
        adapter = new ImagesDetailsPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // obj carries the previous index because old is updated only afterwards, so 500 ms
                // later updateUi calls update() on the page that was left.
                Message msg = handler.obtainMessage();
                msg.what = UPDATE;
                msg.obj = old;
                handler.sendMessageDelayed(msg, 500);
                old = position;
                showPosition = position;
                bootomLayout.setText((old + 1) + "/" + datas.size());
                // Restores the stored progress of the new page, so a page still downloading shows
                // its partial value and a finished one (100) hides the bar.
                bar.setProgress(positions[position]);
                if (positions[position] == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    bar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    void updateUi(Message msg) {
        if (msg.what == UPDATE) {
            int u = (int) msg.obj;
            vPhotoViews[u].update();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == btn_saveImage) {
            File initImageFileCache = FileUtil.initImageFileCache(this);
            if (generator == null) {
                generator = new HashCodeFileNameGenerator();
            }
            // Prefers the big URL and falls back to url, the same choice instantiateItem makes, so
            // both compute the same cache key.
            String bigurl = datas.get(old).getBigurl();
            if (TextUtils.isEmpty(bigurl)) {
                bigurl = datas.get(old).getUrl();
            }
            // Source is the file ImageLoader keeps in its disk cache, named by the hash-code
            // generator from the URL.
            String fileName = ImageLoader.getInstance().getDiskCache().getDirectory()
                    .getAbsolutePath() + "/" + generator.generate(bigurl);
            // The destination name is the MD5 of the URL, so saving the same image twice finds the
            // existing file and reports it instead of copying.
            String name = ParseMD5.parseStrToMd5L32(bigurl);
            File f = new File(initImageFileCache, name + ".jpg");
            File des = new File(fileName);
            try {
                // Three outcomes: no cached source means failure; an existing target means
                // "already exists"; otherwise copy, report success and request a scan.
                if (des.exists() && des.isFile()) {
                    if (f.exists() && f.isFile()) {
                        toastMessage("图片已经存在!" + initImageFileCache.getPath());
                    } else {
                        FileUtil.copyFile(des, f);
                        toastMessage("图片保存成功!" + initImageFileCache.getPath());
                        Intent intent = new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                                + initImageFileCache + "/"
                                + name + ".jpg"));
                        sendBroadcast(intent);
                    }
                } else {
                    toastMessage("图片保存失败");
                }
            } catch (IOException e) {
                e.printStackTrace();
                toastMessage("图片保存失败");
            }
        }
    }

    /**
     * Writes the bitmap to path on a new thread so the UI thread does not block; exceptions from
     * the write are caught and dropped.
     */
    private void saveBitmap(final File path, final Bitmap b, final String name) {
        new Thread() {
            public void run() {

                try {
                    FileUtil.saveBitmap(path, b);
                } catch (Exception e) {
                }
            }
        }.start();


    }


    /**
     * Decodes the file at the given path into a Bitmap and closes the stream in finally, whether
     * decoding succeeds or throws.
     */
    public Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                // A FileNotFoundException yields null.
                return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片
            } finally {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Creates one PhotoView per page, starts its ImageLoader load and returns the view itself as
     * the page key.
     */
    private class ImagesDetailsPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity check works because instantiateItem returns the PhotoView it added.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View arg0, final int position) {
            PhotoView photoView = new PhotoView(FastImageDetailsActivity.this);
            String imagePath = datas.get(position).getBigurl();
            // Same big-URL-then-url fallback as the save button, applied to both the display URI
            // and the cache-file name.
            currentImagePath = datas.get(position).getBigurl();
            if (TextUtils.isEmpty(imagePath)) {
                imagePath = datas.get(position).getUrl();
                currentImagePath = datas.get(position).getUrl();
            }
            if (generator == null) {
                generator = new HashCodeFileNameGenerator();
            }
            // Cache path built from the same directory and generator as onClick, so the saved
            // bitmap lands where the save button looks.
            final String fileName = ImageLoader.getInstance().getDiskCache().getDirectory()
                    .getAbsolutePath() + "/" + generator.generate(currentImagePath);
            final File file = new File(fileName);
            ImageLoader.getInstance().displayImage(imagePath, photoView, options,
                    new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                        }

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            // Only the page being shown drives the shared progress bar; other
                            // pages just record progress.
                            if (position == showPosition) {
                                bar.setProgress(positions[position]);
                            }
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            // Marks the page complete so later selection of it hides the bar.
                            positions[position] = 100;
                            if (position == showPosition) {
                                bar.setProgress(positions[position]);
                                bar.setVisibility(View.GONE);
                            }
                            btn_saveImage.setVisibility(View.VISIBLE);
                            // Writes the decoded image into the cache file on a background thread.
                            saveBitmap(file, loadedImage, fileName);
                            PhotoView i = (PhotoView) view;
                            i.setImageBitmap(loadedImage);

                        }
                    }, new ImageLoadingProgressListener() {

                        @Override
                        public void onProgressUpdate(String imageUri, View view,
                                                     int current, int total) {
                            // Percent of bytes received, rounded; e.g. 512 of 2048 gives 25.
                            final int progress = Math.round(100.0f
                                    * current / total);
                            // Stored progress only increases and freezes once it reaches 100, so
                            // late or out-of-order callbacks cannot lower it.
                            if (positions[position] < 100) {
                                if (positions[position] < progress) {
                                    positions[position] = progress;
                                }
                            }
                            if (position == showPosition) {
                                bar.setProgress(progress);
                                if (progress == 100) {
                                    bar.setVisibility(View.GONE);
                                } else {
                                    bar.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });

            photoView.setOnPhotoTapListener(new PhotoTapListener());
            // Keeps the value returned by t() at this page's index for the delayed update() call
            // in updateUi.
            vPhotoViews[position] = photoView.t();
            ((ViewPager) arg0).addView(photoView, 0);
            // Added at index 0 of the pager and returned as the key that isViewFromObject
            // compares.
            return photoView;
        }
    }

    /**
     * A single tap anywhere on a photo closes the gallery.
     */
    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            finish();
        }
    }

}
