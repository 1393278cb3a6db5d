/*
 * Shows a company member's VIP page. The header and four remaining-use counts come from the
 * profile request, and the purchasable plans come from a plan-list request shown in a three-column
 * grid. Tapping a plan opens MonthlyCardBuyDialog, which starts an Alipay or WeChat purchase. The
 * plan list is held in vip, which both the adapter and the item click read. Alipay results return
 * from a worker thread through mHandler, while other outcomes arrive through onActivityResult,
 * onNewIntent or an EventBusBean. EventBus registration lasts from initView until onDestroy.
 */
package com.prinevan.pdd_android.ui.company;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import com.prinevan.pdd_android.ui.company.mine.PositionManageActivity;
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

public class CompanyHuiYuanActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_xf_vip)
    TextView tvXfVip;
    @BindView(R.id.iv_pic)
    CircleImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_viptext)
    TextView tvViptext;
    @BindView(R.id.scrollable)
    NestedScrollView scrollable;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_name4)
    TextView tvName4;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView and filled by postVipList. Its item positions index into vip.
     */
    private HuiYuanAdapter huiYuanAdapter;
    @BindView(R.id.ll_name1)
    LinearLayout llName1;
    @BindView(R.id.ll_name2)
    LinearLayout llName2;
    @BindView(R.id.ll_name3)
    LinearLayout llName3;
    @BindView(R.id.ll_name4)
    LinearLayout llName4;

    /**
     * Plan list from the latest postVipList response. It is null until that response arrives, and
     * the adapter stays empty until then, so no item click can reach it early.
     */
    private List<Data> vip;

    @BindView(R.id.tv_lxkf)
    TextView tv_lxkf;

    @Override
    protected void getData(Bundle data) {
    }


    public CompanyHuiYuanActivity() {
        super(R.layout.activity_company_huiyuan);
    }

    /**
     * VIP flag from the profile response. The value 1 means VIP, and any other value is shown as
     * not VIP.
     */
    private int isvip;

    /**
     * Registering here is what lets MessageEventBus receive payment events. onDestroy undoes it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(Bundle data) {

        EventBus.getDefault().register(this);

        setToolbarTitle("我的会员");
        llName1.setOnClickListener(this);
        llName2.setOnClickListener(this);
        llName3.setOnClickListener(this);
        llName4.setOnClickListener(this);
        tv_lxkf.setOnClickListener(this);

        tvXfVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollable.scrollTo(0, 0);
            }
        });

        // Both requests are asynchronous. Volley delivers responses on the main thread after
        // initView returns, so postVipList's callback finds huiYuanAdapter already created below.
        postMyResume1();
        postVipList();

        huiYuanAdapter = new HuiYuanAdapter();
        GridLayoutManager manager = new GridLayoutManager(this, 3);

        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(huiYuanAdapter);
        huiYuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This only opens the payment dialog. hyorcz is set to "hy" right after, before
                // any payment has started, so later readers of that flag see the membership flow.
                payprice(vip.get(position).id);
                //校验那个页面跳转的 会员还是充值
                BaseApplication.hyorcz = "hy";
            }
        });

        //构建文本，末尾 12 个字符（客服电话）着色
        String str = "4.对服务有任何疑问或使用出现问题，请拨打客服专线:000-12345678";
        SpannableString spannableStr1 = new SpannableString(str);
        // The colored range is measured on tv_lxkf's text as it stands before this setText,
        // trimmed. It runs from that length minus 12 up to that length.
        spannableStr1.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_yell)), tv_lxkf.getText().toString().trim().length() - 12, tv_lxkf.getText().toString().trim().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_lxkf.setText(spannableStr1);
    }

    /**
     * Reloads the profile each time the page comes back to the foreground, so the counts and
     * expiry text shown stay current.
     */
    @Override
    protected void onResume() {
        super.onResume();
        postMyResume1();
    }

    /**
     * Loads the purchasable plans. On error nothing happens, vip stays null and the grid stays
     * empty.
     */
    private void postVipList() {
        Network.getInstance().postcompany_vip_list(CompanyHuiYuanActivity.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {

                // The list the click handler reads and the adapter's data are replaced together,
                // so positions keep matching.
                vip = response.data.result.setmealList;

                huiYuanAdapter.setNewData(vip);

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Fills the header from the member profile: the real name, the four counts with 次 appended,
     * the avatar, and the VIP badge and expiry text.
     */
    private void postMyResume1() {
        Network.getInstance().postMyResume(CompanyHuiYuanActivity.this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                tvName.setText(response.data.result.members.realname);
                // The VIP badge is set first and removed below when the member is not shown as an
                // active VIP.
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.vip), null);
                tvName1.setText(response.data.result.members.job_top + "次");
                tvName2.setText(response.data.result.members.job_group + "次");
                tvName3.setText(response.data.result.members.personal + "次");
                tvName4.setText(response.data.result.members.resume_elite + "次");

                // A sex value of 0 passes R.mipmap.nv to displayImage, and any other value passes
                // R.mipmap.nan. Both calls load head_img into ivPic.
                if (response.data.result.members.sex == 0)
                    BaseApplication.getInstance().displayImage(response.data.result.members.head_img, ivPic, R.mipmap.nv);
                else
                    BaseApplication.getInstance().displayImage(response.data.result.members.head_img, ivPic, R.mipmap.nan);
                isvip = response.data.result.members.is_vip;

                // The badge and expiry text appear only when is_vip is 1 and setmeal_unixtime is
                // non-zero. For example, is_vip 1 with setmeal_unixtime 0 shows the same
                // not-yet-VIP text and no badge, just as is_vip 0 does.
                if (isvip == 1) {
                    if (String.valueOf(response.data.result.members.setmeal_unixtime) == null || response.data.result.members.setmeal_unixtime == 0) {
                        tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        tvViptext.setText("暂未开通VIP");
                    } else {
                        // setmeal_time is shown exactly as the server sent it, followed by the
                        // expiry suffix.
                        tvViptext.setText(response.data.result.members.setmeal_time + "到期");
                        tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.vip), null);
                    }
                } else {
                    tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tvViptext.setText("暂未开通VIP");
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Unregisters before super.onDestroy so no EventBus delivery reaches the activity while it is
     * being torn down.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows a dialog to choose Alipay or WeChat for plan pay_id. Once a method is chosen, it
     * checks pay_id and whether the chosen app is installed, then asks the server to create an
     * order and passes the reply to that app's SDK.
     */
    private void payprice(String pay_id) {
        MonthlyCardBuyDialog dlg = new MonthlyCardBuyDialog(CompanyHuiYuanActivity.this, new MonthlyCardBuyDialog.OnClickCallback() {
            @Override
            public void onClickCallback(boolean isAlipay) {

                // This check runs inside the callback, so an empty id still opens the dialog and
                // is rejected only after a method is picked.
                if (isStrEmpty(pay_id)) {
                    showToast("请选择充值套餐");
                    return;
                }
                if (isAlipay) {
                    if (!CommonUtils.checkAliPayInstalled(CompanyHuiYuanActivity.this)) {
                        showToast("未安装支付宝");
                        return;
                    }
                    // The form field of the server reply is the order string that PayTask receives
                    // below.
                    Network.getInstance().postVIPRechargeAlipay(pay_id, CompanyHuiYuanActivity.this, true, new VolleyHttpClient.ResponseListener() {
                        @Override
                        public void onResponse(Bean response) {
                            // PayTask.pay blocks until the Alipay flow ends, so it runs on its own
                            // thread. Its result string is sent back to the main thread through
                            // mHandler, which shows the outcome.
                            final Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(CompanyHuiYuanActivity.this);
                                    String result = alipay.pay(response.data.result.form, true);

                                    Message msg = new Message();
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
                } else {
                    if (!CommonUtils.isWeixinAvilible(CompanyHuiYuanActivity.this)) {
                        showToast("请先安装微信");
                        return;
                    }
                    Network.getInstance().postVIPBuyCardWxpay(pay_id, CompanyHuiYuanActivity.this, true, new VolleyHttpClient.ResponseListener() {
                        @Override
                        public void onResponse(Bean response) {
                            // prepayid, noncestr, timestamp and sign come from the server's order
                            // reply. appId and partnerId are fixed here, and the package value is
                            // the literal the WeChat SDK uses for app payment.
                            ResultDto result = response.data.result;
                            PayReq payReq = new PayReq();
                            payReq.appId = "YOUR_WECHAT_APP_ID";
                            payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
                            payReq.prepayId = result.prepayid;
                            payReq.packageValue = "Sign=WXPay";
                            payReq.nonceStr = result.noncestr;
                            payReq.timeStamp = result.timestamp;
                            payReq.sign = result.sign;
                            // registerApp runs before sendReq so the request goes out under this
                            // appId. The payment outcome does not come back through this callback.
                            IWXAPI api = WXAPIFactory.createWXAPI(CompanyHuiYuanActivity.this, payReq.appId);
                            api.registerApp(payReq.appId);
                            api.sendReq(payReq);
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
                }


            }
        });
        dlg.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Maps pay_result values "success", "fail" and "cancel", compared ignoring case, to 0, -1
        // and -2, then shows a toast for each.
        if (data == null) {
            return;
        }
        /*
         * 支付控件返回字符串:success, fail, cancel 分别代表支付成功，支付失败，支付取消
         */
        int status = 0;
        // status starts at 0, so a pay_result other than the three known values falls to case 0
        // and also shows the success toast.
        Bundle bundle = data.getExtras();
        String payResult = bundle.getString("pay_result");
        if (payResult.equalsIgnoreCase("success")) {
            status = 0;
            // On success the optional result_data JSON is read for sign and data. A JSONException
            // is swallowed, and the success toast still shows.
            if (data.hasExtra("result_data")) {
                String result = bundle.getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                } catch (JSONException e) {
                }
            }
        } else if (payResult.equalsIgnoreCase("fail")) {
            status = -1;
        } else if (payResult.equalsIgnoreCase("cancel")) {
            status = -2;
        }
        switch (status) {
            case -2:
                showToast("用户取消");
                break;
            case -1:
                showToast("支付失败");
                break;
            case 0:
                showToast("购买成功");
                break;
            default:
                break;
        }
    }


    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it can build dialogs directly. The
     * message "cg" shows a toast and the TipsDialog3 success dialog, and any other message shows
     * the failure dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(EventBusBean event) {
        String message = event.getMessage();
        Log.e("qyname", "MessageEventBus: " + message);
        if (message.equals("cg")) {
            showToast("用户支付成功");
            TipsDialog3 dialog3 = new TipsDialog3(CompanyHuiYuanActivity.this, "cg", "company", new TipsDialog3.OnCustomListener() {
                @Override
                public void onCancelListener() {
                }

                @Override
                public void onConfirmListener() {
                }
            });
            dialog3.setTitle("");
            dialog3.setMessage("");
            dialog3.show();
        } else {
            TipsDialog2 dialog2 = new TipsDialog2(CompanyHuiYuanActivity.this, new TipsDialog2.OnCustomListener() {
                @Override
                public void onCancelListener() {
                }

                @Override
                public void onConfirmListener() {

                }
            });

            dialog2.setTitle("温馨提示");
            dialog2.setMessage("支付失败");
            dialog2.show();
        }
    }

    /**
     * 支付结果回调
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra_content defaults to -1, which lands in the failure branch. On failure, a
        // non-empty extra_type replaces the generic failure text.
        int resultCode = intent.getIntExtra("extra_content", -1);
        Log.e("Https", "onNewIntent: " + resultCode);
        String payResult = intent.getStringExtra("extra_type");
        switch (resultCode) {
            case 0:
                //成功
                showToast("购买成功2222222222");
                break;
            case -2:
                //取消
                showToast("用户取消");
                break;
            default:
                //失败
                if (TextUtils.isEmpty(payResult))
                    showToast("支付失败");
                else
                    showToast(payResult);
                break;
        }

    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the activity, which is the main thread. The Alipay worker thread posts here so that the
     * dialogs are built on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String mess = (String) msg.obj;
            Log.e("mess-----", mess);
            // An empty result string shows nothing. Otherwise PayResult parses it, and
            // resultStatus alone picks between the success dialog and the failure dialog, the same
            // pair MessageEventBus uses.
            if (!TextUtils.isEmpty(mess)) {
                PayResult payResult = new PayResult(mess);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    TipsDialog3 dialog3 = new TipsDialog3(CompanyHuiYuanActivity.this, "cg", "company", new TipsDialog3.OnCustomListener() {
                        @Override
                        public void onCancelListener() {
                        }

                        @Override
                        public void onConfirmListener() {
                        }
                    });
                    dialog3.setTitle("");
                    dialog3.setMessage("");
                    dialog3.show();

                } else {
                    TipsDialog2 dialog2 = new TipsDialog2(CompanyHuiYuanActivity.this, new TipsDialog2.OnCustomListener() {
                        @Override
                        public void onCancelListener() {
                        }

                        @Override
                        public void onConfirmListener() {
                        }
                    });

                    dialog2.setTitle("温馨提示");
                    dialog2.setMessage("支付失败");
                    dialog2.show();
                }

            }
        }
    };

    /**
     * Shared click handler for the four quota rows and the service line. ll_name1 and ll_name2
     * both open PositionManageActivity, while ll_name3 and ll_name4 only show information dialogs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_name1:
                startActivity(new Intent(CompanyHuiYuanActivity.this, PositionManageActivity.class));
                break;
            case R.id.ll_name2:
                startActivity(new Intent(CompanyHuiYuanActivity.this, PositionManageActivity.class));
                break;
            case R.id.ll_name3:
                TipsDialog2 dialog2 = new TipsDialog2(CompanyHuiYuanActivity.this, new TipsDialog2.OnCustomListener() {
                    @Override
                    public void onCancelListener() {
                    }

                    @Override
                    public void onConfirmListener() {

                    }
                });

                dialog2.setTitle("");
                dialog2.setMessage("敬请期待，更深层的人脉圈");
                dialog2.show();

                break;
            case R.id.ll_name4:
                TipsDialog2 dialog22 = new TipsDialog2(CompanyHuiYuanActivity.this, new TipsDialog2.OnCustomListener() {
                    @Override
                    public void onCancelListener() {
                    }

                    @Override
                    public void onConfirmListener() {
                    }
                });

                dialog22.setTitle("温馨提示");
                dialog22.setMessage("使用热门简历 对于优质简历可使用此卡");
                dialog22.show();
                break;
            case R.id.tv_lxkf:
                /**************************************调用手机拨打电话*************************************************************/
                PermissionX.init(this).permissions("android.permission.CALL_PHONE").request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // The phone call is placed only when CALL_PHONE is granted. A denial only
                        // shows a toast asking for that permission.
                        if (allGranted) {
                            CommonUtils.callPhone(CompanyHuiYuanActivity.this, "000-12345678");
                        } else {
                            Toast.makeText(CompanyHuiYuanActivity.this, "请授权打电话权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
    }
}
