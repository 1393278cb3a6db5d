/*
 * Binds one Data record into each position-management row: job name, nature label, a
 * pipe-separated summary, an audit status and a date. The row layout is fixed in the no-argument
 * constructor, and convert runs once for each row bound.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.company.ComPanyFBWZsxActivity;
import com.prinevan.pdd_android.utils.CommonUtils;

public class MHSOAdapter2 extends BaseQuickAdapter<Data, BaseViewHolder> {

    private ComPanyFBWZsxActivity activity;

    public MHSOAdapter2() {
        super(R.layout.activity_position_manage_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        TextView txv_positionName = helper.getView(R.id.txv_positionName);
        TextView txv_type = helper.getView(R.id.txv_type);
        TextView txv_jobInfo = helper.getView(R.id.txv_jobInfo);
        TextView txv_status = helper.getView(R.id.txv_status);
        TextView txv_time = helper.getView(R.id.txv_time);
        txv_positionName.setText(item.jobs_name);
        txv_type.setText("【" + item.nature_cn + "】");
        // Part-time rows (nature label 兼职) show head count and pay type and append 元 to both
        // salary bounds, so min 100 and max 200 give 100元-200元. Other rows show education and
        // experience and bare bounds such as 100-200.
        if ("兼职".equals(item.nature_cn)) {
            txv_jobInfo.setText(item.city + " I " + item.amount + "人 I " + item.pay_cn + " I " + item.year_money_min + "元-" + item.year_money_max + "元");
        } else {
            txv_jobInfo.setText(item.city + " I " + item.education_cn + " I " + item.experience_cn + " I " + item.year_money_min + "-" + item.year_money_max);

        }
        // Audit code 1 gets its own color, while 2, 3 and 4 share 0xFF666666. Any other code
        // matches no case, so the status view keeps the text and color of whichever row last used
        // it.
        switch (item.audit) {
            case "1":
                txv_status.setTextColor(0xFFFE8277);
                txv_status.setText("审核通过");
                break;
            case "2":
                txv_status.setTextColor(0xFF666666);
                txv_status.setText("等待审核");
                break;
            case "3":
                txv_status.setTextColor(0xFF666666);
                txv_status.setText("审核未通过");
                break;
            case "4":
                txv_status.setTextColor(0xFF666666);
                txv_status.setText("关闭职位");
                break;
        }
        txv_time.setText(CommonUtils.stampToDate(item.addtime, "yyyy-MM-dd"));
    }


}
