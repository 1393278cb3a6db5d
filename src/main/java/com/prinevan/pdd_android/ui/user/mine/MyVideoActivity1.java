/*
 * Empty-state screen for the video resume: it sets the title and sends a tap on tv_splz to
 * RecordActivity once storage-write and phone-state permissions are held. On success it also
 * finishes itself, so going back from recording skips this screen. Without the permissions it
 * requests them and shows a toast, and the user must tap again after granting.
 */
package com.prinevan.pdd_android.ui.user.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.prinevan.pdd_android.R;
import com.prinevan.pdd_android.base.BaseActivity;
import com.prinevan.pdd_android.ui.user.record.RecordActivity;
import com.luck.picture.lib.tools.ToastManage;

import java.util.ArrayList;
import java.util.List;

public class MyVideoActivity1 extends BaseActivity {


    public MyVideoActivity1() {
        super(R.layout.activity_my_video1);
    }

    @Override
    protected void getData(Bundle bundle) {

    }

    @Override
    protected void initView(Bundle bundle) {
        setToolbarTitle("视频简历");
        // Looked up with findViewById instead of a bound field; the cast requires tv_splz to be a
        // TextView in activity_my_video1.
        TextView splz = (TextView) findViewById(R.id.tv_splz);
        splz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkPermission()){
                    startActivity(new Intent(getApplication(),RecordActivity.class));
                    finish();
                }else{
                    ToastManage.s(MyVideoActivity1.this,"未获取到相关权限,无法进行录制");
                }

            }
        });

    }

    /**
     * Same check as in MyVideoActivity: true below API 23 or when both permissions are granted;
     * otherwise it requests the missing ones with code 100 and returns false.
     */
    private boolean checkPermission() {//检测存储和手机状态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        (String[]) permissions.toArray(new String[0]),
                        100);
                return false;
            }
        }
        return true;
    }
}
