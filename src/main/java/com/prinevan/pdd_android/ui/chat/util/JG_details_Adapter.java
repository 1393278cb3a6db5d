/*
 * A RecyclerView adapter over a list of JMessage messages supplied through setData. Each row
 * inflates item_jg_details and is filled by JG_details_holder.setHolderData, which gets the whole
 * list and the position. Neither setData nor removeItem calls a notify method, so the list on
 * screen updates only when one is called.
 */
package com.prinevan.pdd_android.ui.chat.util;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jpush.im.android.api.model.Message;

import com.prinevan.pdd_android.R;

import java.util.List;

public class JG_details_Adapter extends RecyclerView.Adapter {
    private Context MyContext;
    private List<Message> mList;
    private OnItemClickListener mOnItemClickListener = null;


    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public JG_details_Adapter(Context context) {
        MyContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(MyContext).inflate(R.layout.item_jg_details, parent, false);
        // The click listener is handed over when a holder is created, so setOnItemClickListener
        // reaches only holders created after it is called.
        return new JG_details_holder(inflate, MyContext,mOnItemClickListener);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JG_details_holder jg_details_holder = (JG_details_holder) holder;
        if (mList != null || mList.size() > 0) {
            jg_details_holder.setHolderData(mList, position);
            // Tags the row with its adapter position.
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list on screen.
        return mList == null ? 0 : mList.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setData(List<Message> list) {
        mList = list;
    }

    public List<Message> getData(){
        return mList;
    }

    public void removeItem(int position) {
        mList.remove(position);
    }

    /**
     * Sets the count on every message whose server id matches, then redraws all rows. A count of 0
     * makes the holder show [已读].
     */
    public void setUpdateReceiptCount(long mMsgId, int unReceiptCnt) {
        for (Message message : mList) {
            if (message.getServerMessageId() == mMsgId) {
                message.setUnreceiptCnt(unReceiptCnt);
            }
        }
        notifyDataSetChanged();
    }
}
