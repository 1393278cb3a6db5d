// Stand-in for JMessage Android SDK (cn.jpush.im.android.api.model.Message): a message of the
// in-process chat stand-in. Sender and receiver each hold their own copy in their own
// conversation; both copies share the server message id.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.api.BasicCallback;

public class Message {
    final Conversation conversation;
    final UserInfo fromUser;
    final MessageContent content;
    long createTime;
    long serverMessageId;
    int unreceiptCnt;
    boolean haveRead;
    BasicCallback onSendComplete;

    Message(Conversation conversation, UserInfo fromUser, MessageContent content) {
        this.conversation = conversation;
        this.fromUser = fromUser;
        this.content = content;
        this.createTime = System.currentTimeMillis();
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public String getFromAppKey() {
        return fromUser.getAppKey();
    }

    /** The other party of the conversation holding this copy. */
    public String getTargetID() {
        return conversation.getTargetId();
    }

    public Object getTargetInfo() {
        return conversation.getTargetInfo();
    }

    public ConversationType getTargetType() {
        return ConversationType.single;
    }

    public long getCreateTime() {
        return createTime;
    }

    /** 0 until the message has been sent. */
    public long getServerMessageId() {
        return serverMessageId;
    }

    /** How many receivers have not read this sent message yet. */
    public int getUnreceiptCnt() {
        return unreceiptCnt;
    }

    public void setUnreceiptCnt(int unreceiptCnt) {
        this.unreceiptCnt = unreceiptCnt;
    }

    public boolean haveRead() {
        return haveRead;
    }

    /** Marks a received message read; the sender's copy then counts 0 unread receivers. */
    public void setHaveRead(BasicCallback callback) {
        LocalChat.markRead(this, callback);
    }

    /** Read when the send completes, so it may be set right after JMessageClient.sendMessage. */
    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.onSendComplete = callback;
    }
}
