/*
 * List adapter that shows each Data entry's city_name in an item_city row. It sets only that text
 * and registers no child click targets.
 */
package com.prinevan.pdd_android.ui.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;

public class CITY1Adapter extends BaseQuickAdapter<Data, BaseViewHolder> {
    public CITY1Adapter() {
        super(R.layout.item_city);
    }
    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        helper.setText(R.id.tv_name,item.city_name);
    }
}
