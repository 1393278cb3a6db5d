// Stand-in for JMessage Android SDK (cn.jpush.im.android.api.event.MessageRetractEvent): a message
// withdrawn by its sender (nothing in the app withdraws one, so the stand-in never sends it).
package cn.jpush.im.android.api.event;

public class MessageRetractEvent {
}
