/*
 * Binds video comments, each showing an avatar, a name, a praise count and the comment text with
 * its relative time styled smaller and in grey. Replies in replys_list are shown in a nested
 * RecyclerView that uses a fresh VideoCommentAdapter of the same class, so replies can nest to any
 * depth. The praise listener is passed down to every nested adapter. Taps on a reply's praise
 * count go to that listener, while top-level taps go through the host's item-child listener.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseApplication;
import com.prinevan.pdd_android.expand.RecycleViewDivider;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.utils.AppUtils;

/**
 * 视频评论
 */
public class VideoCommentAdapter extends BaseQuickAdapter<Data,BaseViewHolder> {
    /**
     * Receives praise taps on replies. The host should set it before rows bind, because each
     * nested adapter copies the value it holds at bind time.
     */
    private OnPraiseClickListener mOnPraiseClickListener;
    public VideoCommentAdapter() {
        super(R.layout.activity_player_comment_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        BaseApplication.getInstance().displayImage(item.head_img,(ImageView) helper.getView(R.id.imv_avatar),R.mipmap.app_icon2);
        helper.setText(R.id.txv_name,item.realname);

        // comment_praise_num must parse as an integer; values from 1000 up display as "999+".
        helper.setText(R.id.txv_parsNumber, Integer.parseInt(item.comment_praise_num)>=1000?"999+":item.comment_praise_num);
        // The text is the comment, two spaces, then after_time. For comment "hi" and time "1h"
        // this gives "hi  1h", length 6, and both spans below cover indexes 2 to 6.
        SpannableString str=new SpannableString(item.comment+"  "+item.after_time);
        AbsoluteSizeSpan mValueSS = new AbsoluteSizeSpan(AppUtils.dpToPx(mContext,10));
        // The span starts at the comment's length, so the colour and 10dp size apply only to the
        // spacing and the time.
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.td2d2d2)), item.comment.length(),str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        str.setSpan(mValueSS, item.comment.length(), str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.txv_content,str);



        helper.addOnClickListener(R.id.txv_content);
        helper.addOnClickListener(R.id.txv_parsNumber);
        helper.getView(R.id.txv_parsNumber).setSelected(item.is_comment_praise == 1 ? true : false);

        RecyclerView rcy_level2 = helper.getView(R.id.rcy_level2);

        // A null or empty replys_list hides the nested list; otherwise a new sub-adapter is built
        // on each bind.
        if (item.replys_list!=null&&!item.replys_list.isEmpty()){
            rcy_level2.setVisibility(View.VISIBLE);
            rcy_level2.setLayoutManager(new LinearLayoutManager(mContext));

            //子列表
            VideoCommentAdapter subAdapter = new VideoCommentAdapter();
            subAdapter.setmOnPraiseClickListener(mOnPraiseClickListener);

            // The tag marks a RecyclerView that already has its divider, so recycled rows do not
            // stack another decoration on each bind.
            if (rcy_level2.getTag()==null){
                rcy_level2.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, R.drawable.shape_divider_evaluate_child,false));
                rcy_level2.setTag("TAG");
            }
            rcy_level2.setAdapter(subAdapter);
            // Handing the replies to the sub-adapter binds each reply with this same convert,
            // including its own replies.
            subAdapter.setNewData(item.replys_list);
            helper.addOnClickListener(R.id.txv_content);
            helper.addOnClickListener(R.id.txv_parsNumber);
            subAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped reply is read from the sub-adapter's data, not the outer list, so
                    // the listener receives the reply's own Data.
                    Data temp =( Data)adapter.getData().get(position);
                    if (view.getId()==R.id.txv_content){
                        Log.e("A","e");
                    }else if (view.getId()==R.id.txv_parsNumber){
                        //回复点赞
                        mOnPraiseClickListener.onPraiseClickListener(temp);
                    }
                }
            });
        }else {
            rcy_level2.setVisibility(View.GONE);
        }



    }

    public void setmOnPraiseClickListener(OnPraiseClickListener mOnPraiseClickListener) {
        this.mOnPraiseClickListener = mOnPraiseClickListener;
    }

    /**
     * Callback for praise and comment actions. Only onPraiseClickListener is called from within
     * this adapter.
     */
    public interface OnPraiseClickListener {
        void onPraiseClickListener(Data data);
        void onCommentClickListener(Data data);
    }
}
