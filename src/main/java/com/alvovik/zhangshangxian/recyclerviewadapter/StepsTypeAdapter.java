/*
 * Shows a list of step names as single-choice checkboxes and reports the chosen index to a
 * HomeHelpFragment. mSelectedPos holds the one selected row, or -1 for none. A tap on a new row
 * checks it, rebinds the old row with a payload so only its checkbox state changes, stores the new
 * index and calls the fragment's updatastep.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.beans.HelpTabBean;
import com.alvovik.zhangshangxian.fragment.HomeHelpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择类型界面
 */

public class StepsTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ContactSelectAdapter";

    private LayoutInflater mInflater;
    private Context mContext;
    List<HelpTabBean.Steps> mList;
    /**
     * -1 means nothing is selected; it also stops the refresh of a previous row on the first tap.
     */
    private int mSelectedPos = -1;
    private HomeHelpFragment fragment;


    public StepsTypeAdapter(Context context, HomeHelpFragment fragment) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
        this.fragment = fragment;
    }

    /**
     * Replaces the list without notifying the RecyclerView or resetting mSelectedPos, so the
     * caller must refresh, and the old index may then point at a different step.
     */
    public void setDataSource(List<HelpTabBean.Steps> list) {
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactHolder ch = new ContactHolder(mInflater.inflate(R.layout.item_companytype, parent, false));
        return ch;
    }


    /**
     * Left empty because the payload overload below handles every bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List payloads) {

        final ContactHolder contact = (ContactHolder) holder;


        // A full bind sets the name and the checked state; a payload bind, from notifyItemChanged
        // with a payload, only resyncs the checked state.
        if (payloads.isEmpty()) {
            //没有效负载的说明 是第一次加载
            HelpTabBean.Steps data = mList.get(position);
            contact.checkBox.setText(data.getName());
            contact.checkBox.setChecked(mSelectedPos == position);
        } else {
            //获取到效负载是标识 点击刷新的时候 只需要更新被选状态
            boolean isSelect = mSelectedPos == position ? true : false;

            contact.checkBox.setChecked(isSelect);
        }


        contact.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同一个item点击，不刷新
                if (mSelectedPos != position) {
                    contact.checkBox.setChecked(true); //选中

                    // Example: with 2 selected, a tap on 5 checks row 5, rebinds row 2 through the
                    // payload branch so it unchecks, then stores 5 and sends it to the fragment.
                    if(mSelectedPos != -1){//如果是默认-1，就不刷新
                    notifyItemChanged(mSelectedPos, 0); //局部刷新一行，根据payload判断局部刷新
                    }
                    mSelectedPos = position;

                    fragment.updatastep(position);
                } else {
                    contact.checkBox.setChecked(true); // the tap unchecked it; the row stays selected
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public ContactHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.radio);
        }
    }




    /**
     * 返回当前 被选中item的位置
     */
    public int getSelectedPos() {
        return mSelectedPos;
    }

}
