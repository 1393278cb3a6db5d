package com.prinevan.pdd_android.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.error.NetworkError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * fragment基类（与 BaseActivity 对应）
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unBinder;
    private View rootView;
    private int mLayoutId = 0;

    protected int page;
    //状态栏字体是否统一为深色
    protected boolean useThemeStatusBarColor = true;
    protected ImageView iv_noData;
    protected View v_noData;
    //最近一次刷新/加载的 RefreshLayout
    protected RefreshLayout refreshLayouts;

    /**
     * Subclasses pass their layout id here and onCreateView inflates it.
     */
    public BaseFragment(int layoutId) {
        this.mLayoutId = layoutId;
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

    /**
     * Inflates the layout, binds the views, then runs getData and initView. getView() is still
     * null while they run, so findViewById below looks in the inflated root.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(mLayoutId, container, false);
        unBinder = ButterKnife.bind(this, rootView);

        // 先获取数据，再初始化view
        getData(savedInstanceState);
        if (useThemeStatusBarColor) {
            setStatusBarTextColor(); //统一状态栏字体为深色
        }
        initView(savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unBinder is assigned in onCreateView; this releases the views bound there.
        if (unBinder != null) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    /**
     * 在本 fragment 的布局中查找 view（onCreateView 期间 getView() 仍为 null）
     */
    public View findViewById(int id) {
        View root = rootView != null ? rootView : getView();
        return root == null ? null : root.findViewById(id);
    }

    /**
     * 沉浸式状态栏：布局顶部的占位 view（R.id.v）高度设为状态栏高度，状态栏字体为深色
     */
    protected void setViewStatusBar() {
        View v = findViewById(R.id.v);
        if (v != null) {
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = CommonUtils.getStatusBarHeight(getContext());
            v.setLayoutParams(layoutParams);
        }
        setStatusBarTextColor();
    }

    /**
     * 设置状态栏图标为深色
     *
     */
    protected void setStatusBarTextColor() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M); the host activity's window is
        // used, so the flag applies while this fragment's activity is shown.
        if (getActivity() != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 初始化暂无数据的view
     */
    protected void initNoDataView() {
        // Call this before showNoDataView or setCheckError, which use both fields. The layout must
        // contain R.id.noDataView and R.id.iv_noData.
        v_noData = findViewById(R.id.noDataView);
        iv_noData = (ImageView) findViewById(R.id.iv_noData);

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
    protected void setCheckError(VolleyError error) {
        // Same mapping as BaseActivity: timeout, server and parse errors share one image, network
        // errors use another; a null error or any other type shows nothing.
        if (error != null) {
            if (error instanceof TimeoutError) {
                showNoDataView(R.mipmap.bg_qingqiuchaos);
            } else if (error instanceof ServerError) {
                showNoDataView(R.mipmap.bg_qingqiuchaos);
            } else if (error instanceof NetworkError) {
                showNoDataView(R.mipmap.bg_zanwuwangluo);
            } else if (error instanceof ParseError) {
                showNoDataView(R.mipmap.bg_qingqiuchaos);
            }
        }
    }
}
