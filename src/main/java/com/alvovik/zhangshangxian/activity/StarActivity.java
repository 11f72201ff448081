/*
 * Lets the user rate an item with stars and an optional text, then posts the rating. initData
 * reads the item id from the intent and keeps the text and the star count in fields as they
 * change. Tapping tv_post sends the id, star count and text through sub_star with the handler, and
 * updateUi closes the screen with a result when the matching reply arrives.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cb.ratingbar.CBRatingBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;

public class StarActivity extends BaseActivity {

    CBRatingBar star;
    EditText ed_desc;
    TextView tv_num;
    /**
     * Starts empty, so a post made without typing sends an empty text.
     */
    private String context = "";
    private String id;
    /**
     * Stays 5 until the user touches the bar.
     */
    private int starnum = 5;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_star;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        ed_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                context = charSequence.toString();
                // The counter shows the current length against 500, for example "12/500"; this
                // watcher does not cut longer text.
                tv_num.setText(context.length() + "/500");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        star.setOnStarTouchListener(new CBRatingBar.OnStarTouchListener() {
            @Override
            public void onStarTouch(int num) {
                starnum = num;
            }
        });
    }

    @Override
    protected void getDataForNet() {

    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_balck:
                finish();
                break;
            case R.id.tv_post:
                promptDialog.showLoading("提交中");
                // The star count is sent as a string, so 3 becomes "3".
                TouTiaoApplication.getTtApi().sub_star(id, starnum + "", context, handler);
                break;
        }
    }

    @Override
    protected void updateUi(Message msg) {
        switch (msg.what) {
            case 10321:
                promptDialog.showSuccess("评价成功");
                // The caller receives result code 100 with the extra "stat" set to 1.
                Intent intent = new Intent();
                intent.putExtra("stat", 1);
                setResult(100, intent);
                finish();
                break;
        }
    }
}
