/*
 * Shows three swipeable video pages in a ViewPager and keeps three radio buttons in step with the
 * current page in both directions. Swiping checks the button for the selected index. Tapping a
 * button clears all three, checks the tapped one and moves the pager. The pages come from
 * VideoTabAdapterItem.createVideoChildFragments and are held through the child fragment manager,
 * so they live inside this fragment. The index mapping is fixed in two places: 0 is recommend, 1
 * is city and 2 is attention.
 */
package com.prinevan.pdd_android.ui.user.video;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseFragment;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.model.video.VideoTabAdapterItem;
import com.prinevan.pdd_android.ui.adpater.VideoPagerAdapter;

/**
 * 视频列表Fragment
 *
 */

public class VideoFragment extends BaseFragment {
    @BindView(R.id.vp_video)
    ViewPager mVp;
    @BindView(R.id.rbtn_recommend)
    RadioButton mRBtnRecom;
    @BindView(R.id.rrbtn_city)
    RadioButton mRBtnCity;
    @BindView(R.id.rrbtn_attention)
    RadioButton mRBtnAtt;
    @BindView(R.id.rll_tab)
    LinearLayout rll_tab;

    public VideoFragment() {
        super(R.layout.fragment_video);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // Turns off the inherited theme status bar colour flag for this screen, before initView
        // calls setStatusBarTextColor.
        useThemeStatusBarColor = false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarTextColor();

        initViewPager();

        initRadioButton();
    }

    private void initViewPager() {
        VideoPagerAdapter adapter = new VideoPagerAdapter(getChildFragmentManager(), VideoTabAdapterItem.createVideoChildFragments());
        mVp.setAdapter(adapter);

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each button is checked only when its index matches. Swiping to position 1, for
                // example, checks city and unchecks recommend and attention.
                mRBtnRecom.setChecked(position == 0);
                mRBtnCity.setChecked(position == 1);
                mRBtnAtt.setChecked(position == 2);
            }
        });

        // With three pages, a limit of 2 keeps every page within reach of any other, so no page
        // fragment is torn down while swiping.
        mVp.setOffscreenPageLimit(2);
    }

    /**
     * One listener is shared by all three buttons and dispatches on the view id.
     */
    protected PerfectClickListener onClickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // All three are cleared first so only the tapped button ends up checked. The explicit
            // check below matters when the tapped page is already current, because setCurrentItem
            // then fires no onPageSelected to restore it.
            mRBtnRecom.setChecked(false);
            mRBtnCity.setChecked(false);
            mRBtnAtt.setChecked(false);
            switch (v.getId()) {
                // 推荐
                case R.id.rbtn_recommend:
                    mRBtnRecom.setChecked(true);
                    mVp.setCurrentItem(0);
                    break;
                // 关注
                case R.id.rrbtn_attention:
                    mVp.setCurrentItem(2);
                    mRBtnAtt.setChecked(true);
                    break;
                // 城市
                case R.id.rrbtn_city:
                    mVp.setCurrentItem(1);
                    mRBtnCity.setChecked(true);
                    break;
            }
        }
    };

    private void initRadioButton() {
        mRBtnRecom.setOnClickListener(onClickListener);
        mRBtnCity.setOnClickListener(onClickListener);
        mRBtnAtt.setOnClickListener(onClickListener);
        // Setting a listener makes the tab row clickable, so taps on its empty space are consumed
        // here and do nothing.
        rll_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
