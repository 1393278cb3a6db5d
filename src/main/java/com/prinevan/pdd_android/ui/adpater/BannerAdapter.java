/*
 * Pager adapter that turns a list of Data entries into page views. updateList builds one
 * centre-cropped ImageView per entry, loads the entry's url into it with a placeholder icon, and
 * attaches a click handler. The pager then takes these prebuilt views through instantiateItem and
 * destroyItem. updateList does not call notifyDataSetChanged itself, so the caller must do so
 * after each update.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.start.UserTreatyActivity1;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private Context mContext;
    private List<View> bannerViewList = new ArrayList<>();
    private OnCustomListener onCustomListener;

    public BannerAdapter(Context context) {
        this.mContext = context;
    }

    public BannerAdapter(Context context, OnCustomListener onCustomListener) {
        this.mContext = context;
        this.onCustomListener = onCustomListener;
    }

    /**
     * Holds the entry most recently processed by updateList; each loop iteration overwrites it.
     */
    private Data data;

    /**
     * 更新list
     *
     * @param list
     */
    public void updateList(List<Data> list) {
        // Clearing first makes each call replace the pages rather than append to them.
        bannerViewList.clear();
        for (int i = 0; i < list.size(); i++) {
            data = list.get(i);
            ImageView imageView = new ImageView(mContext);
            BaseApplication.getInstance().displayImage(data.url, imageView, R.mipmap.app_icon2);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bannerViewList.add(imageView);
            // The anonymous listener needs an effectively final index. The click reads
            // list.get(finalI) when the tap happens, so it sees that list as it is at that moment.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("out", "onClick: "+list.get(finalI).out_url);
                    // Only entries with a non-empty out_url open UserTreatyActivity1. The extra
                    // passed is that entry's adurl.
                    if(!TextUtils.isEmpty(list.get(finalI).out_url)){
                        Intent intent = new Intent(mContext, UserTreatyActivity1.class);
                        intent.putExtra("id", list.get(finalI).adurl);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same prebuilt view is added each time its page is shown. destroyItem must remove it
        // first, because a view can have only one parent.
        container.addView(bannerViewList.get(position));
        return bannerViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return bannerViewList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and recreate every page on
        // notifyDataSetChanged. Without it, pages from a replaced list would stay on screen.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page view itself, so identity comparison
        // is enough.
        return view == object;
    }

    /**
     * banner点击事件接口
     */
    public interface OnCustomListener {
        void onCustomerListener(Data data, int position);
    }

}
