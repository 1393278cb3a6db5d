/*
 * Lets the user pick a major in two steps and hand it back to the screen that opened this one. On
 * start it requests the first-level list with id "0" and shows it in the upper list. Tapping an
 * entry there requests that entry's id and fills the lower list. Tapping a lower entry copies its
 * categoryname into the text field. The button returns the trimmed field text under the "zhuanye"
 * extra with RESULT_OK, so a value typed by hand is accepted as well.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.ZhuanYeMHSOAdapter;
import com.prinevan.pdd_android.ui.adpater.ZhuanYeMHSOAdapter1;

import java.util.ArrayList;
import java.util.List;

public class ZhuanYeMHSSActivity extends BaseActivity {
    @BindView(R.id.recycle_mhss1)
    RecyclerView recycleMhss1;
    @BindView(R.id.recycle_mhss2)
    RecyclerView recycleMhss2;
    @BindView(R.id.edt_search1)
    EditText edtSearch1;
    @BindView(R.id.btn_cancel1)
    Button btnCancel1;
    private ResultDto resultDto;
    private ZhuanYeMHSOAdapter mhsoAdapter;
    /**
     * Holds the same items as the upper adapter, so a click position can be mapped back to that
     * item's id.
     */
    private List<Data> mhss;

    private ZhuanYeMHSOAdapter1 mhsoAdapter1;
    /**
     * Same role for the lower list; a clicked position is used to read categoryname from it.
     */
    private List<Data> mhss1;
    private String schoolname;

    public ZhuanYeMHSSActivity() {
        super(R.layout.activity_zhuan_ye_mhss);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("所学专业");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mhss = new ArrayList<>();
        recycleMhss1.setLayoutManager(linearLayoutManager);
        mhsoAdapter = new ZhuanYeMHSOAdapter(this);
        recycleMhss1.setAdapter(mhsoAdapter);

        mhss1 = new ArrayList<>();
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        recycleMhss2.setLayoutManager(linearLayoutManager1);
        mhsoAdapter1 = new ZhuanYeMHSOAdapter1(this);
        recycleMhss2.setAdapter(mhsoAdapter1);

        postJobsDate();
        mhsoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mhss, which postJobsDate refills with the same list it hands to
                // the adapter, so the index and the id stay aligned.
                postJobsDate1(mhss.get(position).id);
            }
        });

        mhsoAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only fills the field; nothing is returned until the button is pressed, so the
                // user can still edit the text.
                edtSearch1.setText(mhss1.get(position).categoryname);
            }
        });

        btnCancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty: it shows a toast and the screen stays
                // open.
                if (TextUtils.isEmpty(edtSearch1.getText().toString().trim())){
                    showToast("专业不能为空！");

                }else {
                    Intent intent =new Intent();
                    intent.putExtra("zhuanye",edtSearch1.getText().toString().trim());
                    setResult(RESULT_OK,intent);
                    finish();
                }

            }
        });
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    /**
     * Loads the first-level majors by passing "0" as the id; each response replaces both mhss and
     * the upper adapter's data.
     */
    private void postJobsDate() {
        Network.getInstance().getMajorList("0", this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                // The whole result object is kept in resultDto, though only its majorList is read
                // here.
                resultDto = response.data.result;
                mhss.clear();
                mhss.addAll(resultDto.majorList);
                mhsoAdapter.setNewData(resultDto.majorList);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

    }

    /**
     * Same request with a clicked first-level id. Each response replaces the lower list, so
     * choosing another first-level entry swaps in its children rather than appending them.
     */
    private void postJobsDate1(String id) {
        Network.getInstance().getMajorList(id, this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                mhss1.clear();
                mhss1.addAll(response.data.result.majorList);
                mhsoAdapter1.setNewData(response.data.result.majorList);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through ButterKnife once super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
