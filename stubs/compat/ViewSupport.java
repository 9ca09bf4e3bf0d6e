// Stand-in for AndroidX's ViewCompat (its view map) as this app's dead library code names it: a plain declaration.
package compat;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap<Object, Object> VIEW_MAP = new WeakHashMap<>();

    private ViewSupport() {}
}
