// Stand-in for umeng's legacy UMSsoHandler (single sign-on result handler).
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
