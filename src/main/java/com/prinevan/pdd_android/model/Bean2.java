/*
 * Pairs status, msg and url with a Data2 payload that wraps one ResultDataBean.
 */
package com.prinevan.pdd_android.model;

import com.prinevan.pdd_android.utils.StrParseUtil;

public class Bean2 {

    public String status;
    public Data2 data;
    public String msg;
    public String url;
    /**
     * status goes to parseInt unchanged, with none of Bean's empty-string substitution.
     */
    public int getStatus() {
        return StrParseUtil.parseInt(status);
    }

}
