// Stand-in for umeng share's UMShareConfig (options are kept, nothing reads them here).
package com.umeng.socialize;

public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }

    public void isOpenShareEditActivity(boolean open) {
    }

    public void setSinaAuthType(int type) {
    }

    public void setFacebookAuthType(int type) {
    }

    public void setShareToLinkedInFriendScope(int scope) {
    }
}
