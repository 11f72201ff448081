/*
 * Builds the dialog from dialog_custom and keeps handles to its views. setMessage swaps the input
 * field for a text line, each button setter shows its button and may show the divider, and show
 * clears the input before each display.
 */
package com.alvovik.zhangshangxian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;

/**
 * Title with either a message or, when no message is set, an input field read by getMsg, and up
 * to two text buttons; like EditDialog, the divider shows once both buttons do.
 */
public class CustomDialog extends Dialog {
    private TextView tv_title, tv_message, leftbtn, rightbtn;
    private EditText et_msg;
    private View dialog_line2;
    private Context context;

    public CustomDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        setContentView(R.layout.dialog_custom);
        tv_title = (TextView) findViewById(R.id.dialog_title);
        tv_message = (TextView) findViewById(R.id.dialog_message);
        et_msg = (EditText) findViewById(R.id.dialog_edit);
        leftbtn = (TextView) findViewById(R.id.dialog_left_btn);
        rightbtn = (TextView) findViewById(R.id.dialog_right_btn);
        dialog_line2 = findViewById(R.id.dialog_line2);
        // The message line starts hidden, so a new dialog shows the input field until setMessage
        // is called.
        tv_message.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(CharSequence title) {
        tv_title.setText(title);
        // A null or empty title hides the title row rather than leaving a blank gap.
        tv_title.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        tv_message.setText(message);
        tv_message.setVisibility(View.VISIBLE);
        et_msg.setVisibility(View.GONE);
    }

    public String getMsg() {
        return et_msg.getText().toString();
    }

    public void setOnLeftButtonClickListener(String title, Integer res, View.OnClickListener listener) {
        setButton(leftbtn, title, res, listener);
    }

    public void setOnRightButtonClickListener(String title, Integer res, View.OnClickListener listener) {
        setButton(rightbtn, title, res, listener);
    }

    /**
     * When res is not null, it is a drawable resource placed left of the text; a null res leaves
     * any drawable set by an earlier call in place.
     */
    private void setButton(TextView button, String title, Integer res, View.OnClickListener listener) {
        button.setText(title);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
        if (res != null) {
            Drawable drawable = context.getResources().getDrawable(res);
            button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // Checked after this button has been made visible, so the divider appears on whichever
        // setter call shows the second button; nothing here hides it again.
        if (leftbtn.getVisibility() == View.VISIBLE && rightbtn.getVisibility() == View.VISIBLE) {
            dialog_line2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // Clearing the input here means text typed during an earlier showing of the same dialog is
        // not read back by getMsg.
        et_msg.setText(null);
        super.show();
    }
}
