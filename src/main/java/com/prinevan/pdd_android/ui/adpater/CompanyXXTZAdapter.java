/*
 * Binds notice rows for CompanyXXTZActivity: time, title, content and a Glide-loaded picture. The
 * ll_djck area is shown only when the item has a url.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.company.talent.CompanyXXTZActivity;

public class CompanyXXTZAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {
    private ScreenAdapter1 screenAdapter;
    private CompanyXXTZActivity acticvty;

    public CompanyXXTZAdapter(CompanyXXTZActivity activity) {
        super(R.layout.item_company_xxtz);
        acticvty = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        helper.setText(R.id.tv_time, item.addtime);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_desc, item.content);
        ImageView imageView = helper.getView(R.id.iv_image);
        Glide.with(acticvty).load(item.picture).into(imageView);
        LinearLayout ll_djck = helper.getView(R.id.ll_djck);
        // A null or empty url hides ll_djck. Both visibility states are set because a recycled row
        // would otherwise keep the previous item's state.
        if (TextUtils.isEmpty(item.url)) {
            ll_djck.setVisibility(View.GONE);
        } else {
            ll_djck.setVisibility(View.VISIBLE);
        }
    }
}
