/*
 * Backs an editable, drag-sortable grid of forum categories, drawing each row from the shared
 * catBeans list and a few state flags. A drag calls exchange to move an item, which also marks the
 * target slot to be drawn hidden once. Deletion takes two steps: setRemove hides a row and remove
 * deletes it. The first noeditenum rows are locked, so in edit mode they are grey and disabled and
 * get no visible delete icon. isListChanged records any add, move or delete, so callers can tell
 * that the order was edited.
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
import com.alvovik.zhangshangxian.bean.BBSSectionBean;

import java.util.List;

public class BbsCatDragAdapter extends BaseCatAdapter {

    private Context context;
    public List<BBSSectionBean> catBeans;
    //是否显示拖动中的ITEM
    private boolean isItemShow = false;
    private boolean isEdit;
    private boolean isChanged = false;
    private boolean isListChanged = false; // 数据是否改变过
    boolean isVisible = true;
    /**
     * Index of the row marked for deletion, or -1 when none is marked; that row is drawn invisible
     * until remove() runs.
     */
    public int remove_position = -1;
    private static final String TAG = "DragAdapter";
    //前面不可编辑的项数
    private int noeditenum = 2;
    /**
     * Slot that exchange last moved an item into; getView reads it together with isChanged.
     */
    private int holdPosition;

    public void setNoeditenum(int noeditenum){
        this.noeditenum = noeditenum;
    }

    public BbsCatDragAdapter( Context context, List<BBSSectionBean> catBeans){
        this.context = context;
        this.catBeans = catBeans;
    }

    public void setEdit(boolean isEdit){
        this.isEdit = isEdit;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return catBeans == null ? 0 : catBeans.size();
    }

    @Override
    public BBSSectionBean getItem(int arg0) {
        return catBeans == null || catBeans.size() == 0 ? null : catBeans.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no visibility or
        // colour state carries over between rows.
        View catView = LayoutInflater.from(context).inflate(R.layout.adapter_cat_drag, null);
        TextView tvCatDrag = (TextView) catView.findViewById(R.id.tv_cat_drag);
        ImageView ivCatNew = (ImageView) catView.findViewById(R.id.iv_cat_new);
        ImageView ivCatDelete = (ImageView) catView.findViewById(R.id.iv_cat_delete);
        tvCatDrag.setText(getItem(position).getCatname());

        if(isEdit){
            if(position < noeditenum){
                tvCatDrag.setTextColor(context.getResources().getColor(R.color.grey_color));
                tvCatDrag.setEnabled(false);
            }else{
                tvCatDrag.setTextColor(context.getResources().getColor(R.color.cat_item_text_color));
                ivCatDelete.setVisibility(View.VISIBLE);
            }
        }else{
            if(position < noeditenum){
                tvCatDrag.setTextColor(context.getResources().getColor(R.color.cat_color));
            }else{
                tvCatDrag.setTextColor(context.getResources().getColor(R.color.cat_item_text_color));
                ivCatDelete.setVisibility(View.GONE);
            }
        }
        // After a move, the destination row is hidden on its next draw unless
        // setShowDropItem(true) was called. isChanged is then cleared, so only that one draw is
        // affected.
        if(isChanged && (position == holdPosition) && !isItemShow){
            catView.setVisibility(View.INVISIBLE);
            isChanged = false;
        }
        // While isVisible is false, the last row is drawn invisible.
        if(!isVisible && (position == -1 + catBeans.size())){
            catView.setVisibility(View.INVISIBLE);
        }
        if(remove_position == position){
            catView.setVisibility(View.INVISIBLE);
        }
        if(isEdit){
            if(position < noeditenum){
                tvCatDrag.setTextColor(context.getResources().getColor(R.color.grey_color));
                tvCatDrag.setEnabled(false);
            }else{
                tvCatDrag.setTextColor(context.getResources().getColor(R.color.cat_item_text_color));
                ivCatDelete.setVisibility(View.VISIBLE);
            }
        }else{
            if(position < noeditenum){
                tvCatDrag.setTextColor(context.getResources().getColor(R.color.cat_color));
            }else{
                tvCatDrag.setTextColor(context.getResources().getColor(R.color.cat_item_text_color));
                ivCatDelete.setVisibility(View.GONE);
            }
        }
        if(isChanged && (position == holdPosition) && !isItemShow){
            catView.setVisibility(View.INVISIBLE);
            isChanged = false;
        }
        if(!isVisible && (position == -1 + catBeans.size())){
            catView.setVisibility(View.INVISIBLE);
        }
        if(remove_position == position){
            catView.setVisibility(View.INVISIBLE);
        }
        return catView;
    }

    /** 添加项 **/
    public void addItem(BBSSectionBean catBean) {
        catBeans.add(catBean);
        isListChanged = true;
        notifyDataSetChanged();
    }

    /** 拖动变换顺序 **/
    @Override
    public void exchange(int startPosition, int endPosition){
        holdPosition = endPosition;
        BBSSectionBean catBean = getItem(startPosition);
        Log.d(TAG, "startPostion=" + startPosition + ";endPosition=" + endPosition);

        // When moving forward, the copy is inserted after the target first, so removing the
        // original shifts it into place; e.g. [A,B,C,D] moving 1 to 3 becomes [A,B,C,D,B] and then
        // [A,C,D,B].
        if(startPosition < endPosition){
            catBeans.add(endPosition+1, catBean);
            catBeans.remove(startPosition);
        }else{
            // When moving backward, the insert lands before the original, so the original sits one
            // index further along; e.g. moving 3 to 1 gives [A,D,B,C,D] and then [A,D,B,C]. Equal
            // positions leave the list unchanged.
            catBeans.add(endPosition, catBean);
            catBeans.remove(startPosition+1);
        }
        isChanged = true;
        isListChanged = true;
        notifyDataSetChanged();
    }

    /** 获取编辑栏用户调整后数据 **/
    public List<BBSSectionBean> getCatBeans(){
        return catBeans;
    }

    /** 设置删除的position **/
    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    /** 删除数据 **/
    public void remove() {
        // Requires setRemove to have been called first; while remove_position is still -1,
        // List.remove throws IndexOutOfBoundsException.
        catBeans.remove(remove_position);
        remove_position = -1;
        isListChanged = true;
        notifyDataSetChanged();
    }

    /** 重新赋值数据源 **/
    public void setCatBeans(List<BBSSectionBean> catBeans) {
        // Does not notify the adapter, so the grid shows the new list only after the next
        // notifyDataSetChanged.
        this.catBeans = catBeans;
    }

    /** 获取数据是否改变 **/
    public boolean isListChanged(){
        return isListChanged;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public void setShowDropItem(boolean show) {
        this.isItemShow = show;
    }
}
