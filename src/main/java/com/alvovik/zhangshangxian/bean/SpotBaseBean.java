/*
 * Holds one item's fields parsed by Gson, including its list of FastImageData images. By
 * implementing MultiItemEntity from the BaseRecyclerViewAdapterHelper library, it lets a
 * multi-type adapter pick a layout through getItemType. Apart from getItemType, every member is
 * read-only.
 */
package com.alvovik.zhangshangxian.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

import java.util.List;

public class SpotBaseBean implements MultiItemEntity {
    @Expose
    private int id;
    @Expose
    private int catid;
    @Expose
    private String content;
    @Expose
    private String userid;
    @Expose
    private String nickname;
    @Expose
    private int isrelay;
    @Expose
    private String shareimg;
    @Expose
    private List<FastImageData> images;

    public String getShareimg() {
        return shareimg;
    }

    public int getId() {
        return id;
    }

    public int getCatid() {
        return catid;
    }

    public String getContent() {
        return content;
    }

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIsrelay() {
        return isrelay;
    }

    public List<FastImageData> getImages() {
        return images;
    }

    /**
     * Derives the view type from the images list. No images gives 0. A single image gives 1 when
     * its size string splits into a width that is at least its height, or when the string does not
     * split into exactly two parts, and 2 when the height is larger. Two to eight images give the
     * count plus one, and nine or more give 10.
     */
    @Override
    public int getItemType() {
        if (images == null || images.size() == 0) {
            return 0;
        } else {
            if (images.size() == 1) {
                // Expects a size string such as 1080_720, which yields 1080 >= 720 and so type 1.
                // A null string throws NullPointerException, and a non-numeric part makes
                // Float.valueOf throw NumberFormatException.
                String[] whSize = images.get(0).getW_hsize().split("_");
                if (whSize.length == 2) {
                    float mwdith = Float.valueOf(whSize[0]);
                    float mheight = Float.valueOf(whSize[1]);
                    //横图 竖图
                    if (mwdith >= mheight) {
                        //横图
                        return 1;
                    } else if (mwdith < mheight) {
                        //竖图
                        return 2;
                    }
                } else {
                    return 1;
                }

            }
            /**
             * 多图
             */
            if (images.size() < 9) {
                // For example, 4 images give type 5 and 8 images give 9, so the returned types
                // never exceed 10.
                return images.size() + 1;
            } else {
                return 10;
            }
        }
    }
}
