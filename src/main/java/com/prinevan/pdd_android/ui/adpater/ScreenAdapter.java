/*
 * Builds a filter screen as a vertical list of sections, each one a list of TradeBean options
 * shown in its own three-column grid backed by ScreenAdapter1. A section's heading comes from its
 * layout position, and only the first section can be collapsed. Taps inside any grid go to the
 * ShaiXuanInterface callback together with the section index.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.ResultDataBean;
import com.prinevan.pdd_android.ui.Interface.ShaiXuanInterface;
import com.prinevan.pdd_android.ui.user.UserScreenActivity;

import java.util.List;

public class ScreenAdapter extends BaseQuickAdapter<List<ResultDataBean.DataBean.TradeBean>, BaseViewHolder> {
    private UserScreenActivity acticvty;
    private ScreenAdapter1 screenAdapter;
    private ShaiXuanInterface shaiXuanInterface;

    public ScreenAdapter(UserScreenActivity context) {
        super(R.layout.item_shaixuan_grid);
        this.acticvty = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, List<ResultDataBean.DataBean.TradeBean> jobBean) {
        // Headings are tied to positions 0 to 6 in this fixed order. Rows past 6 get no heading
        // and keep any text left from a recycled view.
        int po = helper.getLayoutPosition();
        helper.setVisible(R.id.tv_name1, po == 0);
        if (po == 0) {
            helper.setText(R.id.tv_name, "行业分类");
        } else if (po == 1) {
            helper.setText(R.id.tv_name, "职位性质");
        } else if (po == 2) {
            helper.setText(R.id.tv_name, "职位类别");
        } else if (po == 3) {
            helper.setText(R.id.tv_name, "经验要求");
        } else if (po == 4) {
            helper.setText(R.id.tv_name, "学历要求");
        } else if (po == 5) {
            helper.setText(R.id.tv_name, "薪资待遇（单选）");
        } else if (po == 6) {
            helper.setText(R.id.tv_name, "公司规模");
        }
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerView1);
        // Taps on the expand toggle go to this adapter's child-click listener. This class never
        // changes the open flag itself.
        helper.addOnClickListener(R.id.tv_name1);
        // A new inner adapter is made on every bind, and the field keeps only the most recent one.
        screenAdapter = new ScreenAdapter1(acticvty);
        // The first section's open flag is stored on its first option. When collapsed it shows at
        // most six options, so 10 options give 6 and 4 give 4, while every other section shows all
        // of its options. Element 0 is read here, so the first section must not be empty.
        if (helper.getLayoutPosition() == 0) {
            if (jobBean.get(0).getIsopen()) {
                helper.setText(R.id.tv_name1, "收起");
                screenAdapter.setitemcount(jobBean.size());
            } else {
                helper.setText(R.id.tv_name1, "展开");
                if (jobBean.size() < 6) {
                    screenAdapter.setitemcount(jobBean.size());
                } else {
                    screenAdapter.setitemcount(6);
                }
            }

        } else {
            screenAdapter.setitemcount(jobBean.size());
        }
        recyclerView.setLayoutManager(new GridLayoutManager(acticvty, 3));
        recyclerView.setAdapter(screenAdapter);


        // setNewData receives the same list whose size set the count above, so the count never
        // exceeds the list.
        screenAdapter.setNewData(jobBean);
        screenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view2, int position) {
                // po is captured at bind time, so a click reports the section this row held when
                // it was last bound. setShaiXuanInterface must be called before any tap.
                shaiXuanInterface.setitemchildclick(adapter, po, position);
            }
        });
    }



    public void setShaiXuanInterface(ShaiXuanInterface shaiXuanInterface) {
        this.shaiXuanInterface = shaiXuanInterface;
    }

}
