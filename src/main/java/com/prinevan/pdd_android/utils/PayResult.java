/*
 * Splits a payment result string on semicolons and keeps the text inside the braces for the status
 * and result keys; other keys are ignored, and a missing key leaves its field null.
 */
package com.prinevan.pdd_android.utils;

import android.text.TextUtils;

/**
 * 支付宝支付结果，解析 PayTask.pay 返回的字符串：
 * resultStatus={9000};memo={...};result={...}
 * resultStatus 为 9000 表示支付成功，8000 表示处理中
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus={")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result={")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        // Skips the key plus the two characters "={", so "resultStatus={9000}" becomes "9000}",
        // and the trailing brace is then removed.
        String value = content.substring(key.length() + 2);
        return value.endsWith("}") ? value.substring(0, value.length() - 1) : value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
