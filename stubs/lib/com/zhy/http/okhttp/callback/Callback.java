// Stand-in for okhttputils (com.zhy.http.okhttp.callback.Callback): parses the response on the
// worker thread; onResponse / onError are called on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
