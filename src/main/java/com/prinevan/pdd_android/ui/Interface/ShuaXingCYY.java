/*
 * Callback with no arguments, fired when an item is clicked.
 */
package com.prinevan.pdd_android.ui.Interface;

public interface ShuaXingCYY {
    void setitemclick();
}
