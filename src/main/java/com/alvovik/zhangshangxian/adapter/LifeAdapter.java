/*
 * Feeds a ListView whose first row is an auto-playing banner carousel and whose remaining rows are
 * news items drawn from hotnewsDatas, so row N shows hotnewsDatas.get(N-1). Banner content arrives
 * separately through setDatas, which builds one ImageView and title per banner and raises
 * isUpdateSlide; the carousel is rebuilt only on the next getView call for row 0. Each news row
 * picks a one-picture or three-picture layout from its item type, and tapping it opens a detail
 * screen chosen by type and atlas_type. restart and stop forward to whichever carousel is
 * currently showing.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.H5DetailsActivity;
import com.alvovik.zhangshangxian.activity.NewsDetailsActivity;
import com.alvovik.zhangshangxian.activity.NewsImagesDetailsActivity;
import com.alvovik.zhangshangxian.activity.SpecialNewsActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BaseBannerData;
import com.alvovik.zhangshangxian.bean.LifenewsData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.alnoto.view.CarouselImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses three view types: 0 is the banner, 1 is the one-picture layout for item types 1, 3 and 4,
 * and 2 is the three-picture layout for every other item type.
 */
public class LifeAdapter extends BaseAdapter{

    private Context mContext;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list show up here on the
     * next redraw.
     */
    private List<LifenewsData> hotnewsDatas;
    /**
     * Gets message 100000, one second after a row tap, when the read check on that tap returns
     * false.
     */
    private Handler handler;

    /**
     * The adapter's own copy of the last non-empty banner list passed to setDatas.
     */
    private List<BaseBannerData> datas;
    /**
     * Parallel to titles: the slide at index i shows the caption at index i. Holds twice the
     * banner count when there are exactly two banners.
     */
    private List<View> imageViews;
    private List<String> titles;

    /**
     * True when the last banner list had exactly two entries. It is passed to the carousel
     * together with the doubled slide lists.
     */
    private boolean istwo;
    /**
     * Set by setDatas and cleared once row 0 has rebuilt its carousel, so later scroll binds of
     * row 0 keep the existing carousel.
     */
    private boolean isUpdateSlide = false;
    private DisplayImageOptions optionsOne;
    private DisplayImageOptions optionsThree;
    private DisplayImageOptions optionsBanner;
    /**
     * The one carousel currently attached to row 0, or null until the first rebuild. restart and
     * stop act on it.
     */
    private CarouselImage carouselImage;

    public LifeAdapter(Context context, List<LifenewsData> hotnewsDatas,
                       Handler handler) {
        mContext = context;
        this.hotnewsDatas = hotnewsDatas;
        this.titles = new ArrayList<>();
        this.datas = new ArrayList<>();
        this.imageViews = new ArrayList<>();

        optionsOne = ImageUtil.listOption(R.drawable.pic_one);
        optionsThree = ImageUtil.listOption(R.drawable.pic_three);
        optionsBanner = ImageUtil.bannerOption();
        this.handler = handler;
    }

