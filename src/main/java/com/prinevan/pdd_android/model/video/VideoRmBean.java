package com.prinevan.pdd_android.model.video;

/**
 * 获取推荐视频的项目返回数据的对象
 */
public class VideoRmBean {
}
