/*
 * Shows the class names from a list of BBSClassBean as a grid inside a full-width drop-down
 * PopupWindow. The constructor inflates the layout, attaches the adapter and builds the window, so
 * listeners can be set at any time. The adapter reads the constructor's list by reference. After
 * that list or the checked index changes, callers must call notifyDataSetChanged for the grid to
 * redraw.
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
import com.alvovik.zhangshangxian.bean.BBSClassBean;
import com.alvovik.zhangshangxian.utils.ScreenUtil;

import java.util.List;

public class ClassPopMenu {

    private Context context;
    private PopupWindow popupWindow;
    private GridView gv_popmenu;
    public ClassAdapter classAdapter;
    private List<BBSClassBean> bbsClassBeans;

    public ClassPopMenu(Context context, List<BBSClassBean> bbsClassBeans) {
        this.context = context;
        this.bbsClassBeans = bbsClassBeans;

        View view = LayoutInflater.from(context).inflate(
                R.layout.pop_class, null);
        gv_popmenu = (GridView) view.findViewById(R.id.gv_popmenu);
        classAdapter = new ClassAdapter();
        gv_popmenu.setAdapter(classAdapter);
        gv_popmenu.setFocusableInTouchMode(true);
        gv_popmenu.setFocusable(true);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.pop_class_anim);// 动画效果
        // A non-null background is needed on older PopupWindow releases before outside touches and
        // the back key dismiss the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gv_popmenu.setOnItemClickListener(listener);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener);
    }

    public void notifyDataSetChanged() {
        classAdapter.notifyDataSetChanged();
    }

    public void showAsDropDown(View v) {
        // Opens below the anchor, shifted down by ScreenUtil.dp2px(context, 11.0f). Focus and
        // outside-touch flags set after showing only take effect through the update() call that
        // follows.
        popupWindow.showAsDropDown(v, 0, ScreenUtil.dp2px(context, 11.0f));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public final class ClassAdapter extends BaseAdapter {
        /**
         * Defaults to 0, so the first item is highlighted until setCheckedIndex is called. Setting
         * the index does not redraw the grid by itself.
         */
        private int checkedIndex;

        public void setCheckedIndex(int checkedIndex) {
            this.checkedIndex = checkedIndex;
        }

        @Override
        public int getCount() {
            // A null list yields an empty grid.
            return bbsClassBeans == null ? 0 : bbsClassBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return bbsClassBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their TextView in a ViewHolder tag, so findViewById runs only
            // when a row is first inflated.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.adapter_popmenu_class, null);
                holder = new ViewHolder();

                holder.tv_popmenu = (TextView) convertView.findViewById(R.id.tv_popmenu);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_popmenu.setText(bbsClassBeans.get(position).getClassname());
            // Both branches set the colour and the background, because a recycled row may still
            // carry the other state's styling.
            if (checkedIndex == position) {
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
