/*
 * Shows position-category names on the search screen and marks the selected ones. A selected item
 * (isxz) shows the tick image on a highlighted background; an unselected item hides the tick on a
 * white background. The activity is kept only to resolve that white color.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.user.home.SearchActivity;

public class MHSOAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {
    private SearchActivity activity;
    public MHSOAdapter(SearchActivity activity) {
        super(R.layout.item_zwfl_sx);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {

        helper.setText(R.id.tv_name, item.position_name);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // Both branches set the image visibility and the background, so a reused row reflects only
        // this item's flag. A change to isxz shows only after the item is rebound, for example
        // through notifyDataSetChanged.
        if (item.isxz) {//被选中
            iv_pic. setVisibility(View.VISIBLE);
            helper.setBackgroundRes(R.id.ll_item, R.drawable.shape_buy_bg6_5dp1);

        } else {
            iv_pic.setVisibility(View.GONE);

            helper.setBackgroundColor(R.id.ll_item, activity.getResources().getColor(R.color.white));



        }
    }
}
