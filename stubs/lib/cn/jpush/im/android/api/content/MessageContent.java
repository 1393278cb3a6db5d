// Stand-in for JMessage Android SDK (cn.jpush.im.android.api.content.MessageContent): base of the
// message contents of the in-process chat stand-in.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public abstract class MessageContent {

    public abstract ContentType getContentType();
}
