/*
 * Callback for a tap on a cell of a nested grid, given the inner adapter, the outer row position
 * and the inner cell position.
 */
package com.prinevan.pdd_android.ui.Interface;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ShaiXuanInterface {
    void setitemchildclick(BaseQuickAdapter baseQuickAdapter,int position,int position1);
}
