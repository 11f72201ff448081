/*
 * Renders a list of form fields, each with a label and one input box, and writes what the user
 * enters straight back into the matching FormData object. Rows are recycled through a ViewHolder,
 * so every bind first removes the previous watcher before resetting the text and attaching a new
 * one. Fields whose property is "select" cannot be typed into. Tapping one hides the keyboard and
 * opens a searchable choice dialog through doSelect, which fills both the box and the FormData
 * value. getDatas exposes the same list, so the caller reads the filled-in values from it.
 */
package com.alvovik.zhangshangxian.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.bean.FormData;
import com.alvovik.zhangshangxian.widget.SerachSelectDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormAdapter extends BaseAdapter {
    private List<FormData> datas;
    private Context mContext;
    private SerachSelectDialog.Builder alert;
    /**
     * getmapData returns this map.
     */
    private HashMap<Integer, FormData> map = new HashMap();
    private String typephone = "form_mobile_type";
    private String typeage = "form_age_type";
    private String typecard = "form_idcard_type";
    private final InputMethodManager imm;
    private int mypostion = -1;
    private Handler handler;

    public FormAdapter(Context context, List<FormData> formDatas, Handler handler) {
        mContext = context;
        datas = formDatas;
        this.handler = handler;
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final FormData formData = datas.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addpply_text, null);
            holder.formname = convertView.findViewById(R.id.form_name);
            holder.formedit = convertView.findViewById(R.id.form_edite);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 复用的输入框先移除上一项的监听，避免写入别的表单项
        if (holder.watcher != null) {
            holder.formedit.removeTextChangedListener(holder.watcher);
        }

        holder.formname.setText(formData.getName());
        // A flag of "1" marks the field as optional, and the hint gets the optional suffix.
        if (formData.getFlag().equals("1")) {
            holder.formedit.setHint(formData.getTips() + "(选填)");
        } else {
            holder.formedit.setHint(formData.getTips());
        }
        // Phone and age fields get a numeric keyboard; the ID card type and every other type use
        // plain text input.
        if (formData.getTypename().equals(typephone) || formData.getTypename().equals(typeage)) {
            holder.formedit.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            holder.formedit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // This runs after the old watcher is removed, so loading the value into a recycled box
        // does not write it into another FormData; the empty case clears text left by the previous
        // row.
        if (!TextUtils.isEmpty(formData.getValue())) {
            holder.formedit.setText(formData.getValue());
        } else {
            holder.formedit.setText("");
        }
        // Select fields are made non-focusable so that a tap reaches the click listener and opens
        // the dialog instead of the keyboard.
        if (formData.getProperty().equals("select")) {
            holder.formedit.setFocusable(false);
            holder.formedit.setFocusableInTouchMode(false);
            holder.formedit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imm != null) {      //隐藏输入法
                        // Assumes the adapter was built with an Activity context; any other
                        // Context throws ClassCastException here.
                        Activity a = (Activity) mContext;
                        imm.hideSoftInputFromWindow(a.getWindow().getDecorView().getWindowToken(), 0);
                    }
                    doSelect(holder.formedit, formData);
                }
            });
        } else {
            // Clears a select listener that may still sit on a recycled view, so a text row does
            // not open the dialog.
            holder.formedit.setOnClickListener(null);
            holder.formedit.setFocusableInTouchMode(true);
            holder.formedit.setFocusable(true);
            // Focus is requested only when nothing in the list holds it, so the first editable row
            // bound gets the cursor and later rebinds do not move it away from the row being
            // edited.
            if (parent.findFocus() == null) {
                holder.formedit.requestFocus();
            }
        }
        // The watcher captures this row's formData, so typing updates only that field; the
        // equality check skips a write when the text already matches the stored value.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(formData.getValue())) {
                    formData.setValue(s.toString());
                }
            }
        };
        holder.formedit.addTextChangedListener(holder.watcher);
        return convertView;
    }

    public List<FormData> getDatas() {
        return datas;
    }

    public Map<Integer, FormData> getmapData() {

        return map;
    }

    /**
     * The dialog builder is created once and reused; its data, title and listener are replaced on
     * each call, so a selection always goes to the field that was tapped last.
     */
    public void doSelect(final EditText view, final FormData formData) {
        if (alert == null)
            alert = new SerachSelectDialog.Builder(mContext);
        alert.setListData(formData.getExtend());
        alert.setTitle("请选择" + formData.getName());
        alert.setSelectedListiner(new SerachSelectDialog.Builder.OnSelectedListiner() {
            @Override
            public void onSelected(String s) {
                view.setText(s);
                formData.setValue(s);
            }
        });
        alert.show().setDialogWindowAttr(0.8, 0.6, (Activity) mContext);
    }

    /**
     * The watcher is kept here so the next bind of this recycled view can detach it before
     * attaching one for its new row.
     */
    private class ViewHolder {
        TextView formname;
        EditText formedit;
        TextWatcher watcher;
    }
}
