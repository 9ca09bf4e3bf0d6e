// Stand-in for androidx.core.content.ContextCompat under the name compat.PermissionUtils, as this app calls it.
package compat;

public final class PermissionUtils extends androidx.core.content.ContextCompat {
    private PermissionUtils() {}
}
