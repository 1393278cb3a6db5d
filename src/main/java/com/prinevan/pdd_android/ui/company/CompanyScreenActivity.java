/*
 * Shows a filter screen with three option groups loaded from the server (education, expected
 * salary and current work status), an age range and two sex checkboxes, and returns the choices to
 * the calling activity as Intent extras. Choices survive between visits through static state: arr
 * holds each group's selected category_name values, sex holds the chosen string, and
 * BaseApplication.sx_sex, sx_min_age and sx_max_age hold the sex code and ages. getpostdate
 * fetches the groups and reapplies arr. setitemchildclick rebuilds arr on every tap. The clear
 * button wipes all of this state, and the confirm button packs the result and finishes.
 */
package com.prinevan.pdd_android.ui.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean2;
import com.prinevan.pdd_android.model.ResultDataBean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.Interface.ShaiXuanInterface;
import com.prinevan.pdd_android.ui.adpater.ComScreenAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The click listener serves the clear and confirm buttons; ShaiXuanInterface lets the adapter
 * forward option taps to setitemchildclick.
 */
public class CompanyScreenActivity extends BaseActivity implements View.OnClickListener, ShaiXuanInterface {


    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.tv_qungchu)
    TextView tvQungchu;
    @BindView(R.id.tv_queding)
    TextView tvQueding;
    private ComScreenAdapter screenAdapter;
    /**
     * Three groups in fixed order: index 0 is edycation, 1 is wage and 2 is current. Each
     * TradeBean's isxz flag marks it as selected. The field is null until the first response
     * arrives.
     */
    private List<List<ResultDataBean.DataBean.TradeBean>> list1;
    /**
     * Static, so it outlives this activity instance. It holds one string per group index: the
     * selected category_name values joined by commas, or "" for a group with nothing selected. It
     * is null after a clear.
     */
    public static String[] arr;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.et_min_age)
    EditText etMinAge;
    @BindView(R.id.et_max_age)
    EditText etMaxAge;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_sex_nan)
    CheckBox tvSexNan;
    @BindView(R.id.tv_sex_nv)
    CheckBox tvSexNv;
    /**
     * Static; holds "男", "女" or "" and is sent as the "sex" extra.
     */
    public static String sex = "";

    public CompanyScreenActivity() {
        super(R.layout.activity_company_screen);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only these two buttons use this listener; the sex checkboxes reach onViewClicked through
        // @OnClick.
        tvQungchu.setOnClickListener(this);
        tvQueding.setOnClickListener(this);
        setToolbarTitle("筛选");

        // On a new instance list1 is still empty when it is handed to the adapter below; the
        // response calls setNewData again with the loaded groups.
        getpostdate();
        screenAdapter = new ComScreenAdapter(CompanyScreenActivity.this);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setAdapter(screenAdapter);
        screenAdapter.setNewData(list1);
        screenAdapter.setShaiXuanInterface(this);


        // Only the backgrounds are restored from the saved code: "0" highlights tvSexNv, "1"
        // highlights tvSexNan, and any other value leaves both plain.
        if (BaseApplication.sx_sex.equals("0")) {
            tvSexNv.setBackground(getResources().getDrawable(R.drawable.btn_select_detail_t999999_tffc323));
            tvSexNan.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));
        } else if (BaseApplication.sx_sex.equals("1")) {
            tvSexNan.setBackground(getResources().getDrawable(R.drawable.btn_select_detail_t999999_tffc323));
            tvSexNv.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));
        } else {
            tvSexNv.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));
            tvSexNan.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));
        }

        // Ages come from the values stored on the last confirm. TextUtils.isEmpty treats null as
        // empty, so an unset value shows an empty field.
        if (!TextUtils.isEmpty(BaseApplication.sx_min_age)) {
            etMinAge.setText(BaseApplication.sx_min_age);
        } else {
            etMinAge.setText("");
        }
        if (!TextUtils.isEmpty(BaseApplication.sx_max_age)) {
            etMaxAge.setText(BaseApplication.sx_max_age);
        } else {
            etMaxAge.setText("");
        }
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    /**
     * Loads the option groups through Network.postCategoryList2. On success it rebuilds list1 and
     * reapplies arr. The error callback does nothing, so list1 keeps its old value, and confirm
     * returns early while it is null.
     */
    private void getpostdate() {
        Network.getInstance().postCategoryList2(this, true, new VolleyHttpClient.ResponseListener2() {
            @Override
            public void onResponse(Bean2 response) {
                list1 = new ArrayList<>();
                list1.clear();
                // This order fixes the group index used by arr, by the confirm handler and by the
                // single-choice rule for index 1.
                list1.add(response.data.result.data.edycation);
                list1.add(response.data.result.data.wage);
                list1.add(response.data.result.data.current);

                // Restore the previous selections saved in arr
                if (arr != null && arr.length > 0) {
                    boolean hasSelection = false;
                    // arr[i] applies to list1.get(i). Example: arr = {"A,B", "", "C"} selects the
                    // items named A and B in group 0 and C in group 2. Group 1 keeps the isxz
                    // values from the response because empty entries are skipped. hasSelection
                    // becomes true.
                    for (int i = 0; i < arr.length; i++) {
                        String s = arr[i];
                        if (!TextUtils.isEmpty(s)) {
                            hasSelection = true;
                            String[] s1 = s.split(",");

                            // The group is reset first so only the names listed in arr end up
                            // selected. A saved name that is missing from the new response matches
                            // nothing and is dropped.
                            for (int k = 0; k < list1.get(i).size(); k++) {
                                list1.get(i).get(k).setIsxz(false);
                            }
                            for (int j = 0; j < s1.length; j++) {
                                Log.e("setitemchildclick", i + "=j=" + j + "==s1=" + s1[j]);
                                for (int k = 0; k < list1.get(i).size(); k++) {
                                    if (s1[j].equals(list1.get(i).get(k).category_name)) {
                                        Log.e("setitemchildclick", i + "=" + k + "==list1==" + list1.get(i).get(k).category_name);
                                        list1.get(i).get(k).setIsxz(true);
                                    }
                                }
                            }
                        }
                    }
                    // The clear button's highlighted background signals that at least one option
                    // is selected.
                    tvQungchu.setBackground(getResources().getDrawable(hasSelection ? R.drawable.btn_select_detail_t999999_tffc323 : R.drawable.shape_buy_bg4));
                } else {
                    tvQungchu.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));
                }
                screenAdapter.setNewData(list1);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields and attaches the sex checkbox handlers
        // through CompanyScreenActivity_ViewBinding.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_qungchu:

                // The null check lets clear work before the data has loaded. Clearing changes only
                // the screen and the shared state; the caller gets nothing until confirm.
                for (int i = 0; list1 != null && i < list1.size(); i++) {
                    List<ResultDataBean.DataBean.TradeBean> tradeBeanList = list1.get(i);
                    for (int j = 0; j < tradeBeanList.size(); j++) {
                        ResultDataBean.DataBean.TradeBean tradeBean = tradeBeanList.get(j);
                        tradeBean.setIsxz(false);
                    }
                }

                // Setting arr to null means the next getpostdate has no selections to restore.
                arr = null;
                tvQungchu.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));

                tvSexNv.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));
                tvSexNan.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));

                sex = "";
                BaseApplication.sx_sex = "";
                BaseApplication.sx_min_age = "";
                BaseApplication.sx_max_age = "";
                etMinAge.setText("");
                etMaxAge.setText("");
                tvSexNan.setChecked(false);
                tvSexNv.setChecked(false);
                screenAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_queding:
                // The ages are compared only when both are filled. Example: 30 and 25 shows the
                // toast and keeps the screen open. A single filled field, or none, passes on
                // unchecked.
                if (!TextUtils.isEmpty(etMinAge.getText().toString().trim()) && !TextUtils.isEmpty(etMaxAge.getText().toString().trim())) {
                    if (Integer.valueOf(etMinAge.getText().toString().trim()) > Integer.valueOf(etMaxAge.getText().toString().trim())) {
                        showToast("输入的最小年龄不能大于最大年龄");
                        return;
                    }
                }

                // With no data loaded there is nothing to return; the screen stays open without a
                // result.
                if (list1 == null) {
                    return;
                }
                // 学历
                List<ResultDataBean.DataBean.TradeBean> list = list1.get(0);
                // 期望薪资
                List<ResultDataBean.DataBean.TradeBean> list2 = list1.get(1);
                // 当前工作状态
                List<ResultDataBean.DataBean.TradeBean> list3 = list1.get(2);

                // Education and work status are sent as comma-joined category_id values; for
                // example, ids 3 and 5 become "3,5". Expected salary is sent as category_name.
                StringBuilder category_id = new StringBuilder();

                String categoryId = "";

                String category_id2 = "";

                StringBuilder category_id3 = new StringBuilder();

                String categoryId3 = "";

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getIsxz()) {
                        categoryId = categoryId + list.get(i).category_id;

                        if (category_id.length() > 0) {
                            category_id.append(",");
                        }
                        category_id.append(list.get(i).category_id);
                    }
                }
                // Wage names are concatenated with no separator. Taps keep at most one wage item
                // selected, so this normally yields a single name.
                for (int i = 0; i < list2.size(); i++) {
                    if (list2.get(i).getIsxz()) {
                        category_id2 = category_id2 + list2.get(i).category_name;
                    }
                }
                for (int i = 0; i < list3.size(); i++) {
                    if (list3.get(i).getIsxz()) {
                        categoryId3 = categoryId3 + list3.get(i).category_id;


                        if (category_id3.length() > 0) {
                            category_id3.append(",");
                        }
                        category_id3.append(list3.get(i).category_id);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("xzsx0", String.valueOf(category_id));//学历
                intent.putExtra("xzsx1", category_id2);//期望薪资
                intent.putExtra("xzsx2", String.valueOf(category_id3));//当前工作状态
                intent.putExtra("minage", etMinAge.getText().toString().trim());//最小年龄
                intent.putExtra("maxage", etMaxAge.getText().toString().trim());//最大年龄
                intent.putExtra("sex", sex);//性别
                // RESULT_OK together with the extras above goes back to the activity that started
                // this screen.
                setResult(RESULT_OK, intent);

                // Ages are stored only here, while sex is stored on each checkbox click and arr on
                // each option tap. Leaving with back therefore keeps those two but drops any typed
                // ages.
                BaseApplication.sx_min_age = etMinAge.getText().toString().trim();
                BaseApplication.sx_max_age = etMaxAge.getText().toString().trim();

                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setitemchildclick(BaseQuickAdapter adapter, int position, int childposition) {

        // position is the group index and childposition the item within it; a tap flips that
        // item's isxz flag.
        if (list1.get(position).get(childposition).getIsxz()) {
            list1.get(position).get(childposition).setIsxz(false);
        } else {
            list1.get(position).get(childposition).setIsxz(true);

            // The second group allows only a single selection
            if (position == 1) {
                // Runs only when an item was just selected, so deselecting never affects the other
                // items in the group.
                for (int i = 0; i < list1.get(position).size(); i++) {
                    if (i != childposition) {
                        list1.get(position).get(i).setIsxz(false);
                    }
                }
            }

        }

        // arr is rebuilt from scratch on every tap, and b records whether any group has a
        // selection. Example: items "X" and "Y" selected in group 0 give s = "X,Y,", and the
        // trailing comma is cut to "X,Y". A group with nothing selected stores "".
        boolean b = false;
        arr = new String[list1.size()];
        for (int i = 0; i < list1.size(); i++) {
            String s = "";
            for (int j = 0; j < list1.get(i).size(); j++) {
                if (list1.get(i).get(j).getIsxz()) {
                    s = s + list1.get(i).get(j).category_name + ",";

                    b = true;
                }
            }
            if (s.length() > 0) {
                arr[i] = s.substring(0, s.length() - 1);
            } else {
                arr[i] = s;
            }
        }
        if (arr != null && arr.length > 0) {
            if (b) {
                tvQungchu.setBackground(getResources().getDrawable(R.drawable.btn_select_detail_t999999_tffc323));
            } else {
                tvQungchu.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));
            }

        } else {
            tvQungchu.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));
        }

        // Redraws every row so flags changed by the single-choice loop show up as well.
        screenAdapter.notifyDataSetChanged();
    }

    /**
     * The CheckBox has already toggled its checked state when this runs. Checking one box sets its
     * background and the other's, and unchecks the other box.
     */
    @OnClick({R.id.tv_sex_nan, R.id.tv_sex_nv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sex_nan:

                // Codes saved in sx_sex match those read in initView: "1" for tvSexNan and "0" for
                // tvSexNv. Unchecking a box stores "" in both sex and sx_sex.
                if (tvSexNan.isChecked()) {
                    sex = "男";
                    tvSexNv.setChecked(false);
                    tvSexNan.setBackground(getResources().getDrawable(R.drawable.btn_select_detail_t999999_tffc323));
                    tvSexNv.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));
                    BaseApplication.sx_sex = "1";
                } else {
                    sex = "";
                    tvSexNan.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));
                    BaseApplication.sx_sex = "";
                }
                break;
            case R.id.tv_sex_nv:

                if (tvSexNv.isChecked()) {
                    sex = "女";
                    tvSexNan.setChecked(false);
                    tvSexNv.setBackground(getResources().getDrawable(R.drawable.btn_select_detail_t999999_tffc323));
                    tvSexNan.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));
                    BaseApplication.sx_sex = "0";
                } else {
                    sex = "";
                    tvSexNv.setBackground(getResources().getDrawable(R.drawable.shape_buy_bg4));
                    BaseApplication.sx_sex = "";
                }
                break;
            default:
                break;
        }
    }
}
