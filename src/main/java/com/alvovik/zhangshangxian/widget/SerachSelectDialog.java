package com.alvovik.zhangshangxian.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Dialog listing choices with a search box that filters them; picking one reports it and closes. */
public class SerachSelectDialog extends Dialog {

    public SerachSelectDialog(Context context) {
        super(context);
    }

    /** Sizes the window to the given fractions of the screen width and height. */
    public void setDialogWindowAttr(double width, double height, Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (dm.widthPixels * width);
        lp.height = (int) (dm.heightPixels * height);
        window.setAttributes(lp);
    }

    public static class Builder {

        public interface OnSelectedListiner {
            void onSelected(String s);
        }

        private final Context context;
        private List<String> listData = new ArrayList<>();
        private String title;
        private OnSelectedListiner listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListData(List<String> data) {
            listData = data == null ? new ArrayList<String>() : data;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSelectedListiner(OnSelectedListiner listener) {
            this.listener = listener;
            return this;
        }

        public SerachSelectDialog show() {
            final SerachSelectDialog dialog = new SerachSelectDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            root.addView(titleView);
            EditText search = new EditText(context);
            search.setHint("搜索");
            search.setSingleLine();
            root.addView(search);
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>(listData));
            ListView list = new ListView(context);
            list.setAdapter(adapter);
            root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    adapter.clear();
                    for (String item : listData) {
                        if (item != null && item.contains(s.toString())) adapter.add(item);
                    }
                }
            });
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) listener.onSelected(adapter.getItem(position));
                    dialog.dismiss();
                }
            });
            dialog.setContentView(root);
            dialog.show();
            return dialog;
        }
    }
}
