/*
 * Static permission checks: needsCheck tells whether the device has runtime permissions, and
 * findDenied filters names down to those ContextCompat reports as not granted.
 */
package app.permission2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    /**
     * Runtime permissions exist from API 23 on.
     */
    public static boolean needsCheck() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasSelfPermissions(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Keeps input order and duplicates; empty varargs give an empty list, and a null array throws
     * in the loop.
     */
    public static List<String> findDenied(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasSelfPermissions(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
