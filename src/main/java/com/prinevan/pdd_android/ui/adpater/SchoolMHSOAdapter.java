/*
 * Shows a plain text list of Data records in the item_city2 row layout, writing each record's
 * value field into tv_name. convert reads nothing else, so each row depends only on the item bound
 * to it.
 */
package com.prinevan.pdd_android.ui.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.user.mine.SchoolMHSSActivity;

public class SchoolMHSOAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {

    private SchoolMHSSActivity activity;

    public SchoolMHSOAdapter(SchoolMHSSActivity activity) {
        super(R.layout.item_city2);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {

        helper.setText(R.id.tv_name, item.value);

    }


}
