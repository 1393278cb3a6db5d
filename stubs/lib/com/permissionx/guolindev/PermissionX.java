// Stand-in for PermissionX (com.permissionx.guolindev.PermissionX): runtime permission requests
// from support activities and fragments, handed on to the platform permission API.
package com.permissionx.guolindev;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.permissionx.guolindev.request.PermissionBuilder;

public class PermissionX {

    public static PermissionMediator init(FragmentActivity activity) {
        return new PermissionMediator(activity, null);
    }

    public static PermissionMediator init(Fragment fragment) {
        return new PermissionMediator(fragment.getActivity(), fragment);
    }

    public static class PermissionMediator {
        private final FragmentActivity activity;
        private final Fragment fragment;

        PermissionMediator(FragmentActivity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public PermissionBuilder permissions(String... permissions) {
            return new PermissionBuilder(activity, fragment, permissions);
        }
    }
}
