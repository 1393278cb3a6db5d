// Stand-in for versionchecklib v2 (com.allenliu.versionchecklib.callback.APKDownloadListener):
// progress of the APK download, on the main thread.
package com.allenliu.versionchecklib.callback;

import java.io.File;

public interface APKDownloadListener {
    void onDownloading(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail();
}
