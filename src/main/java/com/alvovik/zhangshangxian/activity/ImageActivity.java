/*
 * Shows a swipeable gallery of images passed in the intent, keeps a position counter in the top
 * bar, and saves the current image to the public Pictures folder. initData copies the MediaBean
 * list from the extras, sizes the per-page arrays to it and sets the start page from the postion
 * extra. The adapter creates a PhotoView for each page, loads the URL without its query string
 * through Glide, and records an entry in vPhotoViews at that index. When the page changes, a
 * delayed message carries the page just left to updateUi, which calls update on that page's entry.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.utils.FileUtil;
import com.alnoto.photoview.PhotoView;
import com.alnoto.photoview.PhotoViewAttacher;
import com.alnoto.view.PhotoViewpager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public  class ImageActivity extends BaseActivity {

    PhotoViewpager viewPager;
    private int[] positions;
    ImageView acFastimagesdetailsLeft;
    LinearLayout acFastimagesdetailsLeftlayout;
    RelativeLayout acFastimagesdetailsToplayout;
    TextView acFastimagesdetailsNumber;
    /**
     * Indexed by page. A slot is filled when the adapter builds that page and is read later by
     * updateUi.
     */
    private PhotoViewAttacher[] vPhotoViews;
    private ImagesDetailsPagerAdapter adapter;

    private List<MediaBean> datas = new ArrayList<MediaBean>();
    /**
     * Index of the page currently shown. onclick saves the image at this index.
     */
    private int postion;
    private final  int UPDATE =100;
    private  int showPosition;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // After the base setup, this registers the top layout as the title bar with ImmersionBar.
        ImmersionBar.with(this).titleBar(R.id.ac_fastimagesdetails_toplayout).init();
    }
    @Override
    protected void initData() {
        Intent intent = getIntent();
        postion = intent.getIntExtra("postion", 0);
        // If the extra is missing, datas stays empty and the pager shows no pages.
        List<? extends MediaBean> nlist = (List<? extends MediaBean>) intent.getSerializableExtra("imagedata");
        if(nlist!=null){
            datas.addAll(nlist);
        }

        // Both arrays are sized after datas is filled, so their length equals getCount.
        vPhotoViews = new PhotoViewAttacher[datas.size()];
        showPosition = postion;
        positions = new int[datas.size()];
        for(int i = 0 ;i < positions.length;i++){
            positions[i] = 0;
        }
        adapter = new ImagesDetailsPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageSelected(int i) {
                // refresh the page that was left, after a short delay
                Message msg = handler.obtainMessage();
                msg.what = UPDATE;

                // msg.obj is set before postion changes, so it holds the page being left. For
                // example, swiping from page 2 to page 3 queues an update of page 2 after 500 ms.
                msg.obj = postion;
                handler.sendMessageDelayed(msg,500);
                postion =i;
                showPosition = postion;
                // The counter is one-based: index 0 of 5 images shows 1/5.
                acFastimagesdetailsNumber.setText((postion + 1) + "/" + datas.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });
        viewPager.setCurrentItem(postion,true);
        // Sets the counter for the start page directly.
        acFastimagesdetailsNumber.setText((postion + 1) + "/" + datas.size());
    }



    private class ImagesDetailsPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            final PhotoView photoView = new PhotoView(ImageActivity.this);
            String url = datas.get(position).getUrl();
            // Drops everything from the last '?', so a/b.jpg?w=1 becomes a/b.jpg.
            if(url.contains("?")){
                url = url.substring(0,url.lastIndexOf("?"));
            }
            if (!TextUtils.isEmpty(url)) {
                // The pictures_no drawable is loaded as the thumbnail, so it is displayed until
                // the full image arrives.
                Glide.with(ImageActivity.this)
                        .load(url)
                        .thumbnail(Glide.with(ImageActivity.this).load(R.drawable.pictures_no))
                        .into(photoView);

            }
            // Stored at this page's index for the delayed update in updateUi.
            vPhotoViews[position] = photoView.t();
            ((ViewPager) container).addView(photoView, 0);
            return photoView;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the PhotoView itself, so an identity comparison matches a view
            // to its page.
            return view == object;
        }
    }


    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ac_fastimagesdetails_leftlayout:
                finish();
                break;
            case R.id.updataimage:

                // Saves the current page's image, with the query string removed the same way as in
                // instantiateItem.
                String url = datas.get(postion).getUrl();
                if(url.contains("?")){
                    url = url.substring(0,url.lastIndexOf("?"));
                }
                download(url);
                break;
        }

    }

    @Override
    protected void updateUi(Message msg) {
        if(msg.what == UPDATE){
            int postion = (int)msg.obj;
            // This local postion is the page index sent from onPageSelected, not the field.
            vPhotoViews[postion].update();
        }
    }


    /**
     * Runs off the main thread. Glide fetches the image at its original size, the file is copied
     * into Pictures/toutiao, and a media scan is requested for it. Any exception yields a null
     * result, and onPostExecute only reports the image as saved when the result is not null.
     */
    public void download(final String  url) {
        new AsyncTask<Void, Integer, File>() {

            String filename;

            @Override
            protected File doInBackground(Void... params) {
                File file = null;
                try {
                    file = Glide.with(ImageActivity.this).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                    folder = new File(folder,"toutiao");
                    if(!folder.exists()){
                        folder.mkdirs();
                    }
                    // The file name is the text after the last underscore, then after the last
                    // slash. For example, h/a_b/c.jpg gives b/c.jpg and then c.jpg. A URL with no
                    // underscore goes through the slash step only.
                    String[] ss=url.split("_");
                    filename=ss[ss.length-1];
                    filename = filename.substring(filename.lastIndexOf("/") + 1);
                    File targetFile = new File(folder, "" + filename);
                    FileUtil.copyFile(file, targetFile);
                    // Asks the media scanner to index the copied file.
                    ImageActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(targetFile.getPath()))));
                } catch (Exception e) {
                    file = null;
                }
                return file;
            }

            @Override
            protected void onPostExecute(File result) {
                if (result == null) {
                    Toast.makeText(ImageActivity.this,"save failed",Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(ImageActivity.this,"saved in toutiao",Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }
        }.execute();
    }
    /**
     * There is nothing to fetch, because all images come from the intent.
     */
    @Override
    protected void getDataForNet() {
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_image;
    }
}
