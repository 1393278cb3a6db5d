/*
 * Shows a bottom popup, half the display height, that lists a video's comments and lets the user
 * post a comment, reply to one or praise one. getInstance keeps one shared popup, and show dims
 * the Activity behind it. Tapping a comment stores it in mData. That either pre-fills the input as
 * a reply (goToEdt) or sends a praise request (doPraise). Sending goes through doComment to the
 * network layer. On success it resets the reply state and tells OnCommentListener. Dismissing
 * clears the dim, stops the refresh spinner and releases the shared instance.
 */
package com.prinevan.pdd_android.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.expand.RecycleViewDivider;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.adpater.VideoCommentAdapter;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.luck.picture.lib.tools.ToastManage;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;
import java.util.Objects;

public class VideoCommentPW extends PopupWindow {

    /**
     * Holds the popup returned by getInstance. It is cleared when that popup is dismissed.
     */
    private static VideoCommentPW instance;
    private final Activity mContext;
    private ResultDto mResult;
    private SwipyRefreshLayout mSrl;
    private VideoCommentAdapter mAdapter;
    private List<com.prinevan.pdd_android.model.dto.Data> mCommentData;
    private TextView txvComments;
    private EditText edtComment;
    /**
     * Id of the comment being answered, where "0" means a new top-level comment. goToEdt sets it,
     * and commentSuccess puts it back to "0".
     */
    private String comment_id = "0";

