/*
 * Renders a filter screen as outer rows, each holding a title and a 3-column grid of TradeBean
 * options driven by its own ComScreenAdapter1. Row titles are chosen by layout position: 0 is
 * education requirement, 1 is salary (single choice), 2 is job-seeking status; later rows keep the
 * layout's text. A cell tap is forwarded through ShaiXuanInterface with the inner adapter, the
 * outer row and the cell position. setShaiXuanInterface must therefore be called before any cell
 * can be tapped.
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
import com.prinevan.pdd_android.ui.company.CompanyScreenActivity;

import java.util.List;

public class ComScreenAdapter extends BaseQuickAdapter<List<ResultDataBean.DataBean.TradeBean>, BaseViewHolder> {
    /**
     * Holds only the inner adapter created by the most recent bind. Each row has its own instance,
     * so this field does not point to any particular row.
     */
    private ComScreenAdapter1 screenAdapter;
    private CompanyScreenActivity acticvty;
    private ShaiXuanInterface shaiXuanInterface;
    public ComScreenAdapter(CompanyScreenActivity activity) {
        super(R.layout.item_shaixuan_grid);
        acticvty=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<ResultDataBean.DataBean.TradeBean> item) {
        // Captured as final for the click callback below. It is the row's position at bind time,
        // which is what the listener reports as the outer index.
        final int position = helper.getLayoutPosition();
        if (position == 0) {
            helper.setText(R.id.tv_name, "学历要求");
        } else if (position == 1) {
            helper.setText(R.id.tv_name, "薪资待遇（单选）");
        } else if (position == 2) {
            helper.setText(R.id.tv_name, "求职状态");
        }
        RecyclerView recyclerView=helper.getView(R.id.recyclerView1);
         // A new inner adapter and layout manager are created on every bind, recycled rows
         // included. Cell highlighting therefore comes only from each TradeBean's isxz flag.
         screenAdapter = new ComScreenAdapter1(acticvty);
        recyclerView.setLayoutManager(new GridLayoutManager(acticvty, 3));
        recyclerView.setAdapter(screenAdapter);
        screenAdapter.setNewData(item);
        screenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                // Throws NullPointerException if no ShaiXuanInterface has been set.
                shaiXuanInterface.setitemchildclick(adapter,position,position1);
            }
        });
    }
     public void setShaiXuanInterface(ShaiXuanInterface shaiXuanInterface){
        this.shaiXuanInterface=shaiXuanInterface;
     }
}
