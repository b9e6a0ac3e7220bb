/*
 * Callback for a permission request; denied receives only the names that were refused.
 */
package com.briravio.common.permissions;

import androidx.annotation.NonNull;

public interface PermissionListener {

    void permissionGranted(@NonNull String[] permission);

    void permissionDenied(@NonNull String[] permission);
}
