/*
 * Callback with one String tag; implementations decide what each tag triggers.
 */
package com.alvovik.zhangshangxian.interfaces;

public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
