/*
 * Binds category entries in the item_city2 layout, showing each record's categoryname. It binds
 * exactly as ZhuanYeMHSOAdapter does and also keeps the hosting ZhuanYeMHSSActivity.
 */
package com.prinevan.pdd_android.ui.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.user.mine.ZhuanYeMHSSActivity;

public class ZhuanYeMHSOAdapter1 extends BaseQuickAdapter<com.prinevan.pdd_android.model.dto.Data, BaseViewHolder> {
    private ZhuanYeMHSSActivity activity;
    public ZhuanYeMHSOAdapter1(ZhuanYeMHSSActivity activity) {
        super(R.layout.item_city2);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, com.prinevan.pdd_android.model.dto.Data item) {
        helper.setText(R.id.tv_name,item.categoryname);
    }
}
