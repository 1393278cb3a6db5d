/*
 * Shows a bottom dialog, full screen width and 60% of its height, listing Data items in a
 * RecyclerView where each tap toggles an item's isxz flag. Confirm dismisses the dialog and then
 * hands the whole list, flags included, to the listener; cancel only dismisses. The flags are the
 * only record of the choice, so the caller works out the selection by reading isxz on each item.
 */
package com.prinevan.pdd_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.adpater.qwhyAdapter;
import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelItem;
import com.wx.wheelview.widget.WheelView;

import java.util.List;

public class JobDataWheelDialog1 extends Dialog {
    private WheelView wlv_;
    private Context context;

    public JobDataWheelDialog1
            (@NonNull Context context, String title, List<Data> list, String string, final OnCustomListener listener) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_job_data_wheel1);
        this.context = context;

        setCancelable(true);
        setCanceledOnTouchOutside(false);

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = 1 * point.x;
        // On a 1920-pixel-tall display this gives (int)(1920 * 0.6) = 1152 pixels.
        params.height = (int) (point.y * 0.6);
        window.setAttributes(params);

        // The dialog is shown before its content views are looked up and bound.
        show();


        TextView txv_title = findViewById(R.id.txv_title);
        if (!TextUtils.isEmpty(title)) {
            txv_title.setText(title);
        }
        RecyclerView recycle = findViewById(R.id.recycle);
        final qwhyAdapter qwhyAdapter = new qwhyAdapter(context);
        // layoutManager is a final field, so this constructor must assign it exactly once.
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(qwhyAdapter);
        qwhyAdapter.setNewData(list);

        findViewById(R.id.txv_cancel).setOnClickListener(view -> dismiss());

        findViewById(R.id.txv_confirm).setOnClickListener(view -> {
            // The dialog closes before the listener receives the list.
            dismiss();
            listener.onCustomListener(list);
        });

        qwhyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles are written onto the caller's own Data objects, so they remain even if
                // the user later cancels.
                list.get(position).setIsxz(!list.get(position).getIsxz());
                qwhyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds a five-row wheel to list and moves it to the first item whose value equals string;
     * with no match it keeps the default position.
     */
    private void initView(List<Data> list, String string) {
        wlv_ = findViewById(R.id.wlv_);
        WheelAdapter wheelA = new WheelAdapter(context);
        wlv_.setWheelAdapter(wheelA);
        wlv_.setSkin(WheelView.Skin.Holo);
        wlv_.setWheelSize(5);
        wlv_.setWheelData(list);
        for (Data d : list) {
            if (TextUtils.equals(string, d.value)) {
                wlv_.setSelection(list.indexOf(d));
                break;
            }
        }
    }

    class WheelAdapter extends BaseWheelAdapter<Data> {

        private Context mContext;

        public WheelAdapter(Context c) {
            mContext = c;
        }

        @Override
        protected View bindView(final int position, View convertView, ViewGroup parent) {
            // Rows reuse the recycled WheelItem when one is passed in, and each row shows the
            // item's value.
            if (convertView == null)
                convertView = new WheelItem(mContext);
            WheelItem item = (WheelItem) convertView;
            item.setText(mList.get(position).value);
            return item;
        }
    }

    public interface OnCustomListener {
        void onCustomListener(List<Data> date);
    }

    /**
     * Lets callers implement OnBtnSubmit1 alone; the default onCustomListener forwards the list to
     * it.
     */
    public interface OnBtnSubmitClick1 extends OnCustomListener {
        void OnBtnSubmit1(List<Data> data);

        default void onCustomListener(List<Data> date) {
            OnBtnSubmit1(date);
        }
    }

    /**
     * Declared here but assigned in the constructor; because it is final, any added constructor
     * must also set it.
     */
    private final LinearLayoutManager layoutManager;


}
