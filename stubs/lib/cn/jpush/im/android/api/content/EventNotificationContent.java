// Stand-in for JMessage Android SDK (cn.jpush.im.android.api.content.EventNotificationContent):
// a group event notice (the in-process chat stand-in has no groups, so it never makes one).
package cn.jpush.im.android.api.content;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.enums.ContentType;

public class EventNotificationContent extends MessageContent {

    public enum EventNotificationType {
        group_member_added, group_member_removed
    }

    private final EventNotificationType type;
    private final List<String> userDisplayNames;

    public EventNotificationContent(EventNotificationType type, List<String> userDisplayNames) {
        this.type = type;
        this.userDisplayNames = new ArrayList<>(userDisplayNames);
    }

    public EventNotificationType getEventNotificationType() {
        return type;
    }

    public List<String> getUserDisplayNames() {
        return userDisplayNames;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.eventNotification;
    }
}
