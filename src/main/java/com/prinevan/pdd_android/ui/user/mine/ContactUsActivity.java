/*
 * Contact screen that loads the phone, WeChat, QQ and site fields from the server and shows them.
 * initView sets the title and starts the request; on success, setViewData fills the text views and
 * only then makes the phone row clickable. Tapping the phone opens a confirmation dialog, then
 * asks for CALL_PHONE through PermissionX, and dials only if it is granted.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.dialog.TipsDialog;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.CommonUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.txv_phone)
    TextView txv_phone;
    @BindView(R.id.txv_weixin)
    TextView txv_weixin;
    @BindView(R.id.txv_qq)
    TextView txv_qq;
    @BindView(R.id.txv_email)
    TextView txv_email;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;

    public ContactUsActivity() {
        super(R.layout.activity_contact_us);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolbarTitle("联系我们");

        // Nothing else fills the views, so they keep their layout contents until this request
        // succeeds.
        postGetContactUs();
    }

    private void setViewData(final ResultDto result) {
        txv_phone.setText(result.phone);
        txv_weixin.setText(result.weixin);
        txv_qq.setText(result.openqq);
        txv_email.setText(result.siteurl);

        // The listener is attached only after data arrives, so tapping the phone row before the
        // response does nothing. result is captured here, so the dialog and the call use the same
        // number that is shown.
        ll_phone.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                TipsDialog dialog = new TipsDialog(ContactUsActivity.this, new TipsDialog.OnCustomListener() {
                    @Override
                    public void onConfirmListener() {
                        // The permission is requested on confirm rather than when the screen
                        // opens, so a user who never confirms is never asked for it.
                        PermissionX.init(ContactUsActivity.this)
                                .permissions(Manifest.permission.CALL_PHONE)
                                .request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                        // CALL_PHONE is the only permission requested, so
                                        // allGranted reflects just that one; if it is denied, a
                                        // toast asks the user to grant it.
                                        if (allGranted) {
                                            CommonUtils.callPhone(ContactUsActivity.this, result.phone);
                                        } else {
                                            Toast.makeText(ContactUsActivity.this, "请授权打电话权限", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                    }

                    @Override
                    public void onCancelListener() {
                    }
                });
                // The title means "call hotline", and the message is the phone number itself.
                dialog.setTitle("拨打热线");
                dialog.setMessage(result.phone);
                dialog.show();
            }
        });
    }

    private void postGetContactUs() {
        // The contact details are requested once per screen, the true flag is passed to Network
        // unchanged, and the result object goes straight to setViewData.
        Network.getInstance().postGetContactUs(this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean bean) {
                setViewData(bean.data.result);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
