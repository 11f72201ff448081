/*
 * Shows search results for newspaper areas as rows of title, time and page name, and narrows them
 * by title through an Android Filter. The adapter holds two lists. list is what getView draws, and
 * copyList is the unfiltered set that each filter run starts from. setList replaces both lists.
 * getFilter hands out one lazily built HSBSearchFilter, whose results replace list and trigger a
 * redraw.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.HSBAreaBean;

import java.util.ArrayList;
import java.util.List;

public class HSBSearchAdapter extends BaseAdapter {
    private Context context;
    private List<HSBAreaBean> list;
    // 存放未过滤的原始数据
    private List<HSBAreaBean> copyList;
    private HSBSearchFilter filter;

    public HSBSearchAdapter(Context context, List<HSBAreaBean> list) {
        this.context = context;
        this.list = list;
        // The copy is a separate ArrayList, so assigning a filtered result to list never loses the
        // full set.
        copyList=new ArrayList<>();
        copyList.addAll(list);
    }

    /**
     * Replacing the data also drops any filter in effect, since list becomes the new full list.
     */
    public void setList(List<HSBAreaBean> list) {
        this.list = list;
        copyList=new ArrayList<>();
        copyList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 获取过滤器
     *
     * @return
     */
    public Filter getFilter() {
        // One filter instance is reused, so repeated calls share the same filtering state.
        if (filter == null) {
            filter = new HSBSearchFilter();
        }
        return filter;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_hsbsearch, null);
            holder = new ViewHolder();
            holder.tv_hsbsearch_title = convertView.findViewById(R.id.tv_hsbsearch_title);
            holder.tv_hsbsearch_time = convertView.findViewById(R.id.tv_hsbsearch_time);
            holder.tv_hsbsearch_page = convertView.findViewById(R.id.tv_hsbsearch_page);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HSBAreaBean areaBean = list.get(position);
        holder.tv_hsbsearch_title.setText(areaBean.getTitle());
        holder.tv_hsbsearch_time.setText(areaBean.getTime());
        holder.tv_hsbsearch_page.setText(areaBean.getPageName());
        return convertView;
    }

    class ViewHolder {
        TextView tv_hsbsearch_title;
        TextView tv_hsbsearch_time;
        TextView tv_hsbsearch_page;
    }


    private class HSBSearchFilter extends Filter {
        private HSBSearchFilter() {
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query restores the whole copy. list then points at copyList itself,
            // not at a new list.
            if (constraint == null || constraint.length() == 0) {
                filterResults.values = copyList;
                filterResults.count = copyList.size();
            } else {
                List<HSBAreaBean> newDatas = new ArrayList<>();
                for (HSBAreaBean data : copyList) {
                    // Case-sensitive substring match on the title only; for example, a query "西安"
                    // keeps the title "西安新闻" and drops any title without those characters.
                    if (data.getTitle().contains(constraint)) {
                        newDatas.add(data);
                    }
                }
                filterResults.values = newDatas;
                filterResults.count = newDatas.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //刷新适配器
            list = (List<HSBAreaBean>) results.values;
            // An empty result still replaces list, so getCount returns 0; notifyDataSetInvalidated
            // is used instead of notifyDataSetChanged for that case.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
