/*
 * Shows each Data entry's greet_title in an item_cyy row. It registers tv_copy as a child click
 * target, so the host's item-child click listener receives copy taps along with the row position.
 */
package com.prinevan.pdd_android.ui.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;

public class ChangYongYuAdapter extends BaseQuickAdapter<Data, com.chad.library.adapter.base.BaseViewHolder> {
    public ChangYongYuAdapter() {
        super(R.layout.item_cyy);
    }
    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        helper.setText(R.id.tv_name,item.greet_title);
        helper.addOnClickListener(R.id.tv_copy);
    }
}
