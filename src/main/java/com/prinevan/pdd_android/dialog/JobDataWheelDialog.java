/*
 * Shows a full-width bottom dialog with a five-row wheel of Data items and, when confirm is
 * tapped, reports the item at the wheel's current position. The constructor builds the wheel,
 * preselects the entry whose value matches the given string and shows itself, so callers only
 * construct it. The nested interfaces are listener shapes, and every one of them is reached
 * through the onCustomListener call made by the confirm button.
 */
package com.prinevan.pdd_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelItem;
import com.wx.wheelview.widget.WheelView;

import java.util.List;

public class JobDataWheelDialog extends Dialog {
    private WheelView wlv_;
    private Context context;

    public JobDataWheelDialog
            (@NonNull Context context, String title, List<Data> list, String string, final OnCustomListener listener) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_job_data_wheel);
        this.context = context;

        // The back key can close the dialog, but touches outside the window do not.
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
        window.setAttributes(params);

        // The wheel is filled and positioned before show(); the title and buttons are wired
        // afterward, while the dialog is already showing.
        initView(list, string);
        show();

        TextView txv_title = findViewById(R.id.txv_title);
        if (!TextUtils.isEmpty(title)) {
            txv_title.setText(title);
        }

        findViewById(R.id.txv_cancel).setOnClickListener(view -> dismiss());

        findViewById(R.id.txv_confirm).setOnClickListener(view -> {
            // The wheel's current position indexes the same list passed to setWheelData, so the
            // reported item is the one under the selection line.
            listener.onCustomListener(list.get(wlv_.getCurrentPosition()));
            dismiss();
        });
    }

    private void initView(List<Data> list, String string) {
        wlv_ = findViewById(R.id.wlv_);
        WheelAdapter wheelA = new WheelAdapter(context);
        wlv_.setWheelAdapter(wheelA);
        wlv_.setSkin(WheelView.Skin.Holo);
        wlv_.setWheelSize(5);
        wlv_.setWheelData(list);
        // Preselection takes the first item whose value equals string. TextUtils.equals treats two
        // nulls as equal, and with no match the wheel keeps its default position.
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
            // A recycled WheelItem is reused; a new one is created only when no view is passed in.
            if (convertView == null)
                convertView = new WheelItem(mContext);
            WheelItem item = (WheelItem) convertView;
            // mList is the data the base adapter holds; each row shows the item's value field.
            item.setText(mList.get(position).value);
            return item;
        }
    }

    /**
     * Lambda callers target ConfirmListener; the callers' other listener forms below all extend
     * OnCustomListener, whose onCustomListener is the one callback point.
     */
    public JobDataWheelDialog(@NonNull Context context, String title, List<Data> list, String string, ConfirmListener listener) {
        // The cast selects the OnCustomListener constructor; without it, passing a ConfirmListener
        // would resolve back to this same constructor.
        this(context, title, list, string, (OnCustomListener) listener);
    }

    public interface OnCustomListener {
        /**
         * Default routing calls confirm and then value with the same item; both do nothing unless
         * overridden.
         */
        default void onCustomListener(Data date) {
            confirm(date);
            value(date);
        }

        default void confirm(Data data) {
        }

        default void value(Data data) {
        }
    }

    /**
     * Redeclaring confirm as abstract makes it the only abstract method, so a lambda supplies
     * confirm while value stays a no-op.
     */
    public interface ConfirmListener extends OnCustomListener {
        void confirm(Data data);
    }

    public interface ConfirmDataListener extends OnCustomListener {
        void confirm(Data data);
    }

    /**
     * This interface and the two below override onCustomListener to call their own single method,
     * so confirm and value are not called for them.
     */
    public interface OnBtnSubmitClick extends OnCustomListener {
        void OnBtnSubmit(Data data);

        default void onCustomListener(Data date) {
            OnBtnSubmit(date);
        }
    }

    public interface SubmitCallBack extends OnCustomListener {
        void SubmitCallBack(Data data);

        default void onCustomListener(Data date) {
            SubmitCallBack(date);
        }
    }

    public interface OnWeightSelect extends OnCustomListener {
        void setRegionWeight(Data data);

        default void onCustomListener(Data date) {
            setRegionWeight(date);
        }
    }


}
