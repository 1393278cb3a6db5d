/*
 * Binds recommended users for the video sub-list, each showing an avatar chosen by sex, a name and
 * a delete icon. The icon's selected state mirrors the item's isSelect flag, and its taps are
 * passed to the host's item-child listener.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.model.dto.Data;

/**
 * 视频子列表推荐
 */
public class VideoChildRecomAdapter extends BaseQuickAdapter<Data,BaseViewHolder> {

    public VideoChildRecomAdapter() {
        super(R.layout.fragment_video_att_header_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {

        // sex 0 gets the nv placeholder and any other value gets nan.
        if (item.sex==0){
            BaseApplication.getInstance().displayImage(item.head_img,(ImageView) helper.getView(R.id.imv_arr_avatar),R.mipmap.nv);
        }else {
            BaseApplication.getInstance().displayImage(item.head_img,(ImageView) helper.getView(R.id.imv_arr_avatar),R.mipmap.nan);
        }

        helper.setText(R.id.txv_att_name,item.realname);

        helper.addOnClickListener(R.id.imv_arr_delete);
        // Both states are set on every bind, so a recycled row never carries over another item's
        // selection.
        helper.getView(R.id.imv_arr_delete).setSelected(item.isSelect);
    }
}
