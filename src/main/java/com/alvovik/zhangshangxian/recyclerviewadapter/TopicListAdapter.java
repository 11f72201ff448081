package com.alvovik.zhangshangxian.recyclerviewadapter;

import com.alvovik.zhangshangxian.beans.TopicBean;

import java.util.List;

/**
 * The topic list rows of TopicListAdapters, under the name the topic list screens use.
 */
public class TopicListAdapter extends TopicListAdapters {

    public TopicListAdapter(int layoutResId, List<TopicBean> data) {
        super(layoutResId, data);
    }
}
