/*
 * Pages a list of Data records as PlayerChildFragment instances inside a pager, handling the
 * fragments itself. instantiateItem and destroyItem only queue add or detach-and-remove steps on
 * one shared transaction, which whichever of them runs first opens. finishUpdate commits that
 * batch and clears it, and setPrimaryItem tracks the one fragment marked as visible.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.user.video.PlayerChildFragment;

import java.util.List;

public class PlayerPagerAdapter extends PagerAdapter {
    private FragmentManager mFM;
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem = null;
    private List<Data> mData;

    public PlayerPagerAdapter(FragmentManager fm, List<Data> data) {
        mFM = fm;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).title;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFM.beginTransaction();
        }

        PlayerChildFragment fragment = PlayerChildFragment.newInstance(mData.get(position));
        mCurTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), position));
        // New pages start hidden. Only setPrimaryItem sets the hint to true, so a fragment is told
        // it is on screen only once it becomes the current page.
        fragment.setUserVisibleHint(false);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFM.beginTransaction();
        }
        mCurTransaction.detach((Fragment) object);
        mCurTransaction.remove((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches a page by the fragment's view, which the fragment has only after the queued add
        // has been committed.
        return ((Fragment) object).getView() == view;
    }

    private String makeFragmentName(int viewId, int index) {
        // The container id and the index are joined with no separator, so container id 12 and page
        // 3 give android:switcher:123.
        return "android:switcher:" + viewId + index;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Committing with commitNow makes the queued adds and removals take effect before this
            // call returns. Allowing state loss lets paging continue after the host has saved its
            // state.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }
}
