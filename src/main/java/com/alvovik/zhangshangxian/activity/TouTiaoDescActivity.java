/*
 * Loads one record by the id passed in the intent, shows its names, logo, description and four
 * counts, then routes taps to the screens that act on that id. getDataForNet sends the id with the
 * handler; updateUi takes the 10308 reply and passes it to updata, which fills the views and
 * caches data, top_name and logo for onclick. Before that reply, those cached fields are null.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.TouTiaoScrBean;
import com.alvovik.zhangshangxian.beans.ToutiaoInfo;

public class TouTiaoDescActivity extends com.alvovik.zhangshangxian.base.BaseActivity {


    TextView tv_topname;
    TextView tv_name;
    ImageView image_user;
    TextView tv_desc;
    TextView tv_followcount;
    TextView tv_pubArchivecount;
    TextView tv_waitArchivecount;
    TextView tv_topManagerCount;
    LinearLayout ly_ismanger;


    /**
     * Read from the intent as a string and passed on unchanged to most screens opened from
     * onclick.
     */
    private String id;
    /**
     * Set only by updata when the reply has data; ly_toutiao taps do nothing while it is null.
     */
    private ToutiaoInfo data;
    private String logo;
    private String top_name;

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void getDataForNet() {
        // Sends id as read in initData, so initData must run first or the request carries null.
        TouTiaoApplication.getTtApi().gettopmanger(id, handler);

    }

    @Override
    protected void updateUi(Message msg) {
        if (msg.what == 10308) {
            // msg.obj must be a TouTiaoScrBean or the cast throws; other codes are ignored.
            TouTiaoScrBean bean = (TouTiaoScrBean) msg.obj;
            updata(bean);
        }
    }

    ////刷新界面内容
    public void updata(TouTiaoScrBean touTiaoScrBean) {
        // A reply without data leaves every view and cached field as it was.
        if (touTiaoScrBean.getData() != null) {
            data = touTiaoScrBean.getData();
            top_name = data.getTop_name();
            logo = data.getLogo();
            tv_topname.setText(data.getTop_name());
            tv_name.setText(data.getTop_name());
            Glide.with(this).load(touTiaoScrBean.getData().getLogo()).into(image_user);
            tv_desc.setText(data.getDesc());
            // Only an isManager of exactly 1 shows ly_ismanger; 0 or any other value hides it and
            // removes its space.
            if (touTiaoScrBean.getData().getIsManager() == 1) {
                ly_ismanger.setVisibility(View.VISIBLE);
            } else {
                ly_ismanger.setVisibility(View.GONE);
            }
            // Counts are wrapped in labels; for example, a follow count of 12 shows 关注我的人(12).
            tv_followcount.setText("关注我的人(" + data.getFollowcount() + ")");
            tv_pubArchivecount.setText("已发布的文章(" + data.getPubArchivecount() + ")");
            tv_waitArchivecount.setText("待审核的文章(" + data.getWaitArchivecount() + ")");
            tv_topManagerCount.setText("运营者管理(" + data.getTopManagerCount() + ")");
        }

    }

    public void onclick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.image_black:
                finish();
                break;
            case R.id.ly_ismanger:
                intent = new Intent(this, GetHelpActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.ly_manger:
                intent = new Intent(this, SearchToutiaoMangerActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.ly_toutiao:
                intent = new Intent(this, TouTiaoZhanghaoActivity.class);
                // Sends the card name and mobile instead of the id.
                if (data != null) {
                    intent.putExtra("top_name", data.getTop_name());
                    intent.putExtra("cardname", data.getCardname());
                    intent.putExtra("mobile", data.getMobile());
                    startActivity(intent);
                }
                break;
            case R.id.ly_follow:
                intent = new Intent(this, FollowTouTiaoActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.ly_pubArchivecount: //已发布
                intent = new Intent(this, TouTiaoPusActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("status", 1);//1：已发布
                startActivity(intent);
                break;
            case R.id.ly_waitArchivecount://待审核
                intent = new Intent(this, TouTiaoPusActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("status", 0);//0：待审核
                startActivity(intent);
                break;
            case R.id.ry_vedio:
                intent = new Intent(this, PostTouTiaoVedioActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.re_puarst: //发布文章
                intent = new Intent(this, PostNewActivity.class);
                // PostNewActivity reads the id under tid, unlike the other screens; top_name and
                // logo are null if the reply has not arrived.
                intent.putExtra("tid", id);
                intent.putExtra("top_name", top_name);
                intent.putExtra("logo", logo);
                startActivity(intent);
                break;
            case R.id.ly_caogao://草稿箱
                intent = new Intent(this, CaoGaoListActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("top_name", top_name);
                intent.putExtra("logo", logo);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int setlayoutId() {
        // Layout holding every id bound to this activity's fields and click targets.
        return R.layout.activity_toutiaodesc;
    }
}
