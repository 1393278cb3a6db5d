/*
 * Shows a vertical pager of videos, one page per item of the static mData list, which the
 * launching screen fills before starting it. It opens at the index passed in the "video_index"
 * extra, and closes right away when mData is null. A page-change listener stores the scroll state,
 * so a drag that cannot move past the first or last page shows a "no more" toast. The back image
 * closes the screen.
 */
package com.prinevan.pdd_android.ui.user.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.youngkaaa.yviewpager.YViewPager;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.ui.adpater.PlayerPagerAdapter;
import com.luck.picture.lib.tools.ToastManage;

import java.util.List;

public class PlayerActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    YViewPager mVVP;

    @BindView(R.id.imv_back)
    ImageView imvBack;
    private int mStates; //0静止，1拖动，2惯性滑动
    /**
     * Callers pass the list through this static field, not the intent, so it must be set before
     * launch; the pager adapter reads it directly.
     */
    public static List<Data> mData;
    private int mIndex;
    public PlayerActivity() {
        super(R.layout.activity_player, false);
    }
    @Override
    protected void getData(Bundle savedInstanceState) {
        useThemeStatusBarColor=false;

        // This is -1 when the extra is missing.
        mIndex = getIntent().getIntExtra("video_index",-1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (mData == null) {
            finish();
            return;
        }
        PlayerPagerAdapter pagerAdapter = new PlayerPagerAdapter(getSupportFragmentManager(),mData);
        // Keeps one neighbouring page built on each side, so a swipe lands on a page that already
        // exists.
        mVVP.setOffscreenPageLimit(1);
        mVVP.setAdapter(pagerAdapter);
        mVVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 理论上，这里监听到positionOffset ==0且positionOffsetPixels ...==0 为第一页和最后一页
                if (mStates == 1 && positionOffset == 0 && positionOffsetPixels == 0) {
                    if (position == 0) {
                        //第一帧
                        ToastManage.s(PlayerActivity.this,"没有更多了");
                    } else if (position == mData.size() - 1) {
                        //最后一帧
                        ToastManage.s(PlayerActivity.this,"没有更多了");
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //State的状态有三个，0表示什么都没做，1进行滑动 2惯性滑动
                mStates = state;
            }
        });
        // This runs after setAdapter, so the requested index exists in the pager.
        mVVP.setCurrentItem(mIndex);

        imvBack.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
