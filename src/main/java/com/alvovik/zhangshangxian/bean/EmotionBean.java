/*
 * Holds one imageName string; Serializable, so instances can be put in an Intent extra or Bundle.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

public class EmotionBean implements Serializable {
    @Expose
    private String imageName;

    public String getImageName() {
        return imageName;
    }
}
