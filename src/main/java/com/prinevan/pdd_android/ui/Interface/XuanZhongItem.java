/*
 * Callback that receives the text of a clicked item; HostSearchAdapter passes the tapped tag's
 * c_name.
 */
package com.prinevan.pdd_android.ui.Interface;

public interface XuanZhongItem {
    void setitemclick(String name);
}
