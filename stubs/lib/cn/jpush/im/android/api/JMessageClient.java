// Stand-in for JMessage Android SDK (cn.jpush.im.android.api.JMessageClient): the chat service
// can't be had, so this is an in-process chat (model.LocalChat): accounts, conversations and
// messages are kept in memory for the whole process. Callbacks are answered on the main thread,
// code 0 on success. The app's server hands out the IM accounts, so login accepts any non-empty
// user name (an unknown one is registered on the spot) and any password, and every non-empty
// user name can be looked up.
package cn.jpush.im.android.api;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.LocalChat;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    /** Nothing to set up: the chat runs in this process. */
    public static void init(Context context) {
    }

    public static void init(Context context, boolean msgRoaming) {
        init(context);
    }

    public static void register(final String userName, String password, final BasicCallback callback) {
        LocalChat.post(new Runnable() {
            @Override
            public void run() {
                if (userName == null || userName.isEmpty()) {
                    callback.gotResult(LocalChat.CODE_INVALID_PARAMS, "invalid parameters");
                } else if (LocalChat.exists(userName)) {
                    callback.gotResult(LocalChat.CODE_USER_EXISTS, "user exist");
                } else {
                    LocalChat.user(userName);
                    callback.gotResult(0, "Success");
                }
            }
        });
    }

    public static void login(final String userName, String password, final BasicCallback callback) {
        LocalChat.post(new Runnable() {
            @Override
            public void run() {
                if (userName == null || userName.isEmpty()) {
                    callback.gotResult(LocalChat.CODE_INVALID_PARAMS, "invalid parameters");
                } else {
                    LocalChat.login(userName);
                    callback.gotResult(0, "Success");
                }
            }
        });
    }

    public static void logout() {
        LocalChat.logout();
    }

    /** The logged-in account, or null. */
    public static UserInfo getMyInfo() {
        return LocalChat.myInfo();
    }

    public static void getUserInfo(final String userName, String appKey, final GetUserInfoCallback callback) {
        LocalChat.post(new Runnable() {
            @Override
            public void run() {
                if (userName == null || userName.isEmpty()) {
                    callback.gotResult(LocalChat.CODE_USER_NOT_EXIST, "user not exist", null);
                } else {
                    callback.gotResult(0, "Success", LocalChat.user(userName));
                }
            }
        });
    }

    public static void registerEventReceiver(Object receiver) {
        LocalChat.register(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        LocalChat.unregister(receiver);
    }

    /** The logged-in account's conversations, latest first; null when nobody is logged in. */
    public static List<Conversation> getConversationList() {
        return LocalChat.myConversations();
    }

    /** The logged-in account's existing conversation with userName, or null. */
    public static Conversation getSingleConversation(String userName, String appKey) {
        return LocalChat.myConversation(userName, false);
    }

    /** Notices which chat is open; the stand-in posts no notifications, so nothing changes. */
    public static void enterSingleConversation(String userName) {
    }

    /** Notices that no chat is open; the stand-in posts no notifications, so nothing changes. */
    public static void exitConversation() {
    }

    public static Message createSingleImageMessage(String userName, String appKey, File imageFile)
            throws FileNotFoundException {
        ImageContent content = new ImageContent(imageFile);
        Conversation conversation = LocalChat.myConversation(userName, true);
        if (conversation == null) {
            throw new IllegalStateException("user not login");
        }
        return conversation.createSendMessage(content);
    }

    public static void sendMessage(Message message, MessageSendingOptions options) {
        LocalChat.send(message, options);
    }
}
