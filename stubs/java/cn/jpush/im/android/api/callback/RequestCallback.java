// Stand-in for JMessage's RequestCallback.
package cn.jpush.im.android.api.callback;

public abstract class RequestCallback<T> {
    public abstract void gotResult(int code, String desc, T result);
}
