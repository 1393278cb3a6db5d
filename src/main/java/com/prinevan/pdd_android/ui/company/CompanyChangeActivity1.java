/*
 * Lists the companies matching a name, lets the user tick one, collects a licence picture, and
 * then submits the choice. initView reads name, type and email from the intent, wires a
 * single-choice tick handler, and loads the list; each tick updates company_id and
 * certificate_img. The next button starts UploadLicenseActivity only once an item is ticked. Its
 * result under request 213 replaces certificate_img with the returned 'pic' and picks the request
 * by type: 'firest' goes to postreferCompany, anything else to postreferCompany1. On success the
 * app moves on to CompanyMainActivity or back to MineCompanyActivity.
 */
package com.prinevan.pdd_android.ui.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.CompanyMHSOAdapter;
import com.prinevan.pdd_android.ui.company.mine.MineCompanyActivity;
import com.prinevan.pdd_android.ui.company.mine.UploadLicenseActivity;
import com.prinevan.pdd_android.ui.info.company.CompanyInfoActivity;
import com.prinevan.pdd_android.utils.CommonStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyChangeActivity1 extends BaseActivity {


    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.tv_xjgs)
    TextView tvXjgs;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Backing list shared by the adapter and the click handlers; each item's isxz flag marks the
     * ticked company, and the handlers keep at most one flag set at a time.
     */
    private List<Data> mhss;
    private CompanyMHSOAdapter mhsoAdapter;
    private String type;
    /**
     * First taken from the ticked item, then overwritten by the picture returned from
     * UploadLicenseActivity before either submit runs.
     */
    private String certificate_img;
    private String company_id;
    private String name;
    private String email;
    private Intent intent;

    public CompanyChangeActivity1() {
        super(R.layout.activity_company_change1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("公司信息");
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");
        email = getIntent().getStringExtra("email");
        mhss = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(mLayoutManager);
        mhsoAdapter = new CompanyMHSOAdapter(this);
        recycle.setAdapter(mhsoAdapter);
        mhsoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cb_check:
                        // Single selection: tapping position 2 in a list of 4 sets isxz only on
                        // item 2 and clears items 0, 1 and 3, then keeps item 2's id and
                        // certificate_img for the submit.
                        for (int i = 0; i < mhss.size(); i++) {
                            if (i == position) {
                                mhss.get(i).setIsxz(true);
                                company_id=mhss.get(i).id;
                                certificate_img=mhss.get(i).certificate_img;
                            } else {
                                mhss.get(i).setIsxz(false);
                            }
                        }
                        // Every row is redrawn so the box that was ticked before shows as cleared.
                        mhsoAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        postDataList();
    }

    private void postDataList() {
        Network.getInstance().postcompanylist(name, CompanyChangeActivity1.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(final Bean response) {
                Log.i("onResponse", "onResponseddddddddd: " + response.data.result.dataList);
                // The list is cleared and refilled rather than replaced, so the tick handler keeps
                // indexing the list that was just loaded; a null dataList yields an empty list.
                mhss.clear();
                mhss.addAll(response.data.result.dataList == null ? new ArrayList<Data>() : response.data.result.dataList);
                // Every loaded item starts unticked, so the next button will not proceed until the
                // user taps one.
                for (int i = 0; i < mhss.size(); i++) {
                    mhss.get(i).setIsxz(false);
                }
                mhsoAdapter.setNewData(mhss);
            }
        });
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @OnClick({R.id.tv_xjgs, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xjgs:
                // Opens CompanyInfoActivity with the searched name under 'company' and the same
                // type this screen received.
                Intent intent = new Intent(this, CompanyInfoActivity.class);
                intent.putExtra("company", name);
                intent.putExtra("type",type);
                startActivity(intent);
                break;
            case R.id.tv_next:
                // There are three outcomes: an empty list asks the user to create a company first,
                // a list with no tick asks them to choose one, and otherwise the licence upload
                // starts under request code 213.
                if (mhss.size()>0){
                    boolean selected = false;
                    for (int i = 0; i < mhss.size(); i++) {
                        if (mhss.get(i).getIsxz()){
                            selected = true;
                            break;
                        }
                    }
                    if (selected){
                        intent = new Intent(CompanyChangeActivity1.this, UploadLicenseActivity.class);
                        startActivityForResult(intent, 213);
                    }else {
                        this.showToast( "请选择公司");
                    }
                }else {
                    showToast("暂无公司,请先新建公司");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            data.getStringExtra("input_type");
            switch (requestCode) {

                case 213:
                    // The uploaded picture replaces the one copied from the ticked company, so the
                    // submit sends the uploaded certificate_img.
                    certificate_img = data.getExtras().getString("pic");
                    if (type.equals("firest")){
                        postreferCompany();
                    }else {
                        postreferCompany1();
                    }

                    break;

            }

        }
    }

    /**
     * Submits the ticked company_id with the uploaded certificate_img.
     */
    private void postreferCompany() {
        Map<String, String> params = new HashMap<>();
        params.put("company_id", company_id);
        params.put("certificate_img", certificate_img);
        Network.getInstance().postreferCompany(params, CompanyChangeActivity1.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(final Bean response) {
                if (type.equals("firest")){
                    // On the 'firest' path the attest flag is stored as 1 and CompanyMainActivity
                    // starts with isfirst '1' in a new task, clearing the old task. On the other
                    // path MineCompanyActivity is brought forward with CLEAR_TOP and this screen
                    // finishes.
                    CommonStorage.setCompanyAttest(1);
                    Intent intent = new Intent(CompanyChangeActivity1.this, CompanyMainActivity.class);
                    intent.putExtra("isfirst", "1");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CompanyChangeActivity1.this, MineCompanyActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }


    /**
     * 提交更换公司信息
     */
    private void postreferCompany1() {
        // Sends the same fields as postreferCompany plus email, but to the change-company request;
        // the success handling is the same.
        Map<String, String> params = new HashMap<>();
        params.put("company_id", company_id);
        params.put("certificate_img", certificate_img);
        params.put("email", email);
        Network.getInstance().postchangeCompany(params, CompanyChangeActivity1.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(final Bean response) {
                if (type.equals("firest")){
                    CommonStorage.setCompanyAttest(1);
                    Intent intent = new Intent(CompanyChangeActivity1.this, CompanyMainActivity.class);
                    intent.putExtra("isfirst", "1");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CompanyChangeActivity1.this, MineCompanyActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

}
