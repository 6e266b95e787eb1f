/*
 * Fragment counterpart of the activity helper: requests and rationale checks use the Fragment's
 * own methods so results return to the fragment, and dialogs are scoped to its child
 * FragmentManager.
 */
package com.ixvanor.seeeasytv.permissions.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import pub.devrel.easypermissions.helper.BaseSupportPermissionsHelper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

class SupportFragmentPermissionHelper extends BaseSupportPermissionsHelper<Fragment> {

    public SupportFragmentPermissionHelper(Fragment host) {
        super(host);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // This gets a FragmentManager with visibility over the *Fragment* scope
        return getHost().getChildFragmentManager();
    }

    @Override
    public void directRequestPermissions(int requestCode, @NonNull String... perms) {
        getHost().requestPermissions(perms, requestCode);
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(@NonNull String perm) {
        return getHost().shouldShowRequestPermissionRationale(perm);
    }

    @Override
    public Context getContext() {
        // getActivity returns null while the fragment is not attached, so a usable context exists
        // only between attach and detach.
        return getHost().getActivity();
    }
}
