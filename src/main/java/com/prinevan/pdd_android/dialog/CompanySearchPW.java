/*
 * Shows company-side search options as a drop-down popup below an anchor and reports the tapped
 * Data item along with the whole list. The constructor sizes the window and sets the content, then
 * initView attaches the adapter and the item handler. Dismissal, whether from an item tap, a tap
 * on the content view or an outside touch, clears the anchor's selected state.
 */
package com.prinevan.pdd_android.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.adpater.CompanySearchAdapter;

import java.util.List;

/**
 * 企业端搜索
 */

public class CompanySearchPW extends PopupWindow {

    private Context mContext;
    private View mView;
    private int[] location = new int[2];
    private OnCustomListener mOnCustomListener;
    private List<Data> mData;

    public CompanySearchPW(Context mContext, View view, List<Data> data,
                           OnCustomListener onCustomListener) {
        super(mContext);
        this.mContext = mContext;
        this.mView = view;
        this.mOnCustomListener = onCustomListener;
        this.mData = data;

        mView.getLocationInWindow(location);
        // The height spans from the anchor's window y to BaseApplication.DISPLAY_HEL.
        setHeight(BaseApplication.DISPLAY_HEL - location[1]);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.t80000000));

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_company_search, null, false);

        setContentView(contentView);
        initView(contentView);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mView.setSelected(false);
            }
        });
        // A tap on the content view itself, rather than on a list row, closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView(View v) {
        RecyclerView rcy_list = v.findViewById(R.id.rcy_list);
        rcy_list.setLayoutManager(new LinearLayoutManager(mContext));
        CompanySearchAdapter mAdapter = new CompanySearchAdapter(mData);
        rcy_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener runs before the selection flags change, so it still sees the
                // previous selection in the list. Afterwards, only the tapped item is marked
                // selected.
                Data data = mData.get(position);
                mOnCustomListener.onCustomListener(data,mData);
                for (Data data1 : mData) {
                    data1.isSelect = false;
                }
                data.isSelect = true;
                dismiss();
            }
        });
    }

    public void show() {
        showAsDropDown(mView, 0, 0, Gravity.START);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // On API 24 exactly, the height is recomputed as the distance from the anchor's visible
        // bottom to the display bottom, e.g. 1920 minus 400 gives 1520. On other versions the
        // constructor's height stays.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public interface OnCustomListener {
        void onCustomListener(Data data, List<Data> dataList);
    }
}
