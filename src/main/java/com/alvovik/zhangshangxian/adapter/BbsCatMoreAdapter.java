/*
 * Renders a non-draggable grid of forum categories whose behaviour depends on type. Type 0 rows
 * show a plus prefix, while any other type makes each row clickable and posts the tapped category
 * to the handler. The adapter offers the same list-editing calls as the drag adapter (exchange,
 * addItem, setRemove and remove). It applies the same hiding rules to the last row and to the row
 * marked for removal. setShowDropItem does nothing here.
 */
package com.alvovik.zhangshangxian.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.BBSSectionBean;

import java.util.List;

public class BbsCatMoreAdapter extends BaseCatAdapter {

    private Context context;
    public List<BBSSectionBean> catBeans;
    private boolean isItemShow = false;
    private boolean isEdit;
    private boolean isChanged = false;
    private boolean isListChanged = false; // 数据是否改变过
    boolean isVisible = true;
    public int remove_position = -1;
    private int type; // 0 时显示"+"前缀,其他值时点击项发送消息
    private int holdPosition;
    private Handler handler;

    public BbsCatMoreAdapter( Context context, List<BBSSectionBean> catBeans, int type){
        this.context = context;
        this.catBeans = catBeans;
        this.type = type;
    }
    /**
     * Only this constructor sets handler, which the click listener for non-zero types uses.
     */
    public BbsCatMoreAdapter( Context context, List<BBSSectionBean> catBeans, int type, Handler handler){
        this.context = context;
        this.catBeans = catBeans;
        this.type = type;
        this.handler = handler;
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
        ViewHolder holder;
        // Rows are recycled through a ViewHolder kept in the view tag.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_cat_drag_no, null);
            holder.tv_cat_drag = (TextView) convertView.findViewById(R.id.tv_cat_drag);
            holder.iv_cat_new = (ImageView) convertView.findViewById(R.id.iv_cat_new);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The row is reset to visible first, because a recycled row may have been hidden for a
        // removed or trailing position.
        convertView.setVisibility(View.VISIBLE);
        final BBSSectionBean catBean = getItem(position);
        if(type == 0){
            holder.tv_cat_drag.setText("+ "+catBean.getCatname());
        }else{
            holder.tv_cat_drag.setText("  "+catBean.getCatname()+"  ");
            // The bean is captured on each bind, so a tap sends message 10099 with the current
            // row's category in obj.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = handler.obtainMessage();
                    msg.what = 10099;
                    msg.obj = catBean;
                    handler.sendMessage(msg);
                }
            });
        }
        if(!isVisible && (position == -1 + catBeans.size())){
            convertView.setVisibility(View.INVISIBLE);
        }
        if(remove_position == position){
            convertView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public void setShowDropItem(boolean show) {
    }

    /** 拖动变换顺序 **/
    @Override
    public void exchange(int startPosition, int endPosition){
        holdPosition = endPosition;
        BBSSectionBean catBean = getItem(startPosition);
        // This is the same two-step move as in the drag adapter: moving 0 to 2 in [A,B,C] inserts
        // at 3, giving [A,B,C,A], then removes index 0, giving [B,C,A].
        if(startPosition < endPosition){
            catBeans.add(endPosition+1, catBean);
            catBeans.remove(startPosition);
        }else{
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

    /** 重新赋值数据源 **/
    public void setCatBeans(List<BBSSectionBean> catBeans) {
        this.catBeans = catBeans;
    }

    /** 添加项 **/
    public void addItem(BBSSectionBean catBean) {
        catBeans.add(catBean);
        notifyDataSetChanged();
    }

    /** 设置删除的position **/
    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    /** 删除数据 **/
    public void remove() {
        // Depends on setRemove having set a valid index; the marker is reset to -1 afterwards.
        catBeans.remove(remove_position);
        remove_position = -1;
        notifyDataSetChanged();
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Like setCatBeans, this swaps the list reference without notifying the adapter.
     */
    public void setdata(List<BBSSectionBean> catBeans){
        this.catBeans = catBeans;
    }

    class ViewHolder{
        TextView tv_cat_drag;
        ImageView iv_cat_new;
    }
}
