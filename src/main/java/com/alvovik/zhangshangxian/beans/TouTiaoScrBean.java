/*
 * Wraps one ToutiaoInfo, read from the data key, on top of BaseBean's members; it has a getter
 * only.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import com.alvovik.zhangshangxian.bean.BaseBean;

public class TouTiaoScrBean extends BaseBean {

    /**
     * data : {"id":3,"top_name":"头条号344444","auth":"均读官方","logo":"/uploads/userface/20170303/b977f4a41aaca6b8.png","status":3,"auth_type":1,"select":0}
     */

    @Expose
    private ToutiaoInfo data;

    public ToutiaoInfo getData() {
        return data;
    }

}
