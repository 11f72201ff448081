// Stand-in for BigImageViewer's ImagePreview (cc.shinichi.library), written for this app: a full-screen pager of pictures loaded with Glide, with an "n/m" indicator, tap to close, and a download button that copies the picture into Pictures/<folder>. Pinch zoom and drag-to-close are not done: their settings are kept but have no effect.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.listener.OnBigImageClickListener;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;

public class ImagePreview {
    public enum LoadStrategy {
        Default, AlwaysOrigin, AlwaysThumb, NetworkAuto
    }

    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private int index, downIconResId, errorPlaceHolder;
    private List<ImageInfo> imageInfoList = new ArrayList<>();
    private LoadStrategy loadStrategy = LoadStrategy.Default;
    private String folderName = "Download";
    private boolean enableClickClose = true, showDownButton = true, showIndicator = true;
    private OnBigImageClickListener bigImageClickListener;
    private OnBigImageLongClickListener bigImageLongClickListener;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageInfoList(List<ImageInfo> imageInfoList) {
        this.imageInfoList = imageInfoList;
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        this.loadStrategy = loadStrategy;
        return this;
    }

    public ImagePreview setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    /**
     * The duration is ignored in this stub, while the library uses it for its zoom animation.
     */
    public ImagePreview setZoomTransitionDuration(int zoomTransitionDuration) {
        return this;
    }

    public ImagePreview setEnableClickClose(boolean enableClickClose) {
        this.enableClickClose = enableClickClose;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        return this;
    }

    /**
     * The flag is ignored in this stub, so no close button is ever drawn, while the library shows
     * one when asked.
     */
    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    public ImagePreview setDownIconResId(int downIconResId) {
        this.downIconResId = downIconResId;
        return this;
    }

    public ImagePreview setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    public ImagePreview setErrorPlaceHolder(int errorPlaceHolder) {
        this.errorPlaceHolder = errorPlaceHolder;
        return this;
    }

    public ImagePreview setBigImageClickListener(OnBigImageClickListener bigImageClickListener) {
        this.bigImageClickListener = bigImageClickListener;
        return this;
    }

    public ImagePreview setBigImageLongClickListener(OnBigImageLongClickListener bigImageLongClickListener) {
        this.bigImageLongClickListener = bigImageLongClickListener;
        return this;
    }

    private String url(ImageInfo info) {
        boolean thumb = loadStrategy == LoadStrategy.AlwaysThumb && info.getThumbnailUrl() != null;
        return thumb || info.getOriginUrl() == null ? info.getThumbnailUrl() : info.getOriginUrl();
    }

    public void start() {
        if (context == null || imageInfoList == null || imageInfoList.isEmpty()) return;
        final Context ctx = context;
        final List<ImageInfo> infos = new ArrayList<>(imageInfoList);
        final OnBigImageClickListener click = bigImageClickListener;
        final OnBigImageLongClickListener longClick = bigImageLongClickListener;
        final boolean clickClose = enableClickClose;
        final RequestOptions options = errorPlaceHolder != 0 ? new RequestOptions().error(errorPlaceHolder) : new RequestOptions();
        final Dialog dialog = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(ctx);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(ctx);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return infos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView iv = new ImageView(ctx);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(ctx).load(url(infos.get(position))).apply(options).into(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (click != null) click.onClick(v, position);
                        if (clickClose) dialog.dismiss();
                    }
                });
                iv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return longClick != null && longClick.onLongClick(v, position);
                    }
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager);
        float d = ctx.getResources().getDisplayMetrics().density;
        final TextView indicator = new TextView(ctx);
        indicator.setTextColor(Color.WHITE);
        indicator.setVisibility(showIndicator && infos.size() > 1 ? View.VISIBLE : View.GONE);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        ((FrameLayout.LayoutParams) indicator.getLayoutParams()).topMargin = (int) (24 * d);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + infos.size());
            }
        });
        if (showDownButton) {
            ImageView down = new ImageView(ctx);
            if (downIconResId != 0) down.setImageResource(downIconResId);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (40 * d), (int) (40 * d), Gravity.BOTTOM | Gravity.END);
            lp.setMargins(0, 0, (int) (16 * d), (int) (24 * d));
            root.addView(down, lp);
            final String folder = folderName;
            down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    download(ctx, url(infos.get(pager.getCurrentItem())), folder);
                }
            });
        }
        int start = Math.max(0, Math.min(index, infos.size() - 1));
        pager.setCurrentItem(start);
        indicator.setText((start + 1) + "/" + infos.size());
        dialog.setContentView(root);
        dialog.show();
    }

    private static void download(final Context ctx, final String url, final String folder) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String msg;
                try {
                    File src = Glide.with(ctx).asFile().load(url).submit().get();
                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
                    dir.mkdirs();
                    File dst = new File(dir, System.currentTimeMillis() + ".jpg");
                    try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                    msg = "已保存至" + dst.getAbsolutePath();
                } catch (Exception e) {
                    msg = "保存失败";
                }
                final String text = msg;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