    public VideoCommentPW(Activity mContext, ResultDto mResult, List<com.prinevan.pdd_android.model.dto.Data> mCommentData, OnCommentListener mOnCommentListener) {
        super(mContext);
        this.mContext = mContext;
        this.mResult = mResult;
        this.mCommentData = mCommentData;
        this.mOnCommentListener = mOnCommentListener;
        // Half the display height, for example 1920 gives 960 pixels.
        int h = Objects.requireNonNull((WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        this.setHeight(h / 2);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        // Focusable lets the EditText receive keyboard input. Outside touch together with a
        // background drawable lets a tap outside dismiss the popup.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.MyPopWindow_anim_style);//设置动画
        this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_td2d2d2_radius));
        // The layout is inflated without a parent, so its root layout params are ignored. The
        // popup's size comes from setWidth and setHeight above.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_window_viode_comment, null, false);
        initView(contentView);
        this.setContentView(contentView);
        //刷新状态
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mSrl != null) {
                    mSrl.setRefreshing(false);
                }
                mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // Locks the same class object as the static synchronized getInstance. instance is
                // cleared only if it still points to this popup, so a newer popup made for another
                // Activity or video stays cached.
                synchronized (VideoCommentPW.class) {
                    if (instance == VideoCommentPW.this) {
                        instance = null;
                    }
                }
            }
        });
    }

    private View contentView;

    private void initView(View inflate) {
        txvComments = (TextView) inflate.findViewById(R.id.txv_comments);
        // The header starts from mResult.comment_num, while setCommentData later uses the count
        // field of the new result.
        txvComments.setText(mResult.comment_num + "条评论");
        RecyclerView mRv = (RecyclerView) inflate.findViewById(R.id.rcy_comment);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VideoCommentAdapter();
        mRv.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, R.drawable.shape_divider_evaluate, false));
        mRv.setAdapter(mAdapter);
        mAdapter.setNewData(mCommentData);

        edtComment = (EditText) inflate.findViewById(R.id.edt_comment);
        edtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the Send and Done actions and the Enter key press. With empty or blank
                // text it returns false so the default action runs. In every other case, including
                // unrelated actions, it returns true and consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    if (edtComment.getText().toString().trim().isEmpty()) {
                        return false;
                    }
                    doComment(edtComment);
                }
                return true;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // mData is set before the switch because both goToEdt and doPraise read it.
                mData = (com.prinevan.pdd_android.model.dto.Data) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.txv_content:
                        goToEdt();
                        break;
                    case R.id.txv_parsNumber:
                        doPraise();
                        break;

                }
            }
        });
        // A second path for the same actions, raised by the adapter's own listener. It follows the
        // same rule of storing mData first.
        mAdapter.setmOnPraiseClickListener(new VideoCommentAdapter.OnPraiseClickListener() {
            @Override
            public void onPraiseClickListener(com.prinevan.pdd_android.model.dto.Data data) {
                mData = data;
                doPraise();
            }

            @Override
            public void onCommentClickListener(com.prinevan.pdd_android.model.dto.Data data) {
                mData = data;
                goToEdt();
            }
        });
        inflate.findViewById(R.id.imv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtComment.getText().toString().trim().isEmpty()) {
                    ToastManage.s(mContext, "请填写评论内容");
                } else {
                    doComment(edtComment);
                }
            }
        });


        mSrl = (SwipyRefreshLayout) inflate.findViewById(R.id.srl);
        CommonUtils.removeSRLAnimation(mSrl);
        // Pulling the refresh gesture closes the popup instead of reloading. onDismiss then turns
        // the spinner off.
        mSrl.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                dismiss();
            }
        });

    }

    /**
     * The comment most recently tapped. It must be set before doPraise or goToEdt, both of which
     * dereference it.
     */
    private com.prinevan.pdd_android.model.dto.Data mData;

    private void doPraise() {
        // On status 1 only the listener is notified, and this popup's list is left untouched.
        // Other statuses and network errors show a toast.
        Network.getInstance().PostVideoCommentPraise(mResult.id, mData.comment_id, mContext, false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean result) {
                if (result.getStatus() == 1) {
                    mOnCommentListener.onComment();
                } else {
                    ToastManage.s(mContext, result.msg);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastManage.s(mContext, error.getMessage());
            }
        });
    }

    private void goToEdt() {
        edtComment.requestFocus();
        // Marks the reply target and pre-fills "@" + realname + ":" with the cursor at the end.
        // The prefix is part of the text later sent.
        comment_id = mData.comment_id;
        edtComment.setText("@" + mData.realname + ":");
        edtComment.setSelection(edtComment.getText().length());
    }

    private void doComment(EditText edtComment) {
        // The keyboard is hidden before the request. The text is trimmed and sent with comment_id
        // as the second argument: the answered comment, or "0" for a new top-level comment.
        hideKeyboard();
        String comment = edtComment.getText().toString().trim();
        Network.getInstance()
                .postVideoCommentAdd(
                        mResult.id, comment_id, edtComment.getText().toString().trim(),
                        mContext, false,
                        new VolleyHttpClient.ResponseListener() {
                            @Override
                            public void onResponse(Bean result) {
                                if (result.getStatus() == 1) {
                                    commentSuccess();
                                } else {
                                    ToastManage.s(mContext, result.msg);
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                ToastManage.s(mContext, error.getMessage());
                            }
                        });
    }

    /**
     * Runs only after a status-1 response. Resetting comment_id first makes the next post
     * top-level. Clearing the text and focus ends the reply.
     */
    private void commentSuccess() {
        comment_id = "0";
        mOnCommentListener.onComment();
        edtComment.setText("");
        edtComment.clearFocus();
        // Making the root focusable in touch mode gives focus somewhere to go once the EditText
        // lets it go.
        contentView.setFocusableInTouchMode(true);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) edtComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(edtComment.getWindowToken(), 0);
        }
    }

    /**
     * Later calls for the same Activity and video return the current instance. A different
     * Activity or video gets a new instance.
     */
    public static synchronized VideoCommentPW getInstance(Activity context, ResultDto mResult, List<com.prinevan.pdd_android.model.dto.Data> mCommentData, OnCommentListener mOnCommentListener) {
        // Uses reference comparison, so an equal but distinct ResultDto still creates a new popup.
        // A reused popup keeps its original comment list and listener, and ignores the arguments
        // passed here.
        if (instance == null || instance.mContext != context || instance.mResult != mResult) {
            instance = new VideoCommentPW(context, mResult, mCommentData, mOnCommentListener);
        }
        return instance;
    }


    public void show(View anchor) {
        // Dimming is set on the Activity's window, not on the popup, and cleared on dismiss.
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Replaces the list and the header count from a fresh result. It needs the views built in
     * initView, which the constructor always runs.
     */
    public void setCommentData(ResultDto resultDto) {
        mCommentData = resultDto.dataList;
        txvComments.setText(resultDto.count + "条评论");
        mAdapter.setNewData(mCommentData);
    }


    /**
     * Called after a successful praise or comment, with no null check, so it must be supplied.
     */
    private OnCommentListener mOnCommentListener;

    public interface OnCommentListener {
        void onComment();
    }


}
