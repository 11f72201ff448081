/*
 * Shows chat messages as single text lines in the form "nickname:text", with the nickname drawn as
 * a blue tappable link that opens the sender's profile. The sender's id for that link comes from
 * the user info extras under "uid".
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.UserCenterActivity;

import java.util.List;
import java.util.Map;

public class MessageListAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    public MessageListAdapter(int layoutResId, List<Message> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        TextView tv_message = helper.getView(R.id.tv_message);
        UserInfo from_user = item.getFromUser();
        // The cast expects every message in the list to carry text content.
        TextContent content = (TextContent) item.getContent();
        // Rows whose sender has no nickname show the plain text only, with no link.
        if (!TextUtils.isEmpty(from_user.getNickname())) {
            // For a nickname "Ann" and text "hi", this builds "Ann:hi", and the span from 0 to 3
            // covers only "Ann", not the colon.
            String contents = from_user.getNickname() + ":" + content.getText();
            SpannableString spannableString = new SpannableString(contents);
            Map<String, String> extras = from_user.getExtras();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the profile only when the sender has extras; the passed id is whatever
                    // is stored under "uid".
                    if (extras != null && extras.size() > 0) {
                        Intent intent = new Intent(mContext, UserCenterActivity.class);
                        intent.putExtra("id", extras.get("uid"));
                        mContext.startActivity(intent);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#0098F7"));
                    ds.setUnderlineText(false);
                }
            }, 0, from_user.getNickname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, the TextView would not deliver taps to the
            // ClickableSpan.
            tv_message.setMovementMethod(LinkMovementMethod.getInstance());
            tv_message.setText(spannableString);
        } else {
            tv_message.setText(content.getText());
        }
    }
}
