// Stand-in for JMessage's BasicCallback.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int code, String desc);
}
