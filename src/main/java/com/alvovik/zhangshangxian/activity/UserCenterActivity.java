/*
 * Profile page for the user whose id arrives in the "id" intent extra. A collapsing header
 * (avatar, name, location, signature, follow counts, background) sits above a tab strip of five
 * fragments, each given its tab index and that same id. getDataForNet asks for the user info with
 * the activity's handler. updateUi then dispatches by message code: 10249 fills the header through
 * updata, and 10245 swaps the follow button image. updata also stores the account, and the follow,
 * edit and fan-list taps do nothing until it is set.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HomeAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.UsersInfoBean;
import com.alvovik.zhangshangxian.fragment.UseBBsFragment;
import com.alvovik.zhangshangxian.fragment.UseNewsFragment;
import com.alvovik.zhangshangxian.fragment.UserComFragment;
import com.alvovik.zhangshangxian.fragment.UserHelpFragment;
import com.alvovik.zhangshangxian.fragment.UserLocFragment;
import com.alvovik.zhangshangxian.utils.ImageviewLookUtil;
import com.alvovik.zhangshangxian.utils.ScreenUtil;
import com.lzy.widget.HeaderScrollHelper;
import com.lzy.widget.HeaderViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserCenterActivity extends BaseActivity {


    @Bind(R.id.tab)
    SlidingTabLayout acHomeTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private List<String> mHomeTab;
    private List<Fragment> fragments;
    private HomeAdapter homeAdapter;
    @Bind(R.id.ly_top)
    LinearLayout ly_top;
    @Bind(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @Bind(R.id.image_user)
    ImageView image_user;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_location)
    TextView tv_location;
    @Bind(R.id.image_follow)
    ImageView image_follow;
    @Bind(R.id.image_editer)
    ImageView image_editer;
    @Bind(R.id.tv_followcount)
    TextView tv_followcount;
    @Bind(R.id.tv_dofollowcount)
    TextView tv_dofollowcount;
    @Bind(R.id.image_background)
    SimpleDraweeView image_background;
    @Bind(R.id.tv_topusername)
    TextView tv_topusername;
    @Bind(R.id.tv_signature)
    TextView tv_signature;
    @Bind(R.id.small_user_icon)
    ImageView smallUserIcon;
    /**
     * Status bar height in pixels, added to the header's top offset in initData.
     */
    private int mBannerHeight;
    private String id;
    /**
     * Null until a 10249 message with non-null data arrives. Every click branch except back checks
     * it first.
     */
    private AccountBean account;

    @Override
    protected void initImmersionBar() {

        ImmersionBar.with(this).titleBar(R.id.ly_top).navigationBarColor(R.color.white_color).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initData() {
        mBannerHeight = ImmersionBar.getStatusBarHeight(this);
        id = getIntent().getStringExtra("id");
        // Tab titles come from the string array. Their order must match the fragment order below,
        // because the adapter pairs them by index.
        mHomeTab = Arrays.asList(getResources().getStringArray(R.array.menu_usercenter));
        fragments = new ArrayList<>();

        // Each fragment gets its own position plus the profile id, so each one can load its tab's
        // data for this user.
        UserLocFragment userLocFragment = UserLocFragment.newInstance(0, id);
        UserComFragment userComFragment = UserComFragment.newInstance(1, id);
        UserHelpFragment userHelpFragment = UserHelpFragment.newInstance(2, id);
        UseNewsFragment useNewsFragment = UseNewsFragment.newInstance(3, id);
        UseBBsFragment useBBsFragment = UseBBsFragment.newInstance(4, id);
        fragments.add(userLocFragment);
        fragments.add(userComFragment);
        fragments.add(userHelpFragment);
        fragments.add(useNewsFragment);
        fragments.add(useBBsFragment);

        // Selected and unselected tabs use the same 15f size, so switching tabs never changes text
        // size.
        acHomeTab.settexttabselectsize(15f);
        acHomeTab.settexttabUnselectsize(15f);
        homeAdapter = new HomeAdapter(getSupportFragmentManager(), fragments, mHomeTab);
        viewpager.setAdapter(homeAdapter);
        acHomeTab.setViewPager(viewpager);
        // With five pages and a limit of 3, page 0 keeps pages 1–3 alive, and page 4 is rebuilt
        // when reached.
        viewpager.setOffscreenPageLimit(3);
        int defaultHeight = ScreenUtil.dp2px(this, 84f);
        // The header stops collapsing at 84 dp plus the status bar height, leaving room for the
        // ly_top bar under the status bar.
        scrollableLayout.setTopOffset(defaultHeight + mBannerHeight);
        // Each fragment must implement ScrollableContainer or this cast throws. Page 0 is used
        // first because the pager opens on it.
        scrollableLayout.setCurrentScrollableContainer(((HeaderScrollHelper.ScrollableContainer) fragments.get(0)));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Re-points the header at the visible page's list, so header scrolling follows the
                // tab the user is looking at.
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(position));
            }
        });
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // The top bar with the small avatar and name appears only once the header is fully
                // scrolled up (currentY reaches maxY). It is hidden at any lower position.
                if (currentY >= maxY) {
                    ly_top.setVisibility(View.VISIBLE);
                } else {
                    ly_top.setVisibility(View.INVISIBLE);

                }
            }
        });

    }


    //替换tab
    public void updatatab(int postion, int number) {
        // The array is reloaded on each call, so the number is appended to the original title
        // rather than to an earlier count. For example, title "T" with 5 gives "T5", and a later
        // call with 7 gives "T7", not "T57". postion must be a valid index into the array.
        mHomeTab = Arrays.asList(getResources().getStringArray(R.array.menu_usercenter));

        String updatatitle = mHomeTab.get(postion) + number;
        mHomeTab.set(postion, updatatitle);
        // Only the tab's title view is changed directly. The adapter's pages are not touched.
        acHomeTab.getTitleView(postion).setText(updatatitle);
    }

    @Override
    protected void getDataForNet() {
        // The response comes back to updateUi as a message on the handler.
        TouTiaoApplication.getTtApi().getdatauserinfo(id, handler);

    }


    @Override
    protected int setlayoutId() {
        return R.layout.activity_usercenter;
    }

    @Override
    protected void updateUi(Message msg) {
        int currentId;
        currentId = msg.what;
        // Only codes 10249 and 10245 are handled. Any other message is ignored.
        switch (currentId) {
            case 10249://用户中心
                UsersInfoBean usersInfoBean = (UsersInfoBean) msg.obj;
                updata(usersInfoBean);

                break;

            case 10245://关注状态
                FollowedBean userFollowedBean = (FollowedBean) msg.obj;
                // A follow value of 0 shows the follow image, and any other value shows the
                // followed image. Visibility is left as updata set it.
                if (userFollowedBean.getData().getFollow() == 0) {
                    image_follow.setImageDrawable(getResources().getDrawable(R.drawable.btn_user_follow));
                } else {
                    image_follow.setImageDrawable(getResources().getDrawable(R.drawable.btn_user_followed));
                }
                break;

        }
    }

    @OnClick({R.id.image_back, R.id.image_editer, R.id.image_follow,R.id.ly_followed,R.id.ly_follower,R.id.image_blacktop})
    public void onclick(View view) {
        switch (view.getId()) {
            // The black top-bar back image and the header back image both close the page.
            case R.id.image_blacktop:
            case R.id.image_back:
                finish();
                break;
            case R.id.ly_followed:
                if (account!=null){
                    Intent intent = new Intent(this, FansActivity.class);
                    intent.putExtra("title",account.getName());
                    intent.putExtra("id",account.getObjectid());
                    // postion 0 opens the followed list and 1 the follower list, both for this
                    // account's objectid.
                    intent.putExtra("postion",0);
                    startActivity(intent);
                }
                break;
            case R.id.ly_follower:
                if (account!=null){
                    Intent intent = new Intent(this, FansActivity.class);
                    intent.putExtra("title",account.getName());
                    intent.putExtra("id",account.getObjectid());
                    intent.putExtra("postion",1);
                    startActivity(intent);
                }
                break;
            case R.id.image_editer:
                if (account != null) {
                    Intent intent = new Intent(this, EditemeActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.image_follow:
                if (account != null) {
                    // Passes the account's type and objectid, so following needs the profile to
                    // have loaded first.
                    addfollow(account.getType(), account.getObjectid());
                }
                break;
        }
    }

    public void updata(UsersInfoBean usersInfoBean) {
        UsersInfoBean.DataBean data = usersInfoBean.getData();
        // When data is null, the header keeps its old contents and account keeps its previous
        // value.
        if (data != null) {
            account = data.getAccount();
            // The default avatar drawable is loaded as a Glide thumbnail, so it shows until the
            // logo arrives, in both the header and the small top-bar icon.
            Glide.with(this).load(account.getLogo()).thumbnail(Glide.with(this).load(R.drawable.icon_user_defaultavatar)).into(image_user);
            Glide.with(this).load(account.getLogo()).thumbnail(Glide.with(this).load(R.drawable.icon_user_defaultavatar)).into(smallUserIcon);
            tv_username.setText(account.getName());
            tv_topusername.setText(account.getName());
            tv_location.setText(account.getLocation());
            int isfollow = data.getIsfollow();
            // isfollow 2 hides the follow button and shows edit instead. 0 shows follow with the
            // not-followed image. Any other value shows the followed image.
            if (isfollow == 2) {
                image_follow.setVisibility(View.GONE);
                image_editer.setVisibility(View.VISIBLE);
            } else {
                if (isfollow == 0) {
                    image_follow.setVisibility(View.VISIBLE);
                    image_editer.setVisibility(View.GONE);
                    image_follow.setImageDrawable(getResources().getDrawable(R.drawable.btn_user_follow));
                } else {
                    image_follow.setVisibility(View.VISIBLE);
                    image_editer.setVisibility(View.GONE);
                    image_follow.setImageDrawable(getResources().getDrawable(R.drawable.btn_user_followed));
                }
            }
            // Prefixing "" turns the int into text. Passing the bare int to setText would be read
            // as a string resource id.
            tv_followcount.setText("" + data.getFollowcount());
            tv_dofollowcount.setText("" + data.getDofollowcount());
            String url = account.getBackground();
            image_background.setImageURI(url);
            // An empty or null signature shows the placeholder text instead.
            if (TextUtils.isEmpty(account.getSignature())) {
                tv_signature.setText("还没有自我介绍");
            } else {
                tv_signature.setText(account.getSignature());

            }
            // The preview holds a single image built from getAvatar, not getLogo, and opens at
            // index 0. The listener is replaced on each updata call.
            final List<ImageInfo> imageInfoList = new ArrayList<>();
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(account.getAvatar());
            imageInfoList.add(imageInfo);
            image_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageviewLookUtil.goimagelook2(UserCenterActivity.this, 0, imageInfoList);
                }
            });
        }
    }


}
