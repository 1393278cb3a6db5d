/*
 * Binds company rows for CompanyChangeActivity1: short name, full name, trade and a Glide-loaded
 * logo. Tapping the status text opens CompanyDetailsActivity with the company id. The check box is
 * a child click target, so the host handles toggling it. On every bind the box is checked or
 * cleared from the item's isxz flag.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.company.CompanyChangeActivity1;
import com.prinevan.pdd_android.ui.user.home.CompanyDetailsActivity;

public class CompanyMHSOAdapter extends BaseQuickAdapter<Data, com.chad.library.adapter.base.BaseViewHolder> {
    private CompanyChangeActivity1 activity;
    private CheckBox cb_check;
    public CompanyMHSOAdapter(CompanyChangeActivity1 activity) {
        super(R.layout.item_conpanyinfo1);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Data item) {
        helper.setText(R.id.txv_companyName, item.short_name);
        helper.setText(R.id.txv_info, item.companyname);
        helper.setText(R.id.txv_email, item.trade_cn);
        ImageView imageView = helper.getView(R.id.imv_logo);
        TextView textView = helper.getView(R.id.txv_status);
        // A new listener is set on each bind, so a recycled row opens the company it currently
        // shows.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, CompanyDetailsActivity.class);
                intent.putExtra("id", item.id);
                activity.startActivity(intent);
            }
        });
        Glide.with(activity).load(item.logo).into(imageView);
        helper.addOnClickListener(R.id.cb_check);

        CheckBox checkBox = helper.getView(R.id.cb_check);
        // The checked state is set in both branches because row views are recycled. Setting only
        // the true case would leave a tick from an earlier item on the row.
        if (item.getIsxz()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

}
