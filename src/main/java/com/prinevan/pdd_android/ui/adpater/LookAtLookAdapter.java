/*
 * Binds candidate profiles to talent-list rows. Each row shows the name with a placeholder avatar
 * chosen by sex, and a summary line of sex, district, experience and education. It also shows the
 * latest employer and job, a date range with its length, and the school with the speciality. The
 * length comes from TalentsAdapter.getDifferMonth on two "yyyy-MM" dates and is split into years
 * and months for display. The collect button is hidden on every row.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.utils.AppUtils;
import com.prinevan.pdd_android.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 匹配信息列表适配器
 *
 */
public class LookAtLookAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {

    public LookAtLookAdapter() {
        super(R.layout.fragment_company_talent_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        // sex：0 女，其他为男
        helper.setText(R.id.txv_name, item.realname);
        if (item.sex == 0) {
            BaseApplication.getInstance().displayImage(item.head_img, (ImageView) helper.getView(R.id.imv_avatar), R.mipmap.nv);
        } else {
            BaseApplication.getInstance().displayImage(item.head_img, (ImageView) helper.getView(R.id.imv_avatar), R.mipmap.nan);

        }
        // When the district contains "-", only the second segment of split("-") is shown, so
        // "广东-深圳" shows "深圳". Without a dash the full district text is used. Experience goes
        // through AppUtils.countExperience first.
        if (CommonUtils.isContainStr(item.district_cn, "-")) {
            helper.setText(R.id.txv_workInfo, item.sex_cn + " | " + item.district_cn.split("-")[1] + " | " + AppUtils.countExperience(item.experience_cn) + " | " + item.education_cn);
        } else {
            helper.setText(R.id.txv_workInfo, item.sex_cn + " | " + item.district_cn + " | " + AppUtils.countExperience(item.experience_cn) + " | " + item.education_cn);
        }
        helper.setText(R.id.txv_company, item.companyname + " · " + item.jobs);
        //离职日期 0至今
        if ("0".equals(item.endyear)) {
            helper.setText(R.id.tv_jysj, item.startyear + "." + item.startmonth + "-至今");

            // A new formatter is made on each bind. When parsing, "yyyy-MM" also accepts unpadded
            // months such as "2018-3".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            try {
                // An ongoing job is measured from its start month to now, and the month count is
                // then split into years and remaining months.
                long differMonth = TalentsAdapter.getDifferMonth(sdf.parse(item.startyear + "-" + item.startmonth), new Date(System.currentTimeMillis()));
                long year = differMonth / 12;
                long month = differMonth % 12;
                // For example, 14 months gives year 1 and month 2, shown as "1年2个月". 24 months
                // gives "2年", 5 gives "5个月", and 0 shows "0个月".
                if (year == 0) {
                    helper.setText(R.id.txv_time, month + "个月");
                } else if (month == 0) {
                    helper.setText(R.id.txv_time, year + "年");
                } else {
                    helper.setText(R.id.txv_time, year + "年" + month + "个月");
                }
            } catch (ParseException e) {
                // If a date cannot be parsed, the range text stays but the duration is cleared.
                e.printStackTrace();
                helper.setText(R.id.txv_time, "");
            }
        } else {
            helper.setText(R.id.tv_jysj, item.startyear + "." + item.startmonth + "-" + item.endyear + "." + item.endmonth);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            try {
                // An ended job is measured from its start month to its end month. Here mouth holds
                // the years and month holds the remainder, shown in the same three forms as the
                // ongoing case.
                long differMonth = TalentsAdapter.getDifferMonth(sdf.parse(item.startyear + "-" + item.startmonth), sdf.parse(item.endyear + "-" + item.endmonth));
                long mouth = differMonth / 12;
                long month = differMonth % 12;

                if (mouth == 0) {
                    helper.setText(R.id.txv_time, month + "个月");
                } else if (month == 0) {
                    helper.setText(R.id.txv_time, mouth + "年");
                } else {
                    helper.setText(R.id.txv_time, mouth + "年" + month + "个月");
                }

            } catch (ParseException e) {
                e.printStackTrace();
                helper.setText(R.id.txv_time, "");
            }
        }
        helper.setText(R.id.txv_jobName, item.school + " · " + item.speciality);
        // The button is hidden on each bind, so no row of this list shows it.
        helper.setVisible(R.id.btn_collect, false);
    }

}
