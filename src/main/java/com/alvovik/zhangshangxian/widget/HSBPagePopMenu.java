/*
 * Bottom PopupWindow four fifths of the screen high, showing a grid of page names with the
 * selected one in red. setList stores the list and refreshes the grid, and the inner PopAdapter
 * reads the outer list and context directly. Callers attach the item-click and dismiss listeners
 * and choose the highlighted index through mPopAdapter.setCheckedIndex.
 */
package com.alvovik.zhangshangxian.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.HSBPageBean;
import com.alvovik.zhangshangxian.utils.ScreenUtil;

import java.util.List;

public class HSBPagePopMenu {

    private PopupWindow popupWindow;

    private Context context;
    private ImageView iv_close;
    private GridView gv_section;
    public PopAdapter mPopAdapter;

    private List<HSBPageBean> list;

    public HSBPagePopMenu(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_hsb_page, null);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        gv_section = (GridView) view.findViewById(R.id.gv_section);
        gv_section.setAdapter(mPopAdapter = new PopAdapter());
        gv_section.setFocusableInTouchMode(true);
        gv_section.setFocusable(true);

        // Height is four fifths of the screen height, for example 1600 px on a 2000 px screen, and
        // the width fills the parent.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight(context) * 4 / 5);
        popupWindow.setAnimationStyle(R.style.pop_hsb_page_anim);
        // A non-null transparent background together with focusable lets touches outside the
        // window and the back key dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.update();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gv_section.setOnItemClickListener(listener);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    /**
     * The list is held by reference, so later changes to it appear only after another
     * notifyDataSetChanged.
     */
    public void setList(List<HSBPageBean> list) {
        this.list = list;
        mPopAdapter.notifyDataSetChanged();
    }

    public void showAtLocation(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * checkPosition starts at 0, so the first page is shown in red until setCheckedIndex picks
     * another; setList does not reset it.
     */
    public final class PopAdapter extends BaseAdapter {

        private int checkPosition;

        public void setCheckedIndex(int position) {
            this.checkPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // With no list set, the grid shows no cells.
            if (list == null) {
                return 0;
            } else {
                return list.size();
            }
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
            // Rows are recycled: a new row is inflated only when there is none to reuse, and its
            // TextView is cached in a ViewHolder tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_popmenu_hsb_page, null);
                holder = new ViewHolder();
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_name.setText(list.get(position).getName());
            // Only the row at checkPosition is red, and every other row is reset to black, so
            // recycled rows don't keep an old highlight.
            if (position == checkPosition) {
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.hsb_text_red));
            } else {
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.black_color));
            }
            return convertView;
        }

        private final class ViewHolder {
            TextView tv_name;
        }
    }
}
