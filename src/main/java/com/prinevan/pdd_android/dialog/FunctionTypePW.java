/*
 * Shows a three-level cascading category picker as a popup dropped below an anchor view, filling
 * the screen height beneath it. The first list shows the given top-level items. Tapping one fills
 * the second list with its _child items and fills the third with the children of the second list's
 * first entry. Tapping a second-level item refills the third list. The chosen row index for each
 * level lives in shared fields: each row's click handler updates them, and each getView reads them
 * to highlight the chosen row. Reset reports null, lookup reports the chosen third-level item, and
 * both then dismiss.
 */
package com.prinevan.pdd_android.dialog;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.model.dto.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能选择弹出窗
 */
public class FunctionTypePW extends PopupWindow {

    /**
     * Filled by getLocationInWindow with the anchor's x and y; only the y value is used, to size
     * the popup.
     */
    int[] location = new int[2];
    private OnCustomListener onCustomListener;
    private View view;
    private BaseListAdapter<Data> adapter1, adapter2, adapter3;
    private Data data;
    private ListView lv_1, lv_2, lv_3;

    private List<Data> list1 = new ArrayList<>();
    private List<Data> list2 = new ArrayList<>();
    private List<Data> list3 = new ArrayList<>();

    /**
     * Row indexes chosen in the first, second and third lists. Each is reset to 0 whenever the
     * list it indexes is replaced, so a new list always starts on its first row.
     */
    private int selectItem1 = 0, selectItem2, selectItem3;

    @SuppressWarnings("all")
    public FunctionTypePW(Context context, View view, List<Data> data, OnCustomListener onCustomListener) {
        super(context);
        view.getLocationInWindow(location);
        this.onCustomListener = onCustomListener;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // The height runs from the anchor's bottom edge to the screen bottom. On a 1920-pixel-tall
        // display, an anchor whose top is at y=300 with height 120 gives 1920 - 300 - 120 = 1500.
        setHeight(point.y - location[1] - view.getHeight());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);

        this.view = view;
        setBackgroundDrawable(context.getResources().getDrawable(R.color.t80000000));

        View layout = LayoutInflater.from(context).inflate(R.layout.popup_window_function_type, null, false);
        setContentView(layout);

        lv_1 = layout.findViewById(R.id.lv_1);
        lv_2 = layout.findViewById(R.id.lv_2);
        lv_3 = layout.findViewById(R.id.lv_3);

        // The caller's list becomes the first level directly; the second and third levels stay
        // empty until a first-level row is tapped.
        list1 = data;

        setListData(context);

        layout.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCustomListener.onCustomListener(null);
                dismiss();
            }
        });

        layout.findViewById(R.id.btn_lookup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the user taps through to a third-level list, that list is empty, so a
                // fresh Data is sent instead of indexing into it.
                if (list3.size() == 0) {
                    FunctionTypePW.this.data = new Data();
                } else {
                    FunctionTypePW.this.data = list3.get(selectItem3);
                }
                onCustomListener.onCustomListener(FunctionTypePW.this.data);
                dismiss();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // However the popup closes, the anchor view loses its selected state.
                view.setSelected(false);
            }
        });
    }

    public void show() {
        // Drops the popup directly below the anchor with zero x and y offsets.
        PopupWindowCompat.showAsDropDown(FunctionTypePW.this, view, 0, 0, 8388611);
    }

    @SuppressWarnings("all")
    private void setListData(Context context) {
        // Resetting the indexes and emptying the lower two lists means lookup reports an empty
        // Data until a first-level row has been tapped.
        selectItem1 = 0;
        selectItem2 = 0;
        selectItem3 = 0;
        list2.clear();
        list3.clear();
        lv_1.setAdapter(adapter1 = new BaseListAdapter<Data>(list1, context) {
            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {
                if (view == null) {
                    view = inflater.inflate(R.layout.job_select_type_item, null);
                }
                final Data data = (Data) getItem(i);
                LinearLayout ll_ = BaseViewHolder.get(view, R.id.ll_);
                TextView txv_ = BaseViewHolder.get(view, R.id.txv_);
                txv_.setText(data.categoryname);
                // The first level marks its chosen row with the row's background color, while the
                // other two levels use the text view's selected state.
                if (selectItem1 == i) {
                    ll_.setBackgroundColor(ContextCompat.getColor(context, R.color.te7e7e7));
                } else {
                    ll_.setBackgroundColor(ContextCompat.getColor(context, R.color.t00000000));
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Picking a top-level item resets both lower indexes. It then loads the
                        // item's children into the second list and the first child's children into
                        // the third, and redraws this list so the highlight moves.
                        selectItem1 = i;
                        selectItem2 = 0;
                        selectItem3 = 0;
                        list2 = data._child;
                        adapter2.updateData(list2);
                        list3 = list2.get(0)._child;
                        adapter3.updateData(list3);
                        notifyDataSetChanged();
                    }
                });
                return view;
            }
        });

        lv_2.setAdapter(adapter2 = new BaseListAdapter<Data>(list2, context) {
            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {
                if (view == null) {
                    view = inflater.inflate(R.layout.job_select_type_item, null);
                }
                final Data data = (Data) getItem(i);
                TextView txv_ = BaseViewHolder.get(view, R.id.txv_);
                txv_.setText(data.categoryname);
                if (selectItem2 == i) {
                    txv_.setSelected(true);
                } else {
                    txv_.setSelected(false);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Changing the second level only replaces the third list; the first
                        // level's selection is untouched.
                        selectItem2 = i;
                        selectItem3 = 0;
                        list3 = data._child;
                        adapter3.updateData(list3);
                        notifyDataSetChanged();
                    }
                });
                return view;
            }
        });

        lv_3.setAdapter(adapter3 = new BaseListAdapter<Data>(list3, context) {
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                if (view == null) {
                    view = inflater.inflate(R.layout.job_select_type_item, null);
                }
                final Data data = (Data) getItem(i);
                TextView txv_ = BaseViewHolder.get(view, R.id.txv_);
                txv_.setText(data.categoryname);
                if (selectItem3 == i) {
                    txv_.setSelected(true);
                } else {
                    txv_.setSelected(false);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The third level is the leaf: a tap only records the index that the
                        // lookup button reads later.
                        selectItem3 = i;
                        notifyDataSetChanged();
                    }
                });
                return view;
            }
        });
    }

    public interface OnCustomListener {
        void onCustomListener(Data data);
    }
}
