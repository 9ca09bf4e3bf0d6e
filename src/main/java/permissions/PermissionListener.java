/*
 * Implementers supply both outcomes: onGranted when the permission is allowed and onDenied when it
 * is refused.
 */
package permissions;

/** Told the outcome of a runtime-permission request. */
public interface PermissionListener {
    void onGranted();

    void onDenied();
}
