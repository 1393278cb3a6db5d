/*
 * Lets a company pick part-time, full-time or the third posting kind and opens the matching
 * job-creation screen. initView wires all four controls to one listener, preselects full-time and
 * asks the server whether the company has jobs, showing rll_top when it has none. Each onResume
 * fetches the company's audit value into isAuthentication. While that value is "0", every click
 * shows a notice dialog instead of changing the choice or posting.
 */
package com.prinevan.pdd_android.ui.company;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseFragment;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.ui.company.mine.AddFullJobActivity;
import com.prinevan.pdd_android.ui.company.mine.AddPartJobActivity;
import com.king.app.dialog.AppDialog;

@SuppressLint("ValidFragment")
public class CompanyJiaHaoFragment extends BaseFragment {

    @BindView(R.id.rll_top)
    RelativeLayout rll_top;
    @BindView(R.id.rbtn_part)
    RadioButton rbtn_part;
    @BindView(R.id.rbtn_full)
    RadioButton rbtn_full;
    @BindView(R.id.rbtn_shixi)
    RadioButton rbtn_shixi;
    @BindView(R.id.btn_post)
    Button btn_post;

    public CompanyJiaHaoFragment() {
        super(R.layout.activity_company_jia_hao_fragment);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    /**
     * Null until the first onResume response arrives, and clicks behave normally while it is null.
     * Only the exact value "0" blocks them.
     */
    private String isAuthentication;

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume so a changed audit status is seen on return. A failed request
        // keeps the previous value.
        Network.getInstance().postCompanyMaster(getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                isAuthentication = data.data.result.audit;
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rbtn_part.setOnClickListener(onClick);
        // Full-time starts selected, so tapping post without choosing opens AddFullJobActivity
        // with Type "1".
        rbtn_full.setSelected(true);
        rbtn_full.setOnClickListener(onClick);
        rbtn_shixi.setOnClickListener(onClick);
        btn_post.setOnClickListener(onClick);

        Network.getInstance().postHasJobs(getActivity(), false, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onResponse(Bean data) {
                // has_jobs equal to 0 shows the top block, and any other value hides it. On error
                // the layout's own visibility stays.
                rll_top.setVisibility(data.data.result.has_jobs == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // The audit check comes before the switch, so a blocked company cannot change the
            // choice or reach the posting screens.
            if (null != isAuthentication && isAuthentication.equals("0")) {
                clickBtn();
                return;
            }
            switch (v.getId()) {
                case R.id.rbtn_part:
                    // Exclusivity is kept by hand with setSelected on all three buttons, not by a
                    // radio group's checked state.
                    if (!rbtn_part.isSelected()) {
                        rbtn_part.setSelected(true);
                        rbtn_full.setSelected(false);
                        rbtn_shixi.setSelected(false);
                    }
                    break;
                case R.id.rbtn_full:
                    if (!rbtn_full.isSelected()) {
                        rbtn_full.setSelected(true);
                        rbtn_part.setSelected(false);
                        rbtn_shixi.setSelected(false);
                    }
                    break;
                case R.id.rbtn_shixi:
                    if (!rbtn_shixi.isSelected()) {
                        rbtn_shixi.setSelected(true);
                        rbtn_part.setSelected(false);
                        rbtn_full.setSelected(false);
                    }
                    break;
                case R.id.btn_post:
                    // Part-time goes to AddPartJobActivity. Full-time and the third option both
                    // open AddFullJobActivity and differ only in the Type extra, "1" or "2".
                    if (rbtn_part.isSelected()) {
                        startActivity(new Intent(getActivity(), AddPartJobActivity.class));
                    } else if (rbtn_full.isSelected()) {
                        Intent s = new Intent(getActivity(), AddFullJobActivity.class);
                        s.putExtra("Type", "1");
                        startActivity(s);
                    } else {
                        Intent s = new Intent(getActivity(), AddFullJobActivity.class);
                        s.putExtra("Type", "2");
                        startActivity(s);
                    }

                    break;
            }
        }
    };

    private void clickBtn() {
        // Reuses the dialog_login layout as a one-button notice: the confirm view is hidden and
        // the cancel view is relabelled to close it.
        View notifyDialog = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_login, null);
        TextView mZX = (TextView) notifyDialog.findViewById(R.id.tv_conter);
        TextView mMake = (TextView) notifyDialog.findViewById(R.id.tv_qr);
        TextView mCancel = (TextView) notifyDialog.findViewById(R.id.tv_qx);
        mMake.setVisibility(View.GONE);
        mCancel.setText("我知道了");
        mZX.setText("您的企业尚未通过审核，请拨打000-12345678 进行人工认证");
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal goes through the shared AppDialog instance that showed the dialog.
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        AppDialog.INSTANCE.showDialog(getContext(), notifyDialog);
    }


}
