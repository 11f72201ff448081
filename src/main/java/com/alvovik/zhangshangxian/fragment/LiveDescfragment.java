/*
 * Shows the title, description, viewer count, like state and save state of the live given by the
 * name argument, and handles the like, save and share taps. initData requests the live's details
 * with the fragment's handler, and the reply comes back to updateUi, which fills the texts and
 * icons. Like and collect replies also land in updateUi: the collect reply sets the save icon
 * here, while the like reply is passed to the host BaseActivity. setTv_numbers and updatazan are
 * public so other code can push the viewer count and like state.
 */
package com.alvovik.zhangshangxian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.LoginActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.ColletBean;
import com.alvovik.zhangshangxian.beans.LiveInfobean;
import com.alvovik.zhangshangxian.beans.ZanOKBean;
import com.alvovik.zhangshangxian.utils.LoginInfoUtil;

public class LiveDescfragment extends BaseFragment {
    /**
     * Filled by the view binder, these are null before bind and after unbind, which is why the
     * public setters check for null.
     */
    TextView tv_title, tv_numbers, tv_desc;
    ImageView image_newzan, image_save;
    /**
     * The host activity, stored in initData; like replies and share taps are forwarded to it.
     */
    private BaseActivity mactivity;

    public static LiveDescfragment newInstance(int postion, String name) {
        LiveDescfragment newFragment = new LiveDescfragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", postion);
        bundle.putString("name", name);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments from newInstance are read before super.onCreate, so position and name are
        // already set for anything the base class does there. A fragment built without newInstance
        // has null arguments and fails here.
        position = getArguments().getInt("position");
        name = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            // like result
            case 10246:
                ZanOKBean zanOKBean = (ZanOKBean) msg.obj;
                int iszan = zanOKBean.getData().getZan();
                // The like state is forwarded to the host activity rather than shown here, and it
                // is dropped if initData has not stored the activity yet.
                if (mactivity != null)
                    mactivity.updatazan(iszan);

                break;
            // collect result
            case 10257:
                ColletBean colletBean = (ColletBean) msg.obj;
                // A collect value of 0 shows the plain save icon; any other value shows the saved
                // icon.
                if (colletBean.getData().getCollect() == 0) {

                    image_save.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_save));
                } else {
                    image_save.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_saved));
                }
                break;
            // live details
            case 10306:
                LiveInfobean.DataBean infobean = (LiveInfobean.DataBean) msg.obj;
                String title = infobean.getTitle();
                String desc = infobean.getDesc();
                tv_title.setText(title);
                // An empty or null description hides the text view instead of leaving a blank
                // line.
                if (TextUtils.isEmpty(desc)) {
                    tv_desc.setVisibility(View.GONE);
                } else {
                    tv_desc.setText(desc);
                }
                updatazan(infobean.getIszan());
                if (infobean.getIscollect() == 0) {

                    image_save.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_save));
                } else {
                    image_save.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_saved));
                }
                break;
        }
    }

    @Override
    public View initView() {
        View inflate = View.inflate(mContext, R.layout.fragment_livedesc, null);
        return inflate;
    }

    @Override
    public void initData() {
        mactivity = (BaseActivity) getActivity();
        TouTiaoApplication.getTtApi().getlivedata(name, handler);
    }

    public void setTv_numbers(String nums) {
        if (tv_numbers != null)
            tv_numbers.setText(nums);
    }

    public void updatazan(int iszan) {
        if (image_newzan != null) {
            // This follows the same rule as the save icon: 0 shows the plain icon and any other
            // value shows the red one.
            if (iszan == 0) {

                image_newzan.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_zan));
            } else {
                image_newzan.setImageDrawable(getResources().getDrawable(R.drawable.icon_news_zan_red));
            }
        }
    }

    public void onclick(View view) {
        switch (view.getId()) {
            // 14 is the content type of a live
            case R.id.image_newzan:
                addzan(14, name);
                break;
            case R.id.image_save:
                // Saving needs a logged-in user; otherwise the login screen opens and no collect
                // request is sent.
                if (LoginInfoUtil.isLogin()) {
                    TouTiaoApplication.getTtApi().addcollect(14, name, handler);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.mid_sharewx:
                // The share views only pass 0 or 1 to the host activity's sharewx, which decides
                // what each value shares.
                mactivity.sharewx(0);
                break;
            case R.id.mid_sharepyq:
                mactivity.sharewx(1);
                break;
        }
    }

}
