/*
 * Callback that receives the message text of each custom push message.
 */
package com.alvovik.zhangshangxian.receiver;

public interface OnTouTiaoMessageListener {
    void updateMsg(String s);
}
