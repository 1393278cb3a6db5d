/*
 * Binds each Data item to the item_zwfl_sx row, showing position_name and marking chosen items:
 * when isxz is true the iv_pic image shows and ll_item gets a drawable background, otherwise the
 * image is hidden and the background is white. The activity is held only to resolve that color.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.user.UserZhiWeiFLActivity;

public class zwflAdapter2 extends BaseQuickAdapter<Data, BaseViewHolder> {
    private UserZhiWeiFLActivity activity;
    public zwflAdapter2(UserZhiWeiFLActivity activity) {
        super(R.layout.item_zwfl_sx);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Data data) {
        helper.setText(R.id.tv_name,data.position_name);
        ImageView imageView=helper.getView(R.id.iv_pic);
        // Both branches set visibility and background because rows are recycled; without the else
        // branch a reused row would keep the previous item's chosen look.
        if (data.isxz){
            imageView.setVisibility(View.VISIBLE);
            helper.setBackgroundRes(R.id.ll_item,R.drawable.shape_buy_bg6_5dp1);
        }else {
            imageView.setVisibility(View.GONE);
            helper.setBackgroundColor(R.id.ll_item,activity.getResources().getColor(R.color.white));
        }
    }
}
