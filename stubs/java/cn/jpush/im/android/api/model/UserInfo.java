// Stand-in for JMessage's UserInfo.
package cn.jpush.im.android.api.model;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    public enum Field {
        nickname, extras
    }

    private final String userName;
    private String nickname;
    private Map<String, String> extras = new HashMap<>();

    public UserInfo(String userName, String nickname) {
        this.userName = userName;
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setUserExtras(Map<String, String> extras) {
        this.extras = extras;
    }
}
