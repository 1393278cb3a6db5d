/*
 * Notice-helper row for a job and its contact: time, avatar, job name, experience, education and
 * trade, the contact's name and role, and a salary range. Tapping the description area opens
 * PositionDetailActivity with item.id, whatever flag was passed to the constructor.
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

public class TZZSAdapter1 extends BaseQuickAdapter<Data, BaseViewHolder> {
    private NoticeHelperActivity activity;
    private LinearLayout ll_desc;
    private String hello;
    private Boolean cb1;

    public TZZSAdapter1(NoticeHelperActivity activity, boolean isYqzw) {
        super(R.layout.activity_notice_helper_item1);
        this.activity = activity;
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
        TextView txv_status = helper.getView(R.id.txv_status);
        txv_time.setText(item.addtime);
        BaseApplication.getInstance().displayImage(item.head_img, imv_logo, R.mipmap.app_icon2);
        txv_position.setText(item.jobs_name);
        // Fields are joined with | and no spaces, so experience A, education B and trade C give
        // A|B|C.
        txv_status.setText(item.experience_cn+"|"+item.education_cn+"|"+item.trade_cn);
        txv_hello.setText(item.realname + "|" + item.position);
        // Part-time rows append 元 to both bounds, so 100 and 200 give 100元-200元. Other rows show
        // 100-200.
        if ("兼职".equals(item.nature_cn)) {
            txv_salary.setText(item.year_money_min + "元-" + item.year_money_max + "元");
        }else {
            txv_salary.setText(item.year_money_min + "-" + item.year_money_max );
        }
        ll_desc.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(activity, PositionDetailActivity.class);
                // The listener keeps the item it was bound with, and a new listener replaces it on
                // every bind.
                intent.putExtra("id", item.id);
                activity.startActivity(intent);
            }
        });
    }
}
