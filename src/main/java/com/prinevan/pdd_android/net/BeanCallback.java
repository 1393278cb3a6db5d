/*
 * Base for okhttputils callbacks that turn a JSON response body into a bean. parseNetworkResponse
 * reads the body once as a string, logs it and the response, asks the subclass for the target
 * class through toType, and parses the string with Gson.
 */
package com.prinevan.pdd_android.net;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class BeanCallback<T> extends Callback<T> {

    private String TAG =getClass().getName();

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        Log.i(TAG, "parseNetworkResponse: "+response);

        String str=response.body().string();

        Log.i("1111", "Response: *l*l*==="+str);

        Log.i(TAG, "Response: " + response);
        Log.i(TAG, "NetworkResponse: " + response.networkResponse());
        Log.i(TAG, "CacheResponse: " + response.cacheResponse());
        Class<T> clazz=toType(str);

        Gson gson = new Gson();
        // 结果数据直接转javabean
        // 泛型中的T就是我们所需要的javabean类型
        T bean = gson.fromJson(str, clazz);
        return bean;
    }
    /**
     * Receives the raw body text, so a subclass may pick the target class by inspecting it.
     */
    public  abstract  Class <T> toType(String str);
}
