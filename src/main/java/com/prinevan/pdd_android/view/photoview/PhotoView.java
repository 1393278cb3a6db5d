/*
 * ImageView subclass with pass-through constructors only; the shorter ones delegate to the
 * three-argument one, and no scaling or gesture handling is added here.
 */
package com.prinevan.pdd_android.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 大图预览用的 ImageView（默认 FIT_CENTER，等比缩放居中显示）
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
