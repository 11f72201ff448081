/*
 * Builds intents that open BBSDetailsActivity for one forum thread. Each method fills a Bundle
 * with the thread id, category id, a collect flag, isBBS true, title, share text, thumbnail and
 * total page count. The notification and ad variants add the markers isN and isA so the detail
 * screen can tell where it was opened from. The List overload picks a cover image and sets no
 * intent flags.
 */
package com.alvovik.zhangshangxian.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvovik.zhangshangxian.activity.BBSDetailsActivity;

import java.util.List;

public class IntentUtil {

    /**
     * NEW_TASK lets a non-Activity context start the screen. CLEAR_TOP removes activities above an
     * existing instance of BBSDetailsActivity in the task.
     */
    public static void goBBSDetailsPage(Context context, int threadid, int fid, int favorite, String title, String content, String thumbs, int totalPage) {
        Intent intent = new Intent(context, BBSDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt("id", threadid);
        bundle.putInt("catid", fid);
        // Any non-zero favorite counts as collected: 1 gives true, 0 gives false, -1 gives true.
        bundle.putBoolean("collect", favorite != 0);
        bundle.putBoolean("isBBS", true);
        bundle.putString("title", title);
        // The content text is passed under the key "share".
        bundle.putString("share", content);
        bundle.putString("thumb", thumbs);//缩略图
        bundle.putInt("totalPage", totalPage);//总页数
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same bundle and flags as goBBSDetailsPage, plus isN = true.
     */
    public static void goBBSDetailsPageFromNotify(Context context, int threadid, int fid, int favorite, String title, String content, String thumbs, int totalPage) {
        Intent intent = new Intent(context, BBSDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt("id", threadid);
        bundle.putInt("catid", fid);
        bundle.putBoolean("collect", favorite != 0);
        bundle.putBoolean("isBBS", true);
        bundle.putBoolean("isN",true);
        bundle.putString("title", title);
        bundle.putString("share", content);
        bundle.putString("thumb", thumbs);//缩略图
        bundle.putInt("totalPage", totalPage);//总页数
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same bundle as goBBSDetailsPage, plus isA = true. The flags are OR-ed, so their order does
     * not matter.
     */
    public static void goBBSDetailsPageFromAd(Context context, int threadid, int fid, int favorite, String title, String content, String thumbs, int totalPage) {
        Intent intent = new Intent(context, BBSDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("id", threadid);
        bundle.putInt("catid", fid);
        bundle.putBoolean("collect", favorite != 0);
        bundle.putBoolean("isBBS", true);
        bundle.putBoolean("isA",true);
        bundle.putString("title", title);
        bundle.putString("share", content);
        bundle.putString("thumb", thumbs);//缩略图
        bundle.putInt("totalPage", totalPage);//总页数
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Without FLAG_ACTIVITY_NEW_TASK, context has to be an Activity for startActivity to work.
     */
    public static void goBBSDetailsPage(Context context, int threadid, int fid, int favorite, String title, String content, List<String> thumbs, int totalPage) {
        String cover = "";
        // With thumbs ["a.jpg","b.jpg"] the cover is "a.jpg". A null or empty list falls back to
        // the fixed image URL.
        if (thumbs != null && thumbs.size() > 0) {
            cover = thumbs.get(0);
        } else {
            cover = "http://img.example/2016-06-22/68zby799.png";
        }
        Intent intent = new Intent(context, BBSDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", threadid);
        bundle.putInt("catid", fid);
        bundle.putBoolean("collect", favorite != 0);
        bundle.putBoolean("isBBS", true);
        bundle.putString("title", title);
        bundle.putString("share", content);
        bundle.putString("thumb", cover);//缩略图
        bundle.putInt("totalPage", totalPage);//总页数
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void goBBSPostPage(Context context, int tid, String title) {
    }

    public static void goBBSReplyPage(Context context, int tid, int pid) {
    }
}
