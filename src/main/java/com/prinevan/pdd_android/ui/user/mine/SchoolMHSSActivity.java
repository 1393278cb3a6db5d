/*
 * Lets the user pick or type a school name and hands it back to the calling screen. On setup the
 * list is filled with the full school list from postJobsDate, and each edit of the search box
 * sends the typed text to getSchoolQuery and replaces the list with the matches. Tapping a row
 * copies its value into the search box, which in turn fires the text watcher and a new query. The
 * cancel button returns the trimmed box text to the caller as the "schoolname" extra with
 * RESULT_OK.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.prinevan.pdd_android.ui.adpater.SchoolMHSOAdapter;

import java.util.ArrayList;
import java.util.List;

public class SchoolMHSSActivity extends BaseActivity {

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    private SchoolMHSOAdapter mhsoAdapter;
    /**
     * Mirrors the adapter's rows so that a clicked position can be mapped back to its Data; both
     * response handlers refill it with the same schoolList they give the adapter.
     */
    private List<Data> mhss;
    private ResultDto resultDto;
    @BindView(R.id.recycle_mhss)
    RecyclerView recycleMhss;
    private String schoolname;

    public SchoolMHSSActivity() {
        super(R.layout.activity_school_mhss);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("学校名称");
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        // Must exist before any response or row click reaches the callbacks, since both read or
        // write it.
        mhss = new ArrayList<>();
        recycleMhss.setLayoutManager(linearLayoutManager2);
        mhsoAdapter = new SchoolMHSOAdapter(this);
        recycleMhss.setAdapter(mhsoAdapter);
        postJobsDate();
        mhsoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mhss, which matches the adapter's rows because every
                // response writes the same list to both.
                schoolname = mhss.get(position).value;
                // setText counts as a text change, so this also runs onTextChanged and starts a
                // query for the chosen name.
                edtSearch.setText(schoolname);

            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every keystroke with the whole current text, including an empty string
                // once the box is cleared.
                postJobsDate1(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input is refused with a toast and the screen stays
                // open; otherwise the trimmed text is returned, so " A School " comes back as "A
                // School".
                if (TextUtils.isEmpty(edtSearch.getText().toString().trim())) {
                    showToast("学校不能为空！");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("schoolname", edtSearch.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    private void postJobsDate() {
        Network.getInstance().postJobsDate(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // Clear followed by addAll replaces the rows rather than appending, so mhss holds
                // exactly this response's schools.
                mhss.clear();
                mhss.addAll(bean.data.result.schoolList);
                mhsoAdapter.setNewData(bean.data.result.schoolList);

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void postJobsDate1(String name) {
        Network.getInstance().getSchoolQuery(name, this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                // Same replacement as in postJobsDate, so whichever query answers last decides
                // what is shown.
                mhss.clear();
                mhss.addAll(bean.data.result.schoolList);
                mhsoAdapter.setNewData(bean.data.result.schoolList);

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
