/*
 * Feeds an expandable list with groups of forum sections. Each group is titled by its parent's
 * sectiontitle, and each child shows a section's logo, name, description and follow state. Follow
 * taps are not handled here: the adapter posts a 100001 message with the group and child positions
 * to the handler it was given. A row switches to the followed look only once its bean's isfavor is
 * 1 and the list is redrawn.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.BBSSectionBean;
import com.alvovik.zhangshangxian.bean.BBSSectionParentBean;
import com.alvovik.zhangshangxian.utils.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Sections grouped under their parent; the follow button posts 100001 with the group in arg1 and
 * the child in arg2.
 */
public class BBSSectionElvAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<BBSSectionParentBean> parents;
    private Handler handler;
    /**
     * Image options with pic_one as the placeholder for section logos.
     */
    private DisplayImageOptions optionsSection;

    public BBSSectionElvAdapter(Context context, List<BBSSectionParentBean> parents, Handler handler) {
        this.context = context;
        this.parents = parents;
        this.handler = handler;
        optionsSection = ImageUtil.listOption(R.drawable.pic_one);
    }

    @Override
    public int getGroupCount() {
        // A null list counts as no groups; getChildrenCount and getChild expect parents to be set
        // once any group exists.
        return parents == null ? 0 : parents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<BBSSectionBean> data = parents.get(groupPosition).getData();
        // A parent with no data list shows no children.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parents.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Group rows reuse the catalogue's group layout and its tv_group_name.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hsbcatalog_group, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_group_name)).setText(parents.get(groupPosition).getSectiontitle());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_bbs_section_lv, null);
        }
        BBSSectionBean bean = (BBSSectionBean) getChild(groupPosition, childPosition);
        ImageLoader.getInstance().displayImage(bean.getCatlogo(), (ImageView) convertView.findViewById(R.id.iv_icon), optionsSection);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getCatname());
        ((TextView) convertView.findViewById(R.id.tv_description)).setText(bean.getCatdescription());
        TextView tv_coll = (TextView) convertView.findViewById(R.id.tv_coll);
        Button btn_coll = (Button) convertView.findViewById(R.id.btn_coll);
        // Only isfavor 1 counts as followed, and any other value shows the button. Rows are
        // recycled, so both branches set the visibility of both views.
        if (bean.getIsfavor() == 1) {
            tv_coll.setVisibility(View.VISIBLE);
            tv_coll.setText("已关注");
            btn_coll.setVisibility(View.GONE);
        } else {
            tv_coll.setVisibility(View.GONE);
            btn_coll.setVisibility(View.VISIBLE);
            btn_coll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = handler.obtainMessage();
                    msg.what = 100001;
                    // Positions are captured at each bind, e.g. the third section under the second
                    // parent posts arg1 1 and arg2 2.
                    msg.arg1 = groupPosition;
                    msg.arg2 = childPosition;
                    handler.sendMessage(msg);
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable so that child click listeners on the list fire.
        return true;
    }
}
