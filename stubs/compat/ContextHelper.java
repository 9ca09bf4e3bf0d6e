// Stand-in for androidx.core.content.ContextCompat under the name compat.ContextHelper, as this app calls it.
package compat;

public final class ContextHelper extends androidx.core.content.ContextCompat {
    private ContextHelper() {}
}
