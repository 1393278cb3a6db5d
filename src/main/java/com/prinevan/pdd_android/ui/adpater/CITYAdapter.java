/*
 * List adapter that shows each Data entry's city_name in an item_city1 row. It logs the name on
 * every bind, which includes rebinds of recycled rows while scrolling.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;

public class CITYAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {
    public CITYAdapter() {
        super(R.layout.item_city1);
    }
    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        Log.i(TAG, "convert: "+item.city_name);
        helper.setText(R.id.tv_name,item.city_name);
    }
}
