/*
 * Screen for replying to a survey: the user picks a linked item and submits it, or opens a bottom
 * popup to edit a new reply or load a draft. initData reads the objectid, rid, logo, name and tid
 * extras, stores this instance in a static field and builds the popup, and onclcik dispatches the
 * bound clicks by view id. Network calls go through TouTiaoApplication's API with the activity's
 * handler, and updateUi acts on replies by message code: a draft reply opens PostNewActivity
 * prefilled, and a submit reply closes the screen. The item chosen in AddLinkActivity comes back
 * through onActivityResult and sets aid and channle, which submitting needs.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.beans.CaoGaoBean;
import com.alvovik.zhangshangxian.beans.CaoGaoServiceBean;
import com.alvovik.zhangshangxian.beans.NewRelpyBean;
import com.alvovik.zhangshangxian.widget.PopupLayout;
import com.alnoto.rounded.RoundedImageView;

import java.lang.reflect.Type;

/**
 * 新的调查添加回复
 */
public class SubReplyActivity extends com.alvovik.zhangshangxian.base.BaseActivity {

    TextView vTopTitle;
    ImageView vTopRightimage;
    LinearLayout vTopRightlayout;
    TextView vTopRight;
    LinearLayout lyNewsreply;
    LinearLayout lyNews;
    /**
     * Copied from the launching Intent in initData; rid can also change later through setrid,
     * which decides whether the edit button requests a draft or opens a fresh post.
     */
    private String id, rid, logo, name, tid;
    /**
     * Public static reference to the latest instance, set in initData; onDestroy clears it only
     * while it still points to that instance.
     */
    public static SubReplyActivity activity;
    TextView tvFromtitle;
    RoundedImageView imageFromimage;
    LinearLayout lyAddlink;
    View view_addlink;
    private String aid;
    /**
     * Channel of the linked item: 0 until a pick comes back, and -1 when the result carries no
     * channel, which onclcik treats as no link.
     */
    private int channle;
    private PopupLayout mPopupLayout;
    @Override
    protected int setlayoutId() {
        return R.layout.activity_subreply;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true)
                .keyboardEnable(true).init();
    }

    @Override
    protected void initData() {
        vTopTitle.setText("调查回复");
        activity = this;
        Intent intent = getIntent();
        id = intent.getStringExtra("objectid");
        rid = intent.getStringExtra("rid");
        logo = intent.getStringExtra("logo");
        name = intent.getStringExtra("name");
        tid = intent.getStringExtra("tid");


        // The popup content is inflated once here and reused on every show; each of its three
        // buttons dismisses the popup after acting.
        View contentView = View.inflate(this, R.layout.dialog_bottom2, null);
        TextView tvCancle = contentView.findViewById(R.id.tv_cancle);
        TextView tvGoedit = contentView.findViewById(R.id.tv_goedit);
        TextView tvGocaogao = contentView.findViewById(R.id.tv_gocaogao);
        mPopupLayout = PopupLayout.init(this, contentView);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupLayout.dismiss();
            }
        });
        tvGoedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a reply id the draft of that reply is requested, passing the handler for
                // the answer; without one PostNewActivity opens directly with rid set to the empty
                // string.
                if (!TextUtils.isEmpty(rid)) {
                    TouTiaoApplication.getTtApi().helpreplydraft(id, rid, handler);
                } else {
                    Intent intent1 = new Intent(SubReplyActivity.this, PostNewActivity.class);
                    intent1.putExtra("type", 1);
                    intent1.putExtra("objectid", id);
                    intent1.putExtra("rid", "");
                    intent1.putExtra("top_name", name);
                    intent1.putExtra("logo", logo);
                    intent1.putExtra("tid", tid);
                    startActivity(intent1);
                }
                mPopupLayout.dismiss();
            }
        });
        tvGocaogao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the draft by object id alone, and the popup closes at once without
                // waiting for the answer.
                TouTiaoApplication.getTtApi().gethelpcaogao(id, handler);
                mPopupLayout.dismiss();
            }
        });
    }

    /**
     * Nothing is fetched when the screen starts; every request starts from the popup or the submit
     * button.
     */
    @Override
    protected void getDataForNet() {

    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10343:
                // Code 10343 carries a NewRelpyBean; nothing opens unless error is 0 and data is
                // present.
                NewRelpyBean bean = (NewRelpyBean) msg.obj;
                if (bean.getError() == 0) {
                    if (bean.getData() != null) {
                        NewRelpyBean.DataBean data = bean.getData();
                        String domain = data.getDomain();
                        String s = data.getData();
                        Intent intent = new Intent(this, PostNewActivity.class);
                        CaoGaoBean cao = new CaoGaoBean();
                        Gson gson = new Gson();
                        Type type = new TypeToken<CaoGaoServiceBean>() {
                        }.getType();
                        // An empty data string still opens PostNewActivity, only without the
                        // caogao extra, so the editor starts blank but keeps the ids and domain.
                        if (!TextUtils.isEmpty(s)) {
                            // The string is parsed as JSON into CaoGaoServiceBean, and its nested
                            // data is turned back into a JSON string because CaoGaoBean holds that
                            // part as text.
                            CaoGaoServiceBean bean1 = gson.fromJson(s, type);
                            // An empty or missing litpic leaves the thumb unset instead of storing
                            // an empty value.
                            if (!TextUtils.isEmpty(bean1.getLitpic())) {
                                cao.setThumb(bean1.getLitpic());
                            }
                            cao.setTitle(bean1.getTitle());
                            cao.setTopicname(bean1.getTopicname());
                            cao.setData(gson.toJson(bean1.getData()));
                            intent.putExtra("caogao", cao);
                        }
                        intent.putExtra("type", 1);
                        intent.putExtra("objectid", id);
                        intent.putExtra("rid", rid);
                        intent.putExtra("top_name", name);
                        intent.putExtra("logo", logo);
                        intent.putExtra("tid", tid);
                        intent.putExtra("domain", domain);
                        startActivity(intent);
                    }
                }
                break;
            case 10259:

                // Code 10259 carries a BaseBean: error 0 shows a success message and closes the
                // screen, while any other value shows errmsg and leaves the screen open to try
                // again.
                BaseBean baseBean = (BaseBean) msg.obj;
                if (baseBean.getError() == 0) {
                    promptDialog.showSuccess("完成提交");
                    finish();
                } else {
                    promptDialog.showError(baseBean.getErrmsg());
                }
                break;
        }
    }

    public void onclcik(View view) {
        switch (view.getId()) {
            case R.id.v_top_leftlayout:
                finish();
                break;
            case R.id.ly_newsreply:
                //草稿箱
                mPopupLayout.show();
                break;
            case R.id.tv_help:
                // Submitting needs a linked item: before any pick aid is null, and a pick without
                // a channel sets channle to -1, and either case just closes the screen. Example:
                // aid "12" with channle 3 sends helpok with id, rid, tid, 3 and "12".
                if (TextUtils.isEmpty(aid) || channle == -1) {
                    finish();
                } else {
                    TouTiaoApplication.getTtApi().helpok(id, rid, tid, channle, aid, handler);
                }

                break;
            case R.id.ly_addlink:
                Intent intent = new Intent(this, AddLinkActivity.class);
                // Request code 101 has to match the check in onActivityResult, which also requires
                // result code 101.
                startActivityForResult(intent, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 101, so a cancelled pick or any other request leaves the current link
        // as it was.
        if (requestCode == 101 && resultCode == 101) {
            if (data != null) {
                // A new pick overwrites the previous aid and channle, so only the last chosen item
                // is submitted.
                aid = data.getStringExtra("id");
                String title = data.getStringExtra("title");
                String pic = data.getStringExtra("pic");
                channle = data.getIntExtra("channle", -1);
                tvFromtitle.setText(title);
                // The thumbnail shows only when a picture URL came back; an empty one hides the
                // view so an earlier picture does not stay visible.
                if (!TextUtils.isEmpty(pic)) {
                    imageFromimage.setVisibility(View.VISIBLE);
                    Glide.with(this).load(pic).into(imageFromimage);
                } else {
                    imageFromimage.setVisibility(View.GONE);
                }
                view_addlink.setVisibility(View.VISIBLE);
                // Replaces the listener bound to view_addlink, so tapping it now previews the
                // linked item by channel: 1 opens NewsAtlasActivity, 2 NewImagesActivity, 3
                // NewVedioActivity and 4 NewSpecialActivity, while any other value opens nothing.
                view_addlink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (channle) {
                            case 1://图集
                                Intent intent = new Intent(SubReplyActivity.this, NewsAtlasActivity.class);
                                intent.putExtra("aid", aid);
                                intent.putExtra("channel", channle);
                                // pic is the value captured from this result, while aid and
                                // channle are read from the fields at tap time; each new pick
                                // installs a fresh listener anyway.
                                intent.putExtra("shareurl", pic);
                                startActivity(intent);
                                break;
                            case 2://组图
                                Intent intent1 = new Intent(SubReplyActivity.this, NewImagesActivity.class);
                                intent1.putExtra("aid", aid);
                                startActivity(intent1);
                                break;
                            case 3://视频
                                Intent intent2 = new Intent(SubReplyActivity.this, NewVedioActivity.class);
                                intent2.putExtra("aid", aid);
                                startActivity(intent2);
                                break;
                            case 4://专题
                                Intent intent3 = new Intent(SubReplyActivity.this, NewSpecialActivity.class);
                                intent3.putExtra("aid", aid);
                                startActivity(intent3);
                                break;
                        }

                    }
                });
            }
        }
    }

    /**
     * Only changes the field and updates nothing on screen; the next edit tap then requests the
     * draft for this reply instead of opening a fresh post.
     */
    public void setrid(String s) {
        this.rid = s;
    }

    @Override
    protected void onDestroy() {
        // Checking against this keeps a newer instance's reference when an older instance is
        // destroyed later.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }
}
