package com.prinevan.pdd_android.model.video;

/**
 * 获取同城视频的项目返回数据的对象
 */
public class VideoCityBean {
}
