/*
 * Lists the user's uploaded resume attachments fetched from the server. The user can open one in
 * TbsActivity, delete one after a confirmation dialog, or go to FuJianUploadActivity1 to add
 * another while fewer than three exist. postList is the one refresh path. It runs from initView,
 * onResume, after a successful delete and on an "sc" event. Each run replaces the contents of
 * resumeFiles and hands the list to the adapter. Click handlers look rows up by adapter position
 * in resumeFiles, so the list and the adapter must stay in step.
 */
package com.prinevan.pdd_android.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.TbsActivity;
import com.prinevan.pdd_android.ui.adpater.JLFJAdapter;
import com.prinevan.pdd_android.ui.bean.EventBusBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FuJianUploadActivity extends BaseActivity {


    @BindView(R.id.titleright)
    TextView titleright;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    /**
     * Attachment rows in display order. Their indexes match adapter positions, and the click
     * handlers read id, img and title from them.
     */
    private List<Data> resumeFiles;
    private JLFJAdapter jlfjAdapter;

    public FuJianUploadActivity() {
        super(R.layout.activity_fu_jian_upload);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //标题
        setToolbarTitle("附件简历");
        titleright.setText("上传附件简历");
        titleright.setTextColor(getResources().getColor(R.color.color_orange));
        titleright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap is checked against the last fetched list: with 0, 1 or 2 entries the
                // upload screen opens, and with 3 or more a toast is shown instead.
                if (resumeFiles.size() < 3) {
                    startActivity(new Intent(FuJianUploadActivity.this, FuJianUploadActivity1.class));
                } else {
                    showToast("附件简历最多支持上传三个附件");
                }
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        resumeFiles = new ArrayList<>();
        recycle.setLayoutManager(mLayoutManager);
        jlfjAdapter = new JLFJAdapter("gr");
        recycle.setAdapter(jlfjAdapter);
        jlfjAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                TipsDialog dialog = new TipsDialog(FuJianUploadActivity.this, new TipsDialog.OnCustomListener() {
                    @Override
                    public void onCancelListener() {

                    }

                    @Override
                    public void onConfirmListener() {
                        // position is captured when the child view is tapped and read again only
                        // on confirm, so the id sent is the one at that index when the user
                        // confirms.
                        deltitem(resumeFiles.get(position).id);
                    }

                });
                dialog.setMessage("是否删除该附件简历？");
                dialog.setTitle("");
                dialog.show();
            }
        });
        jlfjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(FuJianUploadActivity.this, TbsActivity.class);
                // The viewer receives the row's img value under the key "offers", alongside its
                // title.
                intent.putExtra("offers", resumeFiles.get(position).img);
                intent.putExtra("title", resumeFiles.get(position).title);
                startActivity(intent);
            }
        });
        postList();
    }

    private void deltitem(final String id) {
        Network.getInstance().postResumefiledelete(id, this,
                false, new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean response) {
                        showToast("删除成功");
                        // Refetching after the delete removes the row from the list and lets the
                        // three-file cap admit a new upload.
                        postList();

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches whenever the screen returns to the foreground, so an attachment added in
        // FuJianUploadActivity1, which finishes on success, shows up on return.
        postList();
    }

    private void postList() {
        Network.getInstance().postResumefileinfo(this,
                false, new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean response) {
                        // Clearing first makes each response replace the list rather than append
                        // to it, so repeated refreshes do not duplicate rows.
                        resumeFiles.clear();
                        resumeFiles.addAll(response.data.result.dataList);
                        jlfjAdapter.setNewData(resumeFiles);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(EventBusBean bean) {
        // Only the message "sc" triggers a refetch, and other EventBusBean posts are ignored. The
        // handler runs on the main thread, so it can touch the adapter directly.
        if (bean.getMessage().equals("sc")) {
            postList();
        }
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills titleright and recycle through FuJianUploadActivity_ViewBinding; both stay null
        // until this call.
        ButterKnife.bind(this);
    }
}
