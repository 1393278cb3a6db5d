/*
 * Shows the signed-in user's membership screen and lets them buy a membership package with Alipay
 * or WeChat Pay. At start-up it binds the layout views, registers for EventBus, and fires two
 * user-info requests: one fills the profile and usage counters, the other fills a three-column
 * package grid. Tapping a package opens a pay-method dialog, then asks the server for a payment
 * order. Alipay results come back through a worker thread and the `mHandler` handler. Other
 * results arrive through `onActivityResult` or the EventBus subscriber. The profile request runs
 * again in every `onResume`, so counters and balance refresh when the user returns from another
 * screen.
 */
package com.prinevan.pdd_android.ui.user;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.dialog.MonthlyCardBuyDialog;
import com.prinevan.pdd_android.dialog.TipsDialog2;
import com.prinevan.pdd_android.dialog.TipsDialog3;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.HuiYuanAdapter;
import com.prinevan.pdd_android.ui.bean.EventBusBean;
import com.prinevan.pdd_android.ui.user.mine.BalanceRechargeActivity;
import com.prinevan.pdd_android.ui.user.mine.MyResumeActivity1;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.PayResult;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserHuiYuanActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_xf_vip)
    TextView tvXfVip;
    @BindView(R.id.ll_djcz)
    LinearLayout llDjcz;
    @BindView(R.id.scrollable)
    ScrollView scrollable;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_viptext)
    TextView tvViptext;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_name4)
    TextView tvName4;
    @BindView(R.id.iv_pic)
    CircleImageView ivPic;
    @BindView(R.id.tv_dj)
    TextView TVDJ;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_name1)
    LinearLayout llName1;
    @BindView(R.id.ll_name2)
    LinearLayout llName2;
    @BindView(R.id.ll_name3)
    LinearLayout llName3;
    @BindView(R.id.ll_name4)
    LinearLayout llName4;
    @BindView(R.id.tv_lxkf)
    TextView tv_lxkf;
    private HuiYuanAdapter huiYuanAdapter;
    /**
     * Package list from the last `postVipList` response; it stays null until that response
     * arrives, and item clicks index into it by adapter position.
     */
    private List<Data> vip;
    /**
     * Copied from `is_person_vip` by `postMyResume1` and passed as text to `TipsDialog3` in both
     * payment-success paths; it is 0 until the first profile response.
     */
    private int isvip;
    /**
     * Created while the activity is being constructed, so it is tied to that thread's looper; the
     * Alipay worker thread posts its raw result string here so the dialogs are built back on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String resultInfo = (String) msg.obj;
            Log.e("mess-----", resultInfo);
            // 判断resultStatus 为非"9000"则代表可能支付失败
            if (!TextUtils.isEmpty(resultInfo)) {
                PayResult payResult = new PayResult(resultInfo);
                payResult.getResult();
                String Status = payResult.getResultStatus();
                if (TextUtils.equals(Status, "9000")) {
                    TipsDialog3 tipsDialog = new TipsDialog3(UserHuiYuanActivity.this, isvip + "", "user", new TipsDialog3.OnCustomListener() {

                        @Override
                        public void onCancelListener() {

                        }

                        @Override
                        public void onConfirmListener() {

                        }
                    });
                    tipsDialog.setTitle("");
                    tipsDialog.setMessage("");
                    tipsDialog.show();

                } else {
                    TipsDialog2 dialog = new TipsDialog2(UserHuiYuanActivity.this, new TipsDialog2.OnCustomListener() {
                        @Override
                        public void onCancelListener() {

                        }

                        @Override
                        public void onConfirmListener() {

                        }
                    });
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("支付失败");
                    dialog.show();

                }
            }
        }
    };

    public UserHuiYuanActivity() {
        // Hands the layout id to `BaseActivity`, which is expected to inflate it.
        super(R.layout.activity_user_huiyuan);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("我的会员");
        // Registered here and unregistered in `onDestroy`; events posted before this point or
        // after teardown are not seen by `MessageEventBus`.
        EventBus.getDefault().register(this);

        // All listeners set here route into the `onClick` switch below.
        llDjcz.setOnClickListener(this);
        tvXfVip.setOnClickListener(this);
        llName1.setOnClickListener(this);
        llName2.setOnClickListener(this);
        llName3.setOnClickListener(this);
        llName4.setOnClickListener(this);
        tv_lxkf.setOnClickListener(this);
        // Replaces the listener set on `tvXfVip` a few lines earlier, so tapping it only scrolls
        // the page to the top.
        tvXfVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollable.scrollTo(0, 0);
            }
        });
        // `postVipList`'s callback uses `huiYuanAdapter`, which is assigned only below, so this
        // order depends on responses being delivered after `initView` returns.
        postMyResume1();
        postVipList();
        huiYuanAdapter = new HuiYuanAdapter();
        // Packages are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(huiYuanAdapter);
        huiYuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // `vip` is the same list handed to the adapter, so position 2 is the third package
                // in the last response.
                String id = vip.get(position).id;
                payprice(id);
                // Set on every package tap, right after the buy dialog is opened and before any
                // payment callback can run.
                BaseApplication.hyorcz = "hy";
            }
        });
        // 客服电话（末尾12个字符）高亮显示
        SpannableString s = new SpannableString("4.对服务有任何疑问或使用出现问题，请拨打客服专线:000-00000000");
        // The offsets come from the trimmed text currently in `tv_lxkf` and are then applied to
        // `s`, so both texts must keep the same length for the number to be the part coloured; for
        // example, a length of 40 colours characters 28 to 40.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_yell)),
                tv_lxkf.getText().toString().trim().length() - 12,  tv_lxkf.getText().toString().trim().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_lxkf.setText(s);
    }

    /**
     * Requests user info with flag `true` and shows the returned `setmealList` as the package
     * grid; errors are ignored and leave the grid empty.
     */
    private void postVipList() {
        Network.getInstance().postUserInfo(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {

                vip = response.data.result.setmealList;
                huiYuanAdapter.setNewData(vip);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }

    /**
     * Requests user info with flag `false` and fills name, avatar, balance, VIP status and the
     * four usage counters, each shown with the suffix "次"; errors are ignored and leave the
     * previous values.
     */
    private void postMyResume1() {
        Network.getInstance().postUserInfo(this, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                tvName.setText(response.data.result.members_info.realname);
                tvName1.setText(response.data.result.members_info.resume_top + "次");
                tvName2.setText(response.data.result.members_info.resume_group + "次");
                tvName3.setText(response.data.result.members_info.personal_person + "次");
                tvName4.setText(response.data.result.members_info.headhunt + "次");
                Log.e("ss", "点卷onResponse: " + response.data.result.members_info.setmeal_unixtime);
                TVDJ.setText(response.data.result.members_info.money + "");
                // `sex` 0 uses the `nv` image as the avatar placeholder; any other value uses
                // `nan`.
                if (response.data.result.members_info.sex == 0) {
                    BaseApplication.getInstance().displayImage(response.data.result.members_info.head_img, ivPic, R.mipmap.nv);
                } else {
                    BaseApplication.getInstance().displayImage(response.data.result.members_info.head_img, ivPic, R.mipmap.nan);
                }

                isvip = response.data.result.members_info.is_person_vip;
                // Only `is_person_vip` == 1 shows the expiry text and the VIP badge; any other
                // value clears the badge.
                if (response.data.result.members_info.is_person_vip == 1) {
                    tvViptext.setText(response.data.result.members_info.setmeal_time_person +"到期");
                    tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.vip), null);
                } else {
                    tvViptext.setText("您还没有开通会员");
                    tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every `@BindView` field through the matching view-binding class, after the base
        // class has set up the activity.
        ButterKnife.bind(this);
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_djcz:
                intent = new Intent(this, BalanceRechargeActivity.class);
                startActivity(intent);
                break;
            // The `ll_name1`, `ll_name2` and `ll_name4` cases all open the same résumé screen.
            case R.id.ll_name1:
                intent = new Intent(this, MyResumeActivity1.class);
                startActivity(intent);
                break;
            case R.id.ll_name2:
                intent = new Intent(this, MyResumeActivity1.class);
                startActivity(intent);
                break;
            case R.id.ll_name3:
                // Only shows an explanation; neither button does anything else.
                TipsDialog2 dialog = new TipsDialog2(UserHuiYuanActivity.this, new TipsDialog2.OnCustomListener() {
                    @Override
                    public void onCancelListener() {

                    }

                    @Override
                    public void onConfirmListener() {

                    }
                });
                dialog.setTitle("温馨提示");
                dialog.setMessage("使用人脉探寻请进入心仪职位进行联系方式获取");
                dialog.show();

                break;
            case R.id.ll_name4:
                intent = new Intent(this, MyResumeActivity1.class);
                startActivity(intent);
                break;
            case R.id.tv_lxkf:
                String number = "000-00000000";
                // The call is placed only when `CALL_PHONE` is granted; otherwise a toast asks for
                // the permission.
                PermissionX.init(this)
                        .permissions(Manifest.permission.CALL_PHONE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    CommonUtils.callPhone(UserHuiYuanActivity.this, number);
                                } else {
                                    Toast.makeText(UserHuiYuanActivity.this, "请授权打电话权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
        }
    }


    /**
     * Opens the pay-method dialog for package `pay_id`; all checks and requests run only when the
     * user confirms in that dialog.
     */
    private void payprice(String pay_id) {
        new MonthlyCardBuyDialog(this, new MonthlyCardBuyDialog.OnClickCallback() {
            @Override
            public void onClickCallback(boolean isAliPay) { //充值回调
                // An empty id stops here with a toast, before any install check or request.
                if (isStrEmpty(pay_id)) {
                    showToast("请选择充值套餐");
                    return;
                }
                if (isAliPay) {
                    if (!CommonUtils.checkAliPayInstalled(UserHuiYuanActivity.this)) {
                        showToast("未安装支付宝");
                        return;
                    }
                    // The server returns an order string in `form`, which is handed to the Alipay
                    // SDK.
                    Network.getInstance().postVIPRechargeAlipay(pay_id, UserHuiYuanActivity.this, true, new VolleyHttpClient.ResponseListener() {
                        @Override
                        public void onResponse(Bean response) {
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(UserHuiYuanActivity.this);
                                    // `pay` blocks until the Alipay flow ends, which is why it
                                    // runs on its own thread; its result string is forwarded to
                                    // `mHandler`.
                                    String result = alipay.pay(response.data.result.form, true);
                                    Message msg = new Message();
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
                } else {
                    if (!CommonUtils.isWeixinAvilible(UserHuiYuanActivity.this)) {
                        showToast("请先安装微信");
                        return;
                    }
                    // The server returns the prepay fields, which are copied into a WeChat
                    // `PayReq`; `packageValue` is the fixed value the SDK expects.
                    Network.getInstance().postVIPBuyCardWxpay(pay_id, UserHuiYuanActivity.this, true, new VolleyHttpClient.ResponseListener() {
                        @Override
                        public void onResponse(Bean response) {
                            ResultDto resultDto = response.data.result;
                            PayReq req = new PayReq();

                            req.appId = "WX_APP_ID_PLACEHOLDER";
                            req.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
                            //prepayId是预支付交易会话ID
                            req.prepayId = resultDto.prepayid;
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = resultDto.noncestr;
                            req.timeStamp = resultDto.timestamp;
                            req.sign = resultDto.sign;
                            // The app id is registered with the WeChat API instance before
                            // `sendReq`, using the same id as in `req.appId`.
                            IWXAPI iwxapi = WXAPIFactory.createWXAPI(UserHuiYuanActivity.this, "WX_APP_ID_PLACEHOLDER");
                            iwxapi.registerApp("WX_APP_ID_PLACEHOLDER");
                            iwxapi.sendReq(req);
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
                }

            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null `data` means no payment result was returned, so nothing is shown.
        if (data == null) {
            return;
        }
        // pay_result: success 支付成功（可带 result_data），fail 支付失败，cancel 用户取消
        String str = data.getExtras().getString("pay_result");
        // Maps `pay_result` to a code: "success" gives 0, "fail" gives 1, and "cancel" gives -2;
        // any other string keeps 0.
        int result = 0;
        if (str.equalsIgnoreCase("success")) {
            result = 0;
            String resultData = "";
            if (data.hasExtra("result_data")) {
                resultData = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJsonObject = new JSONObject(resultData);
                    resultJsonObject.getString("sign");
                    resultJsonObject.getString("data");
                } catch (JSONException e) {
                }
            }

        } else if (str.equalsIgnoreCase("fail")) {
            result = 1;
        } else if (str.equalsIgnoreCase("cancel")) {
            result = -2;
        }
        // Code -2 gives "用户取消", code 0 gives the success toast, and any other code gives "支付失败";
        // for example, "fail" gives code 1, which shows "支付失败".
        if (result != -2) {
            if (result != 0) {
                showToast("支付失败");
            } else if (result == 0) {
                showToast("支付宝购买成功");
            }
        } else {
            showToast("用户取消");
        }
    }

    //接收 EventBus 消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(EventBusBean bean) {
        // Delivered on the main thread: "cg" opens the success dialog with `isvip`, "sb" opens the
        // failure tip, and other messages are only logged.
        String string = bean.getMessage();
        Log.e("yhname", "MessageEventBus: " + string);

        if (string.equals("cg")) {
            TipsDialog3 tipsDialog = new TipsDialog3(UserHuiYuanActivity.this, isvip + "", "user", new TipsDialog3.OnCustomListener() {

                @Override
                public void onCancelListener() {

                }

                @Override
                public void onConfirmListener() {

                }
            });
            tipsDialog.setTitle("");
            tipsDialog.setMessage("");
            tipsDialog.show();

        } else if (string.equals("sb")) {
            TipsDialog2 dialog = new TipsDialog2(UserHuiYuanActivity.this, new TipsDialog2.OnCustomListener() {
                @Override
                public void onCancelListener() {

                }

                @Override
                public void onConfirmListener() {

                }
            });
            dialog.setTitle("温馨提示");
            dialog.setMessage("支付失败");
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the profile each time the screen comes back into view, for example after a
        // balance recharge.
        postMyResume1();
    }

    @Override
    protected void onDestroy() {
        // The `isRegistered` check keeps `unregister` from being called on an instance that was
        // never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
