/*
 * Shows an array of strings as a grid in a drop-down PopupWindow one third of the screen wide,
 * directly under its anchor. The constructor builds the adapter and the window. setdetails and
 * setCurrIndex only change what the adapter reads, so notifyDataSetChanged must follow for the
 * grid to redraw. The selection lives in the adapter's currIndex, which the outer class reads and
 * writes directly.
 */
package com.alvovik.zhangshangxian.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.utils.ScreenUtil;

public class DetailsPopMenu {

    private Context context;
    private PopupWindow popupWindow;
    private GridView gv_popmenu;
    public DetailsAdapter detailsAdapter;
    private String[] details;

    public DetailsPopMenu(Context context, String[] details) {
        this.context = context;
        this.details = details;

        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_details, null);
        gv_popmenu = (GridView) view.findViewById(R.id.gv_popmenu);
        detailsAdapter = new DetailsAdapter();
        gv_popmenu.setAdapter(detailsAdapter);
        gv_popmenu.setFocusableInTouchMode(true);
        gv_popmenu.setFocusable(true);
        // The width is fixed when the menu is built. For example, a screen 1080 px wide gives 360
        // px.
        popupWindow = new PopupWindow(view,
                ScreenUtil.getScreenWidth(context) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.pop_class_anim);// 动画效果
        // A non-null background lets older PopupWindow releases dismiss the window on outside
        // touches and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gv_popmenu.setOnItemClickListener(listener);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener);
    }

    public void notifyDataSetChanged() {
        detailsAdapter.notifyDataSetChanged();
    }

    public void showAsDropDown(View v) {
        // There is no vertical offset here. The focusable and outside-touchable flags set after
        // showing take effect through update().
        popupWindow.showAsDropDown(v, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setdetails(String[] details) {
        // Replaces only the array reference. The grid keeps its old rows until
        // notifyDataSetChanged is called.
        this.details = details;
    }

    public void setCurrIndex(int currIndex) {
        detailsAdapter.currIndex = currIndex;
    }

    public int getCurrIndex() {
        return detailsAdapter.currIndex;
    }

    public final class DetailsAdapter extends BaseAdapter {
        /**
         * -1 matches no position, so nothing is highlighted until setCurrIndex picks one.
         */
        private int currIndex = -1;

        @Override
        public int getCount() {
            // A null array yields an empty grid.
            return details == null ? 0 : details.length;
        }

        @Override
        public Object getItem(int position) {
            return details[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.adapter_popmenu_details, null);
                holder = new ViewHolder();

                holder.tv_popmenu = (TextView) convertView.findViewById(R.id.tv_popmenu);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_popmenu.setText(details[position]);
            // Both branches restyle the text, because a recycled row may still carry the other
            // state's colour and background.
            if (currIndex == position) {
                holder.tv_popmenu.setTextColor(context.getResources().getColor(R.color.red_color));
                holder.tv_popmenu.setBackgroundResource(R.drawable.pop_item_bg_check);
            } else {
                holder.tv_popmenu.setTextColor(context.getResources().getColor(R.color.grey_color));
                holder.tv_popmenu.setBackgroundResource(R.drawable.pop_item_bg_selector);
            }
            return convertView;
        }

        private final class ViewHolder {
            TextView tv_popmenu;
        }

    }
}
