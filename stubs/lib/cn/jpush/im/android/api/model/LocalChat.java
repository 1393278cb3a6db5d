// Stand-in for the JMessage chat service (cn.jpush.im.android.api; no such class in the SDK): the
// service can't be had, so accounts, conversations and messages live in memory for the whole
// process, and events go to the receivers registered through JMessageClient, on the main thread.
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

/**
 * Everything is held in this process's memory, so it is lost when the process ends, and a message
 * reaches only accounts in this same process; a partner on another device never receives it,
 * unlike the JMessage service, which relays messages through its servers and keeps them between
 * sessions.
 */
public final class LocalChat {
    public static final String APP_KEY = "local";
    public static final int CODE_NOT_LOGIN = 871300;
    public static final int CODE_INVALID_PARAMS = 871301;
    public static final int CODE_USER_EXISTS = 898001;
    public static final int CODE_USER_NOT_EXIST = 898002;

    private static final Map<String, UserInfo> users = new HashMap<>();
    /** owner -> target -> conversation */
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static final List<Object> receivers = new CopyOnWriteArrayList<>();
    private static String me;
    private static long lastServerId;

    private LocalChat() {
    }

    public static synchronized boolean exists(String name) {
        return users.containsKey(name);
    }

    /** The account called name, made if it does not exist yet. */
    public static synchronized UserInfo user(String name) {
        UserInfo info = users.get(name);
        if (info == null) {
            info = new UserInfo(name, APP_KEY);
            users.put(name, info);
        }
        return info;
    }

    /** Names an existing account (what the app's server does through the service's admin interface). */
    public static synchronized void setNickname(String name, String nickname) {
        UserInfo info = users.get(name);
        if (info != null) {
            info.nickname = nickname;
        }
    }

    /**
     * Any non-empty name logs in here without a password, and an unknown name becomes an account
     * on the spot. The JMessage service instead refuses a user who has not registered.
     */
    public static synchronized void login(String name) {
        user(name);
        me = name;
    }

    public static synchronized void logout() {
        me = null;
    }

    public static synchronized UserInfo myInfo() {
        return me == null ? null : users.get(me);
    }

    /** The logged-in account's conversation with target; null when nobody is logged in. */
    public static synchronized Conversation myConversation(String target, boolean create) {
        if (me == null || target == null || target.isEmpty()) {
            return null;
        }
        return conversation(me, target, create);
    }

    /** The logged-in account's conversations, latest first; null when nobody is logged in. */
    public static synchronized List<Conversation> myConversations() {
        if (me == null) {
            return null;
        }
        Map<String, Conversation> own = conversations.get(me);
        List<Conversation> list = own == null ? new ArrayList<Conversation>() : new ArrayList<>(own.values());
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.lastMsgDate, a.lastMsgDate);
            }
        });
        return list;
    }

    private static Conversation conversation(String owner, String target, boolean create) {
        Map<String, Conversation> own = conversations.get(owner);
        if (own == null) {
            if (!create) {
                return null;
            }
            own = new LinkedHashMap<>();
            conversations.put(owner, own);
        }
        Conversation c = own.get(target);
        if (c == null && create) {
            c = new Conversation(owner, user(target));
            own.put(target, c);
        }
        return c;
    }

    /**
     * Stores the message in the sender's conversation and a copy in the receiver's (one more
     * unread there), then, on the main thread, answers the message's send callback and delivers
     * a MessageEvent with the receiver's copy to the registered receivers. Only the logged-in
     * account can send.
     */
    public static void send(final Message message, final MessageSendingOptions options) {
        post(new Runnable() {
            @Override
            public void run() {
                Message copy = null;
                int code = 0;
                String desc = "Success";
                synchronized (LocalChat.class) {
                    String from = message.fromUser.getUserName();
                    if (!from.equals(me)) {
                        code = CODE_NOT_LOGIN;
                        desc = "user not login";
                    } else {
                        long now = System.currentTimeMillis();
                        message.createTime = now;
                        message.serverMessageId = ++lastServerId;
                        message.unreceiptCnt = options != null && options.isNeedReadReceipt() ? 1 : 0;
                        message.conversation.messages.add(message);
                        message.conversation.lastMsgDate = now;
                        String to = message.conversation.getTargetId();
                        if (!to.equals(from)) {
                            Conversation other = conversation(to, from, true);
                            copy = new Message(other, message.fromUser, message.content);
                            copy.createTime = now;
                            copy.serverMessageId = message.serverMessageId;
                            other.messages.add(copy);
                            other.lastMsgDate = now;
                            other.unreadCount++;
                        }
                    }
                }
                if (message.onSendComplete != null) {
                    message.onSendComplete.gotResult(code, desc);
                }
                if (copy != null) {
                    dispatch(new MessageEvent(copy));
                }
            }
        });
    }

    /** Marks a received copy read; the sender's copy then counts 0 and a receipt event goes out. */
    static void markRead(final Message message, final BasicCallback callback) {
        message.haveRead = true;
        post(new Runnable() {
            @Override
            public void run() {
                Message sent = null;
                synchronized (LocalChat.class) {
                    Conversation senderSide = conversation(message.fromUser.getUserName(), message.conversation.owner, false);
                    if (senderSide != null) {
                        for (Message m : senderSide.messages) {
                            if (m.serverMessageId == message.serverMessageId && m.serverMessageId != 0 && m.unreceiptCnt > 0) {
                                m.unreceiptCnt = 0;
                                sent = m;
                            }
                        }
                    }
                }
                if (callback != null) {
                    callback.gotResult(0, "Success");
                }
                if (sent != null) {
                    List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> metas = new ArrayList<>();
                    metas.add(new MessageReceiptStatusChangeEvent.MessageReceiptMeta(sent.serverMessageId, 0));
                    dispatch(new MessageReceiptStatusChangeEvent(metas));
                }
            }
        });
    }

    public static void register(Object receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void unregister(Object receiver) {
        receivers.remove(receiver);
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Calls each receiver's public onEvent / onEventMainThread method that takes this event type. */
    static void dispatch(Object event) {
        for (Object receiver : receivers) {
            // Both onEvent and onEventMainThread are called right here on the main thread, because
            // every dispatch call runs inside a posted Runnable. In JMessage, onEvent runs on a
            // background thread and only onEventMainThread runs on the main thread.
            for (Method m : receiver.getClass().getMethods()) {
                if ((m.getName().equals("onEvent") || m.getName().equals("onEventMainThread"))
                        && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.setAccessible(true);
                        m.invoke(receiver, event);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
            }
        }
    }
}
