/*
 * Binds filter options in a grid, showing each testBena name with one background when isxz is true
 * and another when it is false.
 */
package com.prinevan.pdd_android.ui.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.bean.testBena;

public class ZhiWeiScreenAdapter extends BaseQuickAdapter<testBena,BaseViewHolder> {

    public ZhiWeiScreenAdapter() {
        super(R.layout.item_shaixuan_grid1);
    }

    @Override
    protected void convert(BaseViewHolder helper, testBena item) {
        helper.setText(R.id.tv_name,item.name);
        // Both branches set a background, so a recycled cell always shows its own item's selection
        // state.
        if (item.isxz){
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_buy_bg);
        }else {
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_buy_bg1);
        }
    }
}
