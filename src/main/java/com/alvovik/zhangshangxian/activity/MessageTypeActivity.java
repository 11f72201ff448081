package com.alvovik.zhangshangxian.activity;

/**
 * The message centre, opened from the old "me" screen: MeMessageActivity.
 */
public class MessageTypeActivity extends MeMessageActivity {
}
