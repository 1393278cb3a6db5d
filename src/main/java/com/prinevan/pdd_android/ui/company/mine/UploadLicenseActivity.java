/*
 * Collects a business license image, submits it alone to the company certification request, and
 * returns its url to the caller. initView shows either the image url passed under "pic" or a
 * placeholder. It also registers both taps and publishes the running screen in the static
 * instance, so another screen can close it. Tapping imv_ opens the picker. getPicLost previews the
 * picked file, and getBeanPicLost stores the uploaded url in licenseImg, which the next button
 * needs before it submits.
 */
package com.prinevan.pdd_android.ui.company.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.volley.error.VolleyError;
import com.bumptech.glide.Glide;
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

public class UploadLicenseActivity extends BaseUpLoadActivity implements BaseUpLoadActivity.HandlePicListener {

    /**
     * Points at the live screen between initView and onDestroy; UploadIdCardActivity uses it to
     * finish this screen after its own submission succeeds.
     */
    public static UploadLicenseActivity instance;
    private String licenseImg;
    @BindView(R.id.imv_)
    ImageView imv_;
    @BindView(R.id.btn_next)
    Button btn_next;

    public UploadLicenseActivity() {
        super(R.layout.activity_upload_license);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {
        // Sets the inherited isTailor flag to false for this screen.
        isTailor = false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String pic = getIntent().getStringExtra("pic");
        // A null or empty "pic" both fall back to the placeholder drawable.
        if (!TextUtils.isEmpty(pic)) {
            Glide.with(this).load(pic).into(imv_);
        } else {
            Glide.with(this).load(R.mipmap.personage_bg_tianjiazhizhao).into(imv_);
        }
        imv_.setOnClickListener(onClick);
        btn_next.setOnClickListener(onClick);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only if it still points here, so a newer screen published by a
        // later initView is not wiped when an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    PerfectClickListener onClick = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.imv_:
                    showPop();
                    break;
                case R.id.btn_next:
                    // Only getBeanPicLost sets licenseImg, so neither a preview nor an image
                    // passed in through "pic" passes this check.
                    if (isStrEmpty(licenseImg)) {
                        showToast("请上传营业执照");
                        return;
                    }
                    postCompanyRenzheng();
                    break;
            }
        }
    };

    private void postCompanyRenzheng() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("certificate_img", licenseImg);
        // The legal field is sent as an empty string, because this request carries only the
        // license.
        map.put("legal", "");
        Network.getInstance().postCompanyRenzheng(map, this, true, new VolleyHttpClient.ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
            }

            @Override
            public void onResponse(Bean data) {
                Log.e("Https", "onResponse: " + data.url + "------------");
                Intent intent = new Intent();
                // The uploaded url goes back to the caller under the same "pic" key that initView
                // reads to show an existing image.
                intent.putExtra("pic", licenseImg);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    public void getBeanPicLost(List<Bean> list) {
        // Keeps only the url of the last entry; an empty list would throw here.
        licenseImg = list.get(list.size() - 1).url;
    }

    @Override
    public void getPicLost(List<LocalMedia> list) {
        // The preview uses the compressed local copy of the last picked file.
        imv_.setImageURI(Uri.fromFile(new File(list.get(list.size() - 1).getCompressPath())));
    }
}
