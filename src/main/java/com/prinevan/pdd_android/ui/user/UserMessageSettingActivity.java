/*
 * Manages saved quick phrases. It loads the list for the current user type into KJMessageAdapter,
 * adds new phrases through a dialog, and reloads when the adapter reports an edit, delete or pin
 * through setitemclick. Every change ends in getCCY, which fetches the whole list again instead of
 * updating rows in place. getStatus picks the phrase category from the stored user type, and both
 * fetching and adding use it, so the list and new entries always belong to the same category.
 */
package com.prinevan.pdd_android.ui.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.king.app.dialog.AppDialog;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.Interface.ShuaXingCYY;
import com.prinevan.pdd_android.ui.adpater.KJMessageAdapter;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;

/**
 * 常用语设置（聊天页常用语弹窗的"管理"进入）：列出常用语，可添加；编辑、删除、置顶在 KJMessageAdapter 里，
 * 成功后回调 setitemclick 重新加载。招聘者用 "1"，求职者用 "0"，与聊天页取常用语一致。
 */
public class UserMessageSettingActivity extends BaseActivity implements ShuaXingCYY {

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.tv_add)
    TextView tv_add;
    /**
     * Created in initView; each reload replaces all of its data.
     */
    private KJMessageAdapter adapter;

    public UserMessageSettingActivity() {
        super(R.layout.activity_user_message_setting);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("常用语设置");
        adapter = new KJMessageAdapter(this);
        // The callback is set before the first load so adapter actions can trigger reloads.
        adapter.setShuaXingCYY(this);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setAdapter(adapter);
        tv_add.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showAddDialog();
            }
        });
        // First load; it runs again after each add and each adapter change.
        getCCY();
    }

    // 常用语类型：招聘者 "1"，求职者 "0"
    private String getStatus() {
        // Only user type 1 maps to "1"; every other value, including 2 or an unset type, maps to
        // "0".
        return CommonStorage.getUType() == 1 ? "1" : "0";
    }

    private void getCCY() {
        Network.getInstance().postMessageList(getStatus(), this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                // Replaces the adapter's whole list; the response's data and result are used
                // without null checks.
                adapter.setNewData(data.data.result.dataList);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 添加常用语：与编辑用同一个弹窗，不带 id。
     */
    private void showAddDialog() {
        // A new view is inflated each time, so the dialog never shows text left over from a
        // previous open.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_kjxx, null);
        EditText et_conter = inflate.findViewById(R.id.et_conter);
        TextView tv_qx = inflate.findViewById(R.id.tv_qx);
        TextView tv_qr = inflate.findViewById(R.id.tv_qr);
        tv_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input trims to empty, so it is rejected and the dialog stays
                // open.
                String title = et_conter.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    CommonUtils.showToast("添加的常用语不能为空！");
                    return;
                }
                // The empty second argument marks this as a new phrase rather than an edit of an
                // existing one.
                Network.getInstance().postgreet_add(title, "", getStatus(), UserMessageSettingActivity.this, true, new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean result) {
                        CommonUtils.showToast("添加成功！");
                        // The dialog closes only after the server confirms, then the list is
                        // fetched again so the new phrase appears.
                        AppDialog.INSTANCE.dismissDialog();
                        getCCY();
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
            }
        });
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; nothing is sent.
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        AppDialog.INSTANCE.showDialog(this, inflate);
    }

    @Override
    public void setitemclick() {
        // Called by the adapter after its own successful edit, delete or pin, so the list reflects
        // the new server state.
        getCCY();
    }
}
