/*
 * Shows a list of jobs as a drop-down popup below an anchor view and reports the picked job's
 * jobs_name and functions to an OnChoseListener. The constructor sizes the window, then calls
 * initView, which wires the RecyclerView adapter and two click targets. dataList is shared by the
 * adapter and the item click handler, so setData replaces both. A separate link opens the position
 * management screen and carries isAuthentication.
 */
package com.prinevan.pdd_android.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.adpater.ChoseJobAdapter;
import com.prinevan.pdd_android.ui.company.mine.PositionManageActivity;

import java.util.List;
import java.util.Objects;

public class ChoseJobPW extends PopupWindow {
    private View view;
    private Context mContext;
    private int[] location = new int[2];
    private List<Data> dataList;
    private ChoseJobAdapter mAdapter;
    private OnChoseListener mOnChoseListener;
    /**
     * Passed unchanged to PositionManageActivity as the "isAuthentication" extra.
     */
    private int isAuthentication;

    public ChoseJobPW(Context mContext, View view, List<Data> dataList, int isAuthentication, OnChoseListener mOnChoseListener) {
        super(mContext);
        this.mContext = mContext;
        this.dataList = dataList;
        this.mOnChoseListener = mOnChoseListener;
        this.isAuthentication = isAuthentication;
        view.getLocationInWindow(location);
        // The height runs from the anchor's window y down to BaseApplication.DISPLAY_HEL.
        setHeight(BaseApplication.DISPLAY_HEL - location[1]);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.t80000000));
        this.view = view;

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_chose_job, null, false);
        initView(contentView);
        setContentView(contentView);
        setOnDismissListener(() -> view.setSelected(false));
    }

    private void initView(View v) {
        WindowManager wm = Objects.requireNonNull((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
        int height = wm.getDefaultDisplay().getHeight();
        RecyclerView rcy_choseJob = v.findViewById(R.id.rcy_choseJob);
        // A list of five or more items is capped at 40% of the display height. For example, on a
        // 2000-pixel display the list becomes 800 pixels tall. Shorter lists keep the layout's own
        // height.
        if (!dataList.isEmpty() && dataList.size() >= 5) {

            ViewGroup.LayoutParams layoutParams = rcy_choseJob.getLayoutParams();
            layoutParams.height = (int) (height * 0.4);
            rcy_choseJob.setLayoutParams(layoutParams);
        }

        rcy_choseJob.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new ChoseJobAdapter();
        rcy_choseJob.setAdapter(mAdapter);

        mAdapter.setNewData(dataList);
        v.findViewById(R.id.txv_jobMaster).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, PositionManageActivity.class);
                intent.putExtra("isAuthentication", isAuthentication);
                mContext.startActivity(intent);
                dismiss();
            }
        });
        // Tapping the rll_chose area dismisses the popup without choosing anything.
        v.findViewById(R.id.rll_chose).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        // Reads the item through dataList rather than the adapter, so both must hold the same
        // list. The listener gets jobs_name and functions, then the popup closes.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String jobName = dataList.get(position).jobs_name;
            mOnChoseListener.onChose(jobName, dataList.get(position).functions);
            dismiss();
        });
    }

    public void show() {
        PopupWindowCompat.showAsDropDown(this, view, 0, 0, Gravity.START);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and later, the height is recomputed from the anchor's visible bottom to the
        // screen bottom before showing. For example, heightPixels 1920 and rect.bottom 400 give
        // 1520. This applies only when this one-argument overload is called.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Replaces the adapter's displayed items and the list that item clicks read from.
     */
    public void setData(List<Data> dataList) {
        this.dataList = dataList;
        mAdapter.setNewData(dataList);
    }

    public interface OnChoseListener {
        void onChose(String jobName, String key);
    }
}
