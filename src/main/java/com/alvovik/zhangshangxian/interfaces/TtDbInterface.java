/*
 * Declares the local storage contract for categories, per-category banners, drafts and read
 * history, along with the table names that implementations share. savecaogao is the only method
 * that takes a Handler. The others pass their data in or return it directly.
 */
package com.alvovik.zhangshangxian.interfaces;

import android.os.Handler;

import com.alvovik.zhangshangxian.bean.BaseBannerData;
import com.alvovik.zhangshangxian.bean.CatBean;

import java.util.List;

public interface TtDbInterface {
    //缓存分类
    void saveCats(List<CatBean> cats);
    //缓存显示的分类
    void saveShowCats(List<CatBean> cats);
    //获取缓存的分类
    List<CatBean> getCats();
    //缓存轮播图
    void saveBanner(List<BaseBannerData> datas,int categoryId);
    //获取缓存的轮播图
    List<BaseBannerData> getBanner(int categoryId);
    //缓存草稿
    void savecaogao(String title,String content,String pic1,String pic2,String pic3,String pic4,String pic5,String pic6,String pic7,int fid,String bbsId,String address,String phone,Handler handler);
    //删除浏览记录
    void deleteRead(String id);
    //是否浏览了该条新闻
    boolean isRead(String id,boolean save);

    String tb_base = "tb_base_3";

    /**
     * Interface fields are implicitly public static final, so these names are shared constants.
     * Note that the constant tb_bbs holds the string "tb_base_4", so refer to a table by its
     * constant, not by guessing the string from the name.
     */
    String tb_bbs = "tb_base_4";
    String tb_near = "tb_near_2";
    String tb_hot = "tb_hot_2";
    String tb_alnoto = "tb_alnoto_2";
    String tb_cat = "tb_cat_5";
    String tb_banner = "tb_banner_2";
    String tb_adpic = "tb_adpic";
    String tb_caogao = "tb_caogao";
    String tb_read = "tb_read";
}
