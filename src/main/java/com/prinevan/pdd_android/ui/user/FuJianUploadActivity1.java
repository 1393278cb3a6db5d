package com.prinevan.pdd_android.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.king.fileselector.FileSelectorActivity;
import com.android.volley.error.VolleyError;
import com.google.gson.Gson;
import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.dialog.LoadingDialog;
import com.prinevan.pdd_android.httpClient.VolleyHttpClient;
import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.net.Network;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

public class FuJianUploadActivity1 extends BaseActivity {


    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.ll_dnsc)
    LinearLayout llDnsc;
    @BindView(R.id.ll_sjsc)
    LinearLayout llSjsc;

    private String path_uri;
    private LoadingDialog loadingDialog;


    public FuJianUploadActivity1() {
        super(R.layout.activity_fu_jian_upload1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(this);
        setToolbarTitle("上传简历");
        llSjsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFile(llSjsc);
            }
        });
        llDnsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FuJianUploadActivity1.this, FuJianUploadActivity2.class));
            }
        });
    }


    private void postdate() {
        File file = new File(path_uri);
        final Gson gson = new Gson();

        // isMultipart(true) makes OkGo send the params and the file as multipart form parts. The
        // token header is read from CommonStorage each time an upload starts.
        OkGo.<String>post(VolleyHttpClient.uploadUrl())//
                .tag(this)//
                .headers("token", CommonStorage.getToken())//
                .headers("Content-Type", "application/x-www-form-urlencoded")//
                .params("m", "Home")//
                .params("c", "Public")//
                .params("a", "uploads_file")//
                .params("file", file)//
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("Https", "onError1111: " + new Gson().toJson(response.body()));
                        // The upload reply is parsed into Bean, whose top-level url, name and size
                        // fields are passed on to postfileadd.
                        Bean bean = gson.fromJson(response.body(), Bean.class);
                        // The size becomes whole kilobytes by integer division, so 250880 gives
                        // "245KB" and anything under 1024 gives "0KB". The dialog stays up until
                        // postfileadd gets its answer.
                        postfileadd(bean.url, bean.name, Integer.valueOf(bean.size) / 1024 + "KB");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The upload ends here, so the dialog opened in onActivityResult is closed
                        // before the toast.
                        loadingDialog.dismiss();
                        showToast("文件上传失败！");
                        Log.e("Https", "onError: " + new Gson().toJson(response.body()) + "-----"
                                + response.message() + "------" + response.code() + "----" + response.getException());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        super.onCacheSuccess(response);
                    }
                });
    }


    private void postfileadd(String file_url, String file_name, String file_size) {

        // The third argument is an empty string, and the size arrives already formatted with its
        // "KB" suffix.
        Network.getInstance().postResumefileadd(file_url, file_name, "",
                file_size, this,
                false, new VolleyHttpClient.ResponseListener() {
                    @Override
                    public void onResponse(Bean response) {
                        // Only status "1" counts as success. Finishing returns to
                        // FuJianUploadActivity, whose onResume refetches the list. Any other
                        // status keeps this screen open for another pick.
                        if (response.status.equals("1")) {
                            showToast("上传成功");
                            loadingDialog.dismiss();
                            finish();
                        } else {
                            loadingDialog.dismiss();

                            showToast("上传失败，请重新选择上传");
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingDialog.dismiss();
                        showToast("上传失败，请重新选择上传");
                    }

                });
    }


    public void pickFile(View v) {
        Intent intent = new Intent(this, FileSelectorActivity.class);
        // Single selection with file_type "doc"; request code 100 is what onActivityResult checks
        // for.
        intent.putExtra("multi_select", false);
        intent.putExtra("file_type", "doc");
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when the code is OK, the request is 100 and data is non-null,
        // so a cancelled pick does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                if (data != null) {
                    ArrayList<String> path_arr = data.getStringArrayListExtra("file_path_list");
                    // Each returned path is handled in turn, and each path that passes the checks
                    // overwrites path_uri and starts its own upload.
                    for (String path : path_arr) {
                        Log.e("onActivityResultpath", "onActivityResult: " + path);
                        path_uri = path.replaceFirst("file://", "");
                        // The check looks for "jpg" or "jpeg" anywhere in the path, not only in
                        // the extension, so a folder name containing "jpg" also matches.
                        if (path_uri.contains("jpg") || path_uri.contains("jpeg")) {
                            showToast("暂不支持图片上传！");
                        } else {
                            File file = new File(path_uri);
                            try {
                                if (!file.exists()) {
                                    showToast("文件不存在，请重新选择");
                                } else if (getFileSize(file) < 10 * 1024 * 1024) {
                                    // The dialog is shown before postdate starts, and is dismissed
                                    // by the upload failure callback or by postfileadd's result.
                                    loadingDialog.setText("文件上传中...");
                                    loadingDialog.show();
                                    postdate();
                                } else {
                                    showToast("请选择小于10M的文件");
                                }
                            } catch (Exception e) {
                                // Any exception from opening or reading the file ends up here,
                                // showing a toast instead of starting an upload.
                                e.printStackTrace();
                                showToast("文件读取失败，请重新选择");
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * 取得文件大小；文件不存在时创建空文件并返回 0
     */
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = new FileInputStream(f);
            try {
                // On a freshly opened FileInputStream, available() is taken as the file's byte
                // count.
                size = fis.available();
            } finally {
                // Closing in finally releases the stream even if available() throws.
                fis.close();
            }
        } else {
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
