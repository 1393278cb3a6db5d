package com.prinevan.pdd_android.ui.adpater;

import android.content.res.ColorStateList;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.ResultDataBean;
import com.prinevan.pdd_android.ui.company.CompanyScreenActivity;

public class ComScreenAdapter1 extends BaseQuickAdapter<ResultDataBean.DataBean.TradeBean, BaseViewHolder> {
    private CompanyScreenActivity acticvty;
    public ComScreenAdapter1(CompanyScreenActivity activity) {
        super(R.layout.item_shaixuan_grid1);
        acticvty=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultDataBean.DataBean.TradeBean item) {
        helper.setText(R.id.tv_name, item.category_name);
        // isxz marks a selected cell. The selected branch sets the highlight text color; the other branch
        // restores the layout's original text color, kept on the view at its first bind.
        TextView tvName = helper.getView(R.id.tv_name);
        if (tvName.getTag(R.id.tv_name) == null) {
            tvName.setTag(R.id.tv_name, tvName.getTextColors());
        }
        if (item.isxz) {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_buy_bg6_5dp);
            helper.setTextColor(R.id.tv_name, acticvty.getResources().getColor(R.color.color_yell));
        } else {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_buy_bg4);
            tvName.setTextColor((ColorStateList) tvName.getTag(R.id.tv_name));
        }
    }
}
