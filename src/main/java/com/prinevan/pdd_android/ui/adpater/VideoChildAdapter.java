/*
 * Binds video feed items, each showing a cover image, the poster's avatar, the title, the name and
 * a praise counter. The first position gets a shorter cover than the rest, which gives the list a
 * staggered look. Taps on the praise counter and the cover go to the host's item-child listener.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.utils.AppUtils;

public class VideoChildAdapter extends BaseQuickAdapter<Data,BaseViewHolder> {

    public VideoChildAdapter() {
        super(R.layout.fragment_video_child_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {

        // The height is reset on every bind because a recycled view may have been sized for a
        // different position.
        View  imv_pic = helper.getView(R.id.imv_pic);
        LinearLayout.LayoutParams l1 = (LinearLayout.LayoutParams) imv_pic.getLayoutParams();
        // Only adapter position 0 gets the 176dp cover; every other position gets 226dp.
        if (helper.getAdapterPosition() == 0) {
            l1.height = AppUtils.dpToPx(mContext,176);
        }else {
            l1.height = AppUtils.dpToPx(mContext,226);
        }
        imv_pic.setLayoutParams(l1);

        BaseApplication.getInstance().displayImage(item.video_cover,(ImageView) helper.getView(R.id.imv_pic),R.drawable.bg_empty_f5);


        if (item.sex==0){
            BaseApplication.getInstance().displayImage(item.head_img,(ImageView) helper.getView(R.id.imv_avatar),R.mipmap.nv);
        }else {
            BaseApplication.getInstance().displayImage(item.head_img,(ImageView) helper.getView(R.id.imv_avatar),R.mipmap.nan);
        }
        helper.setText(R.id.txv_title,item.title);
        helper.setText(R.id.txv_name,item.realname);
        // praise_num must be a decimal integer string, or parseInt throws; counts from 1000 up
        // display as "999+".
        helper.setText(R.id.ctv_praise, Integer.parseInt(item.praise_num)>=1000?"999+":item.praise_num);
        // is_praise equal to 1 checks the praise view; any other value unchecks it.
        helper.setChecked(R.id.ctv_praise,item.is_praise ==1?true:false);
        helper.addOnClickListener(R.id.ctv_praise);
        helper.addOnClickListener(R.id.imv_pic);
    }
}
