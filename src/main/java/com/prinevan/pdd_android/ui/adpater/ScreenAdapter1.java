/*
 * Grid adapter for one filter section's options, used inside ScreenAdapter. Each TradeBean shows
 * its category name, and its isxz flag switches the row between a highlighted and a plain
 * background and text color.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.content.res.ColorStateList;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.ResultDataBean;
import com.prinevan.pdd_android.ui.user.UserScreenActivity;

public class ScreenAdapter1 extends BaseQuickAdapter<ResultDataBean.DataBean.TradeBean, BaseViewHolder> {
    private int count;
    private UserScreenActivity acticvty;

    public ScreenAdapter1(UserScreenActivity context) {
        super(R.layout.item_shaixuan_grid1);
        this.acticvty = context;
    }

    public void setitemcount(int size) {
        this.count = size;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultDataBean.DataBean.TradeBean jobBean) {
        helper.setText(R.id.tv_name, jobBean.category_name);
        TextView tvName = helper.getView(R.id.tv_name);
        // On a view's first bind, its layout text colors are saved as a tag under R.id.tv_name. An
        // unselected row can then get them back after a recycled selected row was set to
        // color_yell.
        if (tvName.getTag(R.id.tv_name) == null) {
            tvName.setTag(R.id.tv_name, tvName.getTextColors());
        }
        if (jobBean.isxz) {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_buy_bg6_5dp);
            helper.setTextColor(R.id.tv_name, acticvty.getResources().getColor(R.color.color_yell));
        } else {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_buy_bg4);
            tvName.setTextColor((ColorStateList) tvName.getTag(R.id.tv_name));
        }
    }
}
