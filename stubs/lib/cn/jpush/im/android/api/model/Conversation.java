// Stand-in for JMessage Android SDK (cn.jpush.im.android.api.model.Conversation): a one-to-one
// conversation of the in-process chat stand-in, owned by one account.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;

public class Conversation {
    final String owner;
    final UserInfo target;
    final List<Message> messages = new ArrayList<>();
    int unreadCount;
    long lastMsgDate = System.currentTimeMillis();

    Conversation(String owner, UserInfo target) {
        this.owner = owner;
        this.target = target;
    }

    /** The logged-in account's conversation with username, made if it does not exist; null when nobody is logged in. */
    public static Conversation createSingleConversation(String username, String appKey) {
        return LocalChat.myConversation(username, true);
    }

    /** The other side's name once the app's server has given it, else its account id. */
    public String getTitle() {
        String name = target.nickname;
        return name == null || name.isEmpty() ? target.getUserName() : name;
    }

    public Object getTargetInfo() {
        return target;
    }

    public String getTargetId() {
        return target.getUserName();
    }

    /** A new list of the messages, oldest first. */
    public List<Message> getAllMessage() {
        synchronized (LocalChat.class) {
            return new ArrayList<>(messages);
        }
    }

    public boolean resetUnreadCount() {
        synchronized (LocalChat.class) {
            unreadCount = 0;
        }
        return true;
    }

    public int getUnReadMsgCnt() {
        return unreadCount;
    }

    /** Type of the latest message; text while the conversation is empty. */
    public ContentType getLatestType() {
        Message last = latest();
        return last == null ? ContentType.text : last.getContentType();
    }

    public String getLatestText() {
        Message last = latest();
        if (last != null && last.getContent() instanceof TextContent) {
            return ((TextContent) last.getContent()).getText();
        }
        return "";
    }

    public long getLastMsgDate() {
        return lastMsgDate;
    }

    /** A message from this conversation's owner to its target, sent by JMessageClient.sendMessage. */
    public Message createSendMessage(MessageContent content) {
        Message message = new Message(this, LocalChat.user(owner), content);
        message.haveRead = true;
        return message;
    }

    private Message latest() {
        synchronized (LocalChat.class) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }
}
