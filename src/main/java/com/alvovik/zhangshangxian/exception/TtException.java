/*
 * Maps server status codes to user-facing error text, where 0 means success and 110 means the
 * login has expired.
 */
package com.alvovik.zhangshangxian.exception;

public class TtException {

    public static int OK = 0;                         // 正常

    public static int TOKEN = 110;                // token过期



    /**
     * Returns def for status 0 and the server-supplied script for any other status. For example,
     * status 110 with script "x" yields "x".
     */
    public static String buildErrorMsg(int status, String script, String def) {
        if (status == 0) {
            return def;
        } else {
            return script;
        }
    }

    /**
     * Codes are tested one by one in a single chain. Code 0 returns the caller's default, and each
     * listed code returns a fixed message. Any unlisted code, such as 114 or 207, falls through to
     * the unknown-error text.
     */
    public static String serrorInfo(int no, String def) {
        if (no == 0)
            return def;
        else if (no == 100)
            return "网络错误";
        else if (no == 101)
            return "参数错误";
        else if (no == 102)
            return "发送失败,稍后重试";
        else if (no == 103)
            return "手机号已经注册";
        else if (no == 104)
            return "手机号未注册";
        else if (no == 105)
            return "验证码失效";
        else if (no == 106)
            return "验证码错误";
        else if (no == 107)
            return "邀请码不存在";
        else if (no == 108)
            return "用户不存在";
        else if (no == 109)
            return "密码错误";
        else if (no == 110)
            return "登录过期";
        else if (no == 111)
            return "图像上传失败";
        else if (no == 112)
            return "图片上传失败";
        else if (no == 113)
            return "新闻发布失败";
        else if (no == 203)
            return "评论过于频繁";
        else if (no == 204)
            return "文章已被收藏";
        else if (no == 205)
            return "文章不存在或已被删除";
        else if (no == 206)
            return "收藏不存在";
        else if (no == 208)
            return "未开启报名";
        else if (no == 211)
            return "评论不存在";
        else if (no == 219)
            return "已经点过赞";
        return "未知错误！";
    }

}
