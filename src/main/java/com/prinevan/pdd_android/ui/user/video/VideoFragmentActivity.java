/*
 * Hosts a single VideoFragment in the R.id.view container of its layout, under a "视频列表" toolbar
 * title.
 */
package com.prinevan.pdd_android.ui.user.video;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;

public class VideoFragmentActivity extends BaseActivity {


    public VideoFragmentActivity() {
        super(R.layout.fragment_video1);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("视频列表");
        FragmentManager fm = getSupportFragmentManager();
        // On recreation the FragmentManager restores the fragment it added before, so the lookup
        // by class-name tag stops a second copy being stacked on top.
        if (fm.findFragmentByTag(VideoFragment.class.getName()) == null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.view, new VideoFragment(), VideoFragment.class.getName());
            ft.commit();
        }
    }
}
