/*
 * Shows each Data item's value as one row and flips its isSelect flag on click, so the selection
 * lives on the list passed in and callers read it back from those items. Every bind sets the text,
 * the selected state and the check mark from isSelect, so a redrawn row always matches its flag.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;

import java.util.List;

/**
 * 行业领域（可多选）。点击一项切换它的 isSelect，选择结果就保存在传入列表的各项上。
 */
public class IndustryFieldAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {

    public IndustryFieldAdapter(List<Data> list) {
        super(R.layout.company_select_type_item, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Data item) {
        helper.setText(R.id.txv_name, item.value);
        helper.getView(R.id.txv_name).setSelected(item.isSelect);
        helper.setVisible(R.id.imv_chose, item.isSelect);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isSelect = !item.isSelect;
                int position = helper.getAdapterPosition();
                // getAdapterPosition gives -1 when the holder is not tied to a position at that
                // moment; the whole list is then redrawn instead of one row.
                if (position != -1) {
                    notifyItemChanged(position);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }
}
