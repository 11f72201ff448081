// Stand-in for ycupdatelib's UpdateFragment (com.ycbjie.ycupdatelib), written for this app: the "new version" dialog; 立即更新 downloads the APK through OkHttp with progress and opens the system installer. A forced update cannot be dismissed.
package com.ycbjie.ycupdatelib;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateFragment extends BaseDialogFragment {
    private TextView mUpdate;
    private boolean mDownloading;

    public static void showFragment(FragmentActivity activity, boolean isForceUpdate, String apkUrl, String apkName, String desc, String packageName) {
        UpdateFragment fragment = new UpdateFragment();
        Bundle args = new Bundle();
        args.putBoolean("force", isForceUpdate);
        args.putString("url", apkUrl);
        args.putString("name", apkName);
        args.putString("desc", desc);
        args.putString("package", packageName);
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager());
    }

    /**
     * Gives 0 in this stub because onCreateView here builds the dialog in code and never inflates
     * a layout; ycupdatelib's UpdateFragment returns a real layout resource, which its base class
     * inflates.
     */
    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    protected boolean isCancel() {
        return !getArguments().getBoolean("force");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(isCancel());
        Context ctx = inflater.getContext();
        float d = ctx.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * d);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffffffff);
        bg.setCornerRadius(8 * d);
        root.setBackground(bg);
        TextView title = new TextView(ctx);
        title.setText("发现新版本");
        title.setTextSize(18);
        title.setTextColor(0xff333333);
        root.addView(title);
        TextView desc = new TextView(ctx);
        desc.setText(getArguments().getString("desc"));
        desc.setPadding(0, pad / 2, 0, pad);
        root.addView(desc);
        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setGravity(Gravity.END);
        if (isCancel()) {
            TextView later = new TextView(ctx);
            later.setText("以后再说");
            later.setPadding(pad, pad / 2, pad, pad / 2);
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            buttons.addView(later);
        }
        mUpdate = new TextView(ctx);
        mUpdate.setText("立即更新");
        mUpdate.setTextColor(0xff1e88e5);
        mUpdate.setPadding(pad, pad / 2, pad, pad / 2);
        bindView(mUpdate);
        buttons.addView(mUpdate);
        root.addView(buttons);
        return root;
    }

    @Override
    public void bindView(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDownloading) download();
            }
        });
    }

    private void download() {
        mDownloading = true;
        final Context ctx = getContext().getApplicationContext();
        final Bundle args = getArguments();
        final Handler main = new Handler(Looper.getMainLooper());
        final File dir = ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) != null ? ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) : ctx.getFilesDir();
        final File apk = new File(dir, args.getString("name") + ".apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(args.getString("url")).build()).execute()) {
                    if (response.isSuccessful()) {
                        long total = response.body().contentLength(), done = 0;
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) > 0; ) {
                                out.write(buf, 0, n);
                                done += n;
                                final int percent = total > 0 ? (int) (done * 100 / total) : -1;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mUpdate != null && percent >= 0) mUpdate.setText("下载中 " + percent + "%");
                                    }
                                });
                            }
                        }
                        ok = true;
                    }
                } catch (Exception ignored) {
                }
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        mDownloading = false;
                        if (mUpdate != null) mUpdate.setText(success ? "立即安装" : "下载失败，点击重试");
                        if (success) install(ctx, apk, args.getString("package"));
                    }
                });
            }
        }).start();
    }

    private static void install(Context ctx, File apk, String packageName) {
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(ctx, packageName + ".fileprovider", apk);
        } catch (Exception e) {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ctx.startActivity(intent);
    }
}
