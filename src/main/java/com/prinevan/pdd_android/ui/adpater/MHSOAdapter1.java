/*
 * Gives the same selection display as the search-screen adapter, here for the company posting
 * filter screen. Each position name shows a tick and a highlighted background when its isxz flag
 * is set, and no tick on white otherwise.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.company.ComPanyFBWZsxActivity;

public class MHSOAdapter1 extends BaseQuickAdapter<Data, BaseViewHolder> {
    private ComPanyFBWZsxActivity activity;
    public MHSOAdapter1(ComPanyFBWZsxActivity activity) {
        super(R.layout.item_zwfl_sx);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {

        helper.setText(R.id.tv_name, item.position_name);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // Selection state lives in each Data item, so the host flips isxz and then rebinds. Both
        // branches reset the image and the background because row views are reused.
        if (item.isxz) {//被选中
            iv_pic. setVisibility(View.VISIBLE);
            helper.setBackgroundRes(R.id.ll_item, R.drawable.shape_buy_bg6_5dp1);



        } else {
            iv_pic.setVisibility(View.GONE);

            // The activity is needed only here, to resolve the white color from its resources.
            helper.setBackgroundColor(R.id.ll_item, activity.getResources().getColor(R.color.white));



        }
    }
}
