// Stand-in for PhotoSelector's picker screen (com.winfo.photoselector), written for this app: a grid of the device's images (MediaStore), picked singly or several at a time, with an optional centre crop saved to the cache folder.
package com.winfo.photoselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class PhotoSelectActivity extends Activity {
    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean single, crop;
    private int maxCount, cropMode;
    private TextView done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        maxCount = in.getIntExtra("maxCount", 9);
        single = in.getBooleanExtra("single", false) || maxCount == 1;
        crop = in.getBooleanExtra("crop", false);
        cropMode = in.getIntExtra("cropMode", 1);
        int barColor = in.getIntExtra("toolBarColor", 0xff373c3d);
        if (Build.VERSION.SDK_INT >= 21) getWindow().setStatusBarColor(in.getIntExtra("statusBarColor", barColor));
        float d = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(barColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextColor(0xffffffff);
        title.setTextSize(18);
        title.setPadding((int) (16 * d), 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new TextView(this);
        done.setTextColor(0xffffffff);
        done.setPadding((int) (16 * d), 0, (int) (16 * d), 0);
        done.setVisibility(single ? View.GONE : View.VISIBLE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        bar.addView(done);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * d)));

        loadImages();
        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PhotoSelectActivity.this);
                iv.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = images.get(position);
                iv.setAlpha(selected.contains(path) ? 0.4f : 1f);
                Glide.with(PhotoSelectActivity.this).load(new File(path)).into(iv);
                return iv;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(images.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void loadImages() {
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c == null) return;
        while (c.moveToNext()) {
            String path = c.getString(0);
            if (path != null && new File(path).exists()) images.add(path);
        }
        c.close();
    }

    private void pick(String path) {
        if (single) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (!selected.remove(path)) {
            if (maxCount > 0 && selected.size() >= maxCount) {
                Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            } else {
                selected.add(path);
            }
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        done.setText(maxCount > 0 ? "完成(" + selected.size() + "/" + maxCount + ")" : "完成(" + selected.size() + ")");
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(PhotoSelector.SELECT_RESULT, paths);
        if (crop && !paths.isEmpty()) {
            Uri cropped = crop(paths.get(0));
            if (cropped == null) {
                Toast.makeText(this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
                return;
            }
            data.putExtra(PhotoSelector.CROP_URI, cropped);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private Uri crop(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 2048) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeFile(path, o);
        if (src == null) return null;
        float ratio = cropMode == 2 ? 1f : 16f / 9f;
        int w = src.getWidth(), h = src.getHeight();
        int cw = Math.min(w, (int) (h * ratio)), ch = Math.min(h, (int) (cw / ratio));
        Bitmap out = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            return null;
        }
        return Uri.fromFile(file);
    }
}
