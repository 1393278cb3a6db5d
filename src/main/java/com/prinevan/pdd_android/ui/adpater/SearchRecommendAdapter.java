/*
 * Shows recommended search tags from Data records, each labeled with c_name. The tag view is
 * registered as a child click, so taps on it reach the owner's child-click listener.
 */
package com.prinevan.pdd_android.ui.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;

import java.util.List;

public class SearchRecommendAdapter extends BaseQuickAdapter<Data,BaseViewHolder>{

    public SearchRecommendAdapter(List<Data> data) {
        super(R.layout.recommend_search_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        helper.setText(R.id.tag_tv, item.c_name);
        helper.addOnClickListener(R.id.tag_tv);
    }
}
