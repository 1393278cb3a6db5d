// Stand-in for Tencent LiteAV (com.tencent.rtmp.ui.TXCloudVideoView): the video surface is a
// renderer; here a plain FrameLayout that the player and recorder attach to.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {
    }
}
