/*
 * Screen for publishing or editing a part-time job posting. It collects job category, title,
 * headcount, location, salary range, settlement method, duration type with optional start and end
 * dates, description and rule consent, then posts them as one form map. An optional serialized
 * record read from the intent switches the screen to edit mode: the form is prefilled and the
 * request carries that record's id. Two network calls load the dictionaries shown by the selection
 * dialogs, and one click listener routes each row to a dialog, picker or child screen. Results
 * come back through field-setting callbacks, onActivityResult and onDateSet, and postAddJob
 * validates the shared fields in order before sending.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.dialog.JobDataWheelDialog;
import com.prinevan.pdd_android.dialog.SelectAddressDialog;
import com.prinevan.pdd_android.dialog.SelectPositionDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.info.InputActivity;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.StrParseUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnDateSetListener so both date pickers report to this activity; the isStart field
 * tells onDateSet which of the two was opened.
 */
public class AddPartJobActivity extends BaseActivity implements OnDateSetListener{

    //发布兼职
    @BindView(R.id.ll_functionType)
    LinearLayout ll_functionType;//职位类型
    @BindView(R.id.txv_functionType)
    TextView txv_functionType;
    @BindView(R.id.ll_positionName)
    LinearLayout ll_positionName;//职位名称
    @BindView(R.id.txv_positionName)
    TextView txv_positionName;
    @BindView(R.id.ll_number)
    LinearLayout ll_number;//职位数量
    @BindView(R.id.edt_number)
    EditText edt_number;
    @BindView(R.id.ll_jobAddress)
    LinearLayout ll_jobAddress;//工作地点
    @BindView(R.id.txv_jobAddress)
    TextView txv_jobAddress;
    @BindView(R.id.edt_min)
    EditText edt_min;
    @BindView(R.id.edt_max)
    EditText edt_max;
    @BindView(R.id.ll_salary)
    LinearLayout ll_salary;
    @BindView(R.id.txv_salary)
    TextView txv_salary;
    @BindView(R.id.ll_settleStyle)
    LinearLayout ll_settleStyle;//结算方式
    @BindView(R.id.txv_settleStyle)
    TextView txv_settleStyle;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.txv_startTime)
    TextView txv_startTime;
    @BindView(R.id.txv_endTime)
    TextView txv_endTime;
    @BindView(R.id.ll_describe)
    LinearLayout ll_describe;//填写职位描述
    @BindView(R.id.txv_describe)
    TextView txv_describe;
    @BindView(R.id.ll_timeType)
    LinearLayout ll_timeType;
    @BindView(R.id.txv_timeType)
    TextView txv_timeType;//兼职时效
    @BindView(R.id.btn_keep)
    Button btn_keep;//保存
    @BindView(R.id.btn_select)
    Button btn_select;//同意规则
    @BindView(R.id.ll_timeHelp)
    LinearLayout ll_timeHelp;//兼职时效

    /**
     * Each selectable item is kept as a pair: the plain field holds the id sent to the server and
     * the _cn field holds the shown label. postAddJob validates the label fields, so a selection
     * must set both.
     */
    private String functions;
    private String functions_cn;//职能类型
    /**
     * Location labels from the address dialog; only city is checked for emptiness, and all three
     * are concatenated into district_cn on submit.
     */
    private String province,city,county;
    private String pay;//结算方式
    private String pay_cn;
    /**
     * Comma-joined ids and labels. For a short-term job, bucket_cn is rebuilt at submit as start
     * date, comma, end date; otherwise both are cleared before sending.
     */
    private String bucket;//兼职时效时间
    private String bucket_cn;
    private String contents;//职位详情
    private String aging;//兼职时效
    private String aging_cn;
    /**
     * Replaced wholesale by the list from postJobsDate and again by the list returned in
     * onActivityResult.
     */
    List<Data> bucketList = new ArrayList<>();
    /**
     * Record passed in for editing; null means a new posting. Whether it is null decides the
     * toolbar title, the prefill and whether an id is sent.
     */
    private ResultDto data;//带入数据

    private ResultDto resultDto;
    /**
     * Shared between the two picker rows and onDateSet, because both pickers use the same
     * callback.
     */
    private boolean isStart = true;//true 开始时间  false  结束时间
    /**
     * Seconds since the epoch as decimal strings, written by onDateSet; the pickers multiply them
     * by 1000 to seed their wheels, and postAddJob compares them numerically.
     */
    private String startTime,endTime;//兼职时效时间
    private long dialogStartTime;
    /**
     * Added to the current time to form the upper bound of both the start and the end picker.
     */
    private final long START_TIME = 1576800000000L;//开始时间最大的时间差
    private final long END_TIME = 0L;//结束时间最大的时间差

    //职能字典
    private List<Data> functionTypeList = new ArrayList<>();
    //兼职时效字典
    private List<Data> agingList = new ArrayList<>();
    //兼职 薪资结算方式
    private List<Data> payList = new ArrayList<>();

    public AddPartJobActivity() {
        super(R.layout.activity_add_part_job);
    }

    @Override
    protected void getData(Bundle bundle) {
        // A missing extra leaves data null, which the rest of the screen treats as create mode.
        data = (ResultDto) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initView(Bundle bundle) {
        // Listeners are wired before the prefill, the dictionary request starts before it, and the
        // title is set again once the mode is known.
        setToolbarTitle("发布职位");
        initView();
        postJobsDate();

        if(data != null){
            setViewData();
            setToolbarTitle("编辑职位");
        }else{
            setToolbarTitle("发布职位");
        }
        getFunctionType();
    }

    //加载职能字典
    private void getFunctionType() {
        // Appends into the existing list rather than replacing it, so a dialog built on a later
        // click sees the entries once the response arrives; before that, or after an error, it
        // receives an empty list.
        Network.getInstance().getFunctionType(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                functionTypeList.addAll(response.data.result.dataList);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    //编辑兼职 填充数据
    private void setViewData() {
        // Copies ids and labels into the fields as well as the views, so an unchanged edit passes
        // validation and resends the same values.
        functions = data.functions;
        functions_cn = data.functions_cn;
        txv_functionType.setText(data.functions_cn);
        txv_positionName.setText(data.jobs_name);
        edt_number.setText(data.amount);
        province = data.province;
        city = data.city;
        county = data.county;
        txv_jobAddress.setText(data.province + "-" + data.city + "-" + data.county);
        edt_min.setText(data.year_money_min);
        edt_max.setText(data.year_money_max);
        pay = data.pay;
        txv_settleStyle.setText(data.pay_cn);
        pay_cn = data.pay_cn;
        bucket = data.bucket;//时效时间
        bucket_cn = data.bucket_cn;
        // The record's bucket_cn holds start and end as yyyy-MM-dd joined by a comma; only then
        // are both halves shown and converted back to timestamps for the pickers and the order
        // check.
        if(CommonUtils.isContainStr(data.bucket_cn,",")){
            String[] ss = data.bucket_cn.split(",");
            txv_startTime.setText(ss[0]);
            startTime = CommonUtils.dateToStamp(ss[0],"yyyy-MM-dd")+"";
            txv_endTime.setText(ss[1]);
            endTime = CommonUtils.dateToStamp(ss[1],"yyyy-MM-dd")+"";
        }
        contents = data.contents;
        txv_describe.setText(data.contents);
        aging = data.aging;
        aging_cn = data.aging_cn;
        txv_timeType.setText(data.aging_cn);
        // The date row is visible only for the short-term duration label, the same label that
        // makes postAddJob require dates.
        if("短期".equals(data.aging_cn)){
            ll_timeHelp.setVisibility(View.VISIBLE);
        }else{
            ll_timeHelp.setVisibility(View.GONE);
        }
    }

    private void initView() {
        ll_functionType.setOnClickListener(onClick);
        ll_positionName.setOnClickListener(onClick);
        ll_number.setOnClickListener(onClick);
        ll_jobAddress.setOnClickListener(onClick);
        ll_salary.setOnClickListener(onClick);
        ll_settleStyle.setOnClickListener(onClick);
        ll_describe.setOnClickListener(onClick);
        btn_keep.setOnClickListener(onClick);
        ll_timeType.setOnClickListener(onClick);
        btn_select.setOnClickListener(onClick);
        // Consent starts selected, so the rule check in postAddJob passes unless the user toggles
        // it off.
        btn_select.setSelected(true);
        txv_startTime.setOnClickListener(onClick);
        txv_endTime.setOnClickListener(onClick);
    }

    PerfectClickListener onClick = new PerfectClickListener() {

        @Override
        protected void onNoDoubleClick(View v) {
            // Every tap first hides the soft keyboard attached to edt_number before its row is
            // handled.
            CommonUtils.hideInput(AddPartJobActivity.this, edt_number);
            switch (v.getId()) {
                case R.id.ll_functionType://职位类型
                    // The chosen item writes both id and label; the list may still be empty if
                    // getFunctionType has not answered yet.
                    new SelectPositionDialog(AddPartJobActivity.this, functionTypeList, new SelectPositionDialog.OnCustomListener() {
                        @Override
                        public void onCustomListener(Data data) {
                            functions_cn = data.categoryname;
                            functions = data.id;
                            txv_functionType.setText(data.categoryname);
                        }
                    }).show();
                    break;
                case R.id.ll_positionName://职位名称
                    // The title is edited in InputActivity, seeded with the current text; request
                    // code 103 routes the returned text back into the title view.
                    Intent intent = new Intent(AddPartJobActivity.this, InputActivity.class);
                    intent.putExtra("input_type", txv_positionName.getText().toString());
                    intent.putExtra("type", 103);
                    startActivityForResult(intent, 103);
                    break;
                case R.id.ll_timeType:
                    // agingList is the list assigned by postJobsDate minus its first entry; the
                    // current label is passed in along with the list, and picking the short-term
                    // label reveals the date row.
                    new JobDataWheelDialog(AddPartJobActivity.this, "兼职时效", agingList, txv_timeType.getText().toString().trim(), (dto) -> {
                        txv_timeType.setText(dto.value);
                        aging_cn = dto.value;
                        aging = dto.id;
                        if("短期".equals(dto.value)){
                            ll_timeHelp.setVisibility(View.VISIBLE);
                        }else{
                            ll_timeHelp.setVisibility(View.GONE);
                        }
                    }).show();
                    break;
                case R.id.ll_settleStyle://结算方式
                    // payList comes from postJobsDate with its first entry removed, like
                    // agingList.
                    new JobDataWheelDialog(AddPartJobActivity.this, "结算方式", payList, txv_settleStyle.getText().toString().trim(), (dto) -> {
                        txv_settleStyle.setText(dto.value);
                        pay_cn = dto.value;
                        pay = dto.id;
                    }).show();
                    break;
                case R.id.ll_jobAddress://工作地点
                    // The three address labels are stored separately and joined with dashes for
                    // display, matching the format used by setViewData.
                    new SelectAddressDialog(AddPartJobActivity.this, (provinceAddress, cityAddress, countyAddress) -> {
                        txv_jobAddress.setText(provinceAddress.label + "-" + cityAddress.label + "-" + countyAddress.label);
                        province = provinceAddress.label;
                        city = cityAddress.label;
                        county = countyAddress.label;
                    }).show();
                    break;
                case R.id.ll_describe://填写职位描述
                    // Request code 113 makes onActivityResult store the returned text as contents,
                    // which validation requires.
                    Intent intent1 = new Intent(AddPartJobActivity.this, JobDescribeActivity.class);
                    intent1.putExtra("type", txv_describe.getText().toString());
                    startActivityForResult(intent1, 113);
                    break;
                case R.id.btn_keep://一键发布
                    postAddJob();
                    break;
                case R.id.btn_select://同意规则
                    // Toggles the consent state that the last validation step in postAddJob reads.
                    if(btn_select.isSelected()){
                        btn_select.setSelected(false);
                    }else{
                        btn_select.setSelected(true);
                    }
                    break;
                //选择开始时间
                case R.id.txv_startTime:
                    // isStart must be set before the picker opens, since onDateSet cannot
                    // otherwise tell the pickers apart. Example: a stored startTime of "86400"
                    // seeds the wheel at 86400000 ms; with none stored it starts at the current
                    // time.
                    isStart = true;
                    if(!isStrEmpty(startTime)){
                        dialogStartTime = StrParseUtil.parseLong(startTime) * 1000;
                    }else{
                        dialogStartTime = System.currentTimeMillis();
                    }
                    // Both pickers range from now to now plus START_TIME, so past dates cannot be
                    // picked; the chosen value goes to onDateSet.
                    new TimePickerDialog.Builder()
                            .setCallBack(AddPartJobActivity.this)
                            .setCancelStringId("取消")
                            .setSureStringId("确定")
                            .setTitleStringId("开始时间")
                            .setYearText("年")
                            .setMonthText("月")
                            .setDayText("日")
                            .setCyclic(false)
                            .setMinMillseconds(System.currentTimeMillis())
                            .setMaxMillseconds(System.currentTimeMillis()+START_TIME)
                            .setCurrentMillseconds(dialogStartTime)
                            .setThemeColor(getResources().getColor(R.color.t80000000))
                            .setType(Type.YEAR_MONTH_DAY)
                            .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                            .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                            .setWheelItemTextSize(12)
                            .build()
                            .show(getSupportFragmentManager(), "");
                    break;
                case R.id.txv_endTime:
                    // Same flow as the start picker, but seeded from endTime and with isStart
                    // false so onDateSet writes the end fields.
                    isStart = false;
                    if(!isStrEmpty(endTime)){
                        dialogStartTime = StrParseUtil.parseLong(endTime) * 1000;
                    }else{
                        dialogStartTime = System.currentTimeMillis();
                    }
                    new TimePickerDialog.Builder()
                            .setCallBack(AddPartJobActivity.this)
                            .setCancelStringId("取消")
                            .setSureStringId("确定")
                            .setTitleStringId("结束时间")
                            .setYearText("年")
                            .setMonthText("月")
                            .setDayText("日")
                            .setCyclic(false)
                            .setMinMillseconds(System.currentTimeMillis())
                            .setMaxMillseconds(System.currentTimeMillis()+START_TIME)
                            .setCurrentMillseconds(dialogStartTime)
                            .setThemeColor(getResources().getColor(R.color.t80000000))
                            .setType(Type.YEAR_MONTH_DAY)
                            .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                            .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                            .setWheelItemTextSize(12)
                            .build()
                            .show(getSupportFragmentManager(), "");
                    break;
            }
        }
    };

    private void postJobsDate() {
        Network.getInstance().postJobsDate(AddPartJobActivity.this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                // Replaces the list references rather than appending; remove(0) drops the first
                // entry of agingList and payList, so the wheel dialogs never offer it. Errors are
                // ignored, leaving the lists empty.
                resultDto = response.data.result;
                bucketList = resultDto.bucketList;

                agingList = resultDto.agingList;
                agingList.remove(0);
                payList = resultDto.payList;
                payList.remove(0);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Checks run in a fixed order; the first failure shows a toast and returns without sending
     * anything.
     */
    private void postAddJob() {
        //验证
        if(isStrEmpty(functions_cn)){
            showToast("请选择职能类型");
            return;
        }
        if(isStrEmpty(txv_positionName.getText().toString().trim())){
            showToast("请填写职位名称");
            return;
        }
        // Headcount must be non-empty and must not parse to zero.
        if(isStrEmpty(edt_number.getText().toString().trim()) || StrParseUtil.parseInt(edt_number.getText().toString().trim()) == 0){
            showToast("请填写招聘人数");
            return;
        }
        if(isStrEmpty(city)){
            showToast("请选择工作地点");
            return;
        }
        if(isStrEmpty(edt_min.getText().toString().trim())){
            showToast("请填写最小薪资");
            return;
        }
        if(isStrEmpty(edt_max.getText().toString().trim()) || StrParseUtil.parseInt(edt_max.getText().toString().trim()) == 0){
            showToast("请填写最大薪资");
            return;
        }
        //最小薪资小于最大薪资
        if(StrParseUtil.parseInt(edt_min.getText().toString().trim()) > StrParseUtil.parseInt(edt_max.getText().toString().trim())){
            // Reached when the integer minimum exceeds the maximum, e.g. min 5000 and max 3000;
            // because values are parsed, min 900 with max 1000 passes even though "900" sorts
            // after "1000" as text.
            showToast("最小薪资不能大于最大薪资");
            return;
        }
        if(isStrEmpty(pay_cn)){
            showToast("请选择结算方式");
            return;
        }
        if(isStrEmpty(aging_cn)){
            showToast("请选择兼职时效");
            return;
        }
        // Only the short-term label requires both dates; the check reads the displayed text, while
        // the order check below uses the stored stamps.
        if("短期".equals(aging_cn)){
            if(isStrEmpty(txv_startTime.getText().toString())){
                showToast("请选择开始时间");
                return;
            }
            if(isStrEmpty(txv_endTime.getText().toString())){
                showToast("请选择结束时间");
                return;
            }
            // The order check runs only when both stamps exist; equal stamps pass, so start and
            // end may be the same day.
            if(!isStrEmpty(startTime) && !isStrEmpty(endTime) && StrParseUtil.parseLong(startTime) > StrParseUtil.parseLong(endTime)){
                showToast("开始时间需小于结束时间");
                return;
            }
            // Example: start text 2000-01-01 style and end text in the same format produce
            // "start,end", the format setViewData splits on a comma.
            bucket_cn = txv_startTime.getText().toString()+","+txv_endTime.getText().toString();
        }else{
            // Any other duration sends empty bucket fields, discarding dates picked earlier.
            bucket_cn = "";
            bucket = "";
        }
        if(isStrEmpty(contents)){
            showToast("请填写职位描述");
            return;
        }
        if(!btn_select.isSelected()){
            showToast("请恪守规则");
            return;
        }

        // An id is added only in edit mode; a new posting sends no id key at all.
        Map map = new HashMap<>();
        if(data != null){
            map.put("id", data.id);
        }

        // Fixed values marking the posting as part-time.
        map.put("nature", "0");//性质
        map.put("nature_cn", "兼职");

        map.put("functions", functions);//职能类型
        map.put("functions_cn", functions_cn);//职能类型

        map.put("jobs_name", txv_positionName.getText().toString());//职位名称

        map.put("amount", edt_number.getText().toString().trim()); //职位数量

        map.put("province", province); //省市区
        map.put("city", city);
        map.put("county", county);

        // The same minimum and maximum are sent under two key pairs.
        map.put("year_money_min", edt_min.getText().toString().trim());//最少月薪
        map.put("year_money_max", edt_max.getText().toString().trim());//最多月薪

        map.put("minwage", edt_min.getText().toString().trim());//最少月薪
        map.put("maxwage", edt_max.getText().toString().trim());//最多月薪

        map.put("pay", pay);//薪资结算方式
        map.put("pay_cn", pay_cn);

        map.put("bucket", bucket);//时效时间
        map.put("bucket_cn", bucket_cn);

        map.put("contents", contents);//职位描述

        map.put("aging_cn", aging_cn);//兼职时效
        map.put("aging", aging);//兼职时效

        // Every "市" character is stripped from province and city before joining; e.g. "X市", "Y市",
        // "Z区" gives "XY" followed by "Z区".
        map.put("district_cn", province.replace("市", "") + city.replace("市", "") + county);//地区

        Network.getInstance().postAddJob(map, AddPartJobActivity.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                showToast("发布成功");
                // Sets the shared application flag before closing; on an error response nothing
                // happens and the screen stays open.
                BaseApplication.isResume = true;
                AddPartJobActivity.this.finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and here the Intent parameter shadows the data field
        // holding the edited record.
        if (resultCode == RESULT_OK) {
            String input_data = data.getStringExtra("input_type");
            switch (requestCode) {
                case 103:
                    txv_positionName.setText(input_data);
                    break;
                case 113:
                    contents = input_data ;
                    txv_describe.setText(contents);
                    break;
                // Rebuilds bucket from the returned list by joining the ids and labels of selected
                // items; e.g. items with ids 1, 2, 3 where 1 and 3 are selected give bucket "1,3".
                case 114:
                    bucket = "";
                    bucket_cn = "";
                    bucketList = (List<Data>) data.getSerializableExtra("list");
                    for(Data d : bucketList){
                        if(d.isSelect){
                            if(isStrEmpty(bucket_cn)){
                                bucket_cn = d.value;
                                bucket = d.id;
                            }else{
                                bucket_cn = bucket_cn + ","+ d.value;
                                bucket = bucket+","+d.id;
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Converts milliseconds to whole seconds by integer division; e.g. 86400999 ms becomes
     * "86400", which the pickers later multiply back to 86400000 ms.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        if(isStart){
            startTime = millseconds/1000 + "";
            txv_startTime.setText(CommonUtils.stampToDate(startTime,"yyyy-MM-dd"));
        }else{
            endTime = millseconds/1000 + "";
            txv_endTime.setText(CommonUtils.stampToDate(endTime,"yyyy-MM-dd"));
        }
    }
}
