/*
 * A full-width single-choice popup shown under a target view, listing Data items by nature_cn with
 * a check mark on the one whose isSelect is set. Tapping a row clears isSelect on every item and
 * sets it on the tapped one. It then passes that item and the whole list to OnCustomListener and
 * dismisses. Because the selection lives in the Data objects themselves, passing the same list
 * again shows the last choice. Every dismissal clears the target's selected state.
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
 * 单选职位性质
 */
public class PositionNaturePW extends PopupWindow {

    private View view;
    int[] location = new int[2];

    public PositionNaturePW(Context ctx, List<Data> list, View target, OnCustomListener onCustomListener) {
        super(ctx);
        //获取view的坐标
        target.getLocationInWindow(location);
        //得到window
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        //基于window初始化Point用于保存屏幕的高和宽
        Point size = new Point();
        //得到屏幕的高和宽
        display.getSize(size);
        //通过view的坐标去设置底部菜单的显示高度
        this.setHeight(size.y - location[1] - target.getHeight());
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        //设置背景
        this.setBackgroundDrawable(ctx.getResources().getDrawable(R.color.t80000000));
        //加载视图
        this.view = target;
        View basePopView = LayoutInflater.from(ctx).inflate(R.layout.popup_window_position_nature, null, false);
        setContentView(basePopView);
        ListView lv = basePopView.findViewById(R.id.lv_);
        BaseListAdapter<Data> natureListAdapter = new BaseListAdapter<Data>(list, ctx) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The ListView recycles rows, but each pass still rebinds the text, check mark and
                // click handler, so a reused row shows the current item.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.job_select_type_item, null);
                }
                Data data = (Data) getItem(position);
                TextView txv_ = BaseViewHolder.get(convertView, R.id.txv_);
                ImageView imv_ = BaseViewHolder.get(convertView, R.id.imv_);
                txv_.setText(data.nature_cn);
                // The selected flag drives both the text styling and the check mark visibility.
                txv_.setSelected(data.isSelect);
                if (data.isSelect) imv_.setVisibility(View.VISIBLE);
                else imv_.setVisibility(View.GONE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resetting every flag first keeps at most one item selected.
                        for (Data data1 : list) {
                            data1.isSelect = false;
                        }
                        data.isSelect = true;
                        onCustomListener.onCustomListener(data, list);
                        dismiss();
                    }
                });
                return convertView;
            }
        };
        lv.setAdapter(natureListAdapter);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                target.setSelected(false);
            }
        });
    }

    public void show() {
        PopupWindowCompat.showAsDropDown(this, view, 0, 0, Gravity.START);
    }

    public interface OnCustomListener {
        void onCustomListener(Data data, List<Data> list);
    }

    /**
     * Lets a lambda implement only OnClick, because the default onCustomListener forwards to it.
     */
    public interface setOnBtnClick extends OnCustomListener {
        void OnClick(Data data, List<Data> list);

        default void onCustomListener(Data data, List<Data> list) {
            OnClick(data, list);
        }
    }
}
