/*
 * Shows a single-choice list of Data items in a popup dropped below an anchor view, filling the
 * screen height beneath it. Each row shows the item's value, and a check image appears only when
 * the item's isSelect flag is set. Tapping a row moves the flag to that item alone, dismisses the
 * popup and passes the item and the whole list to the listener. Dismissal also clears the anchor's
 * selected state.
 */
package com.prinevan.pdd_android.dialog;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.model.dto.Data;

import java.util.List;

/**
 * 职位分类弹出窗
 */
public class PositionCategoryPW extends PopupWindow {

    int[] location = new int[2];
    private View view;

    @SuppressWarnings("all")
    public PositionCategoryPW(Context context, List<Data> dataList, View view, OnCustomListener onCustomListener) {
        super(context);
        view.getLocationInWindow(location);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // The height is the screen height minus the anchor's top y and its height, so the popup
        // reaches from under the anchor to the screen bottom.
        setHeight(point.y - location[1] - view.getHeight());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.t80000000));

        this.view = view;

        View layout = LayoutInflater.from(context).inflate(R.layout.popup_window_position_category, null, false);
        setContentView(layout);

        ListView lv_ = layout.findViewById(R.id.lv_);
        lv_.setAdapter(new BaseListAdapter<Data>(dataList, context) {
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                if (view == null) {
                    view = inflater.inflate(R.layout.job_select_type_item, null);
                }
                final Data data = (Data) getItem(i);
                TextView txv_ = BaseViewHolder.get(view, R.id.txv_);
                ImageView imv_ = BaseViewHolder.get(view, R.id.imv_);
                txv_.setText(data.value);
                // Selection is read from each item's own isSelect flag rather than from an index,
                // so the list can arrive with an item already marked.
                txv_.setSelected(data.isSelect);
                if (data.isSelect) {
                    imv_.setVisibility(View.VISIBLE);
                } else {
                    imv_.setVisibility(View.GONE);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The loop variable shadows the row's item only inside the loop; after it,
                        // data again refers to the tapped row's item, which is then marked.
                        for (Data data : dataList) {
                            data.isSelect = false;
                        }
                        data.isSelect = true;
                        // Dismissing first means the anchor's selected state is cleared before the
                        // listener runs.
                        dismiss();
                        onCustomListener.onCustomListener(data, dataList);
                    }
                });
                return view;
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setSelected(false);
            }
        });

    }

    public void show() {
        // Drops the popup directly below the anchor with zero offsets.
        PopupWindowCompat.showAsDropDown(PositionCategoryPW.this, view, 0, 0, 8388611);
    }

    public interface OnCustomListener {
        void onCustomListener(Data data, List<Data> list);
    }

    /**
     * Lets callers implement OnClick alone; the default onCustomListener forwards both arguments
     * to it.
     */
    public interface setOnBtnClick extends OnCustomListener {
        void OnClick(Data data, List<Data> list);

        default void onCustomListener(Data data, List<Data> list) {
            OnClick(data, list);
        }
    }
}
