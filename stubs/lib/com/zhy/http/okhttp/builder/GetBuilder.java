// Stand-in for okhttputils (com.zhy.http.okhttp.builder.GetBuilder): a GET request.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * Unlike okhttputils, there is no addParams here, so query values must already be in the URL.
 */
public class GetBuilder {
    private final Request.Builder request = new Request.Builder();

    public GetBuilder url(String url) {
        request.url(url);
        return this;
    }

    public GetBuilder addHeader(String key, String value) {
        request.addHeader(key, value);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(request.get().build());
    }
}
