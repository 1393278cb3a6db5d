/*
 * Lists job-intention names from Data records, using the text color to mark which ones are
 * selected.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.support.v4.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;

public class QZYXAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {
    private FragmentActivity activity;

    public QZYXAdapter(FragmentActivity activity) {
        super(R.layout.item_qzyx);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Data jobBean) {
        helper.setText(R.id.tv_name, jobBean.intention_jobs);
        // isxz picks color_yell. Otherwise color_53 is set explicitly, because a recycled row
        // would keep the selected color of an earlier item.
        if (jobBean.isxz) {
            helper.setTextColor(R.id.tv_name, activity.getResources().getColor(R.color.color_yell));
        } else {
            helper.setTextColor(R.id.tv_name, activity.getResources().getColor(R.color.color_53));
        }
    }
}
