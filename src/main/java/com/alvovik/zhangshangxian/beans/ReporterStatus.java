/*
 * Holds a parsed response whose data object carries one reporterStatus int, which reads 0 when the
 * key is absent; data itself may be null.
 */
package com.alvovik.zhangshangxian.beans;

import com.alvovik.zhangshangxian.bean.BaseBean;
import com.google.gson.annotations.Expose;

public class ReporterStatus extends BaseBean {
    @Expose
    private ReporterStatus.DataBean data;

    public ReporterStatus.DataBean getData() {
        return data;
    }

    public static class DataBean {
        @Expose
        private int reporterStatus;

        public int getReporterStatus() {
            return reporterStatus;
        }
    }
}
