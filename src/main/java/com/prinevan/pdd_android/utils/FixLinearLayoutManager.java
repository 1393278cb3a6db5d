/*
 * Linear layout manager that catches an IndexOutOfBoundsException thrown while laying out children
 * and logs it instead of letting the app crash.
 */
package com.prinevan.pdd_android.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * 防止 RecyclerView 数据与界面不同步时的
 * IndexOutOfBoundsException: Inconsistency detected. Invalid view holder adapter position
 */
public class FixLinearLayoutManager extends LinearLayoutManager {

    public FixLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("FixLinearLayoutManager", "onLayoutChildren", e);
        }
    }
}
