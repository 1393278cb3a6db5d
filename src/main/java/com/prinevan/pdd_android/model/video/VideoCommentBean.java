package com.prinevan.pdd_android.model.video;

/**
 * 获取评论的项目返回数据的对象
 */
public class VideoCommentBean {
}
