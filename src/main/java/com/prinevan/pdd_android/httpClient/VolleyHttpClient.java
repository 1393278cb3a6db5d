/*
 * Sends form POSTs and single-file uploads through one shared OkHttpClient and hands back an
 * envelope parsed with Gson. The public methods build a Request and a Delivery adapter. execute
 * then shows an optional loading dialog and enqueues the call. On an okhttp thread it reads the
 * whole body, sorts the outcome into a result or a Volley error type, and posts it to the main
 * Looper. That post dismisses the dialog first and then calls the listener.
 */
package com.prinevan.pdd_android.httpClient;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.error.NetworkError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.dialog.LoadingDialog;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.Bean2;
import com.prinevan.pdd_android.utils.CommonStorage;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求
 * Form POSTs and file uploads run on okhttp3's threads; the body is parsed with Gson into
 * {@link Bean} / {@link Bean2} and the listener is called on the main thread. A body whose status
 * is not "1" still reaches onResponse; failures reach onErrorResponse as TimeoutError,
 * NetworkError (no connection), ServerError (HTTP status >= 400) or ParseError (unreadable body).
 */
public class VolleyHttpClient {

    /**
     * Callbacks for answers parsed into Bean; both run on the main thread.
     */
    public interface ResponseListener<T extends Bean> {
        void onResponse(T response);

        void onErrorResponse(VolleyError error);
    }

    /**
     * The same contract for endpoints whose answer is parsed into Bean2.
     */
    public interface ResponseListener2 {
        void onResponse(Bean2 response);

        void onErrorResponse(VolleyError error);
    }

    /**
     * One client serves every call, so connections and threads are shared; a call times out after
     * 15 s of connecting or 30 s without read or write progress.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * One parser shared by all calls; execute locks on it while parsing.
     */
    private static final Gson gson = new Gson();

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * The API server: the stored setting when set, else BaseApplication.HOST. Always ends with '/'.
     */
    public static String baseUrl() {
        String url = CommonStorage.getHttpUrl();
        if (TextUtils.isEmpty(url)) {
            url = BaseApplication.HOST;
        }
        // The slash is appended only when it is absent, so callers can join paths such as
        // "app/api/" + name without doubling or losing a separator.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The file upload address: baseUrl() + "upload" when the setting is set, else
     * BaseApplication.UPLOAD_FILE.
     */
    public static String uploadUrl() {
        // Checks the raw setting, not baseUrl(), so a configured server also gets its own upload
        // path while the default server keeps BaseApplication.UPLOAD_FILE.
        return TextUtils.isEmpty(CommonStorage.getHttpUrl()) ? BaseApplication.UPLOAD_FILE : baseUrl() + "upload";
    }

    /**
     * Form POST answered with the Bean envelope.
     */
    public static void post(String url, Map<String, String> params, Activity ctx, boolean showLoading,
                            final ResponseListener<Bean> listener) {
        // Returns as soon as the call is queued; the listener fires later, on the main thread,
        // with exactly one of its two methods.
        execute(new Request.Builder().url(url).post(formBody(params)).build(), ctx, showLoading, Bean.class,
                new Delivery<Bean>() {
                    @Override
                    public void onResponse(Bean response) {
                        listener.onResponse(response);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        listener.onErrorResponse(error);
                    }
                });
    }

    /**
     * Form POST answered with the Bean2 envelope.
     */
    public static void post2(String url, Map<String, String> params, Activity ctx, boolean showLoading,
                             final ResponseListener2 listener) {
        // The same as post, except that the body is parsed into Bean2.
        execute(new Request.Builder().url(url).post(formBody(params)).build(), ctx, showLoading, Bean2.class,
                new Delivery<Bean2>() {
                    @Override
                    public void onResponse(Bean2 response) {
                        listener.onResponse(response);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        listener.onErrorResponse(error);
                    }
                });
    }

    /**
     * Multipart upload of one file (part "file", plus "token") to uploadUrl(). The answer carries
     * the stored file's address in Bean.url (and name, size).
     */
    public static void upload(File file, Activity ctx, boolean showLoading, final ResponseListener<Bean> listener) {
        // The file is read from disk while okhttp writes the body, so an IOException while reading
        // it reaches onFailure as a NetworkError.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
        String token = CommonStorage.getToken();
        // With no stored token the upload carries the file part alone.
        if (!TextUtils.isEmpty(token)) {
            body.addFormDataPart("token", token);
        }
        execute(new Request.Builder().url(uploadUrl()).post(body.build()).build(), ctx, showLoading, Bean.class,
                new Delivery<Bean>() {
                    @Override
                    public void onResponse(Bean response) {
                        listener.onResponse(response);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        listener.onErrorResponse(error);
                    }
                });
    }

    /**
     * Internal callback that lets execute serve both public listener types with one code path.
     */
    private interface Delivery<B> {
        void onResponse(B response);

        void onError(VolleyError error);
    }

    private static RequestBody formBody(Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        // A null map sends an empty form; entries with a null name are skipped, and null values
        // are sent as empty strings.
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null) {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
        }
        return form.build();
    }

