// Stand-in for PermissionX (com.permissionx.guolindev.request.InvisibleFragment): a view-less
// support fragment that asks for permissions and reports the platform's answer.
package com.permissionx.guolindev.request;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class InvisibleFragment extends Fragment {
    private static final int REQUEST_CODE = 1;

    private RequestCallback callback;
    private List<String> alreadyGranted;
    private List<String> requested;

    void request(RequestCallback callback, List<String> alreadyGranted, List<String> toRequest) {
        this.callback = callback;
        this.alreadyGranted = alreadyGranted;
        this.requested = toRequest;
        requestPermissions(toRequest.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>(alreadyGranted);
        List<String> denied = new ArrayList<>(requested);
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED && denied.remove(permissions[i])) {
                granted.add(permissions[i]);
            }
        }
        RequestCallback cb = callback;
        callback = null;
        cb.onResult(denied.isEmpty(), granted, denied);
    }
}
