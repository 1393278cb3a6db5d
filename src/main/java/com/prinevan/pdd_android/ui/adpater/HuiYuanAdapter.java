/*
 * Binds membership plan rows: plan name, price, the list price prefixed with "原价" ("original
 * price"), and a badge image.
 */
package com.prinevan.pdd_android.ui.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;

public class HuiYuanAdapter extends BaseQuickAdapter<Data, com.chad.library.adapter.base.BaseViewHolder> {
    public HuiYuanAdapter() {
        super(R.layout.item_hytc);
    }
    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        helper.setText(R.id.tv_name1,item.setmeal_name);
        helper.setText(R.id.tv_name2,item.price);
        helper.setText(R.id.tv_name3,"原价"+item.price_line);
        // The badge shows only for plans whose name contains "年度" ("annual"). Both branches set
        // visibility because rows are recycled. A null setmeal_name would throw here.
        if(item.setmeal_name.contains("年度")){
            helper.setVisible(R.id.iv_pic, true);
        }else {
            helper.setVisible(R.id.iv_pic, false);
        }
    }
}
