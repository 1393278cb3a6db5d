// Stand-in for Tencent LiteAV (com.tencent.rtmp.TXLiveConstants): the player event codes and
// the event bundle key the app reads.
package com.tencent.rtmp;

public class TXLiveConstants {
    /** 事件 Bundle 里的描述文字 */
    public static final String EVT_DESCRIPTION = "EVT_MSG";

    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
    public static final int PLAY_ERR_FILE_NOT_FOUND = -2303;
}
