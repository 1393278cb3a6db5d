/*
 * Binds each talent record to one row, showing name, avatar, a gender/region/experience/education
 * summary line, the latest job with its date range and length, school and major, and a collect
 * button. The job length is worked out by parsing the start and end year-month and passing both
 * dates to getDifferMonth. The whole month count is then split into years and months for display.
 * Taps on the collect button go to whatever item-child listener the host sets on the adapter.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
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
import java.util.Calendar;
import java.util.Date;

/**
 * 人才
 */
public class TalentsAdapter extends BaseQuickAdapter<Data,BaseViewHolder> {

    public TalentsAdapter() {
        // Every row inflates the same talent item layout, and convert fills it in for one Data
        // record.
        super(R.layout.fragment_company_talent_item);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        helper.setText(R.id.txv_name,item.realname);
        // Rows are recycled, so each visibility below is set on both branches; otherwise a row
        // would keep the icon state of the record it showed before.
        ImageView iv_sfjy = helper.getView(R.id.iv_sfjy);
        ImageView iv_sfjy_xL = helper.getView(R.id.iv_spjb1);
        // The video icon shows only when video_info exists and its video_url is non-empty; a null
        // video_info or an empty URL hides it.
        if (item.video_info!=null){
            if (!TextUtils.isEmpty(item.video_info.video_url)){
                iv_sfjy_xL.setVisibility(View.VISIBLE);
            }else {
                iv_sfjy_xL.setVisibility(View.GONE);
            }
        }else {
            iv_sfjy_xL.setVisibility(View.GONE);
        }


        // Only an is_cream value of exactly 2 shows this badge; any other value hides it.
        if (item.is_cream==2){
            iv_sfjy.setVisibility(View.VISIBLE);
        }else {
            iv_sfjy.setVisibility(View.GONE);
        }

        // sex 0 uses the nv placeholder and any other value uses nan, so an unknown sex falls back
        // to the second placeholder.
        if (item.sex==0){
            BaseApplication.getInstance().displayImage(item.head_img,(ImageView) helper.getView(R.id.imv_avatar),R.mipmap.nv);
        }else {
            BaseApplication.getInstance().displayImage(item.head_img,(ImageView) helper.getView(R.id.imv_avatar),R.mipmap.nan);
        }

        // When the district contains a "-", only the second segment is shown: "A-B" gives "B", and
        // "A-B-C" also gives "B".
        if (CommonUtils.isContainStr(item.district_cn,"-")){
            //性别，地区，经验，学历
            String info=item.sex_cn+" | "+item.district_cn.split("-")[1]+" | "+ AppUtils.countExperience(item.experience_cn)+" | "+item.education_cn;
            helper.setText(R.id.txv_workInfo,info);
        }else {
            //性别，地区，经验，学历
            String info=item.sex_cn+" | "+item.district_cn+" | "+ AppUtils.countExperience(item.experience_cn)+" | "+item.education_cn;
            helper.setText(R.id.txv_workInfo,info);
        }


        // With no company name the line is blank; otherwise it reads company, a dot separator,
        // then job title.
        helper.setText(R.id.txv_company,TextUtils.isEmpty(item.companyname)?"":item.companyname+" · "+item.jobs);
        // An endyear of "0" marks a job that is still ongoing, so the end of the range is the
        // present time and the label ends in "至今".
        if ("0".equals(item.endyear)){
            helper.setText(R.id.tv_jysj,TextUtils.isEmpty(item.startyear)?"":item.startyear+"."+item.startmonth+"-"+"至今");
            // This placeholder stays only if the date parse below throws; a successful parse
            // overwrites txv_time with the computed length.
            helper.setText(R.id.txv_time,TextUtils.isEmpty(item.startyear)?"":"无经验");



            // "yyyy-MM" accepts the concatenated year and month, such as "2019-3", and parses it
            // to the first day of that month.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            try {

                Date jdate = sdf.parse(item.startyear+"-"+item.startmonth);//入职 时间
                Date ddate = new Date(System.currentTimeMillis());
                long differMonth = getDifferMonth(jdate,ddate);
                // The total month count is split into whole years and leftover months, so 26
                // months gives 2 years and 2 months.
                long year = differMonth / 12;
                long month = differMonth % 12;
                // Zero years shows months only and zero leftover months shows years only, so 12
                // gives "1年" and 5 gives "5个月".
                if(year==0){
                    helper.setText(R.id.txv_time,month+"个月");
                }else if(month==0){
                    helper.setText(R.id.txv_time,year+"年");
                }else {
                    helper.setText(R.id.txv_time,year+"年"+month+"个月");
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }else {
            // For a finished job, both ends of the range come from the record as start
            // year.month-end year.month.
            helper.setText(R.id.tv_jysj,TextUtils.isEmpty(item.startyear)?"":item.startyear+"."+item.startmonth+"-"+item.endyear+"."+item.endmonth);
            helper.setText(R.id.txv_time,TextUtils.isEmpty(item.startyear)?"":"无经验");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            try {

                Date jdate = sdf.parse(item.startyear+"-"+item.startmonth);//入职 时间
                // The end is parsed in the same format, so only whole months count and the day of
                // the month never matters.
                Date ddate = sdf.parse(item.endyear+"-"+item.endmonth);
                long differMonth = getDifferMonth(jdate,ddate);
                long year = differMonth / 12;
                long month = differMonth % 12;
                if(year==0){
                    helper.setText(R.id.txv_time,month+"个月");
                }else if(month==0){
                    helper.setText(R.id.txv_time,year+"年");
                }else {
                    helper.setText(R.id.txv_time,year+"年"+month+"个月");
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        //学校，专业
        helper.setText(R.id.txv_jobName,!TextUtils.isEmpty(item.school)?item.school+" · "+item.speciality:"");


        helper.getView(R.id.btn_collect).setSelected(true);
        // The selected state, and the label on the next line, follow is_collect, where 1 means
        // collected and any other value means not collected.
        helper.getView(R.id.btn_collect).setSelected(item.is_collect == 1 ? true : false);
        helper.setText(R.id.btn_collect,item.is_collect == 1 ? "已收藏":"+收藏");
        // Registering the button lets the host's item-child listener receive collect taps with
        // this row's position.
        helper.addOnClickListener(R.id.btn_collect);
    }


    /**
     * Counts calendar months between two dates from their year and month fields only. Same year
     * gives |month1-month2|, so March and August give 5. Across years it adds the months left in
     * d1's year, the months elapsed in d2's year, and 12 for each full year between. For 2019-03
     * to 2021-05 that is (12-3)+5+12 = 26.
     */
    public static long getDifferMonth(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(d1);
        c2.setTime(d2);
        int year1 = c1.get(Calendar.YEAR);
        int year2 = c2.get(Calendar.YEAR);
        int month1 = c1.get(Calendar.MONTH);
        int month2 = c2.get(Calendar.MONTH);
        int timeDistance = 0;
        if (year1 == year2) {
            timeDistance = Math.abs(month1 - month2);
        } else {
            timeDistance = (12 - (month1 + 1));
            timeDistance += (month2 + 1);
            // The absolute value means a d2 in the year right before d1's adds nothing here,
            // instead of a negative 12.
            timeDistance += Math.abs(year2 - year1 - 1) * 12;
        }
        return timeDistance;
    }
}
