/*
 * Binds attachment records to item_fjjl rows: each row shows the title, a "size|addtime" line and
 * an icon chosen by searching the title for file-type words. The type given at construction
 * decides whether the status text is revealed, and clicks on that status view are reported to the
 * adapter's child-click listener.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.user.FuJianUploadActivity;

public class JLFJAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {
    private FuJianUploadActivity activity;
    private CheckBox cb_check;
    private String type;

    /**
     * type must not be null, since convert calls equals on it for every row.
     */
    public JLFJAdapter(String type) {
        super(R.layout.item_fjjl);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        helper.setText(R.id.txv_companyName, item.title);
        helper.setText(R.id.txv_email, item.size + "|" + item.addtime);
        ImageView imageView = helper.getView(R.id.imv_logo);
        TextView txv_status = helper.getView(R.id.txv_status);
        // Only "gr" makes the status view visible. Because type is fixed for the adapter's
        // lifetime, every row of a "gr" list shows it, and other types keep the layout's own
        // visibility.
        if (type.equals("gr")) {
            txv_status.setVisibility(View.VISIBLE);
        }
        // This is a substring test on the whole title, so "report.docx" gets the Word icon. A
        // title with neither a Word marker nor "pdf" falls back to the text icon.
        if (item.title.contains("word") || item.title.contains("doc") || item.title.contains("docx")) {
            imageView.setImageResource(R.mipmap.word);
        } else if (item.title.contains("pdf")) {
            imageView.setImageResource(R.mipmap.pdf);
        } else {
            imageView.setImageResource(R.mipmap.txt_pic);
        }
        helper.addOnClickListener(R.id.txv_status);
    }
}
