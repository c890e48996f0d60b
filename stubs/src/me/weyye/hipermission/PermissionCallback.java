// Stand-in for HiPermission: me.weyye.hipermission.PermissionCallback.
package me.weyye.hipermission;

public interface PermissionCallback {
    /** The request ended without every permission granted. */
    void onClose();

    /** Every permission asked for is granted. */
    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
