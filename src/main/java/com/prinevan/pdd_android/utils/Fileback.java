/*
 * Abstract OkGo download callback that saves the body to the given directory and file name, then
 * passes the saved file, raw call and raw response to the subclass's three-argument method.
 */
package com.prinevan.pdd_android.utils;

import com.lzy.okgo.callback.FileCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OkGo 文件下载回调：文件保存为 dir/name，下载成功后回调 onSuccesss(文件, call, response)
 */
public abstract class Fileback extends FileCallback {

    public Fileback(String dir, String name) {
        super(dir, name);
    }

    /**
     * 下载成功（主线程）
     */
    public abstract void onSuccesss(File file, Call call, Response response);

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<File> response) {
        onSuccesss(response.body(), response.getRawCall(), response.getRawResponse());
    }
}
