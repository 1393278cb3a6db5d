// Stand-in for OkGo 3.x (com.lzy.okgo.request.base.Request): one request, sent with okhttp3 by
// execute with OkGo's common headers and params; failed connections are retried up to OkGo's
// retry count; the callback is answered on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /** The okhttp3 request, with the given common and own headers and params. */
    protected abstract okhttp3.Request generateRequest(HttpHeaders allHeaders, HttpParams allParams);

    public void execute(final Callback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        HttpHeaders allHeaders = new HttpHeaders();
        allHeaders.headersMap.putAll(okGo.getCommonHeaders().headersMap);
        allHeaders.headersMap.putAll(headers.headersMap);
        HttpParams allParams = new HttpParams();
        allParams.urlParamsMap.putAll(okGo.getCommonParams().urlParamsMap);
        allParams.urlParamsMap.putAll(params.urlParamsMap);
        // Common file parts are left out here, though OkGo adds them along with common fields.
        allParams.fileParamsMap.putAll(params.fileParamsMap);
        final okhttp3.Request request = generateRequest(allHeaders, allParams);
        final int retryCount = okGo.getRetryCount();
        // onStart runs on the calling thread here; OkGo calls it on the main thread.
        callback.onStart(this);
        okGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            private int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                // Any failed call is retried here; OkGo retries only on SocketTimeoutException.
                if (retried < retryCount && !call.isCanceled()) {
                    retried++;
                    call.clone().enqueue(this);
                    return;
                }
                deliver(callback, Response.<T>error(call, null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Every non-2xx code becomes an error here; OkGo fails only 404 and codes from
                    // 500 up, passing others to convertResponse.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    T body = callback.convertResponse(response);
                    deliver(callback, Response.success(body, call, response));
                } catch (Throwable t) {
                    deliver(callback, Response.<T>error(call, response, t));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final Response<T> response) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }

    protected static okhttp3.Headers toHeaders(HttpHeaders h) {
        okhttp3.Headers.Builder b = new okhttp3.Headers.Builder();
        for (Map.Entry<String, String> e : h.headersMap.entrySet()) {
            b.add(e.getKey(), e.getValue());
        }
        return b.build();
    }

    protected static boolean hasFiles(HttpParams p) {
        for (File f : p.fileParamsMap.values()) {
            if (f != null) {
                return true;
            }
        }
        return false;
    }
}
