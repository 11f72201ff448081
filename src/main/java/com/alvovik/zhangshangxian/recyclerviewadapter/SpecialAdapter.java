/*
 * Renders a mixed feed for a special-topic page and routes taps on it. Type 0 rows are group
 * titles that expand or collapse their children; every other bound type is cast to
 * HomeListitemInfo and filled by a switch that picks views by item type. After binding, a click
 * listener on each non-title row branches on the item's channel: an is_jump of 1 opens the jump
 * link in LoadAdPicActivity, otherwise the channel picks a detail screen, and channel 14 first
 * asks the server for live-stream details. The view fields and itemdata are rewritten by every
 * bind and hold only the last bound row.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonSyntaxException;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.GraphicliveActivity;
import com.alvovik.zhangshangxian.activity.Live360Activity;
import com.alvovik.zhangshangxian.activity.LiveActivity;
import com.alvovik.zhangshangxian.activity.LoadAdPicActivity;
import com.alvovik.zhangshangxian.activity.NewImagesActivity;
import com.alvovik.zhangshangxian.activity.NewSpecialActivity;
import com.alvovik.zhangshangxian.activity.NewVedioActivity;
import com.alvovik.zhangshangxian.activity.NewsAtlasActivity;
import com.alvovik.zhangshangxian.api.TtApi;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.AccountBean;
import com.alvovik.zhangshangxian.beans.HomeListitemInfo;
import com.alvovik.zhangshangxian.beans.LiveInfobean;
import com.alvovik.zhangshangxian.beans.MediaBean;
import com.alvovik.zhangshangxian.beans.SpecialBean;
import com.alvovik.zhangshangxian.utils.JsonUtils;
import com.alvovik.zhangshangxian.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Holds MultiItemEntity rows; the base class picks each row's layout from getItemType() using the
 * table registered in the constructor.
 */
