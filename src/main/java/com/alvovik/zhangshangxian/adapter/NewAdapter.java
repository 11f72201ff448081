/*
 * Lists news items in three layouts, chosen by the number HotnewsData.getItemType returns. Type 1
 * has one thumbnail, type 2 has three and type 6 has a large picture. The constructor registers
 * each number with a layout, and convert switches on the same numbers to fill the matching view
 * ids. Types 1 and 2 show the title, source, relative input time and read count. Type 6 shows only
 * the title, source, optional label and image. Any other item type falls through the switch and
 * its view is left unfilled.
 */
package com.alvovik.zhangshangxian.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.HotnewsData;
import com.alvovik.zhangshangxian.utils.ImageLoadTypeUtil;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.alvovik.zhangshangxian.utils.UpdateTimeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 新闻的adapter
 */
public class NewAdapter extends BaseMultiItemQuickAdapter<HotnewsData, BaseViewHolder> {
    /**
     * The one-picture placeholder options serve both type 1 and type 6; the three-picture ones
     * serve type 2's three slots.
     */
    private DisplayImageOptions optionsOne = ImageUtil.listOption(R.drawable.pic_one);
    private DisplayImageOptions optionsThree = ImageUtil.listOption(R.drawable.pic_three);

    public NewAdapter(List<HotnewsData> newsDataList) {
        super(newsDataList);
        // These numbers must stay in step with the cases in convert, since each case looks up ids
        // from its own layout.
        addItemType(1, R.layout.adapter_one_pic_news);
        addItemType(2, R.layout.adapter_three_pics_news);
        addItemType(6, R.layout.adapter_large_pic_ad);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HotnewsData hotnewsData) {
        switch (hotnewsData.getItemType()) {
            case 1:
                baseViewHolder.setText(R.id.ad_one_pic_title, hotnewsData.getTitle());
                // The raw input time is turned into relative text by UpdateTimeUtil.timeago.
                baseViewHolder.setText(R.id.ad_one_pic_time, UpdateTimeUtil.timeago(hotnewsData.getInputtime()));
                baseViewHolder.setText(R.id.ad_one_pic_source, hotnewsData.getSource());
                ImageLoadTypeUtil.displayImage(hotnewsData.getThumb(), (ImageView) baseViewHolder.getView(R.id.ad_one_pic_image), optionsOne);
                // A label takes the place of the read count. Without a label, the count is shown
                // only when it is not 0. When it is 0, the view is hidden.
                if (!TextUtils.isEmpty(hotnewsData.getLabel())) {
                    baseViewHolder.setText(R.id.ad_one_pic_tag, hotnewsData.getLabel());
                    baseViewHolder.getView(R.id.ad_one_pic_tag).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.read_number).setVisibility(View.GONE);
                } else {
                    baseViewHolder.getView(R.id.ad_one_pic_tag).setVisibility(View.GONE);

                    if (hotnewsData.getReadnum() != 0) {
                        // For example a readnum of 120 shows "120 阅读".
                        baseViewHolder.setText(R.id.read_number, hotnewsData.getReadnum() + " 阅读");
                        baseViewHolder.getView(R.id.read_number).setVisibility(View.VISIBLE);

                    } else {
                        baseViewHolder.getView(R.id.read_number).setVisibility(View.GONE);
                    }
                }
                break;
            case 2:
                baseViewHolder.setText(R.id.ad_three_pics_title, hotnewsData.getTitle());
                baseViewHolder.setText(R.id.ad_three_pics_time, UpdateTimeUtil.timeago(hotnewsData.getInputtime()));
                baseViewHolder.setText(R.id.ad_three_pics_source, hotnewsData.getSource());

                // The read count is shown only when it is not 0, and is hidden
                // otherwise.
                if (hotnewsData.getReadnum() != 0) {
                    baseViewHolder.setText(R.id.read_number, hotnewsData.getReadnum() + " 阅读");
                    baseViewHolder.getView(R.id.read_number).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.read_number).setVisibility(View.GONE);
                }
                // The picture count is shown as a bare number, e.g. 5 gives "5", and is hidden
                // when it is 0.
                if (hotnewsData.getAi_num() != 0) {
                    baseViewHolder.setText(R.id.pic_number, hotnewsData.getAi_num() + "");
                    baseViewHolder.getView(R.id.pic_number).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.pic_number).setVisibility(View.GONE);
                }
                // The three thumbnails fill the slots in order: thumb, thumb2, thumb3.
                ImageLoadTypeUtil.displayImage(hotnewsData.getThumb(), (ImageView) baseViewHolder.getView(R.id.ad_three_pics_image0), optionsThree);
                ImageLoadTypeUtil.displayImage(hotnewsData.getThumb2(), (ImageView) baseViewHolder.getView(R.id.ad_three_pics_image1), optionsThree);
                ImageLoadTypeUtil.displayImage(hotnewsData.getThumb3(), (ImageView) baseViewHolder.getView(R.id.ad_three_pics_image2), optionsThree);

                break;
            case 6:
                baseViewHolder.setText(R.id.tv_large_pic_title, hotnewsData.getTitle());
                baseViewHolder.setText(R.id.tv_large_pic_source, hotnewsData.getSource());
                // The label here follows the same rule as type 1's tag, but there is no read count
                // to fall back on.
                if (!TextUtils.isEmpty(hotnewsData.getLabel())) {
                    baseViewHolder.setText(R.id.tv_large_pic_label, hotnewsData.getLabel());
                    baseViewHolder.getView(R.id.tv_large_pic_label).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.tv_large_pic_label).setVisibility(View.GONE);
                }
                ImageLoadTypeUtil.displayImage(hotnewsData.getThumb(), (ImageView) baseViewHolder.getView(R.id.iv_large_pic_image), optionsOne);
                break;
        }
    }

}
