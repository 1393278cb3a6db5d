/*
 * Shows a chat image full size. The "image" extra is loaded with Glide into a PhotoView, and a
 * missing extra leaves the view empty under the title 预览.
 */
package com.prinevan.pdd_android.ui.chat.util;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.view.photoview.PhotoView;

/**
 * 功能：聊天图片预览
 */
public class ChatPreviewImgActivity extends BaseActivity {
    private String imgUri;
    private PhotoView pv_;

    public ChatPreviewImgActivity() {
        super(R.layout.activity_chat_preview_img);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        imgUri = getIntent().getStringExtra("image");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("预览");
        pv_ = findViewById(R.id.pv_);
        if (imgUri != null) {
            Glide.with(this).load(imgUri).into(pv_);
        }

    }
}
