/*
 * One adapter class serves three resume sections: work history, project experience and education.
 * It picks which fields to bind from the layout resource it was built with. The layout id is kept
 * so that convert can switch on it for every row, and any other layout binds nothing. All three
 * sections build the same date-range text, where an end year of "0" means the entry is still
 * ongoing.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;

/**
 * 教育经历适配器
 */
public class JobEduExpAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {
    /**
     * Copy of the constructor's layout id; convert's switch compares against it on each bind.
     */
    private int mLayoutResId;

    public JobEduExpAdapter(int layoutResId) {
        super(layoutResId);
        mLayoutResId = layoutResId;
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        switch (mLayoutResId) {
            case R.layout.activity_comopany_resume_details_jobs_item:
                helper.setText(R.id.txv_companyName, item.companyname);
                helper.setText(R.id.txv_jobName, item.jobs);

                //离职日期 0至今
                if ("0".equals(item.endyear)) {
                    helper.setText(R.id.txv_time, item.startyear + "." + item.startmonth + "-至今");
                } else {
                    // With start 2019/3 and end 2021/7 this gives "2019.3-2021.7". Years and
                    // months are joined as stored, without zero padding.
                    helper.setText(R.id.txv_time, item.startyear + "." + item.startmonth + "-" + item.endyear + "." + item.endmonth);
                }
                helper.setText(R.id.txv_jobContent, item.content);
                break;
            case R.layout.activity_comopany_resume_details_exp_item:
                Log.e(TAG, "项目经历convert: " + item.agency + "-------" + item.product_duty + "---" + item.product_url + "---" + item.contact);
                // Project rows reuse the company and job-name views for agency and duty, and they
                // add a link line under a fixed label.
                helper.setText(R.id.txv_companyName, item.agency);
                helper.setText(R.id.txv_jobName, item.product_duty);
                //离职日期 0至今
                if ("0".equals(item.endyear)) {
                    helper.setText(R.id.txv_time, item.startyear + "." + item.startmonth + "-至今");
                } else {
                    helper.setText(R.id.txv_time, item.startyear + "." + item.startmonth + "-" + item.endyear + "." + item.endmonth);
                }
                helper.setText(R.id.txv_link, "项目链接：" + item.product_url);
                helper.setText(R.id.txv_jobContent, item.content);
                break;
            case R.layout.activity_comopany_resume_details_edu_item:
                // Education rows put the school in the company view and "speciality | education"
                // in the job-name view. They set no content text.
                helper.setText(R.id.txv_companyName, item.school);
                //离职日期 0至今
                if ("0".equals(item.endyear)) {
                    helper.setText(R.id.txv_time, item.startyear + "." + item.startmonth + "-至今");
                } else {
                    helper.setText(R.id.txv_time, item.startyear + "." + item.startmonth + "-" + item.endyear + "." + item.endmonth);
                }
                helper.setText(R.id.txv_jobName, item.speciality + " | " + item.education_cn);
            default:
                break;
        }

    }
}
