// Stand-in for HiPermission: me.weyye.hipermission.HiPermission. Asks through the platform
// permission API from PermissionActivity (declared in the app's manifest) and reports to the
// PermissionCallback. An Activity context starts it directly; any other context starts it in a
// new task.
package me.weyye.hipermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {

    /** The request PermissionActivity serves (one at a time, as the library's own activity). */
    static Request pending;

    private final Context mContext;
    private List<PermissionItem> mCheckPermissions;

    static final class Request {
        final String[] permissions;
        final boolean single;
        final PermissionCallback callback;

        Request(String[] permissions, boolean single, PermissionCallback callback) {
            this.permissions = permissions;
            this.single = single;
            this.callback = callback;
        }
    }

    private HiPermission(Context context) {
        mContext = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public HiPermission permissions(List<PermissionItem> permissionItems) {
        mCheckPermissions = permissionItems;
        return this;
    }

    /** Asks for every item not yet granted; onFinish() once all are granted. */
    public void checkMutiPermission(PermissionCallback callback) {
        // The items' names and icons are never shown; the library first lists them in its own
        // dialog before asking.
        List<String> ask = new ArrayList<>();
        if (mCheckPermissions != null) {
            for (PermissionItem item : mCheckPermissions) {
                if (!checkPermission(mContext, item.Permission)) {
                    ask.add(item.Permission);
                }
            }
        }
        if (ask.isEmpty()) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        start(new Request(ask.toArray(new String[0]), false, callback));
    }

    /** Asks for one permission; the answer comes as onGuarantee() or onDeny(). */
    public void checkSinglePermission(String permission, PermissionCallback callback) {
        if (checkPermission(mContext, permission)) {
            if (callback != null) {
                callback.onGuarantee(permission, 0);
            }
            return;
        }
        start(new Request(new String[]{permission}, true, callback));
    }

    private void start(Request request) {
        pending = request;
        Intent intent = new Intent(mContext, PermissionActivity.class);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
