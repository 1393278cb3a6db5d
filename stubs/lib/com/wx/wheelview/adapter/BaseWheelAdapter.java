// Stand-in for wx WheelView (com.wx.wheelview.adapter.BaseWheelAdapter): the list adapter of a
// WheelView. Subclasses build a row in bindView from mList; the row at the wheel's current
// position is highlighted.
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    protected List<T> mList = new ArrayList<>();
    protected int mCurrentPositon;

    public final void setData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public final void setCurrentPosition(int position) {
        mCurrentPositon = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = bindView(position, convertView, parent);
        view.setActivated(position == mCurrentPositon);
        view.setBackgroundColor(position == mCurrentPositon ? 0x1A000000 : 0);
        return view;
    }

    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
