/*
 * Binds job-intention entries to activity_job_intention_item rows. The base class is
 * BaseItemDraggableAdapter, so the rows can be reordered by drag when the host enables it. Each
 * row shows the position with its district in brackets, the work nature and the salary.
 */
package com.prinevan.pdd_android.ui.adpater;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;

import java.util.List;

public class JobIntentionAdapter extends BaseItemDraggableAdapter<Data, BaseViewHolder> {
    public JobIntentionAdapter(List<Data> data) {
        super(R.layout.activity_job_intention_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        helper.setText(R.id.txv_position, item.intention_jobs + "【" + item.district_cn + "】");
        helper.setText(R.id.txv_info, item.nature_cn + " I ");
        // Each "/" in the wage text becomes "元/", so "5000-8000/月" is shown as "5000-8000元/月".
        helper.setText(R.id.txv_salary, item.wage_cn.replace("/", "元/"));
    }

}
