/*
 * Shows the user's membership page: avatar, name, coupon balance, VIP badge and expiry, remaining
 * resume broadcasts and top placements, and a list of packages to buy. initView attaches an
 * adapter over the shared `list` and starts two requests. postUserInfo fills the header through
 * setViewData, appends the packages to `list` and preselects the first one; postMyResume1 fills
 * the two remaining counts. Tapping a package makes it the only selected row and opens a dialog
 * that chooses Alipay or WeChat. Each path asks the server for order data and passes it to that
 * payment SDK. Alipay results return through mHandler, and results carried by Intents are turned
 * into toasts in onActivityResult and onNewIntent.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.base.BaseListAdapter;
import com.prinevan.pdd_android.base.BaseViewHolder;
import com.prinevan.pdd_android.dialog.MonthlyCardBuyDialog;
import com.prinevan.pdd_android.expand.ListViewForScrollView;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.prinevan.pdd_android.utils.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its views are injected by MyMemberActivity_ViewBinding, which assigns the package-visible fields
 * below by id.
 */
public class MyMemberActivity extends BaseActivity {

    @BindView(R.id.cimv_head)
    CircleImageView cimv_head;
    @BindView(R.id.txv_name)
    TextView txv_name;
    @BindView(R.id.txv_termOfValidity)
    TextView txv_termOfValidity;
    @BindView(R.id.txv_ticket)
    TextView txv_ticket;
    @BindView(R.id.btn_recharge)
    Button btn_recharge;
    @BindView(R.id.lv_)
    ListViewForScrollView lv_;
    @BindView(R.id.txv_vip)
    TextView txv_vip;
    @BindView(R.id.imv_vip)
    ImageView imv_vip;
    @BindView(R.id.txv_topNum)
    TextView txv_topNum;
    @BindView(R.id.txv_groupNum)
    TextView txv_groupNum;


    /**
     * Kept in a field so that both the row click handler and postUserInfo call
     * notifyDataSetChanged on the one instance that is bound to lv_.
     */
    private BaseListAdapter<Data> adapter;
    /**
     * Backing store shared with the adapter. It is only ever appended to, so each successful
     * user-info response adds its packages after any that are already present.
     */
    private List<Data> list = new ArrayList<>();



    /**
     * Hands the layout resource to BaseActivity, which inflates it.
     */
    public MyMemberActivity(){
        super(R.layout.activity_my_member);
    }


