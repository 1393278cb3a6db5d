// Stand-in for JMessage Android SDK (cn.jpush.im.android.api.event.MessageEvent): delivered by the
// in-process chat stand-in to registered receivers when a message arrives.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageEvent {
    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
