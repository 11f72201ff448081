/*
 * Shows a live broadcast page for the aid intent extra: a header with cover image, title and
 * viewer count over tabbed fragments, plus a top bar that appears once the header is scrolled
 * fully away. getDataForNet requests the live details and the viewer count with the activity's
 * handler, and updateUi reacts to the two replies. The details reply builds the tabs and, when its
 * chatroom value is nonzero, enters that JMessage chat room. The count reply refreshes the label
 * and requests the count again after five seconds while living is not 2. onDestroy leaves the chat
 * room stored in the chatroom field.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HomeAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.LiveInfobean;
import com.alvovik.zhangshangxian.beans.LiveLookBean;
import com.alvovik.zhangshangxian.fragment.IMLivefragment;
import com.alvovik.zhangshangxian.fragment.PicHistoryFragment;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.alvovik.zhangshangxian.utils.ShareUtil;
import com.lzy.widget.HeaderScrollHelper;
import com.lzy.widget.HeaderViewPager;
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;

import java.util.ArrayList;
import java.util.List;

public class GraphicliveActivity extends BaseActivity {


    HeaderViewPager scrollableLayout;
    SlidingTabLayout acHomeTab;
    ViewPager viewpager;
    ImageView image_head;
    TextView tv_title;
    TextView tv_number;
    RelativeLayout ly_top;
    private String aid;
    private String title;
    private String desc;
    private String poster;
    private List<String> tab;
    private ArrayList<Fragment> fragments;
    private IMLivefragment imLivefragment;
    private HomeAdapter homeAdapter;
    private ShareUtil shareUtil;
    private PicHistoryFragment mPicHistoryFragment;
    private int mBannerHeight;
    private long chatroom;
    private String url;

    @Override
    protected void initImmersionBar() {
        // Applies titleBar to ly_top so the top bar is laid out below the status bar, and asks for
        // dark status-bar text on a white navigation bar.
        ImmersionBar.with(this)
                .titleBar(R.id.ly_top)
                .navigationBarColor(R.color.white_color)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initData() {
        // title, desc and poster are kept only to pass on to the share dialog and the interaction
        // fragment.
        Intent intent = getIntent();
        aid = intent.getStringExtra("aid");
        title = intent.getStringExtra("title");
        desc = intent.getStringExtra("desc");
        poster = intent.getStringExtra("poster");
        shareUtil = new ShareUtil();
        acHomeTab.settexttabselectsize(15);
        acHomeTab.settexttabUnselectsize(15);
        mBannerHeight = ImmersionBar.getStatusBarHeight(this);
        // The header stops collapsing at the status bar height plus the dp2px result for 84. For
        // example, a 72 px status bar and a 252 px result give a top offset of 324 px.
        int myTopOffet = mBannerHeight + ScreenUtil.dp2px(this, 84);
        scrollableLayout.setTopOffset(myTopOffet);
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // currentY reaching maxY means the header is fully collapsed, so the top bar takes
                // its place. INVISIBLE keeps the bar's layout space while it is hidden.
                if (currentY >= maxY) {
                    ly_top.setVisibility(View.VISIBLE);
                } else {
                    ly_top.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void getDataForNet() {
        // Both requests are given the handler. The two cases in updateUi below unpack their
        // payloads as LiveInfobean.DataBean and LiveLookBean.DataBean.
        TouTiaoApplication.getTtApi().getlivedata(aid, handler);
        TouTiaoApplication.getTtApi().getlivenumber(aid, handler);
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_graphiclive;
    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10306:
                // The tab list and fragment list are rebuilt from scratch each time this message
                // is handled.
                LiveInfobean.DataBean livedata = (LiveInfobean.DataBean) msg.obj;
                String litpic = livedata.getLitpic();
                Glide.with(this).load(litpic).into(image_head);
                tv_title.setText(livedata.getTitle());
                tab = new ArrayList<>();
                fragments = new ArrayList<>();
                tab.add("直播回顾");
                // The history fragment is always at index 0, so it is the initial scroll container
                // set further down.
                mPicHistoryFragment = PicHistoryFragment.newInstance(2, aid);
                fragments.add(mPicHistoryFragment);
                int living = livedata.getLiving();
                chatroom = livedata.getChatroom();
                // A chatroom value of 0 means no room to enter; leavechatroom applies the same
                // test when the activity is destroyed.
                if (chatroom != 0) {
                    entliveroom(chatroom);
                }
                // Only living equal to 1 puts the history fragment in live mode; every other value
                // passes false.
                if (living == 1) {
                    mPicHistoryFragment.setlive(true);
                } else {
                    mPicHistoryFragment.setlive(false);
                }
                // The interaction tab exists only when interact is 1, so the pager has one or two
                // pages.
                if (livedata.getInteract() == 1) {
                    tab.add("互动");
                    imLivefragment = IMLivefragment.newInstance(0, aid, chatroom);
                    imLivefragment.setdata(aid, title, desc, poster);
                    fragments.add(imLivefragment);
                }
                homeAdapter = new HomeAdapter(getSupportFragmentManager(), fragments, tab);
                viewpager.setAdapter(homeAdapter);
                // A limit of 2 keeps every page of this one- or two-page adapter alive while the
                // user switches tabs.
                viewpager.setOffscreenPageLimit(2);
                acHomeTab.setViewPager(viewpager);
                // imLivefragment is assigned only under the same interact check, so this guard
                // keeps updatazan off a null or stale fragment.
                if (livedata.getInteract() == 1) {
                    int iszan = livedata.getIszan();
                    imLivefragment.updatazan(iszan);
                }
                // Each fragment must implement HeaderScrollHelper.ScrollableContainer, or this
                // cast and the one in onPageSelected throw ClassCastException.
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(0));
                viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(position));
                    }
                });
                mPicHistoryFragment.setdesc("", livedata.getDesc());
                acHomeTab.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                        // Position 1 is the interaction tab. Selecting it scrolls the header to
                        // maxY, which also shows the top bar through the scroll listener.
                        if (position == 1) {
                            int maxY = scrollableLayout.getMaxY();
                            scrollableLayout.scrollTo(0, maxY);
                        }

                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
                break;
            case 10295:
                LiveLookBean.DataBean lookdata = (LiveLookBean.DataBean) msg.obj;
                // Any living value other than 2 is treated as ongoing: the label shows the current
                // view count and another count request is scheduled. A value of 2 shows the
                // accumulated total and schedules nothing, which ends the polling.
                int living_real = lookdata.getLiving();
                if ( living_real != 2) {
                    // tv_number is set back to null by unbind, so a reply arriving after that
                    // skips the label update.
                    if (tv_number != null) {
                        tv_number.setText("观看人数：" + lookdata.getView());
                    }
                    if (handler != null) {
                        // Each reply schedules the next request five seconds later, so polling
                        // runs as a chain until living becomes 2 or handler is null.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TouTiaoApplication.getTtApi().getlivenumber(aid, handler);
                            }
                        }, 5000);
                    }
                } else {
                    if (tv_number != null) {
                        tv_number.setText("累计观看人数：" + lookdata.getView());
                    }
                }
                break;
        }
    }

    public void onClick(View view) {
        // The header and the top bar each have a finish button and a share button, and each pair
        // runs the same action.
        switch (view.getId()) {
            case R.id.image_black:
                finish();
                break;
            case R.id.image_blacktop:
                finish();
                break;
            case R.id.image_more:
                shareUtil.showShareDialog(null, this, 3, 14, aid, "", title, desc, poster, -1, handler);
                break;
            case R.id.image_moretop:
                shareUtil.showShareDialog(null, this, 3, 14, aid, "", title, desc, poster, -1, handler);
                break;
        }
    }


    /**
     * 进入直播间
     */
    public void entliveroom(final long chatroom) {
        // An existing JMessage user means a session is already open, so the room is entered
        // directly. Otherwise the code logs in first and enters the room inside the login
        // callback. None of the callbacks act on their result codes.
        UserInfo myInfo = JMessageClient.getMyInfo();
        if (myInfo != null) {


            ChatRoomManager.enterChatRoom(chatroom, new RequestCallback<Conversation>() {

                @Override
                public void gotResult(int i, String s, Conversation conversation) {
                }
            });
        } else {
            // The app user's uid is the login name when it is non-empty. Otherwise the first
            // element of the device id array is used.
            String uid = TouTiaoApplication.getUser_2().getUid();
            if (!TextUtils.isEmpty(uid)) {
                JMessageClient.login(uid, "<JMESSAGE_PASSWORD>", new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {
                        // The room is entered only after login has called back, and the call does
                        // not depend on the returned code i.
                        ChatRoomManager.enterChatRoom(chatroom, new RequestCallback<Conversation>() {

                            @Override
                            public void gotResult(int i, String s, Conversation conversation) {
                            }
                        });
                    }

                });
            } else {
                JMessageClient.login(ScreenUtil.getDeviceId(UMSLEnvelopeBuild.mContext)[0], "<JMESSAGE_PASSWORD>", new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {
                        ChatRoomManager.enterChatRoom(chatroom, new RequestCallback<Conversation>() {

                            @Override
                            public void gotResult(int i, String s, Conversation conversation) {
                            }
                        });
                    }

                });
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Leaving the room here pairs with entliveroom. It uses the chatroom value stored by the
        // last details reply.
        super.onDestroy();
        leavechatroom();
    }

    public void leavechatroom() {
        // A chatroom value of 0 means no room was entered, so nothing is left.
        if (chatroom != 0) {
            ChatRoomManager.leaveChatRoom(chatroom, new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {

                }
            });
        }
    }

}
