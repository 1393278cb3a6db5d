/*
 * Shows feedback images by loading each record's url into the item's image view with Glide. Glide
 * is bound to the hosting FeedbackActivity, so loads follow that activity's lifecycle.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.user.mine.FeedbackActivity;

public class picAdapter extends BaseQuickAdapter<Data,BaseViewHolder> {
    private FeedbackActivity activity;
    public picAdapter(FeedbackActivity activity) {
        super(R.layout.activity_company_culture_item1);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        ImageView iv  = helper.getView(R.id.imv_);
        // Glide.with(activity) ties the request to the activity, so it is paused or cleared as the
        // activity stops or is destroyed.
        Glide.with(activity).load(item.url).into(iv);
    }
}
