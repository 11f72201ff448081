/*
 * Base fragment that opens a share dialog when the handler receives message code 20481 carrying a
 * FastData item. The share text is the item's content with a fixed title, and the image is the
 * first image's URL when one exists. A ShareUtil is created in onCreate with the id and category
 * id held at that moment. The item's id and category id are then stored when a share message
 * arrives.
 */
package com.alvovik.zhangshangxian.fragment;

import android.os.Bundle;
import android.os.Message;

import com.alvovik.zhangshangxian.bean.FastData;
import com.alvovik.zhangshangxian.utils.ShareUtil;

public class BaseShareFragment extends BaseFragment{

    private ShareUtil shareUtil = null;
    private int id;
    private int catid;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shareUtil == null) {
            shareUtil = new ShareUtil();
        }
        // Runs in onCreate, before any share message, so id and catid still hold their default
        // values of 0 here.
        shareUtil.instance(getActivity(), id,catid);
    }

    @Override
    void updateUi(Message msg) {

        if (msg.what== 20481){
            FastData fd = (FastData) msg.obj;
            if(fd!=null) {
                String img = null;
                // Any of these checks failing leaves img null, so the dialog is opened without an
                // image URL.
                if (fd.getImages() != null && fd.getImages().size() >= 1 && fd.getImages().get(0) != null) {
                    img = fd.getImages().get(0).getUrl();
                }
                id = fd.getId();
                catid = fd.getCatid();
                shareUtil.showShareDialog(fd.getShare(), "华商头条-现场", fd.getContent(), img);
            }
        }

    }

    @Override
    public void backTop() {

    }
}
