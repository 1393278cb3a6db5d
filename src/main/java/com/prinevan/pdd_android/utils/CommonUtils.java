/*
 * Static helpers shared across screens: date and timestamp conversion, regex input checks,
 * string-to-list parsing, asset reading, and thin wrappers over platform services such as the
 * clipboard, dialer, package manager, location, keyboard and camera. Most helpers catch parse or
 * lookup failures and return an empty string or false instead of throwing. Logging out ties
 * several parts together: it resets the stored session fields through CommonStorage, logs out of
 * the messaging client, then starts the login screen in a fresh task.
 */
package com.prinevan.pdd_android.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.ui.start.CodeLoginActivity;
import com.prinevan.pdd_android.ui.start.UserTreatyActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import cn.jpush.im.android.api.JMessageClient;

/**
 * 常用工具
 */
public class CommonUtils {

    //大陆手机号：11位，1开头，第二位3-9
    private static final Pattern CELLPHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * 时间戳（秒）转为日期字符串，如 stampToDate("1577836800", "yyyy-MM-dd")。
     * 空串或不是数字时返回 ""。
     */
    public static String stampToDate(String secs, String pattern) {
        if (TextUtils.isEmpty(secs)) {
            return "";
        }
        long seconds;
        try {
            seconds = Long.parseLong(secs.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        // Date takes milliseconds, so the seconds are multiplied by 1000, and the output uses the
        // device's default time zone. Surrounding spaces are trimmed, so " 1577836800 " parses
        // too.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * 日期字符串转为时间戳（秒），与 stampToDate 相反；无法解析时返回 ""
     */
    public static String dateToStamp(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            // getTime is in milliseconds, and integer division by 1000 drops any sub-second part;
            // parse reads from the start of the text and does not need to consume all of it.
            return String.valueOf(d.getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 两个 "yyyy-MM-dd HH:mm" 格式的时间，第一个晚于第二个时返回 true
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            // Unparsable text, and any NullPointerException raised while parsing, yield false
            // rather than an error; equal times also give false.
            return sdf.parse(str1).getTime() > sdf.parse(str2).getTime();
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /**
     * 秒数转为 时:分:秒，如 3725 -> "01:02:05"
     */
    public static String getCabinetTime(int seconds) {
        // Negative input becomes zero so no minus signs appear; hours do not wrap at 24, so 90000
        // gives "25:00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 逗号分隔的图片地址拆成列表（去掉空项）；count > 0 时最多取 count 张，-1 表示全部
     */
    public static List<String> getImageList(String str, int count) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        // The limit is checked before each piece and counts only kept non-blank entries, so
        // "a,,b,c" with count 2 gives [a, b]; any count of 0 or below means no limit.
        for (String s : str.split(",")) {
            if (count > 0 && list.size() >= count) {
                break;
            }
            if (!TextUtils.isEmpty(s.trim())) {
                list.add(s.trim());
            }
        }
        return list;
    }

    /**
     * 读取 assets 下的文本文件（如省市区 JSON），读取失败返回 ""
     */
    public static String getJsonFile(String fileName, Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // Reads in 8 KB chunks and decodes the whole buffer as UTF-8 once at the end, so a
            // multi-byte character split across two chunks still decodes correctly.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Closing in finally releases the stream on both the success and the failure path.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 是否为大陆手机号
     */
    public static boolean isCellphone(String str) {
        // Input is trimmed before matching, so " 13000000000 " passes even though the pattern is
        // anchored at both ends.
        return str != null && CELLPHONE.matcher(str.trim()).matches();
    }

    /**
     * 是否为邮箱
     */
    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    /**
     * str 中是否含有 sub
     */
    public static boolean isContainStr(String str, String sub) {
        return str != null && sub != null && str.contains(sub);
    }

    /**
     * 限制输入框最多输入 max 个字符
     */
    public static void setEditViewLimit(EditText editText, int max) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    /**
     * toast（application context）
     */
    public static void showToast(String text) {
        // Uses the application instance rather than an Activity, so it works from any screen or
        // callback; it must run on a thread with a Looper, normally the main thread.
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            showToast("复制成功");
        }
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * 打开协议页，id 为协议编号
     */
    public static void goToUserTreaty(Activity activity, String id) {
        Intent intent = new Intent(activity, UserTreatyActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; if that resource is absent,
        // getIdentifier returns 0 and so does this method.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        return isPackageInstalled(context, "com.tencent.mm");
    }

    /**
     * 是否安装了支付宝
     */
    public static boolean checkAliPayInstalled(Context context) {
        return isPackageInstalled(context, "com.eg.android.AlipayGphone");
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, and that exception
     * is the negative answer.
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 定位服务（GPS 或网络定位）是否打开
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 相机是否可用（没有权限或被占用时 open 失败）
     */
    public static boolean cameraIsCanUse() {
        Camera camera = null;
        try {
            // Camera.open returns null when there is no back-facing camera and throws
            // RuntimeException when it is in use or permission is missing; reading the parameters
            // forces a real access, and the finally block releases any camera that was opened.
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            camera.getParameters();
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * 权限被拒时提示用户去应用设置里打开
     */
    public static void showDialogTipUserGoToAppSetting(final Activity activity) {
        // Back and outside touches cannot dismiss the dialog, so the user must pick a button; the
        // positive button opens this app's page in system settings using a package: URI.
        new AlertDialog.Builder(activity)
                .setTitle("权限不可用")
                .setMessage("请在-应用设置-权限-中，允许使用定位权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }

    /**
     * 去掉下拉刷新的圆形进度（下拉只触发回调，不显示转圈）
     */
    public static void removeSRLAnimation(SwipyRefreshLayout srl) {
        // A transparent colour scheme hides the arc, and the loop also clears the library view's
        // background and elevation so no empty circle or shadow remains; matching by package
        // leaves other ImageView children untouched.
        srl.setColorSchemeColors(Color.TRANSPARENT);
        for (int i = 0; i < srl.getChildCount(); i++) {
            View child = srl.getChildAt(i);
            // 进度圈是库自己加的 ImageView（同包的 CircleImageView）
            if (child instanceof ImageView && child.getClass().getPackage() == SwipyRefreshLayout.class.getPackage()) {
                ViewCompat.setBackground(child, new ColorDrawable(Color.TRANSPARENT));
                ViewCompat.setElevation(child, 0);
            }
        }
    }

    /**
     * 退出登录：清除本地登录信息，退出聊天，回到验证码登录页并清空任务栈
     */
    public static void postOutLogin(Activity activity) {
        // Every stored session field is reset before navigating: strings to empty, user type to 0,
        // and both attestation states to -1.
        CommonStorage.setToken("");
        CommonStorage.setUid("");
        CommonStorage.setUType(0);
        CommonStorage.setUserAttest(-1);
        CommonStorage.setCompanyAttest(-1);
        CommonStorage.setSign("");
        CommonStorage.setPhoner("");
        CommonStorage.setJpImUser("");
        CommonStorage.setJpImCompany("");
        JMessageClient.logout();
        Intent intent = new Intent(activity, CodeLoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every existing activity from the task, so back
        // from the login screen cannot return to a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
