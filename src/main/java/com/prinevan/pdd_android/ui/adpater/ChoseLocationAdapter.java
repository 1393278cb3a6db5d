/*
 * Lists location options by value and marks the one equal to the city stored in CommonStorage:
 * that row's text is selected and its check icon is shown.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.utils.CommonStorage;

public class ChoseLocationAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {
    public ChoseLocationAdapter() {
        super(R.layout.location_select_type_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        helper.setText(R.id.txv_name, item.value);
        // The stored city is read again on every bind. After it changes, the list must be
        // refreshed for the mark to move. TextUtils.equals also treats two nulls as equal.
        helper.getView(R.id.txv_name).setSelected(TextUtils.equals(CommonStorage.getCurrentCity(), item.value));
        helper.setVisible(R.id.imv_chose, TextUtils.equals(CommonStorage.getCurrentCity(), item.value));
    }
}
