package com.alvovik.zhangshangxian.activity;

/**
 * The full list of hot topics, opened from the topic strip's "more": TopicListActivity.
 */
public class HotThemeListActivity extends TopicListActivity {
}
