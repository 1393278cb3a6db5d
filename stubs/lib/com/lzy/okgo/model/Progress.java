// Stand-in for OkGo 3.x (com.lzy.okgo.model.Progress): transfer progress of a download.
package com.lzy.okgo.model;

public class Progress {
    public String filePath;
    public String fileName;
    public float fraction;
    public long currentSize;
    public long totalSize;
}
