/*
 * Gson-mapped response whose payload sits under the key errmsg rather than data. It holds an
 * ErrmsgBean with a total count and a list of threads, each with bbs_id, forumname, postdate and
 * title strings.
 */
package com.alvovik.zhangshangxian.beans;

import com.google.gson.annotations.Expose;
import java.util.List;

public class BbsUserBean {
    @Expose
    private ErrmsgBean errmsg;

    public ErrmsgBean getErrmsg() {
        return errmsg;
    }

    public static class ErrmsgBean {
        @Expose
        private List<BbsUserBean.ErrmsgBean.ThreadsBean> threads;
        /**
         * total is parsed separately from threads and is never checked against
         * getThreads().size().
         */
        @Expose
        private int total;

        public List<BbsUserBean.ErrmsgBean.ThreadsBean> getThreads() {
            return threads;
        }

        public int getTotal() {
            return total;
        }

        public static class ThreadsBean {
            @Expose
            private String bbs_id;
            @Expose
            private String forumname;
            /**
             * postdate is kept as raw text, and no date parsing happens here.
             */
            @Expose
            private String postdate;
            @Expose
            private String title;

            public String getBbs_id() {
                return bbs_id;
            }

            public String getForumname() {
                return forumname;
            }

            public String getPostdate() {
                return postdate;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
