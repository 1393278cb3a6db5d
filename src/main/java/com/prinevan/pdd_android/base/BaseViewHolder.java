package com.prinevan.pdd_android.base;

import android.util.SparseArray;
import android.view.View;

/**
 * ListView 的通用 ViewHolder：子 View 缓存在 convertView 的 tag 里（SparseArray，按 id 查）
 */
public class BaseViewHolder {

    /**
     * 取 convertView 中 id 对应的子 View，第一次查找后缓存，convertView 复用时不再 findViewById
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
