/*
 * Static helpers that build asynchronous okhttputils requests and hand each response to the
 * caller's Callback: a GET with an optional cache header, and multipart POSTs that carry one text
 * field plus files. Every overload ends in getUrl(url, useCache, callback), postFiles or
 * postFiles2, and these differ mainly in how file parts are named. Each call overwrites the shared
 * static requestCall, so it holds only the most recently started request.
 */
package com.prinevan.pdd_android.net;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpUtils {
    /**
     * 缓存设置时间
     */
    private static int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale

    private static RequestCall requestCall;
    public static <T> void getUrl(String url, Callback<T> callback) {
        getUrl(url, false, callback);
    }

    public static <T> void getUrl(String url, boolean useCache, Callback<T> callback) {
        Log.i("HttpUtils", "getUrl: " + url);
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(url);
        // With useCache the header reads "public, max-stale=2419200".
        if (useCache) {
            getBuilder.addHeader("Cache-Control", "public, max-stale=" + maxStale);
        }

        requestCall = getBuilder.build();

        requestCall.execute(callback);

    }
    /**
     * Sends only the key/value field, because an empty filekey and a null file list make postFiles
     * skip its file loop.
     */
    public static <T>void postJson(String url,String key, String value, Callback<T>  callback){
        postFiles(url,key,value,"",null,callback);
    }

    public static <T> void postFileList(String url, String key,String value,String filekey, List<File> files, Callback<T> callback) {

        postFiles(url,key,value, filekey,files, callback);
    }
    /**
     * The single file is posted as filekey + "1", for example "img1".
     */
    public static <T> void postFile(String url, String key,String value,String filekey, File file, Callback<T> callback) {
        List<File> files=new ArrayList<File>();
        files.add(file);
        postFiles(url,key,value,filekey,files,callback);
    }
    /**
     * Goes through postFiles2, so the part name is filekey itself with no number.
     */
    public static <T> void postFile2(String url, String key,String value,String filekey, File file, Callback<T> callback) {
        List<File> files=new ArrayList<File>();
        files.add(file);
        postFiles2(url,key,value,filekey,files,callback);
    }

    /**
     * Adds a Connection: close header and gives every file part the same filekey; a null list
     * sends the form field alone.
     */
    public static <T> void postFiles2(String url, String key,String value,String filekey, List<File> files, Callback<T> callback) {
        PostFormBuilder postFormBuilder =OkHttpUtils.post()
                .url(url)
                .addParams(key, value)
                .addHeader("Connection", "close");
        if (files != null) {
            for (File file : files) {
                postFormBuilder.addFile(filekey, file.getName(), file);
            }
        }
        requestCall = postFormBuilder.build();
        requestCall.execute(callback);
    }

    public static <T> void postFiles(String url, String key,String value,String filekey, List<File> files, Callback<T> callback) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(url)
                .addParams(key, value);
        // Part names are numbered from 1: filekey "img" with two files yields parts "img1" and
        // "img2".
        if (files != null) {
            for (int i=0;i<files.size();i++) {
                File  file = files.get(i);
                Log.i("File", "postFile: "+filekey+(i+1));
                postFormBuilder.addFile(filekey+(i+1), file.getName(), file);
            }
        }
        requestCall = postFormBuilder.build();
        requestCall.execute(callback);
    }

    /**
     * Two file groups: all files1 parts share filekey1 and are added first, then files are
     * numbered from 2, so "img" with two files gives "img2" and "img3". Either list may be null
     * and is then skipped.
     */
    public static <T> void postFiles(String url,
                                     String key,
                                     String value,
                                     String filekey,
                                     List<File> files,
                                     String filekey1,
                                     List<File> files1,
                                     Callback<T> callback) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(url)
                .addParams(key, value);
        if (files1 != null) {
            for (File  file : files1) {
                postFormBuilder.addFile(filekey1, file.getName(), file);
            }
        }

        if (files != null) {
            for (int i=0;i<files.size();i++) {
                File  file = files.get(i);
                Log.i("File", "postFile: "+filekey+(i+2));
                postFormBuilder.addFile(filekey+(i+2), file.getName(), file);
            }
        }


        requestCall = postFormBuilder.build();
        requestCall.execute(callback);
    }
    /**
     * Returns null for a null list, otherwise the list as Gson JSON text.
     */
    private static String toJson(List<HashMap<String, String>> value) {
        if (value==null) {
            return null;
        }
        Gson gson = new Gson();
        String json = gson.toJson(value);
        return json;
    }

    private static Call okhttpResult(Request request) throws IOException {
        OkHttpClient client = new OkHttpClient();
        return client.newCall(request);
    }
}
