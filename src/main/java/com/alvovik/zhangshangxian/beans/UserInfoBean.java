/*
 * Wraps a UserData record read from the data key on top of BaseBean; it has a getter only, so only
 * Gson sets it.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.bean.UserData;

public class UserInfoBean extends BaseBean {

    /**
     * data : {"id":20,"gid":0,"reporter":0,"nickname":"","head_pic":"/html/mobile/images/header/default_e.png","signature":""}
     */
    @Expose
    private UserData data;

    public UserData getData() {
        return data;
    }
}
