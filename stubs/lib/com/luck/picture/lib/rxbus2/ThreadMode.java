// Stand-in for PictureSelector 2.x (com.luck.picture.lib.rxbus2.ThreadMode): where RxBus calls a
// subscriber method.
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    /** On the thread that posted the event. */
    CURRENT_THREAD,
    /** Posted to the main thread. */
    MAIN
}
