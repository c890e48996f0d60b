// Stand-in for HiPermission: me.weyye.hipermission.PermissionActivity. A window-less activity that
// requests the pending permissions and hands the answers to the PermissionCallback.
package me.weyye.hipermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PermissionActivity extends Activity {

    private static final int REQUEST_CODE = 110;

    private HiPermission.Request request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = HiPermission.pending;
        HiPermission.pending = null;
        if (request == null) {
            finish();
            return;
        }
        requestPermissions(request.permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || request == null) {
            return;
        }
        PermissionCallback callback = request.callback;
        HiPermission.Request done = request;
        request = null;
        finish();
        if (callback == null) {
            return;
        }
        if (grantResults.length == 0) {
            // The request was interrupted.
            callback.onClose();
            return;
        }
        boolean allGranted = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(permissions[i], i);
            } else {
                allGranted = false;
                callback.onDeny(permissions[i], i);
            }
        }
        if (!done.single) {
            if (allGranted) {
                callback.onFinish();
            } else {
                // A denial ends the request at once, where the library first offers to ask again
                // for the denied permissions.
                callback.onClose();
            }
        }
    }
}
