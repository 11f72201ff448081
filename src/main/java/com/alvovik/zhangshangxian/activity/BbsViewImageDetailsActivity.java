/*
 * Full-screen pager of zoomable images. The URLs come from the "imagedata" extra, and paging
 * starts at index "old". Each page is loaded with Universal Image Loader, and its load percentage
 * is kept in positions, so the one shared progress bar shows the right value when the user swipes
 * between pages. On a page change, a delayed message makes updateUi refresh the previous page's
 * attacher. The download button copies the current image's cached file into the app image folder
 * and asks the media scanner to index it. Tapping a photo or the back layout closes the screen.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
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
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 放大图查看,点击图片退出该activity
 */
public class BbsViewImageDetailsActivity extends  BaseActivity implements  View.OnClickListener{

    private	LinearLayout backLayout;
    private RoundProgressBar bar;
    /**
     * Index of the current page; onPageSelected reads it as the previous page before overwriting
     * it, and the download button saves this page.
     */
    private int old=0;
    private List<String> datas=new ArrayList<>();
    private TextView bootomLayout;//两个控件底部显示位置
    private ViewPager viewPager;
    private ImagesDetailsPagerAdapter adapter;
    /**
     * Per-page attachers, filled in instantiateItem and read by updateUi.
     */
    private   PhotoViewAttacher[] vPhotoViews;
    private final int UPDATE=100;
    private int showPosition=0;
    private DisplayImageOptions options;
    private ImageView downImage;
    /**
     * Last known load percentage per page; 100 means loaded, and the bar stays hidden for that
     * page.
     */
    private int[] positions;
    private HashCodeFileNameGenerator generator = null;
    private String filename = null;
    private ImageView leftMenuView;//暂时没用
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fastimagesdetails);

        if (this.getIntent().hasExtra("imagedata")) {
            List<String>	tempList=(List<String>)this.getIntent().getSerializableExtra("imagedata");
            if (tempList!=null) {
                datas.addAll(tempList);
            }
        }
        old=this.getIntent().getIntExtra("old", 0);
        // Sized after the extras are read, so one slot exists for each image URL.
        vPhotoViews=new PhotoViewAttacher[datas.size()];
        showPosition=old;
        positions=new int[datas.size()];
        for (int i = 0; i <positions.length ; i++) {
            positions[i]=0;
        }
        isOpenStart=true;
        isOpenFinish=true;
        initViews();
        viewPager.setCurrentItem(old,true);
        // One-based counter, e.g. old 2 with 5 images shows "3/5".
        bootomLayout.setText((old+1)+"/"+datas.size());
         options= ImageUtil.bannerOption();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    void initViews() {
        bootomLayout=(TextView)findViewById(R.id.ac_fastimagesdetails_number);

        backLayout=(LinearLayout)findViewById(R.id.ac_fastimagesdetails_leftlayout);
        leftMenuView=(ImageView)findViewById(R.id.ac_fastimagesdetails_left);
        bar=(RoundProgressBar)findViewById(R.id.ac_fastimagesdetails_probar);
        downImage=(ImageView)findViewById(R.id.big_down);
        viewPager=(PhotoViewpager)findViewById(R.id.ac_fastimagesdetails_viewpager);
        backLayout.setOnClickListener(this);
        downImage.setOnClickListener(this);
        adapter=new ImagesDetailsPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int arg0) {
                Message msg = handler.obtainMessage();
                msg.what = UPDATE;
                msg.obj = old;
                handler.sendMessageDelayed(msg, 500);

                old=arg0;
                showPosition=arg0;
                bootomLayout.setText((old+1)+"/"+datas.size());
                // Restores the bar to the recorded progress of the newly shown page.
                bar.setProgress(positions[arg0]);
                if (positions[arg0]==100) {
                    bar.setVisibility(View.GONE);
                }else {
                    bar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    /*
    将消息分发给对应的视图控件
     */
    @Override
    void updateUi(Message msg) {
        if (msg.what==UPDATE) {
            int curpage=(Integer)msg.obj;

            PhotoViewAttacher vPhotoView=vPhotoViews[curpage];
            vPhotoView.update();


        }
    }


    @Override
    public void onClick(View view) {
        if (view == backLayout) {
            this.finish();
        } else if (view == downImage) {
            //图片下载
            File pathfile = FileUtil.initImageFileCache(this);
            // Created on first download and reused afterwards.
            if (generator == null) {
                generator = new HashCodeFileNameGenerator();
            }
            // Saves the current page's image, with the URL formed as in instantiateItem.
            String url = datas.get(old);
            if ((url.contains("http://") || url.contains("https://")) && url.contains("@")) {
                url = url.substring(0, url.indexOf("@"));
            }
            url = datas.size() == 1 ? url.replace(".jpg4", ".jpg1") : url.replace(".jpg2", ".jpg1");
            String image_path = url;
            if (image_path.contains("http://") || image_path.contains("https://")) {
                // A remote image maps to its disk-cache file: generator name plus ".0". A local
                // path is used as it is.
                image_path = ImageLoader.getInstance().getDiskCache().getDirectory().getAbsolutePath() + "/" + generator
                        .generate(url) + ".0";
            }
            File file = new File(image_path);
            File cpoyfile;
            try {
                // The copy is made only when the source is an existing regular file. It is named
                // by the current time in yyyyMMddHHmmss form.
                if (file.exists() && file.isFile()) {
                    filename = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                    cpoyfile = new File(pathfile, filename + ".jpg");
                    FileUtil.copyFile(file, cpoyfile);

                    // The media-scanner broadcast lets gallery apps see the new file.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + pathfile + "/" +
                            filename + ".jpg")));
                    toastMessage("该图片已经保存到" + pathfile.getAbsolutePath());
                }
            } catch (IOException e) {
                // On a copy failure no message is shown.
                e.printStackTrace();
            }
        }
    }
    //单击监听
    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View arg0, float arg1, float arg2) {
            // A single tap anywhere on the photo closes the viewer.
            finish();
        }

    }
    private  class ImagesDetailsPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page view is also its own key object.
            return arg0==arg1;
        }
        public  void   destroyItem(View container,int position,Object object){
            ((ViewPager)container).removeView((View)object);
        }
        //初始化条目，创建ImagView显示数据
        public  Object instantiateItem(View container, final int  position) {
            PhotoView imageView = new PhotoView(BbsViewImageDetailsActivity.this);
            String url = datas.get(position);
            String image_path;
            if (TextUtils.isEmpty(url)) {
                image_path = url;
            } else if (url.contains("http://") || url.contains("https://")) {
                image_path = url;
                if (url.contains("@")) {
                    image_path = image_path.substring(0, image_path.indexOf("@"));
                }
            } else {
                image_path = "file://" + url;
            }
            if (!TextUtils.isEmpty(image_path)) {
                // With one image ".jpg4" becomes ".jpg1", otherwise ".jpg2" does; String.replace
                // changes every occurrence.
                if (datas.size() == 1) {
                    image_path = image_path.replace(".jpg4", ".jpg1");
                } else {
                    image_path = image_path.replace(".jpg2", ".jpg1");
                }
            }
            ImageLoader.getInstance().displayImage(image_path, imageView, options, new SimpleImageLoadingListener(){
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // Only the page being shown drives the shared bar.
                    if (position == showPosition) {
                        bar.setProgress(positions[position]);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Marks the page as done; the download button appears once any page finishes
                    // loading.
                    positions[position] = 100;
                    if (position == showPosition) {
                        bar.setProgress(positions[position]);
                        bar.setVisibility(View.GONE);
                    }
                    downImage.setVisibility(View.VISIBLE);
                }
            }, new ImageLoadingProgressListener(){
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    // Rounded percentage, e.g. 300 of 1200 bytes gives 25.
                    int progress = Math.round(100.0f * current / total);
                    // Keeps the highest value seen and never changes a finished page.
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

            imageView.setOnPhotoTapListener(new PhotoTapListener());
            // Stores the value of imageView.t() at this page index for updateUi.
            vPhotoViews[position]=imageView.t();
            ((ViewPager)container).addView(imageView,0);
            return  imageView;
        }
    }
}
