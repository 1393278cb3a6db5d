/*
 * Binds person rows for CompanyChangeActivity2 into the same layout as CompanyMHSOAdapter, placing
 * realname, phone and email in the company fields and loading head_img as the picture. The status
 * text is hidden. The check box mirrors isxz, and its taps reach the host through the child click
 * listener.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.company.CompanyChangeActivity2;

public class CompanyMHSOAdapter1 extends BaseQuickAdapter<Data, com.chad.library.adapter.base.BaseViewHolder> {
    private CheckBox cb_check;
    private CompanyChangeActivity2 activity;
    public CompanyMHSOAdapter1(CompanyChangeActivity2 activity) {
        super(R.layout.item_conpanyinfo1);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        helper.setText(R.id.txv_companyName,item.realname);
        helper.setText(R.id.txv_info,item.phone);
        helper.setText(R.id.txv_email,item.email);
        ImageView imageView = helper.getView(R.id.imv_logo);
        TextView textView=helper.getView(R.id.txv_status);
        textView.setVisibility(View.GONE);
        Glide.with(activity).load(item.head_img).into(imageView);
        helper.addOnClickListener(R.id.cb_check);

        CheckBox checkBox=helper.getView(R.id.cb_check);
        // Both branches set the box, because a recycled row would otherwise keep the previous
        // item's checked state.
        if (item.getIsxz()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }
}
