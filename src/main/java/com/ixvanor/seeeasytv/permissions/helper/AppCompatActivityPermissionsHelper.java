/*
 * Adapts an AppCompatActivity to the easypermissions helper base class: permission requests,
 * rationale checks and the context all come straight from the host activity, and the request and
 * rationale calls go through ActivityCompat.
 */
package com.ixvanor.seeeasytv.permissions.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import pub.devrel.easypermissions.helper.BaseSupportPermissionsHelper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

class AppCompatActivityPermissionsHelper extends BaseSupportPermissionsHelper<AppCompatActivity> {

    public AppCompatActivityPermissionsHelper(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // This gets a FragmentManager with visibility over *Activity*-level
        return getHost().getSupportFragmentManager();
    }

    @Override
    public void directRequestPermissions(int requestCode, @NonNull String... perms) {
        // The outcome is delivered to the activity's onRequestPermissionsResult with this same
        // requestCode, so the receiving code must match on it.
        ActivityCompat.requestPermissions(getHost(), perms, requestCode);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), perm);
    }

    @Override
    public Context getContext() {
        return getHost();
    }
}
