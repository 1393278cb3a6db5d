/*
 * Shows a list of Location.DataBean entries, one province row each, writing only the value field
 * into txv_province. The list is handed to the base adapter in the constructor.
 */
package com.prinevan.pdd_android.ui.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.Location;

import java.util.List;

public class ProvinceListAdapter extends BaseQuickAdapter<Location.DataBean, BaseViewHolder> {
    public ProvinceListAdapter(List<Location.DataBean> list) {
        super(R.layout.activity_video_switch_city_province_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Location.DataBean item) {
        helper.setText(R.id.txv_province, item.value);
    }
}
