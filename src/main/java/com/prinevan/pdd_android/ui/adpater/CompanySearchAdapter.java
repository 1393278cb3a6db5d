/*
 * Lists options from the list given at construction, showing each value. When an item's isSelect
 * is true, its text is selected and its check icon is shown.
 */
package com.prinevan.pdd_android.ui.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;

import java.util.List;

public class CompanySearchAdapter extends BaseQuickAdapter<Data, com.chad.library.adapter.base.BaseViewHolder> {
    public CompanySearchAdapter(List<Data> companySearchBeanList) {
        super(R.layout.company_select_type_item, companySearchBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        helper.setText(R.id.txv_name, item.value);
        // Selection comes only from the item's isSelect flag, so the caller changes that flag and
        // then refreshes the row.
        helper.getView(R.id.txv_name).setSelected( item.isSelect);
        helper.setVisible(R.id.imv_chose, item.isSelect);
    }
}
