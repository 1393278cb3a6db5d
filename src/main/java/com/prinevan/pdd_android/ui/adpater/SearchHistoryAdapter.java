/*
 * Lists past search strings. Both the text and the remove icon are registered as child clicks, so
 * the owner's child-click listener tells a repeat search from a removal by view id.
 */
package com.prinevan.pdd_android.ui.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHistoryAdapter() {
        super(R.layout.search_history_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.txv_content, item);
        holder.addOnClickListener(R.id.txv_content);
        holder.addOnClickListener(R.id.imv_remove);
    }
}