    private static <B> void execute(Request request, final Activity ctx, boolean showLoading, final Class<B> type,
                                    final Delivery<B> delivery) {
        // Created on the calling thread before enqueueing; it is null when no dialog is shown, and
        // dismissLoadingDialog accepts that.
        final LoadingDialog dialog = showLoadingDialog(ctx, showLoading);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // okhttp reports its timeouts as SocketTimeoutException / InterruptedIOException
                deliverError(e instanceof InterruptedIOException ? new TimeoutError(e) : new NetworkError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                NetworkResponse networkResponse;
                String body;
                try {
                    // The whole body is read into memory because it is needed twice: as text for
                    // Gson and as bytes inside the NetworkResponse given to error callbacks.
                    ResponseBody responseBody = response.body();
                    byte[] data = responseBody == null ? new byte[0] : responseBody.bytes();
                    MediaType contentType = responseBody == null ? null : responseBody.contentType();
                    // The charset comes from the Content-Type header and falls back to UTF-8 when
                    // the header or its charset parameter is absent.
                    body = new String(data, contentType == null ? UTF_8 : contentType.charset(UTF_8));
                    List<Header> headers = new ArrayList<>();
                    for (int i = 0; i < response.headers().size(); i++) {
                        headers.add(new Header(response.headers().name(i), response.headers().value(i)));
                    }
                    // The network time is okhttp's receive timestamp minus its send timestamp, so
                    // 1200 minus 1000 gives 200 ms.
                    networkResponse = new NetworkResponse(response.code(), data, false,
                            response.receivedResponseAtMillis() - response.sentRequestAtMillis(), headers);
                } catch (IOException e) {
                    deliverError(new NetworkError(e));
                    return;
                } finally {
                    // Closing in finally releases the response on every path, including the
                    // IOException return above.
                    response.close();
                }
                // The status code can still be read after close; a 404 or 500 ends here, and
                // onResponse is never called even if the body is valid JSON.
                if (response.code() >= 400) {
                    deliverError(new ServerError(networkResponse));
                    return;
                }
                final B bean;
                try {
                    // Gson 2.8 may hand a half-built adapter of a self-referencing type (Data) to a
                    // second thread parsing at the same time: answers are parsed one at a time.
                    synchronized (gson) {
                        bean = gson.fromJson(body, type);
                    }
                } catch (JsonParseException e) {
                    deliverError(new ParseError(e));
                    return;
                }
                // Gson returns null for an empty body, so that case becomes a ParseError carrying
                // the raw response.
                if (bean == null) {
                    // empty body
                    deliverError(new ParseError(networkResponse));
                    return;
                }
                // Results hop to the main thread like errors do, and the dialog is dismissed
                // before the listener runs.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog(ctx, dialog);
                        delivery.onResponse(bean);
                    }
                });
            }

            // Every failure path funnels through here, so each call dismisses its dialog once and
            // delivers its error on the main thread.
            private void deliverError(final VolleyError error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog(ctx, dialog);
                        delivery.onError(error);
                    }
                });
            }
        });
    }

    /**
     * Shown only when asked for, on the main thread, and while the Activity is alive.
     */
    private static LoadingDialog showLoadingDialog(Activity ctx, boolean showLoading) {
        if (!showLoading || ctx == null || ctx.isFinishing() || ctx.isDestroyed()
                || Looper.myLooper() != Looper.getMainLooper()) {
            return null;
        }
        LoadingDialog dialog = new LoadingDialog(ctx);
        dialog.show();
        return dialog;
    }

    private static void dismissLoadingDialog(Activity ctx, LoadingDialog dialog) {
        // Skipped when the Activity was destroyed while the call was running, so a late answer
        // does not touch a dialog of a destroyed Activity.
        if (dialog != null && dialog.isShowing() && !ctx.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
