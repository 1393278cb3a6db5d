/*
 * A bottom sheet with three linked wheels for picking a position from a three-level Data tree
 * given by the caller, labelled by categoryname. The constructor sizes the window, builds the
 * wheels and shows itself. Moving a wheel reloads the wheels to its right from the _child lists of
 * the current choice. Confirm hands only the third-level Data to OnCustomListener, or shows a
 * toast if that path cannot be read, and dismisses in both cases.
 */
package com.prinevan.pdd_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.luck.picture.lib.tools.ToastManage;
import com.wx.wheelview.adapter.BaseWheelAdapter;
import com.wx.wheelview.widget.WheelItem;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择职位
 */
public class SelectPositionDialog extends Dialog {

    private List<Data> positionList = new ArrayList<>();
    private OnCustomListener onCustomListener;
    private Context context;
    private WheelView wh_view, wh_view1, wh_view2;

    public SelectPositionDialog(@NonNull Context context, List<Data> positionList, OnCustomListener onCustomListener) {
        super(context, R.style.dialog_style);
        this.setContentView(R.layout.dialog_select_position);
        this.context = context;
        this.onCustomListener = onCustomListener;
        // The caller's list replaces the empty default as the same reference. initView needs it
        // non-empty, with _child two levels deep.
        this.positionList = positionList;
        this.setCancelable(true);
        // Touches outside do not close the dialog; back press does.
        this.setCanceledOnTouchOutside(false);
        //获取屏幕宽，高用
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        //得到屏幕的宽和高
        Point size = new Point();
        display.getSize(size);
        //得到当前的窗口
        Window window = getWindow();
        //显示在底部
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        //宽度为屏幕宽度
        wl.width = (int) (size.x * 1);
        window.setAttributes(wl);
        //初始化控件
        initView();
        show();
    }

    private void initView() {
        wh_view = findViewById(R.id.wh_view);
        wh_view1 = findViewById(R.id.wh_view1);
        wh_view2 = findViewById(R.id.wh_view2);

        WheelAdapter mWheelAdapter = new WheelAdapter(context);
        wh_view.setWheelAdapter(mWheelAdapter);
        wh_view.setSkin(WheelView.Skin.Holo);
        wh_view.setWheelSize(5);
        wh_view.setWheelData(positionList);

        WheelAdapter mWheelAdapter1 = new WheelAdapter(context);
        wh_view1.setWheelAdapter(mWheelAdapter1);
        wh_view1.setSkin(WheelView.Skin.Holo);
        wh_view1.setWheelSize(5);
        wh_view1.setWheelData(positionList.get(wh_view.getSelection())._child);

        WheelAdapter mWheelAdapter2 = new WheelAdapter(context);
        wh_view2.setWheelAdapter(mWheelAdapter2);
        wh_view2.setSkin(WheelView.Skin.Holo);
        wh_view2.setWheelSize(5);
        // Seeded along the current selections; with both at 0 this is
        // positionList[0]._child[0]._child.
        wh_view2.setWheelData(positionList.get(wh_view.getSelection())._child.get(wh_view1.getSelection())._child);


        wh_view.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<Data>() {
            @Override
            public void onItemSelected(int position, Data address) {
                //第一列滑动
                if (positionList.get(position)._child != null) {
                    wh_view1.setWheelAdapter(new WheelAdapter(context));
                    wh_view1.setWheelData(positionList.get(position)._child);
                    if (positionList.get(position)._child.get(0)._child != null) {
                        wh_view2.setWheelAdapter(new WheelAdapter(context));
                        wh_view2.setWheelData(positionList.get(position)._child.get(0)._child);
                    }
                }
            }
        });

        wh_view1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<Data>() {
            @Override
            public void onItemSelected(int position, Data address) {
                //第二列滑动
                if (positionList.get(wh_view.getCurrentPosition())._child != null
                        && positionList.get(wh_view.getCurrentPosition())._child.get(position)._child != null) {
                    wh_view2.setWheelAdapter(new WheelAdapter(context));
                    wh_view2.setWheelData(positionList.get(wh_view.getCurrentPosition())._child.get(position)._child);
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dismiss();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            // Any exception while walking the three current positions, such as a null _child or an
            // index out of range, becomes a toast, and finally dismisses in both outcomes.
            try {
                onCustomListener.onCustomListener(positionList.get(wh_view.getCurrentPosition())._child.get(wh_view1.getCurrentPosition())._child.get(wh_view2.getCurrentPosition()));
            } catch (Exception e) {
                ToastManage.s(context, "数据异常,该职位暂不可选");
            } finally {
                dismiss();
            }
        });
    }

    class WheelAdapter extends BaseWheelAdapter<Data> {
        private Context mContext;

        public WheelAdapter(Context context) {
            mContext = context;
        }

        @Override
        protected View bindView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new WheelItem(mContext);
            }
            ((WheelItem) convertView).setText(mList.get(position).categoryname);
            return convertView;
        }
    }

    public interface OnCustomListener {
        void onCustomListener(Data data);
    }

    /**
     * OnBtnSubmitClick and SubmitCallBack each let a lambda implement their one method, which the
     * default onCustomListener forwards to.
     */
    public interface OnBtnSubmitClick extends OnCustomListener {
        void OnBtnSubmit(Data data);

        default void onCustomListener(Data data) {
            OnBtnSubmit(data);
        }
    }

    public interface SubmitCallBack extends OnCustomListener {
        void SubmitCallBack(Data data);

        default void onCustomListener(Data data) {
            SubmitCallBack(data);
        }
    }
}
