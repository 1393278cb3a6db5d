/*
 * Binds job-intention entries on the resume screen, showing position, salary, city and trade. The
 * salary text is shown unchanged when it contains "k"; otherwise a yuan marker is added before
 * each slash.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;

/**
 * 我的简历 求职意向
 */
public class WDJLQZYXListAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {

    public WDJLQZYXListAdapter() {
        super(R.layout.job_expect_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        TextView txv_position = helper.getView(R.id.txv_position);
        TextView txv_salary = helper.getView(R.id.txv_salary);
        TextView txv_city = helper.getView(R.id.txv_city);
        TextView txv_trade = helper.getView(R.id.txv_trade);


        txv_position.setText(item.intention_jobs);
        // Without a "k", each "/" becomes "元/", so "5000/月" shows as "5000元/月". wage_cn must not
        // be null.
        txv_salary.setText(item.wage_cn.contains("k")?item.wage_cn:item.wage_cn.replace("/","元/"));
        txv_city.setText(item.district_cn);
        txv_trade.setText(item.trade_cn);
    }
}
