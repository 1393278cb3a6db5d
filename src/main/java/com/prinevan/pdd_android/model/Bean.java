/*
 * Holds status, msg, url, name, size and a Data payload.
 */
package com.prinevan.pdd_android.model;

import android.text.TextUtils;

import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.utils.StrParseUtil;

public class Bean {
    public String status;
    public String msg;
    public String url;
    public Data data;
    public String name;
    public String size;

    /**
     * A null or empty status is swapped for "0" before parsing, so parseInt never receives null
     * from here.
     */
    public int getStatus() {
        return StrParseUtil.parseInt(TextUtils.isEmpty(status) ? "0" : status);
    }
}
