/*
 * Supplies the pages of a tabbed video screen from a list of VideoTabAdapterItem, each holding a
 * ready-made fragment and its tab title. Pages are managed by FragmentStatePagerAdapter, which can
 * destroy off-screen fragments and restore their saved state. Reporting POSITION_NONE for every
 * page makes the pager rebuild all pages whenever notifyDataSetChanged is called.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.prinevan.pdd_android.model.video.VideoTabAdapterItem;

import java.util.List;

public class VideoPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * This holds the caller's list reference, so changes the caller makes to that list show up
     * after notifyDataSetChanged.
     */
    private List<VideoTabAdapterItem> mData;

    public VideoPagerAdapter(FragmentManager fm, List<VideoTabAdapterItem> data) {
        super(fm);
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages.
        return (mData == null) ? 0 : mData.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the fragment held by the item rather than a new one, so the pager reuses that
        // same instance.
        return mData.get(i).getFragment();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).getTitleName();
    }


    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells ViewPager that no page kept its position, so every page is destroyed
        // and recreated from getItem after a data change.
        return POSITION_NONE;
    }
}
