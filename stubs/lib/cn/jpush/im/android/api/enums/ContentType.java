// Stand-in for JMessage Android SDK (cn.jpush.im.android.api.enums.ContentType): message content kinds.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, prompt, eventNotification
}