    /**
     * Left empty because all of this screen's data comes from the requests started in initView.
     */
    @Override
    protected void getData(Bundle savedInstanceState) {

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        setStatusBarTextColor();
        setToolbarTitle("VIP会员");
        // getView reuses convertView and looks up children with BaseViewHolder.get. Every call
        // therefore resets the background, check mark, texts and click listener, because a
        // recycled row still carries the previous package's state.
        lv_.setAdapter(adapter = new BaseListAdapter<Data>(list, this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null)
                    convertView = inflater.inflate(R.layout.activity_my_member_item, null);
                Data data = (Data) getItem(position);
                TextView txv_setMeal = BaseViewHolder.get(convertView, R.id.txv_setMeal);
                TextView txv_money = BaseViewHolder.get(convertView, R.id.txv_money);
                TextView txv_oldMoney = BaseViewHolder.get(convertView, R.id.txv_oldMoney);
                TextView txv_info = BaseViewHolder.get(convertView, R.id.txv_info);
                ImageView imv_buy = BaseViewHolder.get(convertView, R.id.imv_buy);
                RelativeLayout rl_buy = BaseViewHolder.get(convertView, R.id.rl_buy);
                // Selected rows get the highlighted background and a visible check image, and all
                // other rows return to white with the image gone.
                if(data.isSelect){
                    rl_buy.setBackgroundResource(R.drawable.shape_buy_bg);
                    imv_buy.setVisibility(View.VISIBLE);
                }else{
                    rl_buy.setBackgroundResource(R.color.white);
                    imv_buy.setVisibility(View.GONE);
                }
                txv_setMeal.setText(data.setmeal_name);
                // Example: for price 30, price_line 50, resume_group 10 and resume_top 5, the row
                // shows ¥30, ¥50 and "10次简历群发、5次简历置顶".
                txv_money.setText("¥" + data.price);
                txv_oldMoney.setText("¥" + data.price_line);
                txv_info.setText(data.resume_group + "次简历群发、" + data.resume_top + "次简历置顶");
                // The listener is replaced on every bind, so it always captures the `data` of the
                // package the row currently shows.
                rl_buy.setOnClickListener(new PerfectClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // getData() here is the adapter's item list, not the activity method.
                        // Items are compared by reference, so exactly this row's object is
                        // selected and every other item is cleared, even when two packages hold
                        // equal values.
                        for (Data d :getData()){
                            if(data == d){
                                d.isSelect = true;
                            }else{
                                d.isSelect = false;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The package id is captured as a final local so that the dialog callback
                        // can use it after this click handler has returned.
                        final String pay_id = data.id;
                        MonthlyCardBuyDialog monthlyCardBuyDialog = new MonthlyCardBuyDialog(MyMemberActivity.this, new MonthlyCardBuyDialog.OnClickCallback() {
                            @Override
                            public void onClickCallback(boolean selectAlipay) {
                                // A package without an id is rejected before any request is sent
                                // or any SDK is checked.
                                if(isStrEmpty(pay_id)) {
                                    showToast("请选择充值套餐");
                                    return;
                                }
                                if(selectAlipay) {
                                    //支付宝
                                    if (!CommonUtils.checkAliPayInstalled(MyMemberActivity.this)) {
                                        showToast("未安装支付宝");
                                        return;
                                    }
                                    // On success the response carries the Alipay order string in
                                    // data.result.form.
                                    Network.getInstance().postVIPRechargeAlipay(pay_id, MyMemberActivity.this, true, new VolleyHttpClient.ResponseListener<Bean>() {
                                        @Override
                                        public void onResponse(final Bean response) {
                                            // PayTask.pay blocks while the Alipay flow runs, so it
                                            // runs on a new thread. Its result string is posted to
                                            // mHandler and handled on that handler's thread
                                            // instead of the worker thread.
                                            Runnable payRunnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    PayTask alipay = new PayTask(MyMemberActivity.this);
                                                    String result = alipay.pay(response.data.result.form, true);
                                                    Message message = new Message();
                                                    message.obj = result;
                                                    mHandler.sendMessage(message);
                                                }
                                            };

                                            Thread payThread = new Thread(payRunnable);
                                            payThread.start();
                                        }

                                        @Override
                                        public void onErrorResponse(VolleyError error) {

                                        }
                                    });
                                }else{
                                    //微信支付
                                    if (!CommonUtils.isWeixinAvilible(MyMemberActivity.this)) {
                                        showToast("请先安装微信");
                                        return;
                                    }
                                    // On success data.result holds the prepay id, nonce, timestamp
                                    // and signature that WeChat needs to open its payment screen.
                                    Network.getInstance().postVIPBuyCardWxpay(pay_id, MyMemberActivity.this, true, new VolleyHttpClient.ResponseListener<Bean>() {
                                        @Override
                                        public void onResponse(Bean response) {
                                            ResultDto result = response.data.result;
                                            PayReq req = new PayReq();
                                            req.appId = "WX_APP_ID_PLACEHOLDER";
                                            req.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
                                            req.prepayId = result.prepayid;
                                            // WeChat app payment expects this fixed package value
                                            // together with the server-signed fields.
                                            req.packageValue = "Sign=WXPay";
                                            req.nonceStr = result.noncestr;
                                            req.timeStamp = result.timestamp;
                                            req.sign = result.sign;
                                            // The API object is created and the app id is
                                            // registered before sendReq, which hands the request
                                            // to WeChat.
                                            IWXAPI msgApi = WXAPIFactory.createWXAPI(MyMemberActivity.this, "WX_APP_ID_PLACEHOLDER");
                                            // 将该app注册到微信
                                            msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
                                            msgApi.sendReq(req);
                                        }

                                        @Override
                                        public void onErrorResponse(VolleyError error) {

                                        }
                                    });
                                }
                            }
                        });
                        monthlyCardBuyDialog.show();
                    }
                });
                return convertView;
            }
        });
        // Both requests start together and may complete in either order, because each one updates
        // different views.
        postUserInfo();
        postMyResume1();

        // Opens BalanceRechargeActivity, where the coupon balance shown in txv_ticket is topped
        // up.
        btn_recharge.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(new Intent(MyMemberActivity.this, BalanceRechargeActivity.class));
            }
        });
    }

    /**
     * Shows the counts left from result.members. For example, resume_group 3 becomes "剩余：3次".
     */
    private void postMyResume1() {
        Network.getInstance().postMyResume(this,true, new VolleyHttpClient.ResponseListener<Bean>() {
            @Override
            public void onResponse(Bean response) {
                txv_groupNum.setText("剩余：" + response.data.result.members.resume_group + "次");
                txv_topNum.setText("剩余：" + response.data.result.members.resume_top + "次");
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Fills the header from members_info. sex 0 passes R.mipmap.nv to displayImage along with
     * head_img, and any other value passes R.mipmap.nan.
     */
    private void setViewData(ResultDto data){
        if(data.members_info.sex == 0){
            BaseApplication.getInstance().displayImage(data.members_info.head_img, cimv_head, R.mipmap.nv);
        }else {
            BaseApplication.getInstance().displayImage(data.members_info.head_img, cimv_head, R.mipmap.nan);
        }
        txv_name.setText(data.members_info.realname);
        txv_ticket.setText("点券：" + data.members_info.money);
        // is_vip 0 hides the badge and clears the validity text. Any other value shows the badge
        // and "有效期：" followed by setmeal_time.
        if(data.members_info.is_vip == 0){
            txv_termOfValidity.setText("");
            imv_vip.setVisibility(View.GONE);
        }else{
            imv_vip.setVisibility(View.VISIBLE);
            txv_termOfValidity.setText("有效期：" + data.members_info.setmeal_time);
        }
    }

    private void postUserInfo() {
        Network.getInstance().postUserInfo(this,true, new VolleyHttpClient.ResponseListener<Bean>() {
            @Override
            public void onResponse(Bean response) {
                // The header is filled first, then the packages are appended and the list is
                // redrawn once.
                setViewData(response.data.result);
                list.addAll(response.data.result.setmealList);
                // Marks the first package as selected so the list opens with one highlighted row.
                // The null check covers a null first entry.
                if (!list.isEmpty() && list.get(0) != null) list.get(0).isSelect = true;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it is bound
     * to that thread's Looper and runs handleMessage there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the raw string returned by PayTask.pay. PayResult splits it into its
            // result and resultStatus parts.
            String mess = (String) msg.obj;
            Log.e("mess-----",mess);
            if(!TextUtils.isEmpty(mess)){
                PayResult payResult = new PayResult(mess);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (!TextUtils.equals(resultStatus, "9000")) {
                    TextUtils.equals(resultStatus, "8000");
                }
            }
        }
    };

    /**
     * 处理支付返回的数据
     *
     * @param requestCode
     * @param resultCode
     * @param data 返回的数据:
     *                   pay_result : success（成功）, fail（失败）, cancel（取消）
     *                   result_data:{"sign":"","data":""}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data there is nothing to report, so the method returns before reading any
        // extras.
        if(data == null){
            return;
        }
        // pay_result maps to a code: "success" gives 0, "fail" gives 1 and "cancel" gives -2. Any
        // other string keeps the initial 0. Case is ignored.
        int resultCodePos = 0;
        String payResult = data.getExtras().getString("pay_result");
        if(payResult.equalsIgnoreCase("success")){
            //成功
            resultCodePos = 0;
            // On success, result_data is parsed as JSON with "sign" and "data" keys. A
            // JSONException leaves the code at 0.
            if(data.hasExtra("result_data")) {
                String resultDataPos = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(resultDataPos);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                } catch (JSONException e) {

                }
            }
        }else if(payResult.equalsIgnoreCase("fail")){
            //失败
            resultCodePos = 1;
        }else if(payResult.equalsIgnoreCase("cancel")){
            //取消
            resultCodePos = -2;
        }
        // Only a cancel code or a non-zero code shows a toast. For example, "fail" gives 1 and
        // then "支付失败", while success and unrecognised strings stay silent.
        switch(resultCodePos){
            case -2:
                showToast("用户取消");
                break;
            default:
                if(0 != resultCodePos){
                    showToast("支付失败");
                }
                break;
        }
    }

    /***
     * 处理支付结果回传的Intent
     */
    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
        // A missing extra_content gives -1, which is treated as a failure. Example: -1 with
        // extra_type "余额不足" toasts that text, -1 without extra_type toasts "支付失败", -2 toasts
        // "用户取消", and 0 shows nothing.
        int resultCode = data.getIntExtra("extra_content", -1);
        String msg = data.getStringExtra("extra_type");
        switch(resultCode){
            case -2:
                showToast("用户取消");
                break;
            default:
                if(0 != resultCode){
                    if(TextUtils.isEmpty(msg)) {
                        showToast("支付失败");
                    }else {
                        showToast(msg);
                    }
                }
                break;
        }
    }
}
