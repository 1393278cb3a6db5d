/*
 * Lists the user's quick greeting phrases and lets each row be edited, deleted or pinned through
 * server requests. convert wires three buttons on each row and records the row's Context, which
 * the edit dialog is later inflated with. Every successful request shows a toast, closes the
 * shared AppDialog and calls the ShuaXingCYY callback so the host can reload the list. The
 * callback must therefore be set before any request succeeds. The row at position 0 is treated as
 * already pinned.
 */
package com.prinevan.pdd_android.ui.adpater;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.error.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.Data;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.Interface.ShuaXingCYY;
import com.prinevan.pdd_android.ui.user.UserMessageSettingActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.king.app.dialog.AppDialog;

public class KJMessageAdapter extends BaseQuickAdapter<Data, BaseViewHolder> {
    /**
     * Refresh callback fired after each successful edit, delete or pin. It is assigned only
     * through setShuaXingCYY.
     */
    private ShuaXingCYY shuaXingcyy;
    /**
     * Host activity, handed to every Network request.
     */
    private Activity activity;
    /**
     * Taken from each bound row's view in convert. clickBtn inflates with it, and a row has always
     * been bound before any of its buttons can be clicked.
     */
    private Context context;

    public KJMessageAdapter(UserMessageSettingActivity activity) {
        super(R.layout.item_cyy1);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Data item) {
        helper.setText(R.id.tv_name, item.greet_title);
        context = helper.itemView.getContext();
        TextView tv_bj = helper.itemView.findViewById(R.id.tv_bj);
        TextView tv_sc = helper.itemView.findViewById(R.id.tv_sc);
        TextView tv_zd = helper.itemView.findViewById(R.id.tv_zd);
        // Position 0 counts as the pinned phrase: its pin button reads "已置顶" and is disabled. The
        // else branch resets both the text and the enabled state because row views are reused
        // across positions.
        if (helper.getLayoutPosition() == 0) {
            tv_zd.setText("已置顶");
            tv_zd.setEnabled(false);
        } else {
            tv_zd.setText("置顶");
            tv_zd.setEnabled(true);
        }

        // Each listener captures this row's item, so a click acts on the phrase bound here. The
        // listeners are replaced when the row is rebound.
        tv_bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBtn(item);
            }
        });

        tv_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBtn1(item);
            }
        });

        tv_zd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBtn2(item);

            }
        });


    }

    /**
     * Opens an edit dialog prefilled with the current phrase. Confirming with non-blank text sends
     * it, together with this item's id, through ADDCYY or ADDCYY1. Cancel only dismisses the
     * shared dialog.
     */
    private void clickBtn(Data item) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_kjxx, null);
        EditText et_conter = inflate.findViewById(R.id.et_conter);
        TextView tv_qx = inflate.findViewById(R.id.tv_qx);
        TextView tv_qr = inflate.findViewById(R.id.tv_qr);


        et_conter.setText(item.greet_title);
        tv_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the empty check and again before sending. Input made
                // only of spaces is therefore rejected with a toast, and the dialog stays open.
                if (!TextUtils.isEmpty(et_conter.getText().toString().trim())) {
                    // User type 1 sends the flag "1" through ADDCYY; any other type sends "0"
                    // through ADDCYY1.
                    if (CommonStorage.getUType()==1)
                    ADDCYY(et_conter.getText().toString().trim(),item.id);
                    else
                        ADDCYY1(et_conter.getText().toString().trim(),item.id);

                } else {
                    CommonUtils.showToast("添加的常用语不能为空！");

                }
            }
        });
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AppDialog.INSTANCE.dismissDialog();
            }
        });
        AppDialog.INSTANCE.showDialog(context, inflate);
    }


    /**
     * Posts the edited text under the item's id with the flag "1". On success it closes the dialog
     * and asks the host to refresh.
     */
    private void ADDCYY(String vis_title, String id) {
        Network.getInstance().postgreet_add(vis_title, id, "1", activity, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean result) {
                CommonUtils.showToast("修改成功！");
                AppDialog.INSTANCE.dismissDialog();

                shuaXingcyy.setitemclick();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }


    /**
     * Same as ADDCYY but sends the flag "0", for users whose type is not 1.
     */
    private void ADDCYY1(String vis_title, String id) {
        Network.getInstance().postgreet_add(vis_title, id, "0", activity, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean result) {
                CommonUtils.showToast("修改成功！");
                AppDialog.INSTANCE.dismissDialog();

                shuaXingcyy.setitemclick();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * Deletes the phrase at once by its id, with no confirmation step, then refreshes through the
     * callback.
     */
    private void clickBtn1(Data item) {
        Network.getInstance().postdeletegreet(item.id, activity, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean result) {
                CommonUtils.showToast("删除成功！");
                AppDialog.INSTANCE.dismissDialog();

                shuaXingcyy.setitemclick();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * Sends a pin request for the item's id. The bound layout treats position 0 as pinned, so the
     * refreshed list decides which row shows as pinned.
     */
    private void clickBtn2(Data item) {
        Network.getInstance().postgreettop(item.id, activity, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean result) {
                CommonUtils.showToast("置顶成功！");
                AppDialog.INSTANCE.dismissDialog();

                shuaXingcyy.setitemclick();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * Must be called before any request completes, because every success handler calls this
     * callback directly.
     */
    public void setShuaXingCYY(ShuaXingCYY shuaXingCYY) {
        this.shuaXingcyy = shuaXingCYY;
    }
}
