/*
 * Requests runtime permissions and reports the result to a listener. requestPermission first
 * filters out permissions already granted. If any remain and the context is a FragmentActivity, it
 * adds a headless RequestFragment, which asks the system in onStart, collects the answer, calls
 * the listener and removes itself. Any other context gets an immediate denial for the missing
 * permissions without the user being asked.
 */
package com.briravio.common.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限。全部已授予时直接回调 permissionGranted；否则向用户申请，结果回调给 listener。
 */
public class PermissionsUtil {

    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Passes the whole requested array, not a filtered copy.
            listener.permissionGranted(permissions);
        } else if (context instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            // Fields are set directly before the fragment is added, so they are in place when
            // onStart runs.
            fragment.mListener = listener;
            fragment.mPermissions = missing.toArray(new String[0]);
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "permissions").commitAllowingStateLoss();
        } else {
            listener.permissionDenied(missing.toArray(new String[0]));
        }
    }

    /**
     * Asks for the permissions once it is attached, reports the answer and removes itself.
     */
    public static class RequestFragment extends Fragment {

        private PermissionListener mListener;
        private String[] mPermissions;

        @Override
        public void onStart() {
            super.onStart();
            if (mPermissions != null) {
                // Request code 1 is fixed; the result comes back to this fragment.
                requestPermissions(mPermissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // Cleared so that a later onStart does not ask again before the removal takes effect.
            mPermissions = null;
            if (mListener != null) {
                if (denied.isEmpty()) {
                    // On a full grant the listener receives the array the system returned, which
                    // holds only the permissions that were missing.
                    mListener.permissionGranted(permissions);
                } else {
                    mListener.permissionDenied(denied.toArray(new String[0]));
                }
            }
            // Removed after reporting, so each request adds one fragment and then drops it.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
