/*
 * Base class for the app's screens. The constructor fixes the layout, and onCreate runs a fixed
 * sequence: window setup, view binding, the subclass's getData, status bar and toolbar setup, then
 * the subclass's initView. Subclasses also get helpers for status bar color and icon tint, a
 * no-data placeholder whose image is chosen from the Volley error type, toasts and an empty-string
 * check. The bound views are released in onDestroy.
 */
package com.prinevan.pdd_android.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.error.NetworkError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.gyf.barlibrary.ImmersionBar;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.utils.Density;

/**
 * activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unBinder;

    protected int page;
    protected ImmersionBar mImmersionBar;
    //状态栏是否改变颜色
    protected boolean useThemeStatusBarColor = true;
    //退出
    protected boolean isExit = false;
    protected ImageView iv_noData;
    protected View v_noData;

    protected Toolbar mToolbar;
    /**
     * When true (the default), onCreate looks up the toolbar and installs it as the action bar
     * with a back button; when false, the action bar is hidden instead.
     */
    protected boolean isHideToolbar = true;
    private int mLayoutId = 0;



    /**
     * Takes the layout resource that onCreate passes to setContentView; the toolbar flag keeps its
     * default of true.
     */
    public BaseActivity(int layoutId){
        this.mLayoutId = layoutId;
    }

    public BaseActivity(int layoutId, boolean isHideToolbar){
        this.mLayoutId = layoutId;
        this.isHideToolbar = isHideToolbar;
    }

    /**
     * 获取数据
     *
     */
    protected abstract void getData(Bundle savedInstanceState);

    /**
     * 初始化布局及一些view
     *
     */
    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Density.setDefault(this);
        //透明化状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(mLayoutId);

        // Binding must follow setContentView so the annotated views exist; the unbinder is
        // released in onDestroy.
        unBinder = ButterKnife.bind(this);

        // 先获取数据，再初始化view
        getData(savedInstanceState);
        // getData runs before this check and before the status bar check, so a subclass can still
        // change isHideToolbar or useThemeStatusBarColor there.
        if (isHideToolbar) {
            // With the flag true, the layout must contain a Toolbar with this id, because
            // initToolbar calls methods on it.
            mToolbar = (Toolbar) findViewById(R.id.activity_common_toolbar);
        }

        if (useThemeStatusBarColor) {
            //如果 useThemeStatusBarColor 为true，则进行沉浸式状态栏的处理
            initImmersionBar();
        }
        initToolbar();

        initView(savedInstanceState);
    }

    private void initImmersionBar() {
        // init is called twice: first with the library defaults, then again after fitting system
        // windows and setting a white status bar; the dark-icon flags are applied last.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
        setStatusBarTextColor(); //统一状态栏字体为深色
    }

    /**
     * 设置状态栏颜色（StatusBar color）
     * @param colorResId 状态栏颜色（StatusBar color）
     */
    protected void setStatusBarColor(int colorResId) {
        // Works only after initImmersionBar has run, that is, when useThemeStatusBarColor was true
        // during onCreate; otherwise mImmersionBar is null.
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(colorResId)
                .init();
    }

    /**
     * 获取状态栏配置ImmersionBar
     */
    protected ImmersionBar getStatusBarConfig() {
        return mImmersionBar;
    }

    /**
     * 设置状态栏图标为深色
     *
     */
    protected void setStatusBarTextColor() {
        // Below API 23 (M) nothing changes.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR  |  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    protected void setStatusBarTextColor(boolean isDark) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (isDark) {
                // setSystemUiVisibility replaces the whole flag set, so both branches drop the
                // LAYOUT_FULLSCREEN flag that the no-argument version sets.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        if (isHideToolbar) {
            setSupportActionBar(mToolbar);
            //这句话，显示返回按钮
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // 这句话，强制隐藏Toolbar自带title
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            // The theme may provide no action bar, in which case there is nothing to hide.
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        }
    }


    /**
     * 设置toolbar的title
     *
     * @param titleString title的标题
     */
    protected void setToolbarTitle(String titleString) {
        ((TextView) findViewById(R.id.toolbar_title)).setText(titleString);
        }

    /**
     * 初始化暂无数据的view
     */
    protected void initNoDataView() {
        // Must be called after setContentView and before showNoDataView or setCheckError, which
        // use these two views; the layout needs both ids.
        v_noData = findViewById(R.id.noDataView);
        iv_noData = (ImageView) findViewById(R.id.iv_noData);

        // Only the image is hidden here; the container keeps whatever visibility the layout gives
        // it.
        iv_noData.setVisibility(View.GONE);
    }

    /**
     * 当数据为空时，用户自己选择显示view
     *
     */
    protected void showNoDataView(int imgId) {
        iv_noData.setImageDrawable(getResources().getDrawable(imgId));
        iv_noData.setVisibility(View.VISIBLE);
        v_noData.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unBinder.unbind();
    }

    /**
     * 验证字符串是否为空
     *
     */
    protected boolean isStrEmpty(String str) {
        return TextUtils.isEmpty(str);
    }


    /**
     * 显示toast
     * @param text toast显示的内容
     */
    protected void showToast(String text) {
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }


    /**
     * 网络请求异常
     */
    protected void setCheckError(VolleyError error){
        // A null error does nothing. Timeout, server and parse errors all share one image, a
        // network error shows another, and any other VolleyError subtype leaves the view
        // unchanged.
        if (error!=null)
        {
            if (error instanceof TimeoutError) {
                showNoDataView(R.mipmap.bg_qingqiuchaos);
            }else if (error instanceof ServerError) {
                showNoDataView(R.mipmap.bg_qingqiuchaos);
            }else if (error instanceof NetworkError) {
                showNoDataView(R.mipmap.bg_zanwuwangluo);
            }else if (error instanceof ParseError) {
                showNoDataView(R.mipmap.bg_qingqiuchaos);
            }
        }
    }
}
