/*
 * Bottom sheet with two wheels for choosing a salary range. The left wheel lists 1K to 100K, and
 * each selection on it rebuilds the right wheel so that it only offers values above the chosen
 * minimum. Constructing the dialog builds it, sizes it to the full screen width and shows it at
 * once. Confirm passes the two selected strings to the OnCustomListener given to the constructor.
 * Cancel and the back key close the dialog without a callback, and touches outside it are ignored.
 */
package com.prinevan.pdd_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelItem;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SelectSalaryDialog extends Dialog {


    private Context context;
    private OnCustomListener onCustomListener;
    private WheelView wh_view, wh_view1;
    /**
     * Holds "1K" to "100K", so left-wheel position p carries the text (p+1)K; it is filled once
     * and never changed afterwards.
     */
    private List<String> minList = new ArrayList<>();
    /**
     * Starts as just "2K", which is the list the selection listener builds for position 0. It is
     * cleared and refilled in place on every left-wheel selection.
     */
    private List<String> maxList = new ArrayList<>();

    public SelectSalaryDialog(@NonNull Context context, OnCustomListener onCustomListener) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_select_salary);
        this.context = context;
        this.onCustomListener = onCustomListener;
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        // 控制宽度
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // Full screen width; together with bottom gravity this places the dialog as a bottom
        // sheet.
        lp.width = (int) (point.x * 1);
        window.setAttributes(lp);

        for (int i = 1; i <= 100; i++) {
            minList.add(i + "K");
        }
        maxList.add("2K");

        initView();
        // The dialog appears as soon as it is constructed, so callers do not call show()
        // themselves.
        show();
    }

    private void initView() {

        wh_view = (WheelView) findViewById(R.id.wh_view);
        wh_view1 = (WheelView) findViewById(R.id.wh_view1);

        wh_view.setWheelAdapter(new WheelAdapter(context)); // 文本数据源
        wh_view.setSkin(WheelView.Skin.Holo); // Holo皮肤
        wh_view.setWheelSize(5); // 显示行数


        wh_view.setWheelData(minList); // 数据集合


        wh_view1.setWheelAdapter(new WheelAdapter(context)); // 文本数据源
        wh_view1.setSkin(WheelView.Skin.Holo); // Holo皮肤
        wh_view1.setWheelSize(5); // 显示行数
        wh_view1.setWheelData(maxList); // 数据集合

        // 根据所选最低薪资重新生成最高薪资列表
        wh_view.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Rebuilds the maximum list from the selected index. Below index 50 it runs from
                // one step above the minimum up to double the minimum: index 3 ("4K") gives i from
                // 5 to 8, so "5K" to "8K". From index 50 it runs to the top and adds a final
                // "100K以上" entry when i reaches 101: index 50 ("51K") gives "52K" to "100K" plus
                // that entry, and index 99 gives only that entry.
                maxList.clear();
                wh_view1.setWheelAdapter(new WheelAdapter(context)); // 文本数据源
                Log.e("------id", "" + position);
                if (position >= 50) {
                    for (int i = position + 2; i <= 101; i++) {
                        if (i == 101) {
                            maxList.add("100K以上");
                        } else {
                            maxList.add(i + "K");
                        }
                    }
                } else {
                    for (int i = position + 2; i <= (position + 1) * 2; i++) {
                        maxList.add(i + "K");
                    }
                }
                wh_view1.setWheelData(maxList);
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                dismiss();
            }
        });


        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both values are looked up by each wheel's current position in its backing list,
                // so maxList must hold the values for the current minimum; the selection listener
                // keeps that true.
                onCustomListener.onCustomListener(minList.get(wh_view.getCurrentPosition()), maxList.get(wh_view1.getCurrentPosition()));
                dismiss();
            }
        });
    }

    /**
     * Renders each string of the wheel data as a WheelItem, reusing convertView when the wheel
     * hands one back; mList is the list inherited from BaseWheelAdapter.
     */
    class WheelAdapter extends BaseWheelAdapter<String> {

        private Context mContext;

        public WheelAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        protected View bindView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new WheelItem(mContext);
            }

            ((WheelItem) convertView).setText(mList.get(position));

            return convertView;
        }
    }

    public interface OnCustomListener {

        void onCustomListener(String min, String max);
    }

    /**
     * Lets a caller implement only SubmitCallBack: the default onCustomListener forwards both
     * values to it, so such an object can be passed as this dialog's listener.
     */
    public interface SubmitCallBack extends OnCustomListener {
        void SubmitCallBack(String min, String max);

        default void onCustomListener(String min, String max) {
            SubmitCallBack(min, max);
        }
    }
}
