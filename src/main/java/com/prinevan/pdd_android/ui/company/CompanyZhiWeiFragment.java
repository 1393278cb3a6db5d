/*
 * Shows a company's job postings in a list that can be filtered by three criteria and by a search
 * text, and lets the user open a posting or start a new one. When the view is set up, the fragment
 * fetches the option lists for job nature, job category and status. Choosing an option in one of
 * the popups stores its id in `nature`, `zhiweileibie` or `audit`. Every filter change, text edit,
 * resume or retry calls `postJobList`, which sends the text together with all three stored ids and
 * replaces the contents of `list` in place. `onResume` also fetches the company's audit flag, and
 * `btn_post` checks that flag to decide whether posting is allowed.
 */
package com.prinevan.pdd_android.ui.company;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseFragment;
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
import com.prinevan.pdd_android.ui.adpater.MHSOAdapter2;
import com.prinevan.pdd_android.ui.company.mine.JobDetailActivity;
import com.prinevan.pdd_android.ui.company.mine.RecruitTypeActivity;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.king.app.dialog.AppDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout id is passed to the BaseFragment constructor. One `onClick` implementation serves all
 * four buttons.
 */
@SuppressLint("ValidFragment")
public class CompanyZhiWeiFragment extends BaseFragment implements View.OnClickListener {
    /**
     * ButterKnife fills these fields in `onCreateView` and clears them to null in `onDestroyView`,
     * so they are usable only between those two calls.
     */
    @BindView(R.id.btn_positionNature)
    Button btn_positionNature;
    @BindView(R.id.btn_allStatus)
    Button btn_allStatus;
    @BindView(R.id.btn_post)
    Button btn_post;
    @BindView(R.id.btn_positionCategory)
    Button btn_positionCategory;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The same list object is handed to `adapter`, so it must be cleared and refilled in place
     * rather than reassigned, followed by `notifyDataSetChanged`.
     */
    private List<Data> list = new ArrayList<>();
    private BaseListAdapter<Data> adapter;
    @BindView(R.id.lv_)
    ListView lv_;
    /**
     * Filter ids sent with every `postJobList` request; each is null until the user picks
     * something in its popup.
     */
    private String zhiweileibie;
    /**
     * Option lists loaded from the server and passed to the popups; a popup callback may replace a
     * list with the `dataList` it returns.
     */
    private List<Data> positionNatureList = new ArrayList<>();
    private List<Data> positionCategoryList = new ArrayList<>();
    private List<Data> allStatusList = new ArrayList<>();
    private PositionNaturePW positionNature;
    private PositionCategoryPW positionCategory;
    private AllStatusPW allStatus;
    private String nature;
    private String audit;
    /**
     * Backs the RecyclerView; `mhss` must hold the same rows given to `setNewData`, because item
     * clicks look up the id by position in `mhss`.
     */
    private MHSOAdapter2 mhsoAdapter1;
    private List<Data> mhss;

