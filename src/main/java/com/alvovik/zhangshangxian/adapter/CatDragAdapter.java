/*
 * Shows a draggable grid of category items whose first two slots are fixed and whose other items
 * can be reordered, deleted or added. A drag view calls exchange() and setShowDropItem() while an
 * item moves, and the adapter rearranges catBeans in place. The isChanged, holdPosition,
 * remove_position and isVisible fields make getView draw chosen cells as invisible placeholders.
 * setEdit switches between normal and edit styling, and isListChanged lets the caller see whether
 * the order or contents were modified.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.CatBean;

import java.util.List;

public class CatDragAdapter extends BaseCatAdapter {
    private static final String TAG = "DragAdapter";
    /**
     * Set by exchange() and cleared by the first getView of holdPosition that hides the cell, so
     * the moved item is hidden for one draw only.
     */
    private boolean isChanged = false;
    private boolean isListChanged = false;
    /**
     * 是否显示拖动中的ITEM
     */
    private boolean isItemShow = false;
    private Context context;
    /**
     * 是否可见
     */
    boolean isVisible = true;
    /**
     * 要删除的position
     */
    public int remove_position = -1;
    /**
     * Public and mutated in place by addItem, exchange and remove, so any holder of this reference
     * sees every reorder.
     */
    public List<CatBean> catBeans;
    /**
     * Target index of the latest exchange; getView reads it to decide which cell to hide while
     * isChanged is set.
     */
    private int holdPosition;
    private boolean isEdit;

    public CatDragAdapter(Context context, List<CatBean> catBeans) {
        this.context = context;
        this.catBeans = catBeans;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return catBeans == null ? 0 : catBeans.size();
    }

    @Override
    public CatBean getItem(int position) {
        // Only an empty or null list returns null; an out-of-range position on a non-empty list
        // still throws.
        if (catBeans == null || catBeans.size() == 0)
            return null;
        return catBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call instead of reusing convertView, so INVISIBLE or
        // GONE set below never carries over to another position.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_cat_drag, null);
        TextView tv = view.findViewById(R.id.tv_cat_drag);
        ImageView iv_new = view.findViewById(R.id.iv_cat_new);
        ImageView iv_delete = view.findViewById(R.id.iv_cat_delete);
        final CatBean item = getItem(position);
        if (position == 1) {//第二项固定显示为陕西
            tv.setText("陕西");
        } else
            tv.setText(item.getCatname());
        // Positions 0 and 1 are greyed and disabled in edit mode and never get a delete icon, so
        // the fixed slots cannot be removed.
        if (isEdit) {
            if (position == 0 || position == 1) {
                tv.setTextColor(context.getResources().getColor(R.color.grey_color));
                tv.setEnabled(false);
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.cat_item_text_color));
                iv_delete.setVisibility(View.VISIBLE);
            }
        } else {
            if (position == 0 || position == 1) {
                tv.setTextColor(context.getResources().getColor(R.color.cat_color));
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.cat_item_text_color));
                iv_delete.setVisibility(View.GONE);
            }
        }
        // With isItemShow false, the cell at the drop target stays empty while the drag image is
        // over it; setShowDropItem(true) keeps it drawn.
        if (isChanged && (position == holdPosition) && !isItemShow) {
            view.setVisibility(View.INVISIBLE);
            isChanged = false;
        }
        // When isVisible is false the last cell is hidden, for example position 4 in a five-item
        // list, which leaves a slot for an item being added or animated in.
        if (!isVisible && (position == -1 + catBeans.size())) {
            view.setVisibility(View.INVISIBLE);
        }
        // The cell chosen by setRemove stays blank until remove() runs and resets remove_position
        // to -1.
        if (remove_position == position) {
            view.setVisibility(View.INVISIBLE);
        }
        if (item.getIsnew() == 1) {
            iv_new.setVisibility(View.VISIBLE);
        } else {
            iv_new.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 添加一行
     *
     * @param item
     */
    public void addItem(CatBean item) {
        catBeans.add(item);
        isListChanged = true;
        this.notifyDataSetChanged();
    }

    /**
     * 交换一行
     *
     * @param startPostion
     * @param endPosition
     */
    @Override
    public void exchange(int startPostion, int endPosition) {
        holdPosition = endPosition;
        CatBean dragItem = getItem(startPostion);//起始Item的标签
        Log.d(TAG, "startPostion=" + startPostion + ";endPosition=" + endPosition);
        // Moving down from 1 to 3 in [A,B,C,D,E]: B is inserted at 4 to give [A,B,C,D,B,E], and
        // removing index 1 leaves [A,C,D,B,E] with B at 3.
        if (startPostion < endPosition) {
            catBeans.add(endPosition + 1, dragItem);
            catBeans.remove(startPostion);
        } else {
            // Moving up from 3 to 1: D is inserted at 1 to give [A,D,B,C,D,E], so the old copy has
            // shifted to 4 and is removed from there, which leaves [A,D,B,C,E].
            catBeans.add(endPosition, dragItem);
            catBeans.remove(startPostion + 1);
        }
        isChanged = true;
        isListChanged = true;
        notifyDataSetChanged();
    }

    public List<CatBean> getCatBeans() {
        return catBeans;
    }

    /**
     * 设置要删除的位置
     *
     * @param position
     */
    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    /**
     * 移除一行
     */
    public void remove() {
        // setRemove must be called first, because removing at the default -1 throws
        // IndexOutOfBoundsException.
        catBeans.remove(remove_position);
        remove_position = -1;
        isListChanged = true;
        notifyDataSetChanged();
    }

    public void setCatBeans(List<CatBean> catBeans) {
        // No notifyDataSetChanged here, so the caller must refresh the grid after swapping lists.
        this.catBeans = catBeans;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * 获取是否改变
     *
     * @return
     */
    public boolean isListChanged() {
        // No method in this adapter resets this flag, so once any add, exchange or remove happens
        // it stays true.
        return isListChanged;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * 设置是否显示拖动中的ITEM
     *
     * @param isShow
     */
    @Override
    public void setShowDropItem(boolean isShow) {
        isItemShow = isShow;
    }
}
