/*
 * A full-width drop-down popup that lists Data items in a RecyclerView under an anchor view and
 * reports the value of the chosen item. The constructor measures the anchor and sizes the window.
 * It then inflates the layout and wires it through initView, and show() drops the popup under the
 * same anchor. Picking a row passes that row's value to OnChoseListener.onChose and dismisses,
 * while tapping rll_chose only dismisses. Every dismissal clears the anchor's selected state.
 */
package com.prinevan.pdd_android.dialog;

import android.content.Context;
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
import com.prinevan.pdd_android.ui.adpater.ChoseLocationAdapter;

import java.util.List;
import java.util.Objects;

/**
 * 地理位置的弹窗
 */
public class PositionLocationPW extends PopupWindow {
    private View view;
    private Context mContext;
    private List<Data> dataList;
    private OnChoseListener mOnChoseListener;
    //是否显示头部
    private boolean mShow;
    /**
     * Filled by getLocationInWindow with the anchor's x and y in its window; only the y at index 1
     * is used, for the height.
     */
    private int[] location = new int[2];

    public PositionLocationPW(Context context, View v, List<Data> dataList, boolean b, OnChoseListener onChoseListener) {
        super(context);
        this.mContext = context;
        this.dataList = dataList;
        this.mOnChoseListener = onChoseListener;
        this.mShow = b;
        v.getLocationInWindow(location);
        // The popup runs from the anchor's top down to BaseApplication.DISPLAY_HEL; e.g. 1920 with
        // the anchor at y 300 gives a height of 1620.
        setHeight(BaseApplication.DISPLAY_HEL - location[1]);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        //设置背景
        this.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.t80000000));
        //加载视图
        this.view = v;
        View basePopView = LayoutInflater.from(context).inflate(R.layout.popup_window_chose_location, null, false);
        initView(basePopView);
        setContentView(basePopView);
        this.setOnDismissListener(() -> v.setSelected(false));
    }

    private void initView(View view) {
        view.findViewById(R.id.v_title).setVisibility(mShow ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.imv_sj).setVisibility(mShow ? View.VISIBLE : View.GONE);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int i = Objects.requireNonNull(wm).getDefaultDisplay().getHeight();
        RecyclerView rcv_ = view.findViewById(R.id.rcy_choseJob);
        //高度防止数据过多的屏幕限制
        if (!dataList.isEmpty() && dataList.size() >= 8) {
            ViewGroup.LayoutParams params = rcv_.getLayoutParams();
            params.height = (int) (i * 0.4);
            rcv_.setLayoutParams(params);
        }
        rcv_.setLayoutManager(new LinearLayoutManager(mContext));
        ChoseLocationAdapter jobTypeAdapter = new ChoseLocationAdapter();
        rcv_.setAdapter(jobTypeAdapter);
        jobTypeAdapter.setNewData(dataList);
        //去dismiss
        view.findViewById(R.id.rll_chose).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        // The position indexes dataList directly, which lines up because the same list was handed
        // to the adapter.
        jobTypeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            //回调选中的值
            String value = dataList.get(position).value;
            mOnChoseListener.onChose(value);
            dismiss();
        });
    }

    public void show() {
        PopupWindowCompat.showAsDropDown(this, view, 0, 0, Gravity.START);
    }

    /**
     * On API 24 and up, the one-argument form resets the height to the space between the anchor's
     * visible bottom and the screen bottom; show() goes through PopupWindowCompat with offsets and
     * gravity instead.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Receives the value field of the tapped Data item.
     */
    public interface OnChoseListener {
        void onChose(String cn);
    }
}
