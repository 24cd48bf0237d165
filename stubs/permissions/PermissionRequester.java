// Stand-in for permissions.PermissionRequester: R8's outline of
// androidx.core.app.ActivityCompat.requestPermissions with the app's request code 1001 (the code
// the activities' onRequestPermissionsResult handle).
package permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class PermissionRequester {
    private PermissionRequester() {}

    public static void request(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, 1001);
    }
}
