/*
 * Lets the user pick a recharge package from a grid and pay for it with Alipay or WeChat, then
 * reports the outcome in toasts or dialogs. initView builds the grid adapter, requests the user
 * info whose members_info.price_list fills the grid, wires the click handler and registers with
 * EventBus. Tapping a grid cell stores that package's id in pay_id. The pay button sends pay_id to
 * the server and hands the signed reply to the chosen payment SDK. Results arrive by several
 * routes: the Alipay worker thread posts to mHandler, while onActivityResult, onNewIntent and the
 * EventBus subscriber each turn incoming extras or messages into feedback.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.dialog.TipsDialog2;
import com.prinevan.pdd_android.expand.GridViewForScrollView;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.bean.EventBusBean;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额充值
 */
public class BalanceRechargeActivity extends BaseActivity {
    /**
     * These five fields are filled by BalanceRechargeActivity_ViewBinding, which requires each of
     * these ids to be present in the inflated layout.
     */
    @BindView(R.id.gv_)
    GridViewForScrollView gv_;
    @BindView(R.id.txv_alipay)
    TextView txv_alipay;
    @BindView(R.id.txv_weChat)
    TextView txv_weChat;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.txv_userTreaty)
    TextView txv_userTreaty;

    /**
     * Package rows shown in the grid; postUserInfo refills this same list in place, and the row
     * click handler iterates it to clear every other selection.
     */
    private List<Data> list = new ArrayList<>();
    private BaseListAdapter<Data> adapter;
    /**
     * Id of the currently selected package; it stays null until a grid cell is tapped, and the pay
     * button will not send a request while it is empty.
     */
    private String pay_id;
    /**
     * Chosen payment channel, with true meaning Alipay; initView and the two channel cases keep
     * the two selector views' selected states opposite to each other.
     */
    private boolean isAliPay = true;

    public BalanceRechargeActivity() {
        super(R.layout.activity_balance_recharge);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("充值");

        // The adapter must exist before postUserInfo is issued, because its response callback
        // calls adapter.notifyDataSetChanged.
        setGridData();
        postUserInfo();
        initView();
        //注册
        EventBus.getDefault().register(this);
    }


    private void initView() {
        txv_alipay.setOnClickListener(onClick);
        txv_weChat.setOnClickListener(onClick);
        btn_pay.setOnClickListener(onClick);

        // Syncs both channel selectors to the default, so exactly one appears selected before any
        // tap.
        txv_alipay.setSelected(isAliPay);
        txv_weChat.setSelected(!isAliPay);
        txv_userTreaty.setOnClickListener(onClick);
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Dispatches on the id of the tapped view; the same listener instance is attached to
            // the two channel selectors, the pay button and the user agreement link.
            switch (v.getId()) {
                case R.id.txv_alipay:
                    // State changes only when switching channel; tapping the option that is
                    // already selected does nothing.
                    if (!isAliPay) {
                        isAliPay = true;
                        txv_alipay.setSelected(isAliPay);
                        txv_weChat.setSelected(!isAliPay);
                    }
                    break;
                case R.id.txv_weChat:
                    if (isAliPay) {
                        isAliPay = false;
                        txv_alipay.setSelected(isAliPay);
                        txv_weChat.setSelected(!isAliPay);
                    }
                    break;
                case R.id.btn_pay://支付

                    // The static flag is written before the checks below, so it is set even when
                    // the tap ends in an error toast.
                    BaseApplication.hyorcz = "cz";
                    // Guards against paying before a grid cell has set pay_id.
                    if (isStrEmpty(pay_id)) {
                        showToast("请选择充值套餐");
                        return;
                    }
                    // Each channel first checks that its app is installed, then asks the server
                    // for a signed order for pay_id.
                    if (isAliPay) {
                        if (!CommonUtils.checkAliPayInstalled(BalanceRechargeActivity.this)) {
                            showToast("未安装支付宝");
                            return;
                        }
                        Network.getInstance().postRechargeAlipay(pay_id, BalanceRechargeActivity.this, true, new VolleyHttpClient.ResponseListener() {
                            @Override
                            public void onResponse(final Bean response) {
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask payTask = new PayTask(BalanceRechargeActivity.this);
                                        // PayTask.pay blocks until the Alipay flow finishes and
                                        // returns its raw result string.
                                        String result = payTask.pay(response.data.result.form, true);
                                        Message msg = new Message();
                                        msg.obj = result;
                                        // The result crosses back through mHandler, which was
                                        // created with the activity on the main thread, so the
                                        // dialogs it shows are built on the UI thread.
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }

                            @Override
                            public void onErrorResponse(VolleyError exception) {
                            }
                        });
                    } else {
                        //微信支付

                        if (!CommonUtils.isWeixinAvilible(BalanceRechargeActivity.this)){
                            showToast("请先安装微信");
                            return;
                        }
                        Network.getInstance().postBuyCardWxpay(pay_id, BalanceRechargeActivity.this, true, new VolleyHttpClient.ResponseListener() {
                            @Override
                            public void onResponse(Bean response) {
                                // The server reply carries the prepay id, nonce, timestamp and
                                // signature that WeChat checks; these are copied unchanged into
                                // the request.
                                ResultDto wxPayDto = response.data.result;

                                PayReq request = new PayReq();
                                request.appId = "WECHAT_APP_ID";
                                request.partnerId = "WECHAT_PARTNER_ID";
                                request.prepayId = wxPayDto.prepayid;
                                // Sign=WXPay is the fixed package value the WeChat SDK expects for
                                // app payments.
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr = wxPayDto.noncestr;
                                request.timeStamp = wxPayDto.timestamp;
                                request.sign = wxPayDto.sign;
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(BalanceRechargeActivity.this, "WECHAT_APP_ID");
                                // 将该app注册到微信
                                msgApi.registerApp("WECHAT_APP_ID");
                                // sendReq hands the request to WeChat and returns; nothing in this
                                // callback waits for the payment outcome.
                                msgApi.sendReq(request);
                            }

                            @Override
                            public void onErrorResponse(VolleyError exception) {
                            }
                        });
                    }
                    break;
                case R.id.txv_userTreaty:
                    CommonUtils.goToUserTreaty(BalanceRechargeActivity.this, "5");
                    break;
            }
        }
    };


    /**
     * Builds the grid adapter. Each cell's look comes from the isSelect flag stored on its Data
     * item, so the selection survives view recycling.
     */
    private void setGridData() {
        adapter = new BaseListAdapter<Data>(list, this) {
            // Activity.getDrawable(int) needs API 21, hence the annotation on this override.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused, and only a null convertView is inflated.
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.balance_recharge_item, null);

                final Data dto = getItem(position);
                LinearLayout ll_ = BaseViewHolder.get(convertView, R.id.ll_);
                TextView txv_money = BaseViewHolder.get(convertView, R.id.txv_money);
                TextView txv_discount = BaseViewHolder.get(convertView, R.id.txv_discount);

                txv_money.setText(dto.point_volume + dto.extra_time + "点券");
                // The price line names the bonus only when there is one: price 30 with extra_time
                // 0 shows 30元, and with extra_time 5 it shows 30元(送5点券).
                if (dto.extra_time == 0) {
                    txv_discount.setText(dto.price + "元");
                } else {
                    txv_discount.setText(dto.price + "元(送" + dto.extra_time + "点券)");
                }

                // The highlighted frame marks the one item whose isSelect is true.
                if (dto.isSelect) {
                    ll_.setBackground(getDrawable(R.mipmap.wallet_kuang_xuanzhong));


                } else {
                    ll_.setBackground(getDrawable(R.drawable.bg_white_e1_te7e7e7_f5));

                }
                ll_.setSelected(true);

                // The listener is set again on every getView call, so a recycled cell always
                // points at the item it currently shows.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every flag first keeps at most one package selected. For
                        // example, tapping cell 2 after cell 0 clears item 0, marks item 2, stores
                        // item 2's id in pay_id, and the redraw moves the highlight.
                        for (Data data : list) {
                            data.isSelect = false;
                        }
                        dto.isSelect = true;
                        pay_id = dto.id;
                        notifyDataSetChanged();
                    }
                });

                return convertView;
            }

        };

        gv_.setAdapter(adapter);
    }

    /**
     * Fetches the user info and replaces the grid contents with members_info.price_list; on
     * failure the grid keeps its previous rows.
     */
    private void postUserInfo() {
        Network.getInstance().postUserInfo(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean response) {
                // Clearing before adding drops the rows from an earlier response instead of
                // duplicating them.
                list.clear();
                list.addAll(response.data.result.members_info.price_list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(VolleyError exception) {

            }
        });
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber registered in initView before teardown, so EventBus stops
        // delivering MessageEventBus calls to this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Handles a result Intent that carries a pay_result extra; a null Intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        String str;
        /*
         * 处理sdk返回的支付结果
         */
        String res = data.getExtras().getString("pay_result");
        /*
         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅表示用户侧的操作，不代表实际支付结果。
         */

        if (res.equalsIgnoreCase("success")) {

            // The result_data block is parsed only when present, and a JSONException is caught so
            // the success branch still completes.
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                } catch (JSONException e) {
                }
            }
            str = 0 + "";

        } else if (res.equalsIgnoreCase("fail")) {
            str = 1 + "";
        } else if (res.equalsIgnoreCase("cancel")) {
            // 交易取消
            str = -2 + "";
        } else {
            str = 0 + "";
        }
        // The status text is mapped to a code and then to feedback. success becomes 0 and shows
        // nothing, fail becomes 1 and shows 支付失败, cancel becomes -2 and shows 用户取消, and any other
        // value falls back to 0 and shows nothing.
        int ret = Integer.parseInt(str);
        switch (ret) {
            case 0:
                break;
            case -2:
                showToast("用户取消");
                break;
            default:
                showToast("支付失败");
                break;
        }
    }

    /**
     * Handles results delivered by a new Intent to this running activity: extra_content holds the
     * status code and extra_type holds an optional message.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An absent status defaults to -1, which falls to the default branch. That branch shows
        // the extra_type text if there is one and 支付失败 otherwise.
        int payStatus = intent.getIntExtra("extra_content", -1);
        String data = intent.getStringExtra("extra_type");
        switch (payStatus) {
            case 0:
                break;
            case -2:
                showToast("用户取消");
                break;
            default:
                if (TextUtils.isEmpty(data)) {
                    showToast("支付失败");
                } else {
                    showToast(data);
                }
                break;
        }

    }

    /**
     * Receives Alipay's raw result string from the pay thread on the main thread; an empty string
     * produces no feedback.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            String strRet = (String) msg.obj;
            Log.e("mess-----", strRet);
            if (!TextUtils.isEmpty(strRet)) {
                // Only resultStatus from the parsed result decides which dialog, if any, appears.
                PayResult payResult = new PayResult(strRet);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    TipsDialog2 dialog = new TipsDialog2(BalanceRechargeActivity.this, new TipsDialog2.OnCustomListener() {
                        @Override
                        public void onConfirmListener() {
                        }

                        @Override
                        public void onCancelListener() {
                        }
                    });
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("支付成功");
                    dialog.show();
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    if (TextUtils.equals(resultStatus, "8000")) {
                        return;
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        TipsDialog2 dialog = new TipsDialog2(BalanceRechargeActivity.this, new TipsDialog2.OnCustomListener() {
                            @Override
                            public void onConfirmListener() {
                            }

                            @Override
                            public void onCancelListener() {
                            }
                        });
                        dialog.setTitle("温馨提示");
                        dialog.setMessage("支付失败");
                        dialog.show();
                    }
                }
            }

        }
    };

    /**
     * 充值弹窗
     * @param message 根据message 弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(EventBusBean message) {
        // The message string selects the dialog: djczcg shows success, djczsb shows failure, and
        // any other value is ignored.
        String yhname = message.getMessage();
        Log.e("yhname", "MessageEventBus: " + yhname);
        if (yhname.equals("djczcg")){
            TipsDialog2 dialog = new TipsDialog2(BalanceRechargeActivity.this, new TipsDialog2.OnCustomListener() {
                @Override
                public void onConfirmListener() {



                }

                @Override
                public void onCancelListener() {
                }
            });
            dialog.setTitle("温馨提示");
            dialog.setMessage("支付成功");
            dialog.show();

        }else if (yhname.equals("djczsb")){
            TipsDialog2 dialog = new TipsDialog2(BalanceRechargeActivity.this, new TipsDialog2.OnCustomListener() {
                @Override
                public void onConfirmListener() {
                }

                @Override
                public void onCancelListener() {
                }
            });
            dialog.setTitle("温馨提示");
            dialog.setMessage("支付失败");
            dialog.show();
        }
    }

}
