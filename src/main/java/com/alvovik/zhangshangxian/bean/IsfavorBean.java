/*
 * Wraps a data object whose single boolean isfavor is read through isIsfavor. IsfavorData is a
 * non-static inner class, so each instance holds a reference to an IsfavorBean.
 */
package com.alvovik.zhangshangxian.bean;

import com.google.gson.annotations.Expose;

public class IsfavorBean extends BaseBean {

    @Expose
    private IsfavorData data;

    public IsfavorData getData() {
        return data;
    }

    public void setData(IsfavorData data) {
        this.data = data;
    }

    public class IsfavorData {
        @Expose
        private boolean isfavor;

        public boolean isIsfavor() {
            return isfavor;
        }

        public void setIsfavor(boolean isfavor) {
            this.isfavor = isfavor;
        }
    }
}