    public CompanyZhiWeiFragment() {
        super(R.layout.activity_position_manage1);
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to happen after `super` creates the view; the returned `Unbinder` is kept so
        // `onDestroyView` can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field back to null; see the binding class.
        unbinder.unbind();
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    /**
     * Order matters here: `initNoDataView` must run before `initView()`, which attaches a listener
     * to `v_noData`, and `setListViewData` must create `adapter` before any `postJobList` response
     * calls `notifyDataSetChanged` on it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setViewStatusBar();
        initNoDataView();
        initView();
        setListViewData();
        getPositionNature();
        postJobsDate();
        getPositionStatus();//全部状态
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Every edit immediately sends a full list query with the current text and the current
            // filters; there is no delay or batching between keystrokes.
            @Override
            public void afterTextChanged(Editable editable) {
                postJobList(editable.toString());
            }
        });
        mhss = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        mhsoAdapter1 = new MHSOAdapter2();
        recyclerView.setAdapter(mhsoAdapter1);
        // `position` indexes `mhss`; the job id is sent as the "id" extra, the same key the
        // ListView rows use.
        mhsoAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), JobDetailActivity.class);
                intent.putExtra("id", mhss.get(position).id);
                startActivity(intent);

            }
        });
    }

    /**
     * A non-null `searchString` shows the RecyclerView and fills it with the results. Null hides
     * the RecyclerView and instead appends the results to `list` without clearing it first, then
     * refreshes the ListView.
     */
    private void getmhss(String searchString) {
        Network.getInstance().postJobsListName(searchString, getActivity(), true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                Log.i("onResponse", "onResponseddddddddd: "+bean.data.result.dataList.size());
                mhss.clear();
                // A null `dataList` is swapped for an empty list so `addAll` does not throw.
                mhss.addAll(bean.data.result.dataList == null ? new ArrayList<>() : bean.data.result.dataList);
                if (searchString != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    mhsoAdapter1.setNewData(mhss);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    list.addAll(mhss);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onErrorResponse(VolleyError e) {

            }
        });
    }

    private void getPositionNature() {
        Network.getInstance().getPositionNature(getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                positionNatureList.clear();
                // The contents are replaced in place, so any holder of this list object sees the
                // new options.
                positionNatureList.addAll(bean.data.result.dataList);
            }

            @Override
            public void onErrorResponse(VolleyError e) {

            }
        });
    }

    private void postJobsDate() {
        //职位类别接口
        Network.getInstance().postJobsDate(getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // This reads `zhiweileibieList` rather than `dataList` and replaces the reference,
                // so only popups built after this response receive the new options.
                positionCategoryList = bean.data.result.zhiweileibieList;
            }

            @Override
            public void onErrorResponse(VolleyError e) {

            }
        });
    }

    /**
     * Builds the ListView adapter over `list`. Rows are inflated only when no recycled view is
     * given, and their children are looked up through `BaseViewHolder.get`.
     */
    private void setListViewData() {
        adapter = new BaseListAdapter<Data>(list, getContext()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.activity_position_manage_item, null);
                }
                final Data data = getItem(position);

                TextView txvPositionName = BaseViewHolder.get(convertView, R.id.txv_positionName);
                TextView txvType = BaseViewHolder.get(convertView, R.id.txv_type);
                TextView txvJobInfo = BaseViewHolder.get(convertView, R.id.txv_jobInfo);
                TextView txvStatus = BaseViewHolder.get(convertView, R.id.txv_status);
                TextView txvTime = BaseViewHolder.get(convertView, R.id.txv_time);

                txvPositionName.setText(data.jobs_name);
                txvType.setText("【" + data.nature_cn + "】");
                // Rows with the part-time nature label show city, headcount, pay and a salary
                // range in 元. All other natures show city, education, experience and a bare range.
                // For example, min 3000 and max 5000 render as "3000元-5000元" in the first case and
                // "3000-5000" in the second.
                if ("兼职".equals(data.nature_cn)) {
                    txvJobInfo.setText(data.city + " I " + data.amount + "人 I " + data.pay_cn + " I " + data.year_money_min + "元-" + data.year_money_max + "元");
                } else {
                    txvJobInfo.setText(data.city + " I " + data.education_cn + " I " + data.experience_cn + " I " + data.year_money_min + "-" + data.year_money_max);
                }

                // Audit codes "1" to "4" map to a status text. Only code "1" uses the opaque
                // accent color 0xfffe8277; the other three use grey.
                switch (data.audit) {
                    case "1":
                        txvStatus.setTextColor(0xfffe8277);
                        txvStatus.setText("审核通过");
                        break;
                    case "2":
                        txvStatus.setTextColor(0xff666666);
                        txvStatus.setText("等待审核");
                        break;
                    case "3":
                        txvStatus.setTextColor(0xff666666);
                        txvStatus.setText("审核未通过");
                        break;
                    case "4":
                        txvStatus.setTextColor(0xff666666);
                        txvStatus.setText("关闭职位");
                        break;
                }
                // `addtime` is converted by `CommonUtils.stampToDate` into a day-precision date
                // string.
                txvTime.setText(CommonUtils.stampToDate(data.addtime, "yyyy-MM-dd"));

                // `PerfectClickListener` routes taps to `onNoDoubleClick`, and this handler opens
                // the detail screen with the row's id.
                convertView.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(getContext(), JobDetailActivity.class);
                        intent.putExtra("id", data.id);
                        startActivity(intent);
                    }
                });
                return convertView;
            }
        };
        lv_.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with an empty name on every resume, so the list refreshes after returning from
        // another screen; the three stored filters still apply.
        postJobList("");
        Network.getInstance().postCompanyMaster(getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // Stores the company audit flag that the `btn_post` branch in `onClick` checks.
                isAuthentication = bean.data.result.audit;
            }

            @Override
            public void onErrorResponse(VolleyError e) {

            }
        });
    }

    /**
     * On success `list` is refilled and the adapter notified. An empty result shows the no-data
     * view with its image; otherwise that view is hidden. Errors are handed to `setCheckError`.
     */
    private void postJobList(String jobsName) {
        Network.getInstance().postJobList(jobsName, nature, zhiweileibie, audit, getActivity(), true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                list.clear();
                list.addAll(bean.data.result.dataList);
                adapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    showNoDataView(R.mipmap.bg_zanwushuju);
                } else {
                    v_noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                setCheckError(e);
            }
        });
    }

    /**
     * First deselects the other two filter buttons, then toggles the tapped one, so at most one is
     * selected. For example, with nature selected, tapping category turns nature off and category
     * on, and tapping category again turns it off.
     */
    private void setSelectBtn(Button btn) {
        if (btn == btn_positionNature) {
            btn_positionCategory.setSelected(false);
            btn_allStatus.setSelected(false);
        } else if (btn == btn_positionCategory) {
            btn_positionNature.setSelected(false);
            btn_allStatus.setSelected(false);
        } else if (btn == btn_allStatus) {
            btn_positionNature.setSelected(false);
            btn_positionCategory.setSelected(false);
        }
        if (btn.isSelected()) {
            btn.setSelected(false);
        } else {
            btn.setSelected(true);
        }
    }

    private void initView() {
        btn_positionNature.setOnClickListener(this);
        btn_positionCategory.setOnClickListener(this);
        btn_allStatus.setOnClickListener(this);
        btn_post.setOnClickListener(this);

        // Tapping the empty-state view retries the query with an empty name.
        v_noData.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                postJobList("");
            }
        });
    }

    private void getPositionStatus() {
        Network.getInstance().getPositionStatus(getActivity(), true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // The reference is replaced, so only a popup opened after this response gets these
                // options.
                allStatusList = bean.data.result.dataList;
            }

            @Override
            public void onErrorResponse(VolleyError e) {
            }
        });
    }

    /**
     * Each filter tap builds a new popup anchored to its button, using the current options list.
     * The callback sets the button label and the filter id, keeps the returned list for the next
     * popup, and re-queries with the current search text.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_positionNature:
                //职位性质
                setSelectBtn(btn_positionNature);
                positionNature = new PositionNaturePW(getContext(), positionNatureList, btn_positionNature, new PositionNaturePW.setOnBtnClick() {
                    @Override
                    public void OnClick(Data data, List<Data> dataList) {
                        btn_positionNature.setText(data.nature_cn);
                        // Nature filters on `data.nature` and shows `nature_cn`, whereas category
                        // and status filter on `data.id` and show `data.value`.
                        nature = data.nature;
                        positionNatureList = dataList;
                        postJobList(edtSearch.getText().toString());
                    }
                });
                positionNature.show();
                break;
            case R.id.btn_positionCategory:
                setSelectBtn(btn_positionCategory);
                //职位类别
                positionCategory = new PositionCategoryPW(getContext(), positionCategoryList, btn_positionCategory, new PositionCategoryPW.setOnBtnClick() {
                    @Override
                    public void OnClick(Data data, List<Data> dataList) {
                        btn_positionCategory.setText(data.value);
                        zhiweileibie = data.id;
                        positionCategoryList = dataList;
                        postJobList(edtSearch.getText().toString());
                    }
                });
                positionCategory.show();
                break;
            case R.id.btn_allStatus:
                //全部状态
                setSelectBtn(btn_allStatus);
                allStatus = new AllStatusPW(getContext(), allStatusList, btn_allStatus, new AllStatusPW.setOnBtnClick() {
                    @Override
                    public void OnClick(Data data, List<Data> data2) {
                        btn_allStatus.setText(data.value);
                        audit = data.id;
                        allStatusList = data2;
                        postJobList(edtSearch.getText().toString());
                    }
                });
                allStatus.show();
                break;
            case R.id.btn_post:
                // Only the value "0" shows the notice dialog. Any other value, including the
                // initial "" before the `onResume` response arrives, opens `RecruitTypeActivity`.
                if (isAuthentication.equals("0")) {
                    clickBtn();
                } else {
                    startActivity(new Intent(getContext(), RecruitTypeActivity.class));
                }
                break;
        }
    }

    /**
     * Starts as "" so the `equals` check in `onClick` does not throw before `onResume`'s callback
     * sets it.
     */
    private String isAuthentication = "";

    /**
     * Reuses the `dialog_login` layout as a one-button notice by hiding `tv_qr` and relabelling
     * `tv_qx`. It is shown and dismissed through the shared `AppDialog.INSTANCE`.
     */
    private void clickBtn() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_login, null);
        TextView textView = view.findViewById(R.id.tv_conter);
        TextView textView1 = view.findViewById(R.id.tv_qr);
        TextView textView2 = view.findViewById(R.id.tv_qx);
        textView1.setVisibility(View.GONE);
        textView2.setText("我知道了");
        textView.setText("您的企业尚未通过审核，请拨打" + "000-12345678" + " 进行人工认证");
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        AppDialog.INSTANCE.showDialog(getContext(), view);
    }
}
