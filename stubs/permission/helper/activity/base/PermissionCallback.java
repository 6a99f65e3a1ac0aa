package permission.helper.activity.base;

/**
 * Replacement for the permission helper library, which no registry here serves: the answer to
 * PermissionActivity.askPermissions.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();

    void onDeniedPermanently();
}
