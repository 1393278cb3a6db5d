// Stand-in for versionchecklib v2 (com.allenliu.versionchecklib.v2.callback.RequestVersionListener):
// gets the version request's answer on the main thread; a non-null UIData offers the update.
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result);

    void onRequestVersionFailure(String message);
}
