/*
 * A bottom dialog that offers two map apps for a place name passed in at construction. Each app
 * button starts its app with that name and dismisses, and cancel just dismisses. Both launchers
 * first ask isAvilible whether a given package is installed, and show a toast instead when it is
 * not.
 */
package com.prinevan.pdd_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectMapDialog extends Dialog {

    private Context mContext;

    public SelectMapDialog(Context context, String map) {
        super(context, R.style.dialog_style);
        this.setContentView(R.layout.select_map_loading);
        // Back press cancels, but touches outside do not, so the dialog closes only through a
        // button or back.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        this.mContext = context;
        //显示在底部
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //获取布局
        WindowManager.LayoutParams wl = window.getAttributes();
        //基于屏幕宽度90%显示
        double d = context.getResources().getDisplayMetrics().widthPixels * 0.9;
        wl.width = (int) d;
        window.setAttributes(wl);

        findViewById(R.id.tv_gaoDeMap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNaviGao(map);
                dismiss();
            }
        });
        findViewById(R.id.tv_baiDuMap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBaiDuMap(map);
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Builds a keywordNavi URI that carries the place name, encoded with Uri.encode so spaces and
     * non-ASCII text survive, and sends a VIEW intent limited to the checked package.
     */
    public void startNaviGao(String map) {
        //sourceApplication 应用名称
        String sourceApplication = "softname";
        //地点关键字
        String keyword = map;
        //导航样式风格
        String style = "2";
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("androidamap://keywordNavi")
                .append("?sourceApplication=").append(sourceApplication)
                .append("&keyword=").append(Uri.encode(keyword))
                .append("&style=").append(style);
        String url = stringBuffer.toString();
        if (isAvilible(getContext(), "com.autonavi.minimap")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setPackage("com.autonavi.minimap");
            mContext.startActivity(intent);
        } else {
            CommonUtils.showToast("您尚未安装高德地图或地图版本过低");
        }
    }

    /**
     * Unlike startNaviGao, the intent names no package and relies on the URI scheme to resolve;
     * the address goes into the geocoder query encoded.
     */
    public void startBaiDuMap(String address) {
        if (isAvilible(getContext(), "com.baidu.BaiduMap")) {//传入指定应用包名
            Intent intent = new Intent();
            intent.setData(Uri.parse("baidumap://map/geocoder?src=openApiDemo&address=" + Uri.encode(address)));
            mContext.startActivity(intent);
        } else {
            CommonUtils.showToast("您尚未安装百度地图或地图版本过低");
        }
    }

    /**
     * Collects the name of every installed package and checks for an exact match; a null package
     * list yields false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<>();//用于存储所有已安装程序的包名
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }
}
