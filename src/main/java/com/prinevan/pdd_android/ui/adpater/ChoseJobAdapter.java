/*
 * Binds job rows: the job name goes into txv_jobName, and a "province-city" location goes into
 * txv_pay.
 */
package com.prinevan.pdd_android.ui.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;

public class ChoseJobAdapter extends BaseQuickAdapter<Data, com.chad.library.adapter.base.BaseViewHolder> {
    public ChoseJobAdapter() {
        super(R.layout.fragment_company_talent_job_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        // A null or empty functions_cn falls back to the bare name. For example, "Sales" with
        // "Retail" gives "Sales(Retail)", while "Sales" with an empty value gives "Sales".
        if (item.functions_cn!=null&&!item.functions_cn.isEmpty()){
            helper.setText(R.id.txv_jobName,item.jobs_name+"("+item.functions_cn+")");
        }else {
            helper.setText(R.id.txv_jobName,item.jobs_name);
        }
        // A null province or city appears as the text "null", because Java string concatenation
        // converts null that way.
        helper.setText(R.id.txv_pay,item.province+"-"+item.city);
    }
}
