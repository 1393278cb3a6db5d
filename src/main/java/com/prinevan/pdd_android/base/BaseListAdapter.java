/*
 * Base for ListView adapters over a list of T. Count, item and id all come from the held list, and
 * a subclass only builds rows. The list can be swapped with or without an immediate redraw.
 */
package com.prinevan.pdd_android.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器基类，子类只需实现 getView
 * 持有调用方传入的同一个 list 引用，调用方改动 list 后 notifyDataSetChanged 即可刷新
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    // 私有：匿名子类里的 list / context 仍指外部类的同名字段
    private List<T> list;
    protected LayoutInflater inflater;

    public BaseListAdapter(List<T> list, Context context) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    public List<T> getData() {
        return list;
    }

    /**
     * 替换数据，不刷新（调用方自己 notifyDataSetChanged）
     */
    public void update(List<T> list) {
        this.list = list;
    }

    /**
     * 替换数据并刷新
     */
    public void updateData(List<T> list) {
        this.list = list;
        // Use this when the adapter is already attached, so the ListView redraws at once with the
        // new list.
        notifyDataSetChanged();
    }
}
