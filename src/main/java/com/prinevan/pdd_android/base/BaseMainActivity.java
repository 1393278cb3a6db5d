/*
 * Tab views and their fragments share one index. initTabs sizes the fragment array to the tab
 * count, a click finds its tab's index, and showTab creates, adds or shows that fragment. initTabs
 * must run before showTab, and it is also where EventBus registration starts; onDestroy
 * unregisters.
 */
package com.prinevan.pdd_android.base;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.PerfectClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

/**
 * 主页基类：底部标签切换 Fragment（隐藏/显示，保留各自状态），接收 EventBus 跳转，把以本页名义
 * 发起的 startActivityForResult 结果交给各 Fragment，两秒内连按两次返回键退出。
 * 子类的布局有 R.id.frl_content，在 initView 里调用 initTabs，并给出各标签的 Fragment。
 */
public abstract class BaseMainActivity extends BaseActivity {

    private View[] tabs;
    private Fragment[] fragments;
    private Fragment current_fragment;

    public BaseMainActivity(int layoutId) {
        super(layoutId, false);
    }

    /**
     * 第 index 个标签的 Fragment，首次切到该标签时创建。
     */
    protected abstract Fragment createFragment(int index);

    /**
     * 设置底部标签（点第 i 个切到第 i 个 Fragment），并开始接收 EventBus 跳转。
     */
    protected void initTabs(View... tabViews) {
        tabs = tabViews;
        fragments = new Fragment[tabViews.length];
        PerfectClickListener onClick = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // One listener serves every tab: the clicked view's position in tabs is the index
                // given to showTab.
                showTab(Arrays.asList(tabs).indexOf(v));
            }
        };
        for (View tab : tabViews) {
            tab.setOnClickListener(onClick);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * 切换到第 index 个标签：隐藏当前 Fragment，再添加或显示新的。
     */
    public void showTab(int index) {
        // Creation is lazy, so a tab that is never opened never gets a fragment.
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
        }
        // Selection state updates before the same-fragment check, so tapping the current tab still
        // refreshes the highlight.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        Fragment fragment = fragments[index];
        if (current_fragment == fragment) {
            return;
        }
        // Hiding instead of replacing keeps each fragment's views and state alive between
        // switches.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (current_fragment != null) {
            beginTransaction.hide(current_fragment);
        }
        if (!fragment.isAdded()) {
            beginTransaction.add(R.id.frl_content, fragment);
        } else {
            beginTransaction.show(fragment);
        }
        // commitAllowingStateLoss avoids the exception commit throws once the activity state is
        // saved, at the cost that such a switch may be lost on restore.
        beginTransaction.commitAllowingStateLoss();
        current_fragment = fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fragment 自己 startActivityForResult 的结果已由 super 交给它；以本页名义发起的请求
        // （requestCode 高 16 位为 0）交给已添加的各 Fragment。
        if ((requestCode >> 16) == 0) {
            // Every added fragment receives the same result, so each must check requestCode
            // itself; for example, requestCode 5 gives 5 >> 16 == 0 and is forwarded.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null && fragment.isAdded()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 两秒内连按两次返回键退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                showToast("再按一次退出程序");
                // The flag clears after 2000 ms, so a second press later than that shows the toast
                // again instead of finishing.
                new Handler().postDelayed(() -> isExit = false, 2000);
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back handling does not also
            // run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
