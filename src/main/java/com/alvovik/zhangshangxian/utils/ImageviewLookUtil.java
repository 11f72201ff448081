/*
 * Opens a full-screen image browser over a list of images, starting at a chosen position. Each
 * method takes the object returned by ImagePreviewtwo.getInstance(), sets every display option
 * through chained setters, and calls start() last so the viewer opens with those settings. The two
 * entry points set the same options except one: goimagelook shows the download button and then
 * logs the list, while goimagelook2 hides the button. Both close the viewer on tap or drag and
 * register listeners that add no behaviour of their own.
 */
package com.alvovik.zhangshangxian.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.listener.OnBigImageClickListener;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;

import com.alvovik.zhangshangxian.R;

import java.util.List;

public class ImageviewLookUtil {

    /**
     * The index is zero-based into list, so index 2 opens on the third image. A null list passes
     * through the builder, but the log line after start() then throws a NullPointerException.
     */
    public static void  goimagelook(Context context,int index ,List<ImageInfo> list){

        ImagePreviewtwo.getInstance()
                // 上下文
                .setContext(context)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(index)
                // 设置图片集合
                .setImageInfoList(list)
                // 加载策略：一直加载原图
                .setLoadStrategy(ImagePreviewtwo.LoadStrategy.AlwaysOrigin)
                // 保存文件夹名
                .setFolderName("Toutiao/Download")
                // 缩放动画时长，单位ms
                .setZoomTransitionDuration(300)
                // 启用点击图片关闭
                .setEnableClickClose(true)
                // 启用上拉/下拉关闭
                .setEnableDragClose(true)
                // 不显示关闭按钮
                .setShowCloseButton(false)
                // 显示下载按钮
                .setShowDownButton(true)
                // 设置下载按钮图标
                .setDownIconResId(R.drawable.icon_download_new)
                // 显示编号指示器
                .setShowIndicator(true)
                // 设置图片加载失败的占位图
                .setErrorPlaceHolder(R.drawable.load_failed)

                // ****************** 监听 *****************
                // 设置图片点击监听事件。
                .setBigImageClickListener(new OnBigImageClickListener() {
                    // Empty handler: a tap does nothing extra here. Closing on tap comes from
                    // setEnableClickClose(true).
                    @Override
                    public void onClick(View view, int position) {

                    }
                })
                // 设置图片长按监听事件。
                .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                    // Returning false reports the long press as not handled by this listener.
                    @Override
                    public boolean onLongClick(View view, int position) {
                        return false;
                    }
                })
                .start();

        // Logs the whole list at error level under the tag "sss", after the viewer has been
        // started.
        Log.e("sss", "goimagelook: "+list.toString() );
    }


    /**
     * Same builder chain as goimagelook, but the download button is hidden and nothing is logged.
     * The download icon is still set, though it is not shown while the button is off.
     */
    public static void  goimagelook2(Context context,int index ,List<ImageInfo> list){
        ImagePreviewtwo.getInstance()
                // 上下文
                .setContext(context)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(index)
                // 设置图片集合
                .setImageInfoList(list)
                // 加载策略：一直加载原图
                .setLoadStrategy(ImagePreviewtwo.LoadStrategy.AlwaysOrigin)
                // 保存文件夹名
                .setFolderName("Toutiao/Download")
                // 缩放动画时长，单位ms
                .setZoomTransitionDuration(300)
                // 启用点击图片关闭
                .setEnableClickClose(true)
                // 启用上拉/下拉关闭
                .setEnableDragClose(true)
                // 不显示关闭按钮
                .setShowCloseButton(false)
                // 不显示下载按钮
                .setShowDownButton(false)
                // 设置下载按钮图标
                .setDownIconResId(R.drawable.icon_download_new)
                // 显示编号指示器
                .setShowIndicator(true)
                // 设置图片加载失败的占位图
                .setErrorPlaceHolder(R.drawable.load_failed)

                // ****************** 监听 *****************
                // 设置图片点击监听事件。
                .setBigImageClickListener(new OnBigImageClickListener() {
                    @Override
                    public void onClick(View view, int position) {

                    }
                })
                // 设置图片长按监听事件。
                .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                    @Override
                    public boolean onLongClick(View view, int position) {
                        // false leaves the long press unconsumed, as in goimagelook.
                        return false;
                    }
                })
                .start();

    }
}
