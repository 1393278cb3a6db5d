/*
 * Binds job postings to common_position_item rows. The salary and detail lines depend on whether
 * nature_cn is "兼职". Part-time rows show pay with a yuan suffix, a head count and a pay cycle;
 * every other nature gets experience and education and is labelled full-time. The company name,
 * scale, trade, time and logo follow, with an app icon as the logo fallback.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.model.dto.Data;

/**
 * 职位管理列表适配器
 *
 */
public class LookAtLookAdapter1 extends BaseQuickAdapter<Data, BaseViewHolder> {

    public LookAtLookAdapter1() {
        super(R.layout.common_position_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data data) {
        //职位名称
        helper.setText(R.id.txv_position, data.jobs_name);
        //【全职】
        helper.setText(R.id.txv_jobType, "【" + data.nature_cn + "】");
        //薪资
        if ("兼职" .equals(data.nature_cn)){
            // For example, a minimum of 100 and a maximum of 200 give "100元-200元" for part-time,
            // but "100-200" for any other nature.
            helper.setText(R.id.txv_salary, data.year_money_min + "元-"+data.year_money_max+"元");
        }else {
            helper.setText(R.id.txv_salary, data.year_money_min + "-" + data.year_money_max);
        }
        // The type badge is visible only when zhiweileibie is exactly "335". Both branches set the
        // visibility, so a reused row never keeps a badge from a previous item.
        if (!"335".equals(data.zhiweileibie)) {
            helper.setVisible(R.id.imv_type, false);
        } else {
            helper.setVisible(R.id.imv_type, true);
        }
        //地址 经验 学历 职位性质
        if ("兼职" .equals(data.nature_cn)){
            helper.setText(R.id.txv_address, data.city + " I " + data.county + " I "+ data.amount +"人 I " + data.pay_cn + " I 兼职");

        }else {
            // Any nature other than "兼职" ends with the literal " I 全职", whatever nature_cn
            // actually holds.
            helper.setText(R.id.txv_address, data.city + " I " + data.county + " I " + data.experience_cn + " I " + data.education_cn + " I 全职");

        }
        //公司名称
        helper.setText(R.id.txv_companyName, data.short_name);
        //公司信息 C轮 | 电子商务
        helper.setText(R.id.txv_companyInfo, data.scale_cn + " I " + data.trade_cn);
        //添加时间
        helper.setText(R.id.txv_time, data.addtime);
        ImageView imv_logo = helper.getView(R.id.imv_logo);
        BaseApplication.getInstance().displayImage(data.logo, imv_logo, R.mipmap.app_icon2);
    }
}
