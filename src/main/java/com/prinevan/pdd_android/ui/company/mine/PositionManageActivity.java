/*
 * Shows the company's posted jobs in a list that can be narrowed by search text and by three popup
 * filters: job nature, job category and audit status. On creation the screen requests the option
 * list for each popup and the company's audit value, and each answer is stored in a field that is
 * read later. postJobList is the one load path. It runs on every resume, on each change to the
 * search text, after any popup pick and on a tap of the empty view, and it always sends the
 * current nature, zhiweileibie and audit fields with the text. Each response replaces the contents
 * of list, which the adapter draws from, and then shows or hides the empty view.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.dialog.AllStatusPW;
import com.prinevan.pdd_android.dialog.PositionCategoryPW;
import com.prinevan.pdd_android.dialog.PositionNaturePW;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.king.app.dialog.AppDialog;

import java.util.ArrayList;
import java.util.List;

public class PositionManageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_positionNature)
    Button btn_positionNature;//职位性质
    @BindView(R.id.btn_positionCategory)
    Button btn_positionCategory;//职位类别
    @BindView(R.id.btn_allStatus)
    Button btn_allStatus;
    @BindView(R.id.btn_post)
    Button btn_post;

    @BindView(R.id.lv_)
    ListView lv_;

    @BindView(R.id.edt_search)
    EditText edtSearch;

    /**
     * Rows shown by the adapter; postJobList clears and refills this same object rather than
     * assigning a new one, so it stays the instance that was handed to the adapter's constructor.
     */
    private List<Data> list = new ArrayList<>();
    /**
     * Option lists for the three popups; the requests in initView fill them, and a popup callback
     * can later replace them with the list it hands back.
     */
    private List<Data> positionNatureList = new ArrayList<>();
    private List<Data> positionCategoryList = new ArrayList<>();
    private List<Data> allStatusList = new ArrayList<>();
    private PositionNaturePW positionNature; //职位性质
    private PositionCategoryPW positionCategory; //职位类别
    private AllStatusPW allStatus; //职位状态
    private BaseListAdapter<Data> adapter;
    /**
     * Filter values sent with every postJobList call; each stays null until the user picks an
     * entry in the matching popup.
     */
    private String zhiweileibie;
    private String nature;
    private String audit;
    /**
     * Holds the audit value from the postCompanyMaster response, and stays null if that request
     * fails.
     */
    private String isAuthentication;

    public PositionManageActivity() {
        super(R.layout.activity_position_manage);
    }

    /**
     * setListViewData must run here because onResume, which comes after this, starts postJobList,
     * and its response calls adapter.notifyDataSetChanged on the field set there.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initNoDataView();
        setToolbarTitle("职位管理");
        initView();
        setListViewData();
        getPositionNature();
        postJobsDate();
        getPositionStatus();
        //认证
        Network.getInstance().postCompanyMaster(PositionManageActivity.this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                isAuthentication = response.data.result.audit;

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, so each keystroke sends a new request with the full current
                // text; clearing the box sends "" along with whatever filters are set.
                postJobList(s.toString());
            }
        });
    }

    /**
     * 获取职位性质
     */
    private void getPositionNature() {
        Network.getInstance().getPositionNature(PositionManageActivity.this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                positionNatureList.clear();
                // Cleared and refilled in place, so the list object the popup receives stays the
                // same.
                positionNatureList.addAll(response.data.result.dataList);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 获取职位类别
     */
    private void postJobsDate() {
        Network.getInstance().postJobsDate(PositionManageActivity.this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                // Unlike the nature list, this replaces the field with the response's list object,
                // so a popup opened later gets that new object.
                positionCategoryList = response.data.result.zhiweileibieList;
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 适配器
     */
    private void setListViewData() {
        lv_.setAdapter(adapter = new BaseListAdapter<Data>(list, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row view is reused and only inflated when none is passed in; every
                // text below is set again for the current item.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.activity_position_manage_item, null);
                }
                final Data data = (Data) getItem(position);
                TextView txv_positionName = (TextView) BaseViewHolder.get(convertView, R.id.txv_positionName);
                TextView txv_type = (TextView) BaseViewHolder.get(convertView, R.id.txv_type);
                TextView txv_jobInfo = (TextView) BaseViewHolder.get(convertView, R.id.txv_jobInfo);
                TextView txv_status = (TextView) BaseViewHolder.get(convertView, R.id.txv_status);
                TextView txv_time = (TextView) BaseViewHolder.get(convertView, R.id.txv_time);

                // 1为审核通过，2为等待审核，3为审核未通过，4为关闭职位
                txv_positionName.setText(data.jobs_name);
                txv_type.setText("【" + data.nature_cn + "】");
                // Part-time rows show city, headcount, pay type and a salary range in yuan; all
                // other natures show city, education, experience and a bare range. For example,
                // amount 3 with range 100 to 200 gives "… I 3人 I … I 100元-200元".
                if ("兼职".equals(data.nature_cn)) {
                    txv_jobInfo.setText(data.city + " I " + data.amount + "人 I " + data.pay_cn + " I " + data.year_money_min + "元-" + data.year_money_max + "元");
                } else {
                    txv_jobInfo.setText(data.city + " I " + data.education_cn + " I " + data.experience_cn + " I " + data.year_money_min + "-" + data.year_money_max);
                }
                // Maps the audit code to a status label; only "1" (approved) uses the accent
                // colour, and codes 2 to 4 use grey.
                switch (data.audit) {
                    case "1":
                        txv_status.setTextColor(0xfffe8277);
                        txv_status.setText("审核通过");
                        break;
                    case "2":
                        txv_status.setTextColor(0xff666666);
                        txv_status.setText("等待审核");
                        break;
                    case "3":
                        txv_status.setTextColor(0xff666666);
                        txv_status.setText("审核未通过");
                        break;
                    case "4":
                        txv_status.setTextColor(0xff666666);
                        txv_status.setText("关闭职位");
                        break;
                }
                // addtime is turned into a year-month-day string by CommonUtils.stampToDate.
                txv_time.setText(CommonUtils.stampToDate(data.addtime, "yyyy-MM-dd"));

                // The detail screen gets the job id and its audit code under the key "zhuangtai";
                // onNoDoubleClick comes from PerfectClickListener.
                convertView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(PositionManageActivity.this, JobDetailActivity.class);
                        intent.putExtra("id", data.id);
                        intent.putExtra("zhuangtai", data.audit);
                        startActivity(intent);
                    }
                });
                return convertView;
            }
        });
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume with an empty name, so coming back from the detail or posting
        // screens refreshes the list.
        postJobList("");
    }

    private void postJobList(String name) {
        // Sends the current nature, zhiweileibie and audit fields; any that were never chosen go
        // as null.
        Network.getInstance().postJobList(name, nature, zhiweileibie, audit, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                list.clear();
                list.addAll(response.data.result.dataList);
                adapter.notifyDataSetChanged();
                // An empty result shows the no-data image; otherwise the empty view is hidden
                // again, since an earlier load may have shown it.
                if (list.size() == 0){
                    showNoDataView(R.mipmap.bg_zanwushuju);
                }else {
                    v_noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list keeps its previous rows, and the error is passed to
                // setCheckError.
                setCheckError(error);
            }
        });
    }

    /**
     * Clears the other two filter buttons and then flips the tapped one. For example, with nature
     * selected, a tap on category clears nature and selects category, and a second tap on category
     * deselects it.
     */
    private void setSelectBtn(Button btn) {
        if (btn == btn_positionNature) {
            btn_positionCategory.setSelected(false);
            btn_allStatus.setSelected(false);
        }
        if (btn == btn_positionCategory) {
            btn_positionNature.setSelected(false);
            btn_allStatus.setSelected(false);
        }
        if (btn == btn_allStatus) {
            btn_positionNature.setSelected(false);
            btn_positionCategory.setSelected(false);
        }
        if (btn.isSelected())
            btn.setSelected(false);
        else
            btn.setSelected(true);
    }

    private void initView() {
        btn_positionNature.setOnClickListener(this);
        btn_positionCategory.setOnClickListener(this);
        btn_allStatus.setOnClickListener(this);
        btn_post.setOnClickListener(this);
        // Tapping the empty view retries the load with an empty name and the current filters.
        v_noData.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                postJobList("");
            }
        });

    }

    /**
     * 获取职位状态
     */
    private void getPositionStatus() {
        Network.getInstance().getPositionStatus(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                allStatusList = response.data.result.dataList;
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_positionNature:
                setSelectBtn(btn_positionNature);
                // A new popup is built on each click. The callback keeps the list the popup
                // returns so the next popup opens from that list, and it reloads with the current
                // search text.
                positionNature = new PositionNaturePW(this, positionNatureList, btn_positionNature, (bean, dataList) -> {
                    btn_positionNature.setText(bean.nature_cn);
                    nature = bean.nature;
                    positionNatureList = dataList;
                    postJobList(edtSearch.getText().toString());
                });
                positionNature.show();
                break;
            case R.id.btn_positionCategory:
                setSelectBtn(btn_positionCategory);
                // Same pattern as nature: the picked item's value is shown on the button, its id
                // becomes zhiweileibie, and the list is reloaded with the current search text.
                positionCategory = new PositionCategoryPW(this, positionCategoryList, btn_positionCategory, (bean, dataList) -> {
                    btn_positionCategory.setText(bean.value);
                    zhiweileibie = bean.id;
                    positionCategoryList = dataList;
                    postJobList(edtSearch.getText().toString());
                });
                positionCategory.show();
                break;
            case R.id.btn_allStatus:
                setSelectBtn(btn_allStatus);
                // The picked status id becomes audit, the value sent to postJobList, and the
                // returned list is kept for the next popup.
                allStatus = new AllStatusPW(this, allStatusList, btn_allStatus, (bean, dataList) -> {
                    btn_allStatus.setText(bean.value);
                    audit = bean.id;
                    allStatusList = dataList;
                    postJobList(edtSearch.getText().toString());
                });
                allStatus.show();
                break;
            // Opens the screen where the job type is chosen before posting.
            case R.id.btn_post:
                startActivity(new Intent(this, RecruitTypeActivity.class));
                break;
        }
    }

    /**
     * Builds a notice dialog from the dialog_login layout. It hides the confirm view, relabels the
     * other as "我知道了" and makes it close the dialog through the AppDialog singleton.
     */
    private void clickBtn() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_login, null);
        TextView conter = (TextView) contentView.findViewById(R.id.tv_conter);
        TextView tv_qr = (TextView) contentView.findViewById(R.id.tv_qr);
        TextView tv_qx = (TextView) contentView.findViewById(R.id.tv_qx);

        tv_qr.setVisibility(View.GONE);
        tv_qx.setText("我知道了");

        conter.setText("您的企业尚未通过审核，请拨打000-12345678 进行人工认证");

        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppDialog.INSTANCE.dismissDialog();
            }
        });

        AppDialog.INSTANCE.showDialog(this, contentView);
    }


}
