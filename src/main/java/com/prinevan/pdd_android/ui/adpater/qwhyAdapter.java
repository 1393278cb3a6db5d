/*
 * Binds a selectable list of options, showing each record's value text with a check icon only when
 * isxz is true. Selection state lives in the Data items, so the host changes isxz and refreshes
 * the adapter to move the check.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;

public class qwhyAdapter extends BaseQuickAdapter<Data,BaseViewHolder> {
    private Context context;
    public qwhyAdapter(Context context) {
        super(R.layout.item_zwfl_sx1);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        helper.setText(R.id.tv_name,item.value);

        ImageView view = helper.getView(R.id.iv_pic);
        // The icon is hidden on the false branch because recycled rows would otherwise keep the
        // check from an earlier item.
        if (item.isxz){
            //选中
            view.setVisibility(View.VISIBLE);
        }else {
            //未选中
            view.setVisibility(View.GONE);
        }
    }

}
