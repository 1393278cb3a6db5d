/*
 * Binds notice-helper rows that sum up a company from a Data record: time, logo, short name,
 * district, trade, scale, one job name and a job count. Tapping the description area opens
 * PositionDetailActivity. The boolean given at construction decides which id field is sent under
 * the id extra.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.user.home.PositionDetailActivity;
import com.prinevan.pdd_android.ui.user.news.NoticeHelperActivity;

public class TZZSAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {
    private NoticeHelperActivity activity;
    private LinearLayout ll_desc;
    private String hello;
    private Boolean cb1;

    public TZZSAdapter(NoticeHelperActivity activity, boolean isYqzw) {
        super(R.layout.activity_notice_helper_item);
        this.activity = activity;
        // Set once, so every row of this adapter uses the same id choice.
        cb1 = isYqzw;
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        TextView txv_time = helper.getView(R.id.txv_time);
        ImageView imv_logo = helper.getView(R.id.imv_logo);
        TextView txv_position = helper.getView(R.id.txv_position);
        TextView txv_type = helper.getView(R.id.txv_type);
        TextView txv_salary = helper.getView(R.id.txv_salary);
        TextView txv_companyName = helper.getView(R.id.txv_companyName);
        ll_desc = helper.getView(R.id.ll_desc);
        TextView txv_hello = helper.getView(R.id.txv_hello);
        TextView txv_hello1 = helper.getView(R.id.txv_hello1);
        TextView txv_hello2 = helper.getView(R.id.txv_hello2);
        TextView txv_hello3 = helper.getView(R.id.txv_hello3);
        TextView txv_status = helper.getView(R.id.txv_status);
        txv_time.setText(item.addtime);
        BaseApplication.getInstance().displayImage(item.logo, imv_logo, R.mipmap.app_icon2);
        txv_position.setText(item.short_name);
        txv_status.setText(item.district_cn);
        txv_hello.setText(item.trade_cn);
        txv_hello1.setText(item.scale_cn );
        txv_hello2.setText(item.jobs_name);
        // For example, num 5 is shown as 等5个职位.
        txv_hello3.setText("等" + item.num + "个职位");
        ll_desc.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(activity, PositionDetailActivity.class);
                // True sends item.id and false sends item.jobs_id. The listener keeps the item it
                // was bound with, and a new listener replaces it on every bind.
                if (cb1) {
                    intent.putExtra("id", item.id);

                } else {
                    intent.putExtra("id", item.jobs_id);

                }
                activity.startActivity(intent);
            }
        });
    }
}
