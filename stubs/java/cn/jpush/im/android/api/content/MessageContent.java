// Stand-in for JMessage's MessageContent.
package cn.jpush.im.android.api.content;

import com.google.gson.Gson;

public abstract class MessageContent {
    public String toJson() {
        return new Gson().toJson(this);
    }
}
