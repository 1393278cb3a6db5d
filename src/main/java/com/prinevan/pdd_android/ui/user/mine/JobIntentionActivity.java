/*
 * Shows the user's job intentions and job-seeking status, and lets the user add, edit, delete or
 * pick an intention. Each onResume calls postMyResume, whose response goes to setViewData; that
 * method rebuilds the SlidingAdapter and refills the intention and oldData lists. The delete,
 * swipe and item-tap handlers look up rows by position in oldData. A successful delete in
 * intentionJobDel calls postMyResume again to reload the list. postJobsDate runs once from
 * initView and fills currentList, which the status row's wheel dialog offers as choices.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.dialog.JobDataWheelDialog;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.SlidingAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SlidingAdapter.DeleteItem so the adapter can call deleteItemClick and
 * onItemClickListener with a row position.
 */
public class JobIntentionActivity extends BaseActivity implements SlidingAdapter.DeleteItem {
    @BindView(R.id.btn_add)
    Button btn_add;
    /**
     * Holds the whole payload from postJobsDate; only result.currentList is read from it.
     */
    private Data data;
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    SlidingAdapter mAdapter;
    /**
     * Read from the "xuanze" extra; the value "xz" makes item taps return the tapped intention to
     * the caller instead of opening the editor.
     */
    private String pickMode;
    @BindView(R.id.rcyJobs)
    RecyclerView rcyJobs;
    @BindView(R.id.txv_status)
    TextView txv_status;
    /**
     * Choices for the status wheel. Until postJobsDate responds it is still the empty initial
     * list, so the dialog gets no choices.
     */
    List<Data> currentList = new ArrayList();
    List<Data> intention = new ArrayList();
    /**
     * Copy of the last loaded intentions, in adapter order. Every position lookup goes through
     * this list, so it must match the rows on screen.
     */
    List<Data> oldData = new ArrayList();
    /**
     * On a swipe, asks the user to confirm, then deletes the swiped row's intention by id or
     * restores the list. While the row is dragged it paints a red background with a delete label.
     */
    private final OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
        @Override // com.chad.library.adapter.base.listener.OnItemSwipeListener
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int i) {
        }

        @Override // com.chad.library.adapter.base.listener.OnItemSwipeListener
        public void clearView(RecyclerView.ViewHolder viewHolder, int i) {
        }

        @Override // com.chad.library.adapter.base.listener.OnItemSwipeListener
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, final int i) {
            TipsDialog tipsDialog = new TipsDialog(JobIntentionActivity.this, new TipsDialog.OnCustomListener() {
                @Override // com.prinevan.pdd_android.dialog.TipsDialog.OnCustomListener
                public void onConfirmListener() {
                    // Takes the id from oldData, not intention, so the id belongs to the row as it
                    // was last loaded.
                    JobIntentionActivity.this.intentionJobDel(JobIntentionActivity.this.oldData.get(i).id);
                }

                @Override // com.prinevan.pdd_android.dialog.TipsDialog.OnCustomListener
                public void onCancelListener() {
                    // On cancel, intention is refilled from oldData, so it goes back to the list
                    // as last loaded.
                    JobIntentionActivity.this.intention.clear();
                    JobIntentionActivity.this.intention.addAll(JobIntentionActivity.this.oldData);
                }
            });
            tipsDialog.setTitle("提示");
            tipsDialog.setMessage("是否删除该条求职意向");
            tipsDialog.show();
        }

        @Override // com.chad.library.adapter.base.listener.OnItemSwipeListener
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float f, float f2, boolean z) {
            Paint paint = new Paint();
            // -1 as an ARGB int is opaque white.
            paint.setColor(-1);
            paint.setTextSize(30.0f);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawColor(ContextCompat.getColor(JobIntentionActivity.this, R.color.red));
            // The label is centred at x = 75 px. The baseline sits 15 px below the row's midpoint
            // so 30 px text looks vertically centred: a 120 px row gives a baseline at 75.
            canvas.drawText("删除", 75.0f, viewHolder.itemView.getHeight() / 2 + 15, paint);
        }
    };

    @Override // com.prinevan.pdd_android.base.BaseActivity
    protected void getData(Bundle bundle) {
    }

    public JobIntentionActivity() {
        super(R.layout.activity_job_intention);
    }

    @Override // com.prinevan.pdd_android.base.BaseActivity
    protected void initView(Bundle bundle) {
        setToolbarTitle("求职意向");
        initView();
        // The status choices load only once, here. The intention list reloads in every onResume,
        // so it is fresh again after returning from the editor.
        postJobsDate();
        this.pickMode = getIntent().getStringExtra("xuanze");
    }

    private void initView() {
        // Both views share onClick, which picks its action by view id.
        this.btn_add.setOnClickListener(this.onClick);
        this.ll_status.setOnClickListener(this.onClick);
    }

    /**
     * Empties oldData when the response arrives so a refill cannot duplicate entries. If the
     * request fails, oldData keeps the list as last loaded.
     */
    private void postMyResume() {
        Network.getInstance().postMyResume(this, true, new VolleyHttpClient.ResponseListener() {
            @Override // com.prinevan.pdd_android.httpClient.VolleyHttpClient.ResponseListener
            public void onErrorResponse(VolleyError volleyError) {
            }

            @Override // com.prinevan.pdd_android.httpClient.VolleyHttpClient.ResponseListener
            public void onResponse(Bean bean) {
                JobIntentionActivity.this.oldData.clear();
                JobIntentionActivity.this.setViewData(bean.data.result);
            }
        });
    }

    @Override // com.prinevan.pdd_android.base.BaseActivity, android.app.Activity
    protected void onResume() {
        super.onResume();
        postMyResume();
    }

    /**
     * Buttons are shown or hidden by count: 3 or more intentions hide the add button, while 2, 0
     * or a null list show it. A new layout manager and adapter are made on every load.
     */
    private void setViewData(ResultDto resultDto) {
        this.txv_status.setText(resultDto.info.current_cn);
        this.btn_add.setText("添加求职意向");
        if (resultDto.intention_job_list != null && resultDto.intention_job_list.size() >= 3) {
            this.btn_add.setVisibility(View.GONE);
        } else {
            this.btn_add.setVisibility(View.VISIBLE);
        }
        this.intention.clear();
        if (resultDto.intention_job_list != null) {
            this.intention.addAll(resultDto.intention_job_list);
        }
        this.rcyJobs.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the response's own list, which may be null when the server sends none.
        // The intention list is a separate copy.
        SlidingAdapter slidingAdapter = new SlidingAdapter(this, resultDto.intention_job_list);
        this.mAdapter = slidingAdapter;
        this.rcyJobs.setAdapter(slidingAdapter);
        this.mAdapter.setDeleteItem(this);
        // This appends rather than replaces. postMyResume clears oldData just before calling this
        // method, so after each load oldData holds the same entries in the same order as the
        // adapter.
        this.oldData.addAll(this.intention);
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override // com.prinevan.pdd_android.expand.PerfectClickListener
        protected void onNoDoubleClick(View view) {
            int id = view.getId();
            // btn_add and ll_info open the editor in add mode, ll_status opens the status wheel,
            // and any other id is ignored.
            if (id != R.id.btn_add && id != R.id.ll_info) {
                if (id != R.id.ll_status) {
                    return;
                }
                JobDataWheelDialog.OnCustomListener onCustomListener = new JobDataWheelDialog.OnCustomListener() {
                    @Override // com.prinevan.pdd_android.dialog.JobDataWheelDialog.OnCustomListener
                    public void confirm(final Data data) {
                        // Sends the chosen entry's id and value. The label changes only in
                        // onResponse, so a failed request leaves the old status showing.
                        Network.getInstance().postResumeStatus(data.id, data.value, JobIntentionActivity.this, true, new VolleyHttpClient.ResponseListener() {
                            @Override // com.prinevan.pdd_android.httpClient.VolleyHttpClient.ResponseListener
                            public void onErrorResponse(VolleyError volleyError) {
                            }

                            @Override // com.prinevan.pdd_android.httpClient.VolleyHttpClient.ResponseListener
                            public void onResponse(Bean bean) {
                                JobIntentionActivity.this.txv_status.setText(data.value);
                            }
                        });
                    }
                };
                // The current status text, trimmed, is passed so the wheel can start at the
                // matching choice.
                new JobDataWheelDialog(JobIntentionActivity.this, "状态", JobIntentionActivity.this.currentList, JobIntentionActivity.this.txv_status.getText().toString().trim(), onCustomListener).show();
                return;
            } else {
                Intent intent = new Intent(JobIntentionActivity.this, EditJobIntentionActivity.class);
                // "add" asks the editor for a new intention. Item taps pass "bj" together with the
                // intention's data.
                intent.putExtra("name", "add");
                JobIntentionActivity.this.startActivity(intent);
                return;
            }
        }
    };

    /**
     * Deletes one intention by id. Only a successful response sets the shared flag and reloads the
     * list. On error the screen is left unchanged.
     */
    private void intentionJobDel(String str) {
        Network.getInstance().intentionJobDel(str, this, false, new VolleyHttpClient.ResponseListener() {
            @Override // com.prinevan.pdd_android.httpClient.VolleyHttpClient.ResponseListener
            public void onErrorResponse(VolleyError volleyError) {
            }

            @Override // com.prinevan.pdd_android.httpClient.VolleyHttpClient.ResponseListener
            public void onResponse(Bean bean) {
                // A static field on BaseApplication, so other screens can read this value after
                // the delete.
                BaseApplication.QZYX = "xg";
                JobIntentionActivity.this.postMyResume();
            }
        });
    }

    private void postJobsDate() {
        Network.getInstance().postJobsDate(this, false, new VolleyHttpClient.ResponseListener() {
            @Override // com.prinevan.pdd_android.httpClient.VolleyHttpClient.ResponseListener
            public void onErrorResponse(VolleyError volleyError) {
            }

            @Override // com.prinevan.pdd_android.httpClient.VolleyHttpClient.ResponseListener
            public void onResponse(Bean bean) {
                JobIntentionActivity.this.data = bean.data;
                // currentList now refers to the response's list itself, so the removal below
                // changes that list as well.
                JobIntentionActivity.this.currentList = JobIntentionActivity.this.data.result.currentList;
                // Drops the first entry before the list reaches the status wheel. The response
                // must hold at least one entry, because remove(0) on an empty list throws.
                JobIntentionActivity.this.currentList.remove(0);
            }
        });
    }

    /**
     * Asks the user to confirm deleting the tapped row. If oldData has one entry or none, it shows
     * a toast asking to keep at least one and sends nothing. With two entries, the delete goes
     * through and one remains.
     */
    @Override // com.prinevan.pdd_android.ui.adpater.SlidingAdapter.DeleteItem
    public void deleteItemClick(final int i) {
        TipsDialog tipsDialog = new TipsDialog(this, new TipsDialog.OnCustomListener() {
            @Override // com.prinevan.pdd_android.dialog.TipsDialog.OnCustomListener
            public void onCancelListener() {
            }

            @Override // com.prinevan.pdd_android.dialog.TipsDialog.OnCustomListener
            public void onConfirmListener() {
                if (JobIntentionActivity.this.oldData.size() <= 1) {
                    JobIntentionActivity.this.showToast("至少保留一条求职意向");
                } else {
                    JobIntentionActivity.this.intentionJobDel(JobIntentionActivity.this.oldData.get(i).id);
                }
            }
        });
        tipsDialog.setMessage("是否删除该条求职意向？");
        tipsDialog.show();
    }

    @Override // com.prinevan.pdd_android.ui.adpater.SlidingAdapter.DeleteItem
    public void onItemClickListener(int i) {
        // In pick mode, returns the tapped intention under "date", its intention_jobs_id under
        // "id" and its district_cn under "city", then finishes. In any other mode it opens the
        // editor for that intention.
        if (this.pickMode != null && this.pickMode.equals("xz")) {
            Intent intent = new Intent();
            intent.putExtra("date", this.oldData.get(i));
            intent.putExtra("id", this.oldData.get(i).intention_jobs_id);
            intent.putExtra("city", this.oldData.get(i).district_cn);
            // -1 is Activity.RESULT_OK.
            setResult(-1, intent);
            finish();
            return;
        }
        Intent intent2 = new Intent(this, EditJobIntentionActivity.class);
        intent2.putExtra("data", this.oldData.get(i));
        intent2.putExtra("name", "bj");
        startActivity(intent2);
    }
}
