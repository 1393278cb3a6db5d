/*
 * Binds job-category options for UserZhiWeiFLActivity, showing position_name with a check icon and
 * a highlighted background when isxz is true. Unselected rows hide the icon and use a plain white
 * background. Selection lives in each Data item's isxz flag, so the host flips it and refreshes to
 * change what is highlighted.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.user.UserZhiWeiFLActivity;

public class zwflAdapter extends BaseQuickAdapter<Data,BaseViewHolder> {
    private UserZhiWeiFLActivity activity;
    public zwflAdapter(UserZhiWeiFLActivity activity) {
        super(R.layout.item_zwfl_sx);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        helper.setText(R.id.tv_name,item.position_name);

        ImageView view = helper.getView(R.id.iv_pic);
        if (item.isxz){
            //选中
            view.setVisibility(View.VISIBLE);
            // A selected row's ll_item gets a drawable background, while the other branch sets a
            // solid colour, so both states fully replace what a recycled row showed.
            helper.setBackgroundRes(R.id.ll_item,R.drawable.shape_buy_bg6_5dp1);

        }else {
            //未选中
            view.setVisibility(View.GONE);
            // The white colour is read through the hosting activity's resources, so the activity
            // passed to the constructor must not be null.
            helper.setBackgroundColor(R.id.ll_item,activity.getResources().getColor(R.color.white));

        }
    }
}
