// Stand-in for OkGo 3.x (com.lzy.okgo.callback.FileCallback): saves the body as destFileDir /
// destFileName, reporting downloadProgress on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                // When the length is unknown, percent stays -1, equal to lastPercent's start
                // value, so this stub never reports progress; OkGo still reports, throttled by
                // time.
                int percent = total > 0 ? (int) (done * 100 / total) : -1;
                if (percent == lastPercent) {
                    continue;
                }
                lastPercent = percent;
                final Progress progress = new Progress();
                progress.filePath = file.getAbsolutePath();
                progress.fileName = destFileName;
                progress.currentSize = done;
                progress.totalSize = total;
                progress.fraction = total > 0 ? done * 1f / total : 0f;
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadProgress(progress);
                    }
                });
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file;
    }
}
