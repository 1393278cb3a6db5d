/*
 * Shows a list of notifications with four tabs picked by checkboxes. The tab is held in type as
 * "0" to "3" and sent with a second value chosen from the stored user type (1 gives "0", any other
 * gives "1") each time postdate loads the list. Each response replaces the adapter data and
 * lister, and lister is what item taps read. A tap opens the item's url page if it has one;
 * otherwise the message type and the user type decide which screen opens.
 */
package com.prinevan.pdd_android.ui.company.talent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.CompanyXXTZAdapter;
import com.prinevan.pdd_android.ui.company.mine.MineCompanyActivity;
import com.prinevan.pdd_android.ui.company.mine.PositionManageActivity;
import com.prinevan.pdd_android.ui.company.mine.RecruitersInfoActivity;
import com.prinevan.pdd_android.ui.company.news.ResumeManageActivity;
import com.prinevan.pdd_android.ui.start.UserTreatyActivity1;
import com.prinevan.pdd_android.ui.user.mine.DeliveredPositionActivity;
import com.prinevan.pdd_android.ui.user.mine.MyVideoActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

import java.util.ArrayList;
import java.util.List;

public class CompanyXXTZActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Checkboxes act as tabs, and the views below are their indicators; onClick keeps one
     * indicator visible and unchecks the other boxes.
     */
    @BindView(R.id.cb_check1)
    CheckBox cbCheck1;
    @BindView(R.id.cb_check2)
    CheckBox cbCheck2;
    @BindView(R.id.cb_check3)
    CheckBox cbCheck3;
    @BindView(R.id.cb_check4)
    CheckBox cbCheck4;

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    private CompanyXXTZAdapter xxtzAdapter;
    /**
     * Current tab id sent with each request; "0" is the first tab.
     */
    private String type = "0";

    public CompanyXXTZActivity() {
        super(R.layout.activity_company_xxtz);
    }

    /**
     * Copy of the last loaded list used by item taps; success or error replaces it with a new
     * list.
     */
    private List<Data> lister;

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("系统通知");
        cbCheck1.setOnClickListener(this);
        cbCheck2.setOnClickListener(this);
        cbCheck3.setOnClickListener(this);
        cbCheck4.setOnClickListener(this);
        // User type 1 asks with "0" and any other user type with "1"; every tab click repeats the
        // same choice.
        if (CommonStorage.getUType() == 1) {
            postdate("0");
        } else {
            postdate("1");
        }
        xxtzAdapter = new CompanyXXTZAdapter(this);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setAdapter(xxtzAdapter);
        xxtzAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击事件
                if (!TextUtils.isEmpty(lister.get(position).url)) {
                    startActivity(new Intent(CompanyXXTZActivity.this, UserTreatyActivity1.class).putExtra("id",
                            lister.get(position).url));
                } else if (CommonStorage.getUType() == 1) {
                    if (lister.get(position).getMessage_type().equals("1")) {
                        startActivity(new Intent(CompanyXXTZActivity.this, MineCompanyActivity.class));
                    }
                    if (lister.get(position).getMessage_type().equals("4")) {
                        startActivity(new Intent(CompanyXXTZActivity.this, PositionManageActivity.class));
                    }
                    if (lister.get(position).getMessage_type().equals("3")) {
                        startActivity(new Intent(CompanyXXTZActivity.this,
                                ResumeManageActivity.class).putExtra("type", "3"));
                    }
                    if (lister.get(position).getMessage_type().equals("5")) {
                        startActivity(new Intent(CompanyXXTZActivity.this, RecruitersInfoActivity.class));
                    }

                } else {
                    if (lister.get(position).getMessage_type().equals("1")) {
                        startActivity(new Intent(CompanyXXTZActivity.this, MyVideoActivity.class));
                    }

                    // Message type 3 opens delivered positions with "type" set to "2", except when
                    // the content contains the registration-complete phrase.
                    if (lister.get(position).getMessage_type().equals("3") &&
                            !lister.get(position).content.contains("注册完成")) {
                        startActivity(new Intent(CompanyXXTZActivity.this, DeliveredPositionActivity.class)
                                .putExtra("type", "2"));
                    }
                }

            }
        });
    }

    /**
     * The type argument is the user-type value, while this.type is the current tab; both go in the
     * request.
     */
    private void postdate(String type) {
        Network.getInstance().get_article_msg(type, this.type, this, true,
                new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean bean) {
                        utype = bean.data.result.utype;
                        lister = new ArrayList<>();
                        // lister gets its own copy of the result, and the adapter gets the list
                        // from the response.
                        lister.addAll(bean.data.result.dataList);
                        xxtzAdapter.setNewData(bean.data.result.dataList);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error both lister and the adapter are emptied before the failure
                        // toast, so the old tab's items can no longer be tapped.
                        lister = new ArrayList<>();
                        xxtzAdapter.setNewData(new ArrayList<Data>());
                        Toast.makeText(CompanyXXTZActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once the base class creation has
        // run.
        ButterKnife.bind(this);
    }

    private int utype;

    /**
     * Each checkbox sets its tab id, shows only its own indicator, unchecks the other three boxes
     * and reloads; for example, tapping cb_check3 sets type to "2", leaves only view3 visible and
     * requests that tab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_check1:
                type = "0";
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                view4.setVisibility(View.INVISIBLE);
                cbCheck2.setChecked(false);
                cbCheck3.setChecked(false);
                cbCheck4.setChecked(false);
                if (CommonStorage.getUType() == 1) {
                    postdate("0");
                } else {
                    postdate("1");
                }
                break;
            case R.id.cb_check2:
                type = "1";
                view2.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                view4.setVisibility(View.INVISIBLE);
                cbCheck1.setChecked(false);
                cbCheck3.setChecked(false);
                cbCheck4.setChecked(false);
                if (CommonStorage.getUType() == 1) {
                    postdate("0");
                } else {
                    postdate("1");
                }
                break;
            case R.id.cb_check3:
                type = "2";
                view3.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view4.setVisibility(View.INVISIBLE);
                cbCheck1.setChecked(false);
                cbCheck2.setChecked(false);
                cbCheck4.setChecked(false);
                if (CommonStorage.getUType() == 1) {
                    postdate("0");
                } else {
                    postdate("1");
                }
                break;
            case R.id.cb_check4:
                type = "3";
                view4.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                cbCheck1.setChecked(false);
                cbCheck3.setChecked(false);
                cbCheck2.setChecked(false);
                if (CommonStorage.getUType() == 1) {
                    postdate("0");
                } else {
                    postdate("1");
                }
                break;
        }
    }
}
