// Stand-in for versionchecklib v2 (com.allenliu.versionchecklib.v2.builder.DownloadBuilder):
// executeMission sends the version request with okhttp3 to the URL given, hands the answer to the
// RequestVersionListener on the main thread, shows the custom dialog for a non-null UIData, and
// on its "versionchecklib_version_dialog_commit" view downloads the APK and asks the platform to
// install it. No downloading dialog or notification is shown.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final RequestVersionBuilder requestBuilder;
    private final RequestVersionListener requestListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private CustomVersionDialogListener customVersionDialogListener;
    private boolean forceRedownload;
    private boolean showDownloadingDialog = true;
    private APKDownloadListener apkDownloadListener;

    DownloadBuilder(RequestVersionBuilder requestBuilder, RequestVersionListener requestListener) {
        this.requestBuilder = requestBuilder;
        this.requestListener = requestListener;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    /** Kept for the caller; the stand-in shows no downloading dialog either way. */
    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener listener) {
        this.apkDownloadListener = listener;
        return this;
    }

    public void executeMission(final Context context) {
        Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException | NullPointerException e) {
            requestFailed(String.valueOf(e.getMessage()));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                requestFailed(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    requestFailed("HTTP " + response.code());
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        UIData uiData = requestListener.onRequestVersionSuccess(DownloadBuilder.this, body);
                        if (uiData != null) {
                            showVersionDialog(context, uiData);
                        }
                    }
                });
            }
        });
    }

    private Request buildRequest() {
        if (requestBuilder.method == HttpRequestMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : requestBuilder.params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            return new Request.Builder().url(requestBuilder.url).post(form.build()).build();
        }
        HttpUrl.Builder url = HttpUrl.get(requestBuilder.url).newBuilder();
        for (Map.Entry<String, Object> e : requestBuilder.params.entrySet()) {
            url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return new Request.Builder().url(url.build()).build();
    }

    private void requestFailed(final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                requestListener.onRequestVersionFailure(message);
            }
        });
    }

    private void showVersionDialog(final Context context, final UIData uiData) {
        // With no CustomVersionDialogListener this stub shows nothing and never downloads, whereas
        // the library falls back to its own built-in update dialog.
        if (customVersionDialogListener == null) {
            return;
        }
        // The library shows the custom dialog from its own transparent activity and passes that
        // activity in. Here the context given to executeMission is passed straight through, so
        // that context must be an Activity for the dialog to show.
        final Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        if (dialog == null) {
            return;
        }
        View commit = findView(context, dialog, "versionchecklib_version_dialog_commit");
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    download(context, uiData.getDownloadUrl());
                }
            });
        }
        View cancel = findView(context, dialog, "versionchecklib_version_dialog_cancel");
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    private static View findView(Context context, Dialog dialog, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private void download(final Context context, String url) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File apk = new File(new File(dir, "versionchecklib"), context.getPackageName() + ".apk");
        if (!forceRedownload && apk.isFile()) {
            downloaded(context, apk);
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            downloadFailed();
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    downloadFailed();
                    return;
                }
                apk.getParentFile().mkdirs();
                long total = body.contentLength();
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            final int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (apkDownloadListener != null) {
                                            apkDownloadListener.onDownloading(percent);
                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (IOException e) {
                    apk.delete();
                    downloadFailed();
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        downloaded(context, apk);
                    }
                });
            }
        });
    }

    private void downloadFailed() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (apkDownloadListener != null) {
                    apkDownloadListener.onDownloadFail();
                }
            }
        });
    }

    private void downloaded(Context context, File apk) {
        if (apkDownloadListener != null) {
            apkDownloadListener.onDownloadSuccess(apk);
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(install);
        } catch (RuntimeException e) {
            // 安装由系统完成；file:// 地址在较新的系统上可能被拒绝
            Log.e("versionchecklib", "install: " + e);
        }
    }
}
