package com.prinevan.pdd_android.model.video;

/**
 * 获取视频里推荐的用户返回的对象
 */
public class VideoRmUserBean {
}
