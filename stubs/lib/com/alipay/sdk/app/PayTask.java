// Stand-in for Alipay SDK (com.alipay.sdk.app.PayTask): the payment service can't be had, so
// every payment answers unpaid: the result string of a payment the user cancelled ("6001").
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** 返回支付结果串，格式同 SDK：resultStatus={..};memo={..};result={..} */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
