/*
 * Plain value for one menu row: id for the caller's use, text shown in the row.
 */
package com.prinevan.pdd_android.dialog;

/**
 * 更多菜单的一项
 */
public class PopMenuMoreItem {
    public int id;
    public String text;

    public PopMenuMoreItem(int id, String text) {
        this.id = id;
        this.text = text;
    }
}
