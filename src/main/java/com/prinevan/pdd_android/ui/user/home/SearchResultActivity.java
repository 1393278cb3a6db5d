/*
 * Shows a list of job postings for a search type passed in the launching intent, with three filter
 * buttons that each open a popup picker. getData reads the type and the current city, falling back
 * to a fixed default city when the stored one is empty. initView then wires the click and swipe
 * listeners, starts three requests for the filter option lists, and attaches the row adapter over
 * homeList. Each picker writes its choice into nature, zhiweileibie or subclass, relabels its
 * button and calls postHome with isLoadMore false, which resets page to 1. The option lists fill
 * asynchronously, so a picker opened before its response arrives is built from whatever the list
 * holds at that moment.
 */
package com.prinevan.pdd_android.ui.user.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.dialog.FunctionTypePW;
import com.prinevan.pdd_android.dialog.PositionCategoryPW;
import com.prinevan.pdd_android.dialog.PositionNaturePW;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_positionNature)
    Button btn_positionNature;
    @BindView(R.id.btn_positionCategory)
    Button btn_positionCategory;
    @BindView(R.id.btn_functionType)
    Button btn_functionType;
    @BindView(R.id.ll_)
    LinearLayout ll_;
    @BindView(R.id.lv_)
    ListView lv_;
    @BindView(R.id.srl_)
    SwipyRefreshLayout srl_;
    /**
     * Read from the "type" intent extra and also used as the toolbar title, so it is null if the
     * extra is absent.
     */
    private String type;// 页面开始时接收的type
    /**
     * The adapter keeps this exact list object, so rows change only when this list is mutated in
     * place, not when it is reassigned.
     */
    private List<Data> homeList = new ArrayList<>();
    /**
     * Filled in place by getPositionNature, but the picker callback replaces the reference with
     * the list it returns, which carries the selection state.
     */
    private List<Data> positionNatureList = new ArrayList<>();// 职位性质list
    /**
     * Replaced wholesale both by the request response and by the picker callback; each picker
     * reads the reference when it is built in onClick.
     */
    private List<Data> positionCategoryList = new ArrayList<>();// 职位类型list
    private List<Data> functionTypeList = new ArrayList<>();// 功能类型list
    private PositionNaturePW positionNature;
    private PositionCategoryPW positionCategory;
    private FunctionTypePW functionType;
    /**
     * Filter values chosen in the pickers; they stay null until a choice is made, and subclass
     * becomes an empty string when the function-type filter is cleared.
     */
    private String nature; //职位性质
    private String zhiweileibie; //职位类别
    private String subclass;   //功能类型
    private String mLocalCity;
    private String district;
    BaseListAdapter<Data> adapter;

    public SearchResultActivity() {
        super(R.layout.activity_search_result);
    }

    @Override
    protected void getData(Bundle bundle) {
        type = getIntent().getStringExtra("type");
        // getCurrentCity is called twice, once to test for emptiness and once to use the stored
        // value.
        mLocalCity = CommonStorage.getCurrentCity().isEmpty() ? "西安" : CommonStorage.getCurrentCity();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle(type);
        // Must run before initView() because that method attaches a click listener to v_noData.
        initNoDataView();
        initView();
        setListViewData();
    }

    private void initView() {
        btn_positionNature.setOnClickListener(this);
        btn_positionCategory.setOnClickListener(this);
        btn_functionType.setOnClickListener(this);
        // Pulling from the top reloads from page 1, while pulling from the bottom passes
        // isLoadMore true, so page is left as it is.
        srl_.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                postHome(false, true);
            } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                postHome(true, true);
            }
        });
        postHome(false, true);
        // These three requests run without a dialog and can complete in any order. Each one fills
        // the list used by one filter picker.
        getPositionNature();        // 职位性质接口调用
        postJobsDate();               // 职位类型接口调用
        getFunctionType();           // 功能类型接口调用

        // Tapping the empty-data view retries from the first page.
        v_noData.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                postHome(false, true);
            }
        });
        ll_.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * Clears the other two buttons and then toggles the given one, so at most one button is
     * selected. Tapping the same button twice selects it and then deselects it.
     */
    private void setSelectBtn(Button button) {
        if (button == btn_positionNature) {
            btn_positionCategory.setSelected(false);
            btn_functionType.setSelected(false);
        }
        if (button == btn_positionCategory) {
            btn_positionNature.setSelected(false);
            btn_functionType.setSelected(false);
        }

        if (button == btn_functionType) {
            btn_positionNature.setSelected(false);
            btn_positionCategory.setSelected(false);
        }

        if (button.isSelected()) {
            button.setSelected(false);
        } else {
            button.setSelected(true);
        }
    }

    private void setListViewData() {
        // The adapter is stored in the field in the same expression that attaches it to lv_.
        lv_.setAdapter(adapter = new BaseListAdapter<Data>(homeList, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Inflates a new row only when the ListView has no recycled view to offer.
                if (convertView == null) convertView = inflater.inflate(R.layout.common_position_item, null);
                Data data = (Data) getItem(position);
                TextView txv_position = (TextView) BaseViewHolder.get(convertView, R.id.txv_position);
                TextView txv_jobType = (TextView) BaseViewHolder.get(convertView, R.id.txv_jobType);
                TextView txv_salary = (TextView) BaseViewHolder.get(convertView, R.id.txv_salary);
                TextView txv_address = (TextView) BaseViewHolder.get(convertView, R.id.txv_address);
                TextView txv_companyName = (TextView) BaseViewHolder.get(convertView, R.id.txv_companyName);
                TextView txv_companyInfo = (TextView) BaseViewHolder.get(convertView, R.id.txv_companyInfo);
                TextView txv_time = (TextView) BaseViewHolder.get(convertView, R.id.txv_time);
                ImageView imv_logo = (ImageView) BaseViewHolder.get(convertView, R.id.imv_logo);
                ImageView imvType = (ImageView) BaseViewHolder.get(convertView, R.id.imv_type);
                txv_position.setText(data.jobs_name);

                // Part-time postings get a 元 unit on both bounds. With min 100 and max 200, a
                // part-time row shows "100元-200元" and any other row shows "100-200".
                if ("兼职".equals(data.nature_cn)) {
                    txv_jobType.setText("【" + data.nature_cn + "】");
                    txv_salary.setText(data.year_money_min + "元-" + data.year_money_max + "元");
                } else {
                    txv_jobType.setText("【" + data.nature_cn + "】");
                    txv_salary.setText(data.year_money_min + "-" + data.year_money_max);
                }
                // The type icon shows only when zhiweileibie is exactly "335". A null value hides
                // it as well.
                if (!"335".equals(data.zhiweileibie)) {
                    imvType.setVisibility(View.GONE);
                } else {
                    imvType.setVisibility(View.VISIBLE);
                }

                // Part-time rows show headcount and pay method, and other rows show experience and
                // education, all separated by " I ".
                if ("兼职".equals(data.nature_cn)) {
                    txv_address.setText(data.city + " I " + data.county + " I " + data.amount + "人 " + "I " + data.pay_cn);
                } else {
                    txv_address.setText(data.city + " I " + data.county + " I " + data.experience_cn + " I " + data.education_cn);
                }
                txv_companyName.setText(data.short_name);
                txv_companyInfo.setText(data.scale_cn + " I " + data.trade_cn);
                txv_time.setText(data.addtime);
                // Passes the app icon as the fallback image for the logo.
                BaseApplication.getInstance().displayImage(data.logo, imv_logo, R.mipmap.app_icon2);

                // The listener is set again on every bind, so a recycled row opens the posting it
                // currently shows and not the one it was first built for.
                convertView.setOnClickListener(v -> goToPositionDetail(data.id, data.jobs_name));
                return convertView;
            }
        });
    }

    /**
     * Passes the posting id and title as the "id" and "jobsname" extras.
     */
    private void goToPositionDetail(String id, String name) {
        Intent intent = new Intent(this, PositionDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("jobsname", name);
        startActivity(intent);
    }

    /**
     * With isLoadMore false, the page counter held by the base class goes back to 1. With true, it
     * is left for the next page.
     */
    private void postHome(final boolean isLoadMore, final boolean isShowDialog) {
        if (!isLoadMore) {
            page = 1;
        }
    }

    /**
     * Mutates the list in place, so any holder of the same reference sees the new items.
     * onErrorResponse does nothing, so the previous contents remain.
     */
    private void getPositionNature() {
        Network.getInstance().getPositionNature(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                positionNatureList.clear();
                positionNatureList.addAll(bean.data.result.dataList);
            }

            @Override
            public void onErrorResponse(VolleyError e) {

            }
        });
    }

    private void postJobsDate() {
        Network.getInstance().postJobsDate(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // Swaps the reference. A picker already built keeps the list it was given.
                positionCategoryList = bean.data.result.zhiweileibieList;
            }

            @Override
            public void onErrorResponse(VolleyError e) {

            }
        });
    }

    private void getFunctionType() {
        Network.getInstance().getFunctionType(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                functionTypeList = bean.data.result.dataList;
            }
            @Override
            public void onErrorResponse(VolleyError e) {

            }
        });
    }

    /**
     * Every tap builds a fresh popup from the current option list and the button's selection
     * state.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_functionType: {
                setSelectBtn(btn_functionType);
                functionType = new FunctionTypePW(this, btn_functionType, functionTypeList, new FunctionTypePW.OnCustomListener() {
                    @Override
                    public void onCustomListener(Data type) {
                        // A null selection clears the filter and restores the button's default
                        // label.
                        if (type == null) {
                            subclass = "";
                            btn_functionType.setText("职能类型");
                        } else {
                            subclass = type.id;
                            btn_functionType.setText(type.categoryname);
                        }
                        postHome(false, true);
                        postHome(false, true);
                    }
                });
                functionType.show();
                break;
            }
            case R.id.btn_positionCategory: {
                setSelectBtn(btn_positionCategory);
                positionCategory = new PositionCategoryPW(this, positionCategoryList, btn_positionCategory, new PositionCategoryPW.OnCustomListener() {
                    @Override
                    public void onCustomListener(Data data, final List<Data> list) {
                        // The returned list carries the picked item's selection state. Storing it
                        // lets the next popup open with that choice marked.
                        btn_positionCategory.setText(data.value);
                        zhiweileibie = data.id;
                        positionCategoryList = list; //设置选择状态
                        postHome(false, true);
                    }
                });
                positionCategory.show();
                break;
            }
            case R.id.btn_positionNature: {
                setSelectBtn(btn_positionNature);
                positionNature = new PositionNaturePW(this, positionNatureList, btn_positionNature, new PositionNaturePW.OnCustomListener() {
                    @Override
                    public void onCustomListener(Data data, List<Data> list) {
                        btn_positionNature.setText(data.nature_cn);
                        nature = data.nature;
                        positionNatureList = list; //设置选择状态
                        postHome(false, true);
                    }
                });
                positionNature.show();
                break;
            }
        }
    }
}
