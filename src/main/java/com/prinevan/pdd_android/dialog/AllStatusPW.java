/*
 * Shows a status list as a drop-down popup below an anchor view and reports the tapped item. The
 * constructor sizes the window from the anchor's position, builds an adapter over the caller's
 * list and links dismissal to clearing the anchor's selected state. show() then opens the popup
 * under the anchor. A tap marks only that item as selected in the shared list before the listener
 * runs.
 */
package com.prinevan.pdd_android.dialog;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Display;
import android.view.Gravity;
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
 * 状态选择下拉弹窗
 */

public class AllStatusPW extends PopupWindow {
    private View view;
    /**
     * Filled with the anchor's x and y in its window. Only the y value is used, for sizing.
     */
    int[] location = new int[2];


    public AllStatusPW(Context mContext, final List<Data> dataList, View view
            , final AllStatusPW.OnCustomListener onCustomListener) {
        super(mContext);
        view.getLocationInWindow(location);
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        // The popup fills from the anchor's bottom edge to the bottom of the display. For example,
        // a 1920-pixel display, anchor y 300 and anchor height 100 give a height of 1520.
        setHeight(point.y - location[1] - view.getHeight());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.color.t80000000));
        this.view = view;

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_position_category, null, false);
        setContentView(contentView);


        ListView lv_ = (ListView) contentView.findViewById(R.id.lv_);
        BaseListAdapter<Data> adapter = new BaseListAdapter<Data>(dataList, mContext) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.job_select_type_item, null);
                }
                final Data data = (Data) getItem(position);
                TextView txv_ = BaseViewHolder.get(convertView, R.id.txv_);
                ImageView imv_ = BaseViewHolder.get(convertView, R.id.imv_);
                txv_.setText(data.value);
                txv_.setSelected(data.isSelect);
                // Only the selected row shows its image. Both visibility states are set because a
                // reused convertView may carry the other state.
                if (data.isSelect) {
                    imv_.setVisibility(View.VISIBLE);
                } else {
                    imv_.setVisibility(View.GONE);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection is written into the caller's own Data objects, so the list
                        // handed to the listener already has the tapped item as its only selected
                        // one.
                        for (Data data1 : dataList) {
                            data1.isSelect = false;
                        }
                        data.isSelect = true;
                        dismiss();
                        onCustomListener.onCustomListener(data, dataList);
                    }
                });

                return convertView;
            }
        };

        lv_.setAdapter(adapter);
        // The anchor's selected state is cleared however the popup closes, including by an outside
        // touch.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setSelected(false);
            }
        });
    }

    public void show() {
        PopupWindowCompat.showAsDropDown(this, view, 0, 0, Gravity.START);
    }

    public interface OnCustomListener {
        void onCustomListener(Data data, List<Data> dataList);

    }

    /**
     * Lets callers implement only OnClick, since the default onCustomListener forwards to it.
     */
    public interface setOnBtnClick extends OnCustomListener {
        void OnClick(Data data, List<Data> dataList);

        default void onCustomListener(Data data, List<Data> dataList) {
            OnClick(data, dataList);
        }
    }
}
