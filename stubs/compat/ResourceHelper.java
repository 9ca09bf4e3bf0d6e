// Stand-in for androidx.core.content.ContextCompat under the name compat.ResourceHelper, as this app calls it.
package compat;

public final class ResourceHelper extends androidx.core.content.ContextCompat {
    private ResourceHelper() {}
}
