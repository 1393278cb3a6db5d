/*
 * The base constructor calls findView(itemView) during construction, so subclass fields assigned
 * in the subclass constructor are still unset inside findView.
 */
package com.prinevan.pdd_android.ui.chat.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jpush.im.android.api.model.Message;

import java.util.List;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public abstract void findView(View convertView);

    public abstract void setHolderData(List<Message> msgList, int position);

    public BaseViewHolder(View itemView) {
        super(itemView);
        findView(itemView);
    }
}
