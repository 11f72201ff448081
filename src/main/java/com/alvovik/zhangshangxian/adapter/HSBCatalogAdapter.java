/*
 * Backs an expandable catalogue list: each group is a page titled by its name, and each child is
 * one of that page's areas, titled by the area's title. The list arrives later through setList,
 * and until then the adapter reports no groups.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.HSBPageBean;

import java.util.List;

/**
 * E-paper catalogue: one group per page, its areas (articles) as children.
 */
public class HSBCatalogAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<HSBPageBean> list;

    public HSBCatalogAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole catalogue and redraws; passing null empties the list.
     */
    public void setList(List<HSBPageBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A page with null areas shows no children. getChild and getChildView expect the areas
        // list to exist for any child they are asked about.
        HSBPageBean page = list.get(groupPosition);
        return page.getAreas() == null ? 0 : page.getAreas().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getAreas().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, so hasStableIds is false and ids shift when the list changes.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hsbcatalog_group, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_group_name)).setText(list.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hsbcatalog_child, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_child_name)).setText(list.get(groupPosition).getAreas().get(childPosition).getTitle());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable so that the list's child click listener fires for each area.
        return true;
    }
}