    /**
     * With an empty news list this still returns 1, leaving only the banner row.
     */
    @Override
    public int getCount() {
        // first row is the banner
        return hotnewsDatas.size()+1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Which fields are filled depends on the layout inflated: the banner fields for type 0, lable
     * only for type 1, and imageView1/imageView2 only for type 2.
     */
    private class ViewHolder{
        //banner
        LinearLayout carouselLayout;
        LinearLayout pointLayout;
        TextView carouselTitle;
        //正常news
        ImageView imageView0;
        TextView title;
        TextView lable;
        TextView time;
        //三张图
        ImageView imageView1;
        ImageView imageView2;
    }

    /**
     * Items are offset by one because of the banner. For example, position 5 holding an item of
     * type 2 reads hotnewsDatas.get(4) and returns 2, the three-picture layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (position==0) {
            return 0;
        }else {
            if (hotnewsDatas.get(position-1).getType() != 1 && hotnewsDatas.get(position-1).getType() != 3 && hotnewsDatas.get(position-1).getType() !=4) {
                return 2;
            }else {
                return 1;
            }
        }
    }

    /**
     * Must stay equal to the number of distinct values returned by getItemViewType (0, 1, 2) so
     * that ListView recycles rows only within the same layout.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Computed once and reused for inflating, for the read-state colouring and for binding, so
        // all three agree on the layout.
        final int type = getItemViewType(position);
        // A recycled convertView always comes from the same view type, so the holder in its tag
        // already has the fields this type needs.
        if (convertView == null) {
            holder = new ViewHolder();
            if (type == 0) {
                //hotbanner
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_hotbanner, null);
                holder.carouselLayout = (LinearLayout) convertView.findViewById(R.id.ad_hotbanner_layout);
                holder.pointLayout = (LinearLayout) convertView.findViewById(R.id.ad_hotbanner_point_layout);
                holder.carouselTitle = (TextView) convertView.findViewById(R.id.ad_hotbanner_title);
            }else if (type == 1) {
                //一张图
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_one_pic_news, null);
                holder.imageView0 = (ImageView) convertView.findViewById(R.id.ad_one_pic_image);
                holder.title = (TextView) convertView.findViewById(R.id.ad_one_pic_title);
                holder.time = (TextView) convertView.findViewById(R.id.ad_one_pic_time);
                holder.lable = (TextView) convertView.findViewById(R.id.ad_one_pic_tag);
            }else {
                //三张图
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_three_pics_news, null);
                holder.imageView0 = (ImageView) convertView.findViewById(R.id.ad_three_pics_image0);
                holder.imageView1 = (ImageView) convertView.findViewById(R.id.ad_three_pics_image1);
                holder.imageView2 = (ImageView) convertView.findViewById(R.id.ad_three_pics_image2);
                holder.title = (TextView) convertView.findViewById(R.id.ad_three_pics_title);
                holder.time = (TextView) convertView.findViewById(R.id.ad_three_pics_time);
            }
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The read-state key is catid and id joined by an underscore, e.g. catid 12 and id 345
        // give "12_345". Recycled rows are recoloured on every bind so they don't keep the
        // previous item's colour.
        if (type != 0) {
            if (TouTiaoApplication.getDbManager().isRead(
                    hotnewsDatas.get(position-1).getCatid()+"_"+hotnewsDatas.get(position-1).getId(), false)) {
                holder.title.setTextColor(mContext.getResources()
                        .getColor(R.color.read_title));
            }else {
                holder.title.setTextColor(mContext.getResources()
                        .getColor(R.color.ad_one_pic_title_color));
            }
        }

        // The listener is replaced on every bind because a recycled row would otherwise still open
        // the item it showed before. The final position it captures is the one current at this
        // bind.
        if (type != 0) {
            if (hotnewsDatas.get(position-1).getType() == 1) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("id", hotnewsDatas.get(position-1).getId());
                        intent.putExtra("catid", hotnewsDatas.get(position-1).getCatid());
                        mContext.startActivity(intent);

                        // The same key as the colouring check, but called with true. Only a false
                        // result sends the delayed handler message.
                        if (!TouTiaoApplication.getDbManager().isRead(
                                hotnewsDatas.get(position-1).getCatid()+"_"+hotnewsDatas.get(position-1).getId(), true)) {
                            handler.sendEmptyMessageDelayed(100000, 1000);
                        }
                    }
                });
            }else if(hotnewsDatas.get(position-1).getType() == 2){
                // For type 2, atlas_type 2 opens the text detail screen; any other atlas_type
                // opens the image gallery screen.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println(hotnewsDatas.get(position-1).getAtlas_type()+"");
                        if (hotnewsDatas.get(position-1).getAtlas_type() == 2) {
                            Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.putExtra("id", hotnewsDatas.get(position-1).getId());
                            intent.putExtra("catid", hotnewsDatas.get(position-1).getCatid());
                            mContext.startActivity(intent);

                            if (!TouTiaoApplication.getDbManager().isRead(
                                    hotnewsDatas.get(position-1).getCatid()+"_"+hotnewsDatas.get(position-1).getId(), true)) {
                                handler.sendEmptyMessageDelayed(100000, 1000);
                            }
                        }else {
                            Intent intent = new Intent(mContext, NewsImagesDetailsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.putExtra("id", hotnewsDatas.get(position-1).getId());
                            intent.putExtra("catid", hotnewsDatas.get(position-1).getCatid());
                            mContext.startActivity(intent);

                            if (!TouTiaoApplication.getDbManager().isRead(
                                    hotnewsDatas.get(position-1).getCatid()+"_"+hotnewsDatas.get(position-1).getId(), true)) {
                                handler.sendEmptyMessageDelayed(100000, 1000);
                            }
                        }
                    }
                });
            }else if(hotnewsDatas.get(position-1).getType() == 3){
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, SpecialNewsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("catid", hotnewsDatas.get(position-1).getCatid());
                        intent.putExtra("id", hotnewsDatas.get(position-1).getId());
                        mContext.startActivity(intent);

                        if (!TouTiaoApplication.getDbManager().isRead(
                                hotnewsDatas.get(position-1).getCatid()+"_"+hotnewsDatas.get(position-1).getId(), true)) {
                            handler.sendEmptyMessageDelayed(100000, 1000);
                        }
                    }
                });
            }else {
                // Reached for type 4 and any type other than 1, 2 or 3. The web screen also gets
                // the title, thumbnail and description, beyond id and catid.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, H5DetailsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("url", hotnewsDatas.get(position-1).getUrl());
                        intent.putExtra("id", hotnewsDatas.get(position-1).getId());
                        intent.putExtra("catid", hotnewsDatas.get(position-1).getCatid());
                        intent.putExtra("title", hotnewsDatas.get(position-1).getTitle());
                        intent.putExtra("shareimage", hotnewsDatas.get(position-1).getThumb());
                        intent.putExtra("content", hotnewsDatas.get(position-1).getDescription());
                        mContext.startActivity(intent);
                        if (!TouTiaoApplication.getDbManager().isRead(
                                hotnewsDatas.get(position-1).getCatid()+"_"+hotnewsDatas.get(position-1).getId(), true)) {
                            handler.sendEmptyMessageDelayed(100000, 1000);
                        }
                    }
                });
            }
        }
        if (type == 0) {
            // Without a pending update the recycled banner row keeps its running carousel, so
            // scrolling does not restart playback.
            if (isUpdateSlide) {
                if (carouselImage!=null) {
                    // The old carousel is stopped and emptied before a new one replaces it, so two
                    // carousels never play at once.
                    carouselImage.stopPlay();
                    carouselImage.removeAllViews();
                }
                holder.carouselLayout.removeAllViews();
                holder.pointLayout.removeAllViews();
                LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                carouselImage = new CarouselImage(mContext);
                carouselImage.setLayoutParams(params);
                // Advances every 6000 ms, draws its indicator dots into pointLayout and shows the
                // current slide's caption in carouselTitle.
                carouselImage.startPlay(imageViews, 6000, holder.pointLayout, holder.carouselTitle, titles, istwo);
                holder.carouselLayout.addView(carouselImage);
                isUpdateSlide = false;
            }
        }else if (type == 1) {
            holder.title.setText(hotnewsDatas.get(position-1).getTitle());
            holder.time.setText(UpdateTimeUtil.timeago2(hotnewsDatas.get(position-1).getInputtime()));
            ImageLoadTypeUtil.displayImage(hotnewsDatas.get(position-1).getThumb(),  holder.imageView0, optionsOne);
            if (!TextUtils.isEmpty(hotnewsDatas.get(position-1).getLabel())) {
                holder.lable.setText(hotnewsDatas.get(position-1).getLabel());
                holder.lable.setVisibility(View.VISIBLE);
            }else {
                holder.lable.setVisibility(View.GONE);
            }
        }else {
            holder.title.setText(hotnewsDatas.get(position-1).getTitle());
            holder.time.setText(UpdateTimeUtil.timeago2(hotnewsDatas.get(position-1).getInputtime()));
            ImageLoadTypeUtil.displayImage(hotnewsDatas.get(position-1).getThumb(),  holder.imageView0, optionsThree);
            ImageLoadTypeUtil.displayImage(hotnewsDatas.get(position-1).getThumb2(),  holder.imageView1, optionsThree);
            ImageLoadTypeUtil.displayImage(hotnewsDatas.get(position-1).getThumb3(),  holder.imageView2, optionsThree);
        }
        return convertView;
    }

    /**
     * A null or empty list is ignored, so the previous banners stay on screen. The new banners
     * take effect only when row 0 is next bound, for example after notifyDataSetChanged.
     */
    public void setDatas(List<BaseBannerData> datas){
        if (datas == null || datas.size() == 0) {
            return;
        }
        this.datas.clear();
        this.datas.addAll(datas);
        isUpdateSlide = true;
        // Both lists are cleared before they are rebuilt because setSlideImage only appends.
        imageViews.clear();
        titles.clear();
        setSlideImage(datas);
        // with exactly two banners the slides are added twice for the carousel
        if (datas.size() == 2) {
            // For example, banners A and B give slides A, B, A, B with four titles, while
            // hotbanerSize still returns 2.
            setSlideImage(datas);
            istwo = true;
        }else {
            istwo = false;
        }
    }

    /**
     * Appends one clickable ImageView and one title per banner, in list order. The per-banner
     * values are copied into finals so each click listener keeps its own banner's target.
     */
    private void setSlideImage(List<BaseBannerData> datas){
        for (int i = 0; i < datas.size(); i++) {
            final int type = datas.get(i).getType();
            final int atlas_type = datas.get(i).getAtlas_type();
            final int catid = datas.get(i).getCatid();
            final int newsid = datas.get(i).getNewsid();
            final String url = datas.get(i).getUrl();
            final String thumb = datas.get(i).getThumb();
            datas.get(i).getTitle();
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadTypeUtil.displayImage(datas.get(i).getThumb(), imageView, ImageUtil.bannerOption());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routing matches the news rows but passes newsid as "id". Banner taps neither
                    // check read state nor message the handler.
                    Intent intent;
                    if (type == 1) {
                        intent = new Intent(mContext, NewsDetailsActivity.class);
                    }else if (type== 2) {
                        if (atlas_type ==  2) {
                            intent = new Intent(mContext, NewsDetailsActivity.class);
                        }else {
                            intent = new Intent(mContext, NewsImagesDetailsActivity.class);
                        }
                    }else if (type == 3) {
                        intent = new Intent(mContext, SpecialNewsActivity.class);
                    }else {
                        // The web screen receives only url and shareimage here, plus the id and
                        // catid added below for every destination.
                        intent = new Intent(mContext, H5DetailsActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("shareimage", thumb);
                        intent.putExtra("url", url);
                    }
                    // Applied to every destination chosen above.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("id", newsid);
                    intent.putExtra("catid", catid);
                    mContext.startActivity(intent);
                }
            });
            imageViews.add(imageView);
            // Added at the same index as its ImageView, which keeps titles aligned with
            // imageViews.
            titles.add(datas.get(i).getTitle());
        }
    }

    /**
     * Does nothing until row 0 has built a carousel at least once.
     */
    public void restart(){
        if (carouselImage != null) {
            carouselImage.restart();
        }
    }

    /**
     * Does nothing if no carousel has been built yet.
     */
    public void stop(){
        if (carouselImage != null) {
            carouselImage.stopPlay();
        }
    }

    /**
     * Counts the distinct banners from the last non-empty setDatas call, not the doubled slide
     * count used when there are two.
     */
    public int hotbanerSize(){
        return datas.size();
    }

    /**
     * Returns the adapter's internal list itself, so any change the caller makes alters the
     * banners that hotbanerSize counts.
     */
    public List<BaseBannerData> getDatas() {
        return datas;
    }
}
