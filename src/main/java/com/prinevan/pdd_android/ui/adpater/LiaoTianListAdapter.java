/*
 * Binds chat-session records, choosing fields by the stored user type. Type 1 shows the other
 * person's employer or school details and the job being discussed. Any other type shows a company
 * short name, a position and the nested job name. Both paths show the trade and the time, and load
 * an avatar with a male placeholder.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.utils.CommonStorage;

/**
 * 聊天记录列表适配器
 */
public class LiaoTianListAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {
    /**
     * Holds the avatar view of whichever row was bound last; it is reassigned on every bind.
     */
    private ImageView imv;

    public LiaoTianListAdapter() {
        super(R.layout.chat_record_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        if (CommonStorage.getUType() == 1) {
            helper.setText(R.id.tv_name, item.realname);

            // An empty startyear marks a fresh graduate, so the subtitle shows "应届毕业生·" plus the
            // school. Otherwise it shows "company·job", and a missing job title gives "company·".
            if (TextUtils.isEmpty(item.startyear)) {
                helper.setText(R.id.tv_name1, "应届毕业生·" + item.school);
            } else {
                String companyname = item.companyname;
                String jobs = "";
                if (!TextUtils.isEmpty(item.jobs)) {
                    jobs = item.jobs;
                }
                helper.setText(R.id.tv_name1, companyname + "·" + jobs);
            }
            // When absent, tv_record is cleared.
            if (item.jobs_name != null) {
                helper.setText(R.id.tv_record, "当前沟通职位：" + item.jobs_name);
            } else {
                helper.setText(R.id.tv_record, "");
            }
            helper.setText(R.id.tv_num, item.trade_cn);
            helper.setText(R.id.tv_time, item.addtime);
            imv = helper.getView(R.id.cimv_avatar);
            BaseApplication.getInstance().displayImage(item.head_img, imv, R.mipmap.nan);
        } else {
            helper.setText(R.id.tv_name, item.realname);
            String jobs = "";
            if (!TextUtils.isEmpty(item.position)) {
                jobs = item.position;
            }
            // For example, short_name "ABC" with an empty position shows "ABC·".
            helper.setText(R.id.tv_name1, item.short_name + "·" + jobs);
            // For these users the job name comes from the nested jobs_detail object, and tv_record
            // is set only when that object exists.
            if (item.jobs_detail != null) {
                helper.setText(R.id.tv_record, "当前沟通职位：" + item.jobs_detail.jobs_name);
            }
            helper.setText(R.id.tv_num, item.trade_cn);
            helper.setText(R.id.tv_time, item.addtime);

            imv = helper.getView(R.id.cimv_avatar);
            BaseApplication.getInstance().displayImage(item.head_img, imv, R.mipmap.nan);
        }
    }
}
