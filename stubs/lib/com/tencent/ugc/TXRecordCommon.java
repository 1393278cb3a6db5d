// Stand-in for Tencent LiteAV UGC (com.tencent.ugc.TXRecordCommon): recorder config, result and
// callback types.
package com.tencent.ugc;

import android.os.Bundle;

public class TXRecordCommon {
    /** onRecordEvent: 一段录制结束（暂停） */
    public static final int EVT_ID_PAUSE = 1;
    public static final int RECORD_RESULT_OK = 0;
    public static final int RECORD_RESULT_FAILED = -1;

    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }

    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }

    public static class TXUGCSimpleConfig {
        public int videoQuality;
        public int minDuration;
        public int maxDuration;
        public boolean isFront;
        public boolean touchFocus;
        public boolean needEdit;
    }
}
