// Stand-in for JMessage Android SDK (cn.jpush.im.api.BasicCallback): result callback of the
// in-process chat stand-in, answered on the main thread; code 0 means success.
package cn.jpush.im.api;

public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
