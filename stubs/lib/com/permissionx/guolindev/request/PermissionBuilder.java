// Stand-in for PermissionX (com.permissionx.guolindev.request.PermissionBuilder): answers at once
// when every permission is already granted; otherwise asks the platform through an invisible
// support fragment and answers from its onRequestPermissionsResult.
package com.permissionx.guolindev.request;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class PermissionBuilder {
    private static final String TAG = "InvisibleFragment";

    private final FragmentActivity activity;
    private final Fragment fragment;
    private final String[] permissions;

    public PermissionBuilder(FragmentActivity activity, Fragment fragment, String[] permissions) {
        this.activity = activity;
        this.fragment = fragment;
        this.permissions = permissions;
    }

    public void request(RequestCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> toRequest = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            } else {
                toRequest.add(p);
            }
        }
        if (toRequest.isEmpty()) {
            callback.onResult(true, granted, new ArrayList<String>());
            return;
        }
        FragmentManager fm = fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
        InvisibleFragment invisible = (InvisibleFragment) fm.findFragmentByTag(TAG);
        if (invisible == null) {
            invisible = new InvisibleFragment();
            fm.beginTransaction().add(invisible, TAG).commitNowAllowingStateLoss();
        }
        invisible.request(callback, granted, toRequest);
    }
}
