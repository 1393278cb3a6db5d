/*
 * Asks for a photo of an ID card and, once its upload result arrives, submits it with a license
 * image to the company certification request. Tapping imv_ opens the picker through showPop.
 * getPicLost receives the chosen local files for a preview, and getBeanPicLost receives the
 * uploaded results and sets idCardImg. The next button needs idCardImg set before
 * postCompanyRenzheng runs. On success, this screen and any live license screen are closed.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseUpLoadActivity;
import com.prinevan.pdd_android.expand.PerfectClickListener;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadIdCardActivity extends BaseUpLoadActivity implements BaseUpLoadActivity.HandlePicListener {

    /**
     * Server url of the uploaded ID card image; it stays null until getBeanPicLost runs.
     */
    private String             idCardImg;
    /**
     * Holds whatever the caller passed under the "type" extra, and is sent as the certificate
     * image.
     */
    private String             licenseImg;
    @BindView(R.id.imv_)
    ImageView imv_;
    @BindView(R.id.btn_next)
    Button    btn_next;

    public UploadIdCardActivity() {
        super(R.layout.activity_upload_id_card);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        licenseImg = getIntent().getStringExtra("type");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imv_.setOnClickListener(onClick);
        btn_next.setOnClickListener(onClick);
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.imv_:
                    showPop();
                    break;
                case R.id.btn_next:
                    // Only getBeanPicLost sets idCardImg, so a preview from getPicLost alone does
                    // not pass this check.
                    if (isStrEmpty(idCardImg)) {
                        showToast("请上传法人身份证");
                        return;
                    }
                    postCompanyRenzheng();
                    break;
            }
        }
    };

    private void postCompanyRenzheng() {
        Map<String, String> map = new HashMap<String, String>();
        // Both images go in one request, under the keys certificate_img and legal.
        map.put("certificate_img", licenseImg);
        map.put("legal", idCardImg);
        Network.getInstance().postCompanyRenzheng(map, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
            }

            @Override
            public void onResponse(Bean data) {
                // Also closes the license screen beneath this one, while it is still alive.
                if (UploadLicenseActivity.instance != null) {
                    UploadLicenseActivity.instance.finish();
                }
                finish();
            }
        });
    }

    @Override
    public void getBeanPicLost(List<Bean> list) {
        // Keeps only the url of the last entry; an empty list would throw here.
        idCardImg = list.get(list.size() - 1).url;
    }

    @Override
    public void getPicLost(List<LocalMedia> list) {
        // Shows the compressed copy of the last picked file, not the uploaded image.
        imv_.setImageURI(Uri.fromFile(new File(list.get(list.size() - 1).getCompressPath())));
    }
}
