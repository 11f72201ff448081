package com.alvovik.zhangshangxian.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's working folders: an upload folder for images re-encoded before sending and a
 * picture folder for images the user saves.
 */
public class FileUtil {
    private static final int MAX_SIDE = 1280;
    private static File uploadDir;

    public static void initFileCache(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        uploadDir = new File(base, "upload");
        uploadDir.mkdirs();
    }

    /**
     * The public folder saved pictures go to, so the gallery lists them.
     */
    public static File initImageFileCache(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zhangshangxian");
        if (!dir.exists() && !dir.mkdirs()) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = new File(context.getFilesDir(), "pictures");
            }
            dir.mkdirs();
        }
        return dir;
    }

    public static File getFile(String name) {
        if (uploadDir == null) {
            uploadDir = new File(System.getProperty("java.io.tmpdir"), "upload");
        }
        uploadDir.mkdirs();
        return new File(uploadDir, name);
    }

    /**
     * Decodes the image at path scaled down so its long side is at most 1280 px, turned upright
     * from its EXIF rotation. Null when it cannot be read.
     */
    public static Bitmap getimage(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int side = Math.max(opts.outWidth, opts.outHeight);
        int sample = 1;
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        int degree = readPictureDegree(path);
        if (bitmap != null && degree != 0) {
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * Writes bitmap as a JPEG named name in the upload folder.
     */
    public static File saveFile(Bitmap bitmap, String name) throws IOException {
        File file = getFile(name);
        saveBitmap(file, bitmap);
        return file;
    }

    public static void saveBitmap(File file, Bitmap bitmap) throws IOException {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        OutputStream out;
        try {
            out = new FileOutputStream(target);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * The rotation in degrees stored in the image's EXIF data, 0 when there is none.
     */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Removes the re-encoded upload files once they are sent.
     */
    public static void deleteUploadFile() {
        if (uploadDir == null || uploadDir.listFiles() == null) {
            return;
        }
        for (File f : uploadDir.listFiles()) {
            if (f.getName().startsWith("end_upload")) {
                f.delete();
            }
        }
    }
}
