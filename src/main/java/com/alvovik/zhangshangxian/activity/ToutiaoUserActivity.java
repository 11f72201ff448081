/*
 * Shows the profile page of the account whose id arrives in the Intent. getDataForNet requests the
 * profile through the shared handler, and updateUi passes the reply to updata. updata fills the
 * header, counts and follow button and builds one tab page for each supported navigation entry.
 * The follow reply swaps the button image and shows a confirmation. HeaderViewPager is kept
 * pointed at the visible page's fragment, so header scrolling follows that page.
 */
package com.alvovik.zhangshangxian.activity;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HomeAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.FollowedBean;
import com.alvovik.zhangshangxian.beans.TouTiaoHaoUserBean;
import com.alvovik.zhangshangxian.fragment.TouTiaoTopFragment;
import com.alvovik.zhangshangxian.fragment.TouTiaoVideoFragment;
import com.lzy.widget.HeaderScrollHelper;
import com.lzy.widget.HeaderViewPager;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoUserActivity extends BaseActivity {

    HeaderViewPager scrollableLayout;
    TextView tv_title;
    ImageView image_toutiaoicon;
    TextView tv_pusnum;
    TextView tv_follownum;
    TextView tv_zannum;
    ImageView image_follow;
    TextView tv_rank;
    TextView tv_desc;
    SlidingTabLayout acHomeTab;
    ViewPager viewpager;
    ImageView image_large;

    /**
     * Account id from the Intent extra "id". It is used for the profile request, every page
     * fragment and follow requests.
     */
    private String id;
    /**
     * Tab titles kept in step with fragments: entry i of each list belongs to the same page.
     */
    private List<String> tab;
    private ArrayList<Fragment> fragments;
    private HomeAdapter homeAdapter;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_toutiaouser;
    }

    @Override
    protected void initData() {

        id=getIntent().getStringExtra("id");

        // Selected and unselected tab text use the same size, so selecting a tab does not change
        // the size of its text.
        acHomeTab.settexttabselectsize(15);
        acHomeTab.settexttabUnselectsize(15);

    }

    @Override
    protected void getDataForNet() {

        // The reply arrives through handler and is handled by the 10249 branch of updateUi.
        TouTiaoApplication.getTtApi().gettopcenter(id,handler);

    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what){

            case 10245:

                FollowedBean followedBean = (FollowedBean) msg.obj;
                // A follow value of 0 shows the plain follow button with a cancel confirmation.
                // Any other value shows the followed image with a success confirmation.
                if (followedBean.getData().getFollow()==0){
                    Glide.with(this).load(R.drawable.btn_identify_follow).into(image_follow);
                    promptDialog.showSuccess("取消关注");
                }else {
                    Glide.with(this).load(R.drawable.btn_identify_followed).into(image_follow);
                    promptDialog.showSuccess("关注成功");
                }

                break;

            case 10249:

                TouTiaoHaoUserBean touTiaoHaoUserBean = (TouTiaoHaoUserBean) msg.obj;
                updata(touTiaoHaoUserBean);

                break;

            default:
                break;
        }

    }

    /**
     * Does nothing when the response has no data, leaving the page as it was.
     */
    public void updata(TouTiaoHaoUserBean touTiaoHaoUserBean){

        if (touTiaoHaoUserBean.getData()!=null){

            TouTiaoHaoUserBean.DataBean data = touTiaoHaoUserBean.getData();

            // Auth types 4, 5 and 2 each select their own large badge and title icon. Every other
            // value, including unknown ones, falls back to the official media pair.
            int auth_type = data.getAuth_type();

            if (auth_type==4){
                image_large.setImageDrawable(getResources().getDrawable(R.drawable.icon_gov_large));
                Drawable drawable3 = getResources().getDrawable(R.drawable.icon_offical_gov);
                // setCompoundDrawables draws nothing without bounds. Setting them to the
                // drawable's minimum size shows the icon at its natural size to the right of the
                // title.
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                tv_title.setCompoundDrawables(null, null, drawable3, null);
            }else if (auth_type==5){
                image_large.setImageDrawable(getResources().getDrawable(R.drawable.icon_newsman_large));
                Drawable drawable3 = getResources().getDrawable(R.drawable.icon_newsman_middle);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                tv_title.setCompoundDrawables(null, null, drawable3, null);
            }else if (auth_type==2){
                image_large.setImageDrawable(getResources().getDrawable(R.drawable.icon_preson_large));
                Drawable drawable3 = getResources().getDrawable(R.drawable.icon_offical_person);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                tv_title.setCompoundDrawables(null, null, drawable3, null);
            }else {
                image_large.setImageDrawable(getResources().getDrawable(R.drawable.icon_offical_large));
                Drawable drawable3 = getResources().getDrawable(R.drawable.icon_offical_media);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                tv_title.setCompoundDrawables(null, null, drawable3, null);
            }



            tv_title.setText(data.getTop_name());
            // The default avatar is loaded as the thumbnail, so a picture shows while the logo
            // loads or if it is missing.
            Glide.with(this).load(data.getLogo()).thumbnail(Glide.with(this).load(R.drawable.icon_user_defaultavatar)).into(image_toutiaoicon);

            // Concatenating with "" turns each count into the text that is shown.
            tv_pusnum.setText(data.getPubcount()+"");
            tv_follownum.setText(data.getFollowcount()+"");
            tv_zannum.setText(data.getZancount()+"");

            // An empty rank hides the label with GONE, so it takes no space in the header.
            if (TextUtils.isEmpty(data.getRank())){
                tv_rank.setVisibility(View.GONE);
            }else {
                tv_rank.setVisibility(View.VISIBLE);
                tv_rank.setText(data.getRank());
            }

            tv_desc.setText(data.getDesc());

            if (data.getIsfollow()==0){
                Glide.with(this).load(R.drawable.btn_identify_follow).into(image_follow);
            }else {
                Glide.with(this).load(R.drawable.btn_identify_followed).into(image_follow);
            }

            // getNavigations must not return null, because its size is read below.
            List<TouTiaoHaoUserBean.navigations> navigations = data.getNavigations();
            tab=new ArrayList<>();
            fragments=new ArrayList<>();

            // Channels 1, 8, 3 and 6 each map to their own fragment type, built with this id and
            // the entry's api. Entries with other channels are skipped and get no tab. Example:
            // channels [1, 2, 3] give two pages, titled from entries 0 and 2.
            for (int i=0;i<navigations.size();i++){


                if (navigations.get(i).getChannel()==1){

                    TouTiaoTopFragment touTiaoTopFragment = TouTiaoTopFragment.newInstance(id,navigations.get(i).getApi());
                    fragments.add(touTiaoTopFragment);
                    tab.add(navigations.get(i).getName());

                }else if (navigations.get(i).getChannel()==8){

                    TouTiaoBBsTopFragment touTiaoBBsTopFragment = TouTiaoBBsTopFragment.newInstance(id,navigations.get(i).getApi());
                    fragments.add(touTiaoBBsTopFragment);
                    tab.add(navigations.get(i).getName());

                }else if (navigations.get(i).getChannel()==3){

                    TouTiaoVideoFragment touTiaoVideoFragment = TouTiaoVideoFragment.newInstance(id, navigations.get(i).getApi());
                    fragments.add(touTiaoVideoFragment);
                    tab.add(navigations.get(i).getName());

                }else if (navigations.get(i).getChannel()==6){

                    TouTiaoContextFragment touTiaoContextFragment = TouTiaoContextFragment.newInstance(id, navigations.get(i).getApi());
                    fragments.add(touTiaoContextFragment);
                    tab.add(navigations.get(i).getName());
                }



            }

            // Fragments and titles go to the adapter together, so both lists must have the same
            // length and order.
            homeAdapter=new HomeAdapter(getSupportFragmentManager(),fragments,tab);

            viewpager.setAdapter(homeAdapter);

            // The tab strip is attached after the adapter is set, so it can read the page titles.
            acHomeTab.setViewPager(viewpager);

            // The first page becomes the scroll target only when there is at least one supported
            // channel. Every fragment must also implement ScrollableContainer, or the cast throws.
            if (!fragments.isEmpty()){
                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(0));
            }
            viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // position indexes fragments in adapter order, so the scroll target is always
                    // the page now shown.
                    scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) fragments.get(position));
                }
            });


        }


    }

    public void onclick(View view){
        switch (view.getId()){

            case R.id.image_black:

                finish();

                break;


            case R.id.image_follow:

                // A follow request is made only once an id is known; when id is null the click
                // does nothing.
                if (id!=null){
                    addfollow(1,id);
                }

                break;

            default:
                break;
        }

    }

}
