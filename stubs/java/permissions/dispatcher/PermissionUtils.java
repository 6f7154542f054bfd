/* Stand-in for PermissionsDispatcher 3.x runtime (permissions.dispatcher), which Maven Central does not serve here:
 * the checks the *PermissionsDispatcher helpers call. */
package permissions.dispatcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.PermissionChecker;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** true when every permission is granted to the app. */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // Unlike the library, permissions newer than the device's SDK count as denied here.
        for (String permission : permissions) {
            if (PermissionChecker.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** true when the request's results are all PERMISSION_GRANTED (false for an empty, i.e. interrupted, request). */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
