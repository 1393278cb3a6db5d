// Stand-in for JMessage Android SDK (cn.jpush.im.android.api.options.MessageSendingOptions):
// options read by the in-process chat stand-in when a message is sent.
package cn.jpush.im.android.api.options;

public class MessageSendingOptions {
    private boolean retainOffline = true;
    private boolean needReadReceipt;

    public void setRetainOffline(boolean retainOffline) {
        this.retainOffline = retainOffline;
    }

    public boolean isRetainOffline() {
        return retainOffline;
    }

    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }

    public boolean isNeedReadReceipt() {
        return needReadReceipt;
    }
}