public class SpecialAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Scratch references to the last bound row's views; each case fetches them again from its own
     * holder before use, so no value carries between rows.
     */
    private SimpleDraweeView imageViewbackad;
    private View userview;
    private SimpleDraweeView userimage;
    private TextView addtab;
    /**
     * One rounding setup shared by every row's rounded thumbnail.
     */
    private final RoundingParams roundingParams;

    public SpecialAdapter(List<MultiItemEntity> data) {
        super(data);
        // Maps item types to layouts; types 1 and 5 share a layout, as do 6, 7 and 8, and the
        // convert switch must use the same keys.
        addItemType(0, R.layout.item_title);
        addItemType(1, R.layout.item_oneimagenew);
        addItemType(2, R.layout.item_atlas);
        addItemType(3, R.layout.item_video);
        addItemType(4, R.layout.item_specialtopic);
        addItemType(5, R.layout.item_oneimagenew);
        addItemType(6, R.layout.item_bbs_oneimage);
        addItemType(7, R.layout.item_bbs_oneimage);
        addItemType(8, R.layout.item_bbs_oneimage);
        addItemType(9, R.layout.item_adbigimage);
        addItemType(12, R.layout.item_noimagenew);


        // Corner radius of 10 with circle rounding off, so thumbnails get rounded corners rather
        // than being clipped to a circle.
        roundingParams = RoundingParams.fromCornersRadius(10f);
        roundingParams.setRoundAsCircle(false);


    }
    /**
     * Overwritten on each bind; the click listener reads the bound item parameter instead, so
     * later binds do not change what a tap opens.
     */
    private HomeListitemInfo itemdata;
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The item type decides both the layout, through the table above, and which case fills it.
        int itemType = item.getItemType();
        switch (itemType) {

            case 0://分组标题，点击展开或收起
                // Title rows are the only type bound as SpecialBean items.
                SpecialBean.DataBean.ItemsBean itemsBean = (SpecialBean.DataBean.ItemsBean) item;
                helper.setText(R.id.title, itemsBean.getTitle());
                // The listener is set on every bind and captures this item, so a recycled title
                // row always toggles the group it currently shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, since expanding or collapsing earlier
                        // groups shifts the rows after the bind.
                        int pos = helper.getAdapterPosition();
                        // isExpanded decides the direction, so each tap toggles: an expanded group
                        // collapses its children and a collapsed one inserts them.
                        if (itemsBean.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;

            case 9:
                // Ad rows load litpic into image_back.
                itemdata = (HomeListitemInfo) item;
                imageViewbackad = helper.getView(R.id.image_back);
                imageViewbackad.setImageURI(Uri.parse(itemdata.getLitpic()));
                // Channel 5 shows the item title in the name slot; other channels show the account
                // name, or an empty string so a recycled row drops the previous name.
                if (itemdata.getChannel() == 5) {
                    helper.setText(R.id.tv_name, itemdata.getTitle());
                } else if (itemdata.getAccount() != null) {
                    helper.setText(R.id.tv_name, itemdata.getAccount().getName());
                } else {
                    helper.setText(R.id.tv_name, "");
                }
                break;

            case 1:
            case 5:
                itemdata = (HomeListitemInfo) item;
                userview = helper.getView(R.id.ly_user);
                userimage = helper.getView(R.id.image_user);
                // Without an account the whole user row is hidden rather than left with a recycled
                // avatar.
                if (itemdata.getAccount() != null) {
                    userview.setVisibility(View.VISIBLE);
                    AccountBean account = itemdata.getAccount();
                    // The avatar comes from the account logo URL and the name from the account
                    // name.
                    userimage.setImageURI(Uri.parse(account.getLogo()));
                    helper.setText(R.id.tv_name, account.getName());

                } else {
                    userview.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_title, itemdata.getTitle());
                SimpleDraweeView roundedImageView = helper.getView(R.id.roundedImageView);
                roundedImageView.getHierarchy().setRoundingParams(roundingParams);


                String litpicview = itemdata.getLitpic();
                // An empty or null litpic hides the thumbnail; otherwise it is shown and loaded
                // from the parsed URI.
                if (TextUtils.isEmpty(litpicview)) {
                    roundedImageView.setVisibility(View.GONE);
                } else {
                    roundedImageView.setVisibility(View.VISIBLE);
                    roundedImageView.setImageURI(Uri.parse(litpicview));
                }


                TextView tv_time = helper.getView(R.id.tv_time);
                addtab = helper.getView(R.id.tv_add);
                // Channel 5 swaps the time for the tv_add tag; any other channel shows add_time
                // and hides the tag. Both views are set in each branch so recycled rows don't keep
                // the other state.
                if (itemdata.getChannel() == 5) {
                    tv_time.setVisibility(View.GONE);
                    addtab.setVisibility(View.VISIBLE);
                } else {
                    tv_time.setVisibility(View.VISIBLE);
                    addtab.setVisibility(View.GONE);
                    tv_time.setText(itemdata.getAdd_time());
                }
                break;

            case 2:
                itemdata = (HomeListitemInfo) item;

                // The atlas layout shows add_time in its tv_day view.
                helper.setText(R.id.tv_day, itemdata.getAdd_time());
                SimpleDraweeView image_back = helper.getView(R.id.image_back);
                image_back.setImageURI(Uri.parse(itemdata.getLitpic()));

                userimage = helper.getView(R.id.image_user);


                helper.setText(R.id.tv_title, itemdata.getTitle());

                userimage = helper.getView(R.id.image_user);
                // Here only the avatar is hidden when there is no account, and the name is cleared
                // to an empty string.
                if (itemdata.getAccount() != null) {

                    AccountBean account = itemdata.getAccount();
                    userimage.setVisibility(View.VISIBLE);

                    userimage.setImageURI(Uri.parse(account.getLogo()));
                    helper.setText(R.id.tv_name, account.getName());
                } else {
                    userimage.setVisibility(View.GONE);
                    helper.setText(R.id.tv_name, "");
                }


                break;
            case 4:
                // Topic rows bind only a title and a background image.
                itemdata = (HomeListitemInfo) item;
                imageViewbackad = helper.getView(R.id.image_back);
                helper.setText(R.id.tv_title, itemdata.getTitle());
                imageViewbackad.setImageURI(Uri.parse(itemdata.getLitpic()));
                break;


            // Rows that may be pinned use the no-image layout; whether the row is pinned comes
            // from is_top.
            case 12://置顶
                itemdata = (HomeListitemInfo) item;
                userview = helper.getView(R.id.ly_user);
                userimage = helper.getView(R.id.image_user);
                // tv_top marks a pinned item and is shown only when is_top is 1.
                View tv_top = helper.getView(R.id.tv_top);
                if (itemdata.getAccount() != null) {
                    userview.setVisibility(View.VISIBLE);
                    AccountBean account = itemdata.getAccount();
                    userimage.setImageURI(Uri.parse(account.getLogo()));
                    helper.setText(R.id.tv_name, account.getName());

                } else {
                    userview.setVisibility(View.GONE);
                }

                // The title is set before the pinned check so the early exit below still shows it.
                helper.setText(R.id.tv_title, itemdata.getTitle());

                TextView tv_times = helper.getView(R.id.tv_time);
                // For pinned items this break leaves the whole switch. tv_time stays hidden and
                // tv_add is hidden too, and the channel handling below is skipped.
                if (itemdata.getIs_top() == 1) {//置顶全部
                    tv_top.setVisibility(View.VISIBLE);
                    tv_times.setVisibility(View.GONE);
                    helper.getView(R.id.tv_add).setVisibility(View.GONE);
                    break;
                } else {

                    // Unpinned rows reset both views, then go on to the channel rule below, which
                    // may hide the time again for channel 5.
                    tv_times.setVisibility(View.VISIBLE);
                    tv_top.setVisibility(View.GONE);

                }
                addtab = helper.getView(R.id.tv_add);
                // Example: is_top 0 and channel 5 gives a visible tv_add, a hidden time and a
                // hidden tv_top.
                if (itemdata.getChannel() == 5) {
                    tv_times.setVisibility(View.GONE);
                    addtab.setVisibility(View.VISIBLE);
                } else {
                    tv_times.setVisibility(View.VISIBLE);
                    addtab.setVisibility(View.GONE);
                    tv_times.setText(itemdata.getAdd_time());
                }
                break;
            case 3:
                itemdata = (HomeListitemInfo) item;
                JZVideoPlayerStandard videoplayer = helper.getView(R.id.video_item_player);
                // Glide loads the cover into the player's thumbnail view before the stream is set
                // up.
                Glide.with(mContext).load(itemdata.getLitpic()).into(videoplayer.thumbImageView);
                // Only the first media entry is played; the item must carry at least one, since
                // get(0) throws on an empty list.
                MediaBean mediaBean = itemdata.getMedia().get(0);
                videoplayer.setUp(mediaBean.getUrl(), 1);

                userimage = helper.getView(R.id.image_user);
                helper.setText(R.id.tv_title, itemdata.getTitle());

                userview = helper.getView(R.id.ly_user);
                userimage = helper.getView(R.id.image_user);
                if (itemdata.getAccount() != null) {
                    userview.setVisibility(View.VISIBLE);
                    AccountBean account = itemdata.getAccount();
                    userimage.setImageURI(Uri.parse(account.getLogo()));
                    helper.setText(R.id.tv_name, account.getName());

                } else {
                    userview.setVisibility(View.GONE);
                }
                break;
            // Forum-style types 6 to 8 share one layout and one binding.
            case 6:
            case 7:
            case 8:
                itemdata = (HomeListitemInfo) item;
                Log.e(TAG, "convert: " + itemdata.getTitle());
                // The whole image card is hidden when litpic is empty, and image_back is loaded
                // only when there is a picture.
                if (TextUtils.isEmpty(itemdata.getLitpic())) {
                    helper.getView(R.id.card_imageview).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.card_imageview).setVisibility(View.VISIBLE);
                    imageViewbackad = helper.getView(R.id.image_back);
                    imageViewbackad.setImageURI(Uri.parse(itemdata.getLitpic()));
                }


                TextView tv_days = helper.getView(R.id.tv_time);
                helper.setText(R.id.tv_title, itemdata.getTitle());

                userimage = helper.getView(R.id.image_user);

                helper.setText(R.id.tv_title, itemdata.getTitle());

                userview = helper.getView(R.id.ly_user);
                userimage = helper.getView(R.id.image_user);
                // add_time is written into the tv_time view for all three forum types.
                tv_days.setText(itemdata.getAdd_time());
                if (itemdata.getAccount() != null) {
                    userview.setVisibility(View.VISIBLE);
                    AccountBean account = itemdata.getAccount();
                    userimage.setImageURI(Uri.parse(account.getLogo()));
                    helper.setText(R.id.tv_name, account.getName());

                } else {
                    // Without an account the user row is hidden; the title and time stay visible.
                    userview.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
        // Title rows are skipped because this listener would replace their expand listener set
        // above; every other row is cast to HomeListitemInfo when tapped.
        if(itemType != 0 ){
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the item captured at bind time, not the shared itemdata field.
                HomeListitemInfo homeItem = (HomeListitemInfo) item;
                int channel = homeItem.getChannel();
                // status is read once here and used by the branches that check review state.
                int status = homeItem.getStatus();
                // The default branch is listed first, but Java still tests the case values;
                // default catches any channel other than 1, 2, 3, 4, 5 and 14.
                switch (channel) {
                    default:

                        // In every branch an is_jump of 1 wins: the jumplinks URL and title go to
                        // LoadAdPicActivity and no status check runs.
                        if(homeItem.getIs_jump() == 1){
                            Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                            intent.putExtra("url", homeItem.getJumplinks());
                            intent.putExtra("title", homeItem.getTitle());
                            mContext.startActivity(intent);
                        }else {
                            // A status other than 1 shows a still-under-review toast instead of
                            // opening the item.
                            if (status != 1) {
                                ToastUtils.makeText(mContext, "还在审核中", 0).show();
                            } else {

                                // Any channel without its own case opens NewsAtlasActivity,
                                // passing the item's own channel value.
                                Intent intent = new Intent(mContext, NewsAtlasActivity.class);
                                intent.putExtra("aid", homeItem.getAid());
                                intent.putExtra("channel", homeItem.getChannel());
                                // Only this branch passes litpic as shareurl.
                                intent.putExtra("shareurl", homeItem.getLitpic());

                                mContext.startActivity(intent);
                            }
                        }

                        break;
                    case 2:
                    if(homeItem.getIs_jump() == 1){
                        Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                        intent.putExtra("url", homeItem.getJumplinks());
                        intent.putExtra("title", homeItem.getTitle());
                        mContext.startActivity(intent);
                    }else {
                        // The image channel opens without checking status.
                        Intent intent = new Intent(mContext, NewImagesActivity.class);//新闻图片详情
                        intent.putExtra("aid", homeItem.getAid());
                        intent.putExtra("channel", homeItem.getChannel());

                        mContext.startActivity(intent);
                    }
                        break;
                    case 5:
                    if(homeItem.getIs_jump() ==1){
                        Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                        intent.putExtra("url", homeItem.getJumplinks());
                        intent.putExtra("title", homeItem.getTitle());
                        mContext.startActivity(intent);
                    }else {
                        // media_type 1 opens the item's links, not jumplinks, in the web screen; 2
                        // opens the atlas detail once status is 1; any other value does nothing.
                        int media_type = homeItem.getMedia_type();
                        if (media_type == 1) {
                            Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                            intent.putExtra("url", homeItem.getLinks());
                            intent.putExtra("title", homeItem.getTitle());
                            mContext.startActivity(intent);
                        } else if (media_type == 2) {

                            if (status != 1) {
                                ToastUtils.makeText(mContext, "还在审核中", 0).show();
                            } else {
                                Intent intent = new Intent(mContext, NewsAtlasActivity.class);
                                intent.putExtra("aid", homeItem.getAid());
                                intent.putExtra("channel", homeItem.getChannel());
                                mContext.startActivity(intent);
                            }
                        }
                    }
                        break;
                    case 3://视频文章详情
                    if(homeItem.getIs_jump()==1){
                        Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                        intent.putExtra("url", homeItem.getJumplinks());
                        intent.putExtra("title", homeItem.getTitle());
                        mContext.startActivity(intent);
                    }else {

                        // The video channel opens the detail screen with aid and channel and, like
                        // channel 2, skips the status check.
                        Intent intent = new Intent(mContext, NewVedioActivity.class);
                        intent.putExtra("aid", homeItem.getAid());
                        intent.putExtra("channel", homeItem.getChannel());

                        mContext.startActivity(intent);
                    }
                        break;
                    // Channel 1 matches the default branch except that no shareurl extra is
                    // passed.
                    case 1:
                    if(homeItem.getIs_jump() == 1){
                        Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                        intent.putExtra("url", homeItem.getJumplinks());
                        intent.putExtra("title", homeItem.getTitle());
                        mContext.startActivity(intent);
                    }else {
                        if (status != 1) {
                            ToastUtils.makeText(mContext, "还在审核中", 0).show();
                        } else {

                            Intent intent = new Intent(mContext, NewsAtlasActivity.class);
                            intent.putExtra("aid", homeItem.getAid());
                            intent.putExtra("channel", homeItem.getChannel());
                            mContext.startActivity(intent);
                        }
                    }
                        break;

                    case 4://专题
                        if(homeItem.getIs_jump()==1){
                            Intent intent = new Intent(mContext, LoadAdPicActivity.class);
                            intent.putExtra("url", homeItem.getJumplinks());
                            intent.putExtra("title", homeItem.getTitle());
                            mContext.startActivity(intent);
                        }else {

                            // Topic rows pass only aid; no channel extra is sent.
                            Intent intent = new Intent(mContext, NewSpecialActivity.class);
                            intent.putExtra("aid", homeItem.getAid());
                            mContext.startActivity(intent);
                        }
                        break;
                    case 14://直播
                                if(homeItem.getIs_jump() ==1){
                                    Intent intent1= new Intent(mContext, LoadAdPicActivity.class);
                                    intent1.putExtra("url", homeItem.getJumplinks());
                                    intent1.putExtra("title", homeItem.getTitle());
                                    mContext.startActivity(intent1);
                                }else {
                                    TouTiaoApplication.getTtApi();
                                    // The live screen depends on details fetched by aid, so
                                    // nothing opens until the response arrives.
                                    TtApi.baseapi("https://news.example/api/living_info").addParams("objectid", homeItem.getAid())
                                            .build().execute(new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            // The failure toast is the only feedback; no retry is
                                            // made.
                                            ToastUtils.makeText(mContext, "网络请求失败", 0).show();
                                        }

                                        @Override
                                        public void onResponse(String response, int id) {
                                            try {
                                                // The server may send "data":false. Replacing it
                                                // with null lets it parse with no DataBean
                                                // rather than fail on a boolean. Only
                                                // JsonSyntaxException is caught.
                                                LiveInfobean infobean = JsonUtils.parseObjectFromJson(response.replace("\"data\":false", "\"data\":null"), LiveInfobean.class);
                                                // A null data, including the false form replaced
                                                // above, ends the tap silently.
                                                if (infobean.getData() != null) {
                                                    LiveInfobean.DataBean data = infobean.getData();
                                                    int ltype = data.getLtype();

                                                    // intent is always assigned by one of the three
                                                    // branches below before the extras are added.
                                                    Intent intent = null;
                                                    // An isAllview of 1 picks the 360 player whatever
                                                    // ltype is; otherwise ltype 1 is video live and any
                                                    // other value is graphic live. Example: isAllview 0
                                                    // and ltype 2 give GraphicliveActivity.
                                                    if (data.getIsAllview() == 1) {
                                                        intent = new Intent(mContext, Live360Activity.class);
                                                    } else {
                                                        if (ltype == 1) {
                                                            intent = new Intent(mContext, LiveActivity.class);//视频直播
                                                        } else {
                                                            intent = new Intent(mContext, GraphicliveActivity.class);//图文直播
                                                        }
                                                    }
                                                    // All three screens receive the same extras, with
                                                    // the server's id as aid rather than the item's aid.
                                                    intent.putExtra("title", data.getTitle());
                                                    intent.putExtra("url", data.getZburl());
                                                    intent.putExtra("poster", data.getLitpic());
                                                    intent.putExtra("aid", data.getId());
                                                    intent.putExtra("living", data.getLiving());
                                                    // The intent is started from the adapter's context
                                                    // inside the callback, after the tap handler has
                                                    // already returned.
                                                    mContext.startActivity(intent);

                                                }
                                            } catch (JsonSyntaxException e) {
                                                // Malformed JSON is only logged, so the tap does
                                                // nothing visible.
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                }
                        break;



                }

            }
        });
    }

}
}
