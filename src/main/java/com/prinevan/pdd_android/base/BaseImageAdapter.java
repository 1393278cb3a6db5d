/*
 * Fills each grid cell with the image named by the string at that position; the list, count and
 * item lookup come from BaseListAdapter.
 */
package com.prinevan.pdd_android.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinevan.pdd_android.R;

import java.util.List;

/**
 * GridView 图片适配器：每项一张网络图片（R.layout.item_base_image，ImageView R.id.imv_）
 */
public class BaseImageAdapter extends BaseListAdapter<String> {

    public BaseImageAdapter(List<String> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when the ListView hands over no recycled row; a reused row keeps the child
        // lookup cached by BaseViewHolder, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_base_image, parent, false);
        }
        ImageView imv_ = BaseViewHolder.get(convertView, R.id.imv_);
        BaseApplication.getInstance().displayImage(getItem(position), imv_, R.mipmap.app_icon2);
        return convertView;
    }
}
