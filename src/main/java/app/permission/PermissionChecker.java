/*
 * Checks runtime permissions against the stored Context and reports true only when none of the
 * given permissions is denied.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {
    public Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public boolean hasPermissions(String... permissions) {
        try {
            // An empty argument list skips the loop and returns true; a null array throws inside
            // the try and ends up as false.
            for (String each : permissions) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(this.context, each) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
