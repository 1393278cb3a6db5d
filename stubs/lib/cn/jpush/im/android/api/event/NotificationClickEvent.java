// Stand-in for JMessage Android SDK (cn.jpush.im.android.api.event.NotificationClickEvent): a tap
// on a chat notification (the in-process chat stand-in posts no notifications).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class NotificationClickEvent {
    private final Message message;

    public NotificationClickEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
