/*
 * Holds a response with error and num ints and an errmsg list of UserData; both ints read 0 when
 * their keys are absent.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.UserData;
import com.google.gson.annotations.Expose;
import java.util.List;

public class UserBean {
    @Expose
    private List<UserData> errmsg;
    @Expose
    private int error;
    @Expose
    private int num;

    public List<UserData> getErrmsg() {
        return errmsg;
    }

    public int getError() {
        return error;
    }

    public int getNum() {
        return num;
    }
}
