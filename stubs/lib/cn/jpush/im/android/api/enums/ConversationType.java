// Stand-in for JMessage Android SDK (cn.jpush.im.android.api.enums.ConversationType): the
// in-process chat stand-in holds single (one-to-one) conversations only.
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single
}
