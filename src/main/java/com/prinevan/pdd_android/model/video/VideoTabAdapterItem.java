/*
 * Pairs a tab title with the fragment shown under it, and builds the fixed set of three video
 * tabs. A caller takes the list from createVideoChildFragments and reads each item's title and
 * fragment through the getters; items cannot be changed after construction.
 */
package com.prinevan.pdd_android.model.video;

import com.prinevan.pdd_android.base.BaseFragment;
import com.prinevan.pdd_android.ui.user.video.VideoChildFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoTabAdapterItem {

    private String titleName;
    private BaseFragment fragment;

    public VideoTabAdapterItem(String titleName, BaseFragment fragment) {
        this.titleName = titleName;
        this.fragment = fragment;
    }

    public String getTitleName() {
        return titleName;
    }

    public BaseFragment getFragment() {
        return fragment;
    }


    /**
     * Builds a new list each call, so each call also creates new fragment instances.
     */
    public static List<VideoTabAdapterItem> createVideoChildFragments() {
        String[] arr = new String[]{"推荐", "同城", "关注"};
        List<VideoTabAdapterItem> mFragments = new ArrayList<>();
        for (int i = 0; i < arr.length; i++) {
            // Index i starts at 0 but the fragment gets i + 1. The tabs 推荐, 同城 and 关注 receive 1, 2
            // and 3 in that order, so reordering arr also changes which number each tab's fragment
            // gets.
            mFragments.add(new VideoTabAdapterItem(arr[i], VideoChildFragment.newInstance(i + 1)));
        }
        return mFragments;
    }
}
