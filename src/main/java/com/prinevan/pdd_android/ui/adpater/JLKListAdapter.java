/*
 * Shows JLBBean entries in activity_resume_manage_item rows, filling only the name view from each
 * item's real name.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.content.Context;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.ui.bean.JLBBean;

public class JLKListAdapter extends BaseQuickAdapter<JLBBean, BaseViewHolder> {
    private Context context;

    public JLKListAdapter(Context context) {
        super(R.layout.activity_resume_manage_item);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JLBBean item) {
        // Logs at error level with tag "Https" on every bind, including rebinds while scrolling.
        Log.e("Https", "postResumeJLKList: 222    " + item.getRealname());
        helper.setText(R.id.tv_name, item.getRealname());
    }

}
