/*
 * Shows the child cities of a location entry as buttons and registers btn_city as a child click
 * target. Buttons whose value contains the city name given at construction are drawn as selected.
 */
package com.prinevan.pdd_android.ui.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.Location;

public class CityListAdapter extends BaseQuickAdapter<Location.DataBean.ChildrenBeanX, BaseViewHolder> {

    private String mCityChecked;

    public CityListAdapter(String cityChecked) {
        super(R.layout.activity_video_switch_city_city_item);
        mCityChecked = cityChecked;
    }

    @Override
    protected void convert(BaseViewHolder helper, Location.DataBean.ChildrenBeanX item) {
        helper.setText(R.id.btn_city, item.value);
        // This is a substring match: with "Shenzhen" checked, a value of "Shenzhen City" is
        // selected. mCityChecked must not be null, because String.contains throws on null.
        helper.getView(R.id.btn_city).setSelected(item.value.contains(mCityChecked));
        helper.addOnClickListener(R.id.btn_city);
    }
}
